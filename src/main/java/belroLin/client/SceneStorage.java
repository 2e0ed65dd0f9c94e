/*
 * Keeps one scene's saved state in two maps and converts it to and from a single serialized
 * string. The first map goes from variable names to string values, the second from integer keys to
 * stored stage elements. serializeData and the string constructor form a round trip, so both must
 * change together. An instance from the EmptyObject constructor has no maps until they are
 * assigned.
 */
package belroLin.client;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.IntMap;
import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import icml.prototypes.StoredStageElement;

/**
 * The saved state of one scene: changed variable values and stored stage elements.
 */
public class SceneStorage extends HxObject {
	public SceneStorage(EmptyObject empty) {
	}

	public SceneStorage(String data) {
		__hx_ctor_belroLin_client_SceneStorage(this, data);
	}

	/**
	 * Without data both maps start empty; otherwise they are read in the order serializeData wrote
	 * them.
	 */
	public static void __hx_ctor_belroLin_client_SceneStorage(SceneStorage __hx_this, String data) {
		if (data == null) {
			__hx_this.variables = new StringMap<String>();
			__hx_this.stageSet = new IntMap<StoredStageElement>();
		} else {
			Unserializer u = new Unserializer(data);
			// Only the map class is checked by these casts; the entry types are erased, so a wrong
			// element type fails later, where the value is read.
			__hx_this.variables = (StringMap<String>) u.unserialize();
			__hx_this.stageSet = (IntMap<StoredStageElement>) u.unserialize();
		}
	}

	public static Object __hx_createEmpty() {
		return new SceneStorage(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new SceneStorage(haxe.lang.Runtime.toString(arr.__get(0)));
	}

	public StringMap<String> variables;

	public IntMap<StoredStageElement> stageSet;

	/**
	 * False for an instance from the EmptyObject constructor or __hx_createEmpty until both maps
	 * are set, and also when the stored data held a null map.
	 */
	public boolean isValid() {
		return this.variables != null && this.stageSet != null;
	}

	public String serializeData() {
		Serializer s = new Serializer();
		s.serialize(this.variables);
		s.serialize(this.stageSet);
		return s.toString();
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Lists this class's fields for reflection, then adds those of the base class.
		baseArr.push("stageSet");
		baseArr.push("variables");
		super.__hx_getFields(baseArr);
	}
}
