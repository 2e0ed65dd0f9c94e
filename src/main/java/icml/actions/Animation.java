/*
 * Base for actions handed to a scene animator: it adds update and get_done, which here do nothing
 * and always report not done, for subclasses to override. By-name access maps the property name
 * done to a call of get_done.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Action;

public class Animation
	extends Action {
	public Animation(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public Animation(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_Animation((Animation) (this), name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_Animation(Animation __hx_this, String name, String target,
			StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new Animation(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Animation(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
				(StringMap) (arr.__get(2)));
	}

	public void update() {

	}

	/**
	 * A subclass that keeps this default never reports completion.
	 */
	public boolean get_done() {
		return false;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef28 = true;
		Object tmp = null;
		switch (field) {
			case "update": {
				__temp_executeDef28 = false;
				tmp = (new Closure(this, "update"));

				break;
			}
			// done reads the current value by calling get_done, while the name get_done returns a
			// bound Closure instead.
			case "done": {
				__temp_executeDef28 = false;
				tmp = this.get_done();

				break;
			}
			case "get_done": {
				__temp_executeDef28 = false;
				tmp = (new Closure(this, "get_done"));
			}
		}

		if (__temp_executeDef28) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		} else {
			return tmp;
		}
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef29 = true;
		// update runs and yields null; get_done returns its boolean boxed.
		switch (field) {
			case "update": {
				__temp_executeDef29 = false;
				this.update();

				break;
			}
			case "get_done": {
				return this.get_done();
			}
		}

		if (__temp_executeDef29) {
			return super.__hx_invokeField(field, dynargs);
		} else {
			return null;
		}
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// done is listed as a field although no Java field backs it; reads of it go through
		// get_done.
		baseArr.push("done");
		super.__hx_getFields(baseArr);
	}
}
