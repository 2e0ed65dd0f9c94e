/*
 * Holds four int values, width, height, xoff and yoff, that other code can set and read through
 * the string-keyed hooks of HxObject as well as directly. A value written through __hx_setField_f
 * or __hx_setField is stored as an int, and the getters return that int boxed or widened. Any name
 * other than these four is passed up to HxObject.
 */
package kha.graphics2.truetype;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Stbtt_temp_region extends haxe.lang.HxObject
{
	// Bypasses the init helper, so all four values stay 0; __hx_createEmpty uses this constructor.
	public Stbtt_temp_region(haxe.lang.EmptyObject empty)
	{
	}
	
	
	// The helper it calls does nothing, so width, height, xoff and yoff begin at 0.
	public Stbtt_temp_region()
	{
		kha.graphics2.truetype.Stbtt_temp_region.__hx_ctor_kha_graphics2_truetype_Stbtt_temp_region(this);
	}
	
	
	public static  void __hx_ctor_kha_graphics2_truetype_Stbtt_temp_region(kha.graphics2.truetype.Stbtt_temp_region __hx_this)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new kha.graphics2.truetype.Stbtt_temp_region(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// The arr argument is ignored, so every call gives a new zeroed instance.
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new kha.graphics2.truetype.Stbtt_temp_region();
	}
	
	
	public  int height;
	
	public  int xoff;
	
	public  int yoff;
	
	public  int width;
    // The cast truncates and saturates: 640.5 stores 640, -1.5 stores -1 and NaN stores 0. The
    // double passed in is returned, not the int kept in the field.
    @Override
    public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        // A null name throws NullPointerException here, because a Java string switch calls
        // hashCode on its argument.
        switch (field)
        {
            case "height":
                {
                    this.height = ((int) (value) );
                    return value;
                }
            
            
            case "xoff":
                {
                    this.xoff = ((int) (value) );
                    return value;
                }
            
            
            case "yoff":
                {
                    this.yoff = ((int) (value) );
                    return value;
                }
            
            
            case "width":
                {
                    this.width = ((int) (value) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField_f(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // The int comes from Runtime.toInt, but the method returns the Object that was passed in, so
    // the caller does not see the int that was stored.
    @Override
    public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "height":
                {
                    this.height = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "xoff":
                {
                    this.xoff = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "yoff":
                {
                    this.yoff = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "width":
                {
                    this.width = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // The boxed int goes back as an Object; unknown names are passed to HxObject along with all
    // three flags.
    @Override
    public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "height":
                {
                    return this.height;
                }
            
            
            case "xoff":
                {
                    return this.xoff;
                }
            
            
            case "yoff":
                {
                    return this.yoff;
                }
            
            
            case "width":
                {
                    return this.width;
                }
            
            
            default:
                {
                    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
            
        }
        
    }
    
    
    // Widening to double keeps the int exactly, so a yoff of -12 reads as -12.0.
    @Override
    public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "height":
                {
                    return this.height;
                }
            
            
            case "xoff":
                {
                    return this.xoff;
                }
            
            
            case "yoff":
                {
                    return this.yoff;
                }
            
            
            case "width":
                {
                    return this.width;
                }
            
            
            default:
                {
                    return super.__hx_getField_f(field, throwErrors, handleProperties);
                }
            
        }
        
    }
    
    
    // Lists yoff, xoff, height and width in that order, then lets HxObject append its own names.
    @Override
    public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("yoff");
        baseArr.push("xoff");
        baseArr.push("height");
        baseArr.push("width");
        super.__hx_getFields(baseArr);
    }
    
    
}
