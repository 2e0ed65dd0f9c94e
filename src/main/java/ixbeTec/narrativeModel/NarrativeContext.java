/*
 * Reads the expected narrative values for a scene from XML and keeps them in appropriateness.
 * parse walks the child elements of the node it is given, ignores names other than
 * dramaturgyAppropriateness, and turns each matching element into a NarrativeAttributeValue built
 * from its step and percentage attributes. Attributes are looked up in the shared
 * NarrativeModel.DefaultModel, so that model must hold the named steps before parsing. The list is
 * handed by getAppropriateness to NarrativeEvaluator, which scores a scene against it.
 */
package ixbeTec.narrativeModel;

import talriVio.StoryPlayAttributeValue;

public class NarrativeContext extends haxe.lang.HxObject
{
	
    public NarrativeContext(haxe.lang.EmptyObject empty)
    {
    }
    
    
	public    NarrativeContext()
	{
		ixbeTec.narrativeModel.NarrativeContext.__hx_ctor_ixbeTec_narrativeModel_NarrativeContext(this);
	}
	
	
	public static  void __hx_ctor_ixbeTec_narrativeModel_NarrativeContext(ixbeTec.narrativeModel.NarrativeContext __hx_this)
	{
		// Starts empty, and parse only appends, so parsing twice into the same context keeps both
		// sets of entries.
		__hx_this.appropriateness = new haxe.root.Array<StoryPlayAttributeValue>();
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new ixbeTec.narrativeModel.NarrativeContext(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Takes no constructor arguments, so arr is ignored.
		return new ixbeTec.narrativeModel.NarrativeContext();
	}
	
	
	public  haxe.root.Array<StoryPlayAttributeValue> appropriateness;
	
	
	public   haxe.root.Array<StoryPlayAttributeValue> getAppropriateness()
	{
		return this.appropriateness;
	}
	
	
	public   void parse(haxe.root.Xml xmlParse)
	{
		{
			java.lang.Object elements = xmlParse.elements();
			// The iterator is driven through dynamic calls to hasNext and next rather than a typed
			// interface.
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elements, "hasNext", null)))
			{
				haxe.root.Xml node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elements, "next", null)) );
				if (( node.nodeType == haxe.root.Xml.Element ))
				{
					// A null name is mapped to the text "null" because a Java switch on a null
					// String throws a NullPointerException.
					switch (( (node.nodeName == null) ? "null" : node.nodeName ))
					{
						case "dramaturgyAppropriateness":
						{
							this.parseNarrativeModelAppropriatenessNode(node);
							break;
						}
						
						
					}
					
				}
				
				else
				{
					// A non-element child aborts the whole parse, and entries already pushed from
					// earlier children stay in the list.
					throw haxe.lang.HaxeException.wrap(( "Bad node type, expected Element but found " + node.nodeType ));
				}
				
			}
			
		}
		
	}
	
	
	public   void parseNarrativeModelAppropriatenessNode(haxe.root.Xml value)
	{
		// Example: step "x" and percentage "75" add an entry for attribute x with value 75; a
		// percentage that is not a number yields NaN from Std.parseFloat.
		this.appropriateness.push(new ixbeTec.narrativeModel.NarrativeAttributeValue(ixbeTec.narrativeModel.NarrativeModel.DefaultModel.getAttribute(value.get("step")), haxe.root.Std.parseFloat(value.get("percentage"))));
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// The hash switch only narrows the match; the equals check decides, and any other name
		// goes to the base class.
		switch (field.hashCode())
		{
			case -1951713792:
			{
				if (field.equals("appropriateness"))
				{
					this.appropriateness = ((haxe.root.Array) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "parse":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "parse")) );
			}
			
			
			case "getAppropriateness":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "getAppropriateness")) );
			}
			
			
			case "appropriateness":
			{
				return ((java.lang.Object) (this.appropriateness) );
			}
			
			
			case "parseNarrativeModelAppropriatenessNode":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "parseNarrativeModelAppropriatenessNode")) );
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "parse":
			{
				this.parse(((haxe.root.Xml) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "getAppropriateness":
			{
				return ((java.lang.Object) (this.getAppropriateness()) );
			}
			
			
			case "parseNarrativeModelAppropriatenessNode":
			{
				this.parseNarrativeModelAppropriatenessNode(((haxe.root.Xml) (dynargs.__get(0)) ));
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("appropriateness");
		super.__hx_getFields(baseArr);
	}
	
	
}
