/*
 * Offers static helpers over Haxe string-keyed maps: a diff of two string maps, mapping and
 * filtering property maps through a callback, and shallow copies of two attribute-value maps. Each
 * helper builds a new map and walks the source with its key iterator, calling hasNext and next
 * reflectively. The helpers themselves never modify their input maps. Callbacks receive the key
 * and the value as two arguments.
 */
package tools;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class MapTools extends HxObject
{

	public MapTools(EmptyObject empty)
	{
	}
	
	public MapTools()
	{
		__hx_ctor_tools_MapTools(this);
	}
	
	
	public static  void __hx_ctor_tools_MapTools(tools.MapTools instance)
	{
		{
		}
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new tools.MapTools(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array params)
	{
		return new tools.MapTools();
	}
	
	
	// Returns the changed and added entries, removed keys mapped to null, or null when nothing differs
	public static  haxe.ds.StringMap<java.lang.String> diffTo_String_String(haxe.ds.StringMap<java.lang.String> original, haxe.ds.StringMap<java.lang.String> changed)
	{
		// Example: original {a:1, b:2, d:5} and changed {a:1, b:3, c:4} give {b:3, c:4, d:null}.
		haxe.ds.StringMap<java.lang.String> diff = new haxe.ds.StringMap<java.lang.String>();
		
		// With no original map, every entry of changed counts as added. If both maps are null, the
		// diff stays empty and null is returned.
		if (original == null)
		{
			if (changed != null)
			{
				Object it = changed.keys();
				while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)))
				{
					String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", null));
					
					String value = haxe.lang.Runtime.toString(changed.get(key));
					diff.set(key, value);
				}
			}
		}
		else if (changed != null)
		{
			Object it_changed = changed.keys();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it_changed, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it_changed, "next", null));
				
				// Values are compared as strings with runtime value equality, so a key missing
				// from original reads as null there and is reported as added.
				if (!haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(changed.get(key)), haxe.lang.Runtime.toString(original.get(key))))
				{
					String value = haxe.lang.Runtime.toString(changed.get(key));
					diff.set(key, value);
				}
			}
			
			Object it_original = original.keys();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it_original, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it_original, "next", null));
				
				// A key whose value in changed is null also lands as null here, the same as a key
				// removed from original.
				if (changed.exists(key) == false)
				{
					diff.set(key, null);
				}
			}
		}
		else
		{
			// With no changed map, every original key is reported as removed.
			Object it = original.keys();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", null));
				diff.set(key, null);
			}
		}
		
		// An empty result becomes null rather than an empty map.
		if (!haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(diff.iterator(), "hasNext", null)))
		{
			diff = null;
		}
		
		return diff;
	}
	
	
	public static  haxe.ds.StringMap<java.lang.String> mapV_String_icml_Property_String(haxe.ds.StringMap<icml.Property> map, haxe.lang.Function f)
	{
		haxe.ds.StringMap<java.lang.String> r = new haxe.ds.StringMap<java.lang.String>();
		
		{
			Object it = map.keys();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", null));
				
				icml.Property val = ((icml.Property) (map.get(key)) );
				// The callback's result is converted to a string and stored under the same key.
				String new_val = haxe.lang.Runtime.toString(f.__hx_invoke2_o(((double) (0) ), key, ((double) (0) ), ((icml.Property) (val) )));
				r.set(key, new_val);
			}
		}
		
		return r;
	}
	
	
	public static  haxe.ds.StringMap<icml.Property> filter_String_icml_Property(haxe.ds.StringMap<icml.Property> map, haxe.lang.Function f)
	{
		haxe.ds.StringMap<icml.Property> r = new haxe.ds.StringMap<icml.Property>();
		{
			Object it = map.keys();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", null));
				icml.Property val = ((icml.Property) (map.get(key)) );
				// Entries whose callback result converts to true are kept with the same value
				// object, not a copy.
				if (haxe.lang.Runtime.toBool(f.__hx_invoke2_o(((double) (0) ), key, ((double) (0) ), ((icml.Property) (val) ))))
				{
					r.set(key, val);
				}
			}
		}
		
		return r;
	}
	
	
	/**
	 * Keys go into a new map but the value objects are shared, so a change made through one map's
	 * value is visible through the other.
	 */
	public static  haxe.ds.StringMap<ixbeTec.playerModel.PlayerAttributeValue> copy_String_ixbeTec_playerModel_PlayerAttributeValue(haxe.ds.StringMap<ixbeTec.playerModel.PlayerAttributeValue> map)
	{
		haxe.ds.StringMap<ixbeTec.playerModel.PlayerAttributeValue> c = new haxe.ds.StringMap<ixbeTec.playerModel.PlayerAttributeValue>();
		{
			Object it = map.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", null));
				ixbeTec.playerModel.PlayerAttributeValue value = ((ixbeTec.playerModel.PlayerAttributeValue) (map.get(key)) );
				c.set(key, value);
			}
		}
		
		return c;
	}
	
	
	/**
	 * Same shallow copy as the player variant, applied to narrative attribute values.
	 */
	public static  haxe.ds.StringMap<ixbeTec.narrativeModel.NarrativeAttributeValue> copy_String_ixbeTec_narrativeModel_NarrativeAttributeValue(haxe.ds.StringMap<ixbeTec.narrativeModel.NarrativeAttributeValue> map)
	{
		haxe.ds.StringMap<ixbeTec.narrativeModel.NarrativeAttributeValue> c = new haxe.ds.StringMap<ixbeTec.narrativeModel.NarrativeAttributeValue>();
		{
			Object it = map.keys();
			
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(it, "hasNext", null)))
			{
				String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(it, "next", null));
				ixbeTec.narrativeModel.NarrativeAttributeValue value = ((ixbeTec.narrativeModel.NarrativeAttributeValue) (map.get(key)) );
				c.set(key, value);
			}
		}
		
		return c;
	}
	
	
}
