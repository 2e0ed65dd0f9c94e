/*
 * Marks a named achievement as achieved when the action runs: execute looks the target name up in
 * the shared AchievementOverview instance and calls achieve on the result. Construction goes
 * through a static initializer so the EmptyObject constructor can build a bare instance, and
 * __hx_getField lets the Haxe runtime fetch execute by name.
 */
package icml.actions;

import gui.AchievementOverview;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Action;
import icml.Player;
import icml.Scene;

import velvanor.Achievement;

public class AchievementAchieve
	extends Action {
	public AchievementAchieve(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public AchievementAchieve(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		// The superclass is built through its EmptyObject constructor and the real setup runs
		// here, so both construction paths share one superclass entry.
		__hx_ctor_icml_actions_AchievementAchieve((AchievementAchieve) (this), name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_AchievementAchieve(AchievementAchieve __hx_this, String name,
			String target, StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new AchievementAchieve(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new AchievementAchieve(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
				(StringMap) (arr.__get(2)));
	}

	@Override
	public boolean execute(Scene scene, Player player) {
		// An unknown target name yields null and the action quietly does nothing.
		Achievement achievement = AchievementOverview.instance.findAchievement(this.target);
		if (achievement != null)
			achievement.achieve();

		return false;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef32 = true;
		Object tmp = null;
		switch (field.hashCode()) {
			case -1319569547: {
				if (field.equals("execute")) {
					__temp_executeDef32 = false;
					tmp = (new Closure(this, "execute"));
				}
			}
		}

		if (__temp_executeDef32) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		} else {
			return tmp;
		}
	}
}
