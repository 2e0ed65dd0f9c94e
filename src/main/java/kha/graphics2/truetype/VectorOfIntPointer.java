/*
 * Wraps a single int array in a field named value so that dynamic code can get and set it through
 * HxObject's hooks. Only the Object-based setter and getter are overridden, so the double-based _f
 * hooks fall to HxObject for every name, value included.
 */
package kha.graphics2.truetype;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class VectorOfIntPointer extends haxe.lang.HxObject
{
	public VectorOfIntPointer(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public VectorOfIntPointer()
	{
		kha.graphics2.truetype.VectorOfIntPointer.__hx_ctor_kha_graphics2_truetype_VectorOfIntPointer(this);
	}
	
	
	public static  void __hx_ctor_kha_graphics2_truetype_VectorOfIntPointer(kha.graphics2.truetype.VectorOfIntPointer __hx_this)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new kha.graphics2.truetype.VectorOfIntPointer(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new kha.graphics2.truetype.VectorOfIntPointer();
	}
	
	
	// Starts as null until an array is assigned.
	public  int[] value;
    @Override
    public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        // The switch runs on the hash, and the equals check below confirms the match. A name that
        // has the same hash but is not "value" fails the if, and with no break it falls through
        // into default and is handled by HxObject.
        switch (field.hashCode())
        {
            case 111972721:
            {
                if (field.equals("value"))
                {
                    // The cast does not copy the array, so the caller and this object share the
                    // same array. A null value is stored as null, and a non-int[] value throws
                    // ClassCastException.
                    this.value = ((int[]) (value) );
                    return value;
                }
            
            }
            
            default:
            {
                return super.__hx_setField(field, value, handleProperties);
            }
            
        }
        
    }
    
    
    @Override
    public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        // Calling hashCode on a null field name throws NullPointerException before any lookup.
        switch (field.hashCode())
        {
            case 111972721:
            {
                if (field.equals("value"))
                {
                    return this.value;
                }
            
            }
            
            default:
            {
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
            }
            
        }
        
    }
    
    
    @Override
    public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("value");
        super.__hx_getFields(baseArr);
    }
    
    
}
