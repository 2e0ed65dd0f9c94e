/*
 * Stores one attribute value of the narrative model, using AttributeValue's storage, and blends
 * each update halfway toward the new input. Every update and every reset then sends
 * NarrativeModelChanged to the value's observers.
 */
package ixbeTec.narrativeModel;

import ixbeTec.Attribute;
import ixbeTec.AttributeValue;

public class NarrativeAttributeValue extends AttributeValue
{
	
    /**
     * Builds an unset instance for the runtime; the base is also built empty.
     */
    public NarrativeAttributeValue(haxe.lang.EmptyObject empty)
    {
        super(haxe.lang.EmptyObject.EMPTY);
    }
    
    
	public    NarrativeAttributeValue(Attribute attribute, double value)
	{
		// The base is built empty first, and the static initializer then sets the attribute and
		// value through AttributeValue's initializer.
		super(haxe.lang.EmptyObject.EMPTY);
		ixbeTec.narrativeModel.NarrativeAttributeValue.__hx_ctor_ixbeTec_narrativeModel_NarrativeAttributeValue(this, attribute, value);
	}
	
	
	public static  void __hx_ctor_ixbeTec_narrativeModel_NarrativeAttributeValue(ixbeTec.narrativeModel.NarrativeAttributeValue __hx_this, Attribute attribute, double value)
	{
		ixbeTec.AttributeValue.__hx_ctor_ixbeTec_AttributeValue(__hx_this, attribute, value);
	}
	
	
	public static   java.lang.Object __hx_createEmpty()
	{
		return new ixbeTec.narrativeModel.NarrativeAttributeValue(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static   java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new ixbeTec.narrativeModel.NarrativeAttributeValue(((ixbeTec.Attribute) (arr.__get(0)) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ));
	}
	
	
	/**
	 * Example: a value of 60 updated with 20 becomes 40.
	 */
	@Override public   void updateValue(double val)
	{
		// Blend the new value equally with the current one
		this.value = ( ( ( this.value * 0.5 ) + ( 0.5 * val ) ) );
		this.notifyObservers(talriVio.StoryPlayEvent.NarrativeModelChanged, this);
	}
	
	
	@Override public   void reset()
	{
		// The base reset runs first, so observers see the restored value in the event.
		super.reset();
		this.notifyObservers(talriVio.StoryPlayEvent.NarrativeModelChanged, this);
	}
	
	
	/**
	 * Only these two method names are answered here; every other name is looked up in the base
	 * class.
	 */
	@Override public   java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "updateValue":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "updateValue")) );
			}
			
			
			case "reset":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "reset")) );
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
}
