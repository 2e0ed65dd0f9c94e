/*
 * Unlocks a named achievement when the action runs, using the same lookup as the achieve action
 * but calling unlock instead. execute resolves this.target through AchievementOverview.instance
 * and returns false whether or not a match was found; the other members wire the object into the
 * Haxe runtime's construction and by-name field access.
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

public class AchievementUnlock
	extends Action {
	public AchievementUnlock(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public AchievementUnlock(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_AchievementUnlock((AchievementUnlock) (this), name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_AchievementUnlock(AchievementUnlock __hx_this, String name,
			String target, StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new AchievementUnlock(EmptyObject.EMPTY);
	}

	/**
	 * The array must hold the name, the target and the parameter map at indexes 0, 1 and 2.
	 */
	public static Object __hx_create(Array arr) {
		return new AchievementUnlock(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
				(StringMap) (arr.__get(2)));
	}

	@Override
	public boolean execute(Scene scene, Player player) {
		Achievement achievement = AchievementOverview.instance.findAchievement(this.target);
		if (achievement != null)
			achievement.unlock();

		return false;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef31 = true;
		Object tmp = null;
		switch (field.hashCode()) {
			// A hash match is checked again with equals; other names fall back to Action's lookup.
			case -1319569547: {
				if (field.equals("execute")) {
					__temp_executeDef31 = false;
					tmp = (new Closure(this, "execute"));
				}
			}
		}

		if (__temp_executeDef31) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		} else {
			return tmp;
		}
	}
}
