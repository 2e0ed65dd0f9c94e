/*
 * Holds six int values, x, y, cx, cy, type and padding, which callers can reach directly or
 * through the name-keyed dynamic-access hooks. Every hook treats padding like the other five: it
 * is writable, readable and listed by __hx_getFields. Both setters narrow their input to int and
 * return the input unchanged. Any other name is passed to HxObject.
 */
package kha.graphics2.truetype;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Stbtt_vertex extends haxe.lang.HxObject
{
	// No initialization runs, so all six fields stay at 0, and a type of 0 is what a new instance
	// carries until a value is set.
	public Stbtt_vertex(haxe.lang.EmptyObject empty)
	{
	}
	
	
	// The helper it invokes has an empty body, so this path also leaves every field at 0.
	public Stbtt_vertex()
	{
		kha.graphics2.truetype.Stbtt_vertex.__hx_ctor_kha_graphics2_truetype_Stbtt_vertex(this);
	}
	
	
	public static  void __hx_ctor_kha_graphics2_truetype_Stbtt_vertex(kha.graphics2.truetype.Stbtt_vertex __hx_this)
	{
	}
	
	
	// Builds the instance through the EmptyObject constructor, so no init helper runs.
	public static  java.lang.Object __hx_createEmpty()
	{
		return new kha.graphics2.truetype.Stbtt_vertex(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// The array is not consulted, so coordinates and type must be assigned after creation.
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new kha.graphics2.truetype.Stbtt_vertex();
	}
	
	
	public  int padding;
	
	public  int x;
	
	public  int y;
	
	public  int cx;
	
	public  int cy;
	
	public  int type;
    // Each case truncates the double toward zero, for example x = 10.7 stores 10 and cy = -4.2
    // stores -4. Out-of-range values clamp to the int limits. The original double is what the
    // caller gets back.
    @Override
    public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        // Names are matched exactly; "X" or "Type" miss every case and go to HxObject.
        switch (field)
        {
            case "padding":
                {
                    this.padding = ((int) (value) );
                    return value;
                }
            
            
            case "x":
                {
                    this.x = ((int) (value) );
                    return value;
                }
            
            
            case "y":
                {
                    this.y = ((int) (value) );
                    return value;
                }
            
            
            case "cx":
                {
                    this.cx = ((int) (value) );
                    return value;
                }
            
            
            case "cy":
                {
                    this.cy = ((int) (value) );
                    return value;
                }
            
            
            case "type":
                {
                    this.type = ((int) (value) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField_f(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // Conversion goes through Runtime.toInt for all six names, and the Object that was passed in
    // is returned as is.
    @Override
    public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "padding":
                {
                    this.padding = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "x":
                {
                    this.x = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "y":
                {
                    this.y = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "cx":
                {
                    this.cx = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "cy":
                {
                    this.cy = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "type":
                {
                    this.type = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // Returns the stored int boxed as an Integer; unmatched names are resolved by HxObject under
    // its own error rules.
    @Override
    public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "padding":
                {
                    return this.padding;
                }
            
            
            case "x":
                {
                    return this.x;
                }
            
            
            case "y":
                {
                    return this.y;
                }
            
            
            case "cx":
                {
                    return this.cx;
                }
            
            
            case "cy":
                {
                    return this.cy;
                }
            
            
            case "type":
                {
                    return this.type;
                }
            
            
            default:
                {
                    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
            
        }
        
    }
    
    
    // Reads return exact doubles, so a y of -300 reads as -300.0.
    @Override
    public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "padding":
                {
                    return this.padding;
                }
            
            
            case "x":
                {
                    return this.x;
                }
            
            
            case "y":
                {
                    return this.y;
                }
            
            
            case "cx":
                {
                    return this.cx;
                }
            
            
            case "cy":
                {
                    return this.cy;
                }
            
            
            case "type":
                {
                    return this.type;
                }
            
            
            default:
                {
                    return super.__hx_getField_f(field, throwErrors, handleProperties);
                }
            
        }
        
    }
    
    
    // The order is padding, type, cy, cx, y, x, and then the names that HxObject adds.
    @Override
    public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("padding");
        baseArr.push("type");
        baseArr.push("cy");
        baseArr.push("cx");
        baseArr.push("y");
        baseArr.push("x");
        super.__hx_getFields(baseArr);
    }
    
    
}
