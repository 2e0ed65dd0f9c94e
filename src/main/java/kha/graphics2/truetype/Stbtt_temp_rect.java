/*
 * Holds four int coordinates, x0, x1 and y0, y1, that other code sets and reads directly or
 * through name-based hooks. Both setters truncate incoming values to int. Both getters return the
 * stored ints. Names other than these four go to HxObject. No check ties x0 to x1 or y0 to y1, so
 * any ordering of the values is kept as given.
 */
package kha.graphics2.truetype;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Stbtt_temp_rect extends haxe.lang.HxObject
{
	// No init code runs on this path, so x0, x1, y0 and y1 are all 0 afterwards.
	public Stbtt_temp_rect(haxe.lang.EmptyObject empty)
	{
	}
	
	
	// Delegates to a helper whose body is empty, so the instance starts with all four coordinates
	// at 0.
	public Stbtt_temp_rect()
	{
		kha.graphics2.truetype.Stbtt_temp_rect.__hx_ctor_kha_graphics2_truetype_Stbtt_temp_rect(this);
	}
	
	
	public static  void __hx_ctor_kha_graphics2_truetype_Stbtt_temp_rect(kha.graphics2.truetype.Stbtt_temp_rect __hx_this)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new kha.graphics2.truetype.Stbtt_temp_rect(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Ignores arr, so the instance never takes coordinates from it.
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new kha.graphics2.truetype.Stbtt_temp_rect();
	}
	
	
	public  int x0;
	
	public  int x1;
	
	public  int y0;
	
	public  int y1;
    // Each case narrows the double with a Java cast: 5.8 stores 5 and -5.8 stores -5, and values
    // beyond the int range clamp to Integer.MIN_VALUE or Integer.MAX_VALUE. The input double is
    // returned unchanged.
    @Override
    public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        // The switch matches names exactly and is case-sensitive, so "X0" is not handled here and
        // goes to the default branch.
        switch (field)
        {
            case "x0":
                {
                    this.x0 = ((int) (value) );
                    return value;
                }
            
            
            case "x1":
                {
                    this.x1 = ((int) (value) );
                    return value;
                }
            
            
            case "y0":
                {
                    this.y0 = ((int) (value) );
                    return value;
                }
            
            
            case "y1":
                {
                    this.y1 = ((int) (value) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField_f(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // Runtime.toInt performs the conversion; the method returns the value object it was given.
    @Override
    public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "x0":
                {
                    this.x0 = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "x1":
                {
                    this.x1 = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "y0":
                {
                    this.y0 = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "y1":
                {
                    this.y1 = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // Returns the coordinate boxed as an Integer; any other name is resolved by HxObject.
    @Override
    public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "x0":
                {
                    return this.x0;
                }
            
            
            case "x1":
                {
                    return this.x1;
                }
            
            
            case "y0":
                {
                    return this.y0;
                }
            
            
            case "y1":
                {
                    return this.y1;
                }
            
            
            default:
                {
                    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
            
        }
        
    }
    
    
    // The int is widened to double without loss, so x0 = -3 reads as -3.0.
    @Override
    public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "x0":
                {
                    return this.x0;
                }
            
            
            case "x1":
                {
                    return this.x1;
                }
            
            
            case "y0":
                {
                    return this.y0;
                }
            
            
            case "y1":
                {
                    return this.y1;
                }
            
            
            default:
                {
                    return super.__hx_getField_f(field, throwErrors, handleProperties);
                }
            
        }
        
    }
    
    
    // The reported order is y1, x1, y0, x0, then the inherited names, which differs from the order
    // in which the fields are declared.
    @Override
    public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("y1");
        baseArr.push("x1");
        baseArr.push("y0");
        baseArr.push("x0");
        super.__hx_getFields(baseArr);
    }
    
    
}
