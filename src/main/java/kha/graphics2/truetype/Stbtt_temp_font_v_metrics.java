/*
 * Holds three int values, ascent, descent and lineGap, which can be read and written directly or
 * by name through the dynamic-access hooks of haxe.lang.HxObject. Each hook switches on the name,
 * handles only these three and passes any other name to HxObject. The _f hooks carry values as
 * double and the others as Object. __hx_getFields reports these names ahead of the inherited ones.
 */
package kha.graphics2.truetype;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Stbtt_temp_font_v_metrics extends haxe.lang.HxObject
{
	// Skips the init helper, so all three fields keep Java's default of 0; __hx_createEmpty builds
	// instances this way.
	public Stbtt_temp_font_v_metrics(haxe.lang.EmptyObject empty)
	{
	}
	
	
	// The helper it calls has an empty body, so this constructor also yields zeroed fields.
	public Stbtt_temp_font_v_metrics()
	{
		kha.graphics2.truetype.Stbtt_temp_font_v_metrics.__hx_ctor_kha_graphics2_truetype_Stbtt_temp_font_v_metrics(this);
	}
	
	
	public static  void __hx_ctor_kha_graphics2_truetype_Stbtt_temp_font_v_metrics(kha.graphics2.truetype.Stbtt_temp_font_v_metrics __hx_this)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new kha.graphics2.truetype.Stbtt_temp_font_v_metrics(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// The array argument is ignored, so the result is always a new instance with all fields at 0.
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new kha.graphics2.truetype.Stbtt_temp_font_v_metrics();
	}
	
	
	public  int ascent;
	
	public  int descent;
	
	public  int lineGap;
    // The Java cast truncates toward zero and saturates: 2.9 stores 2, -2.9 stores -2, 1e10 stores
    // 2147483647 and NaN stores 0. The caller gets back the double it passed in, not the stored
    // int.
    @Override
    public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        // A null name makes this string switch throw NullPointerException before any case runs.
        switch (field)
        {
            case "ascent":
                {
                    this.ascent = ((int) (value) );
                    return value;
                }
            
            
            case "lineGap":
                {
                    this.lineGap = ((int) (value) );
                    return value;
                }
            
            
            case "descent":
                {
                    this.descent = ((int) (value) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField_f(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // Conversion is left to haxe.lang.Runtime.toInt; the return value is the Object that was
    // passed in, not the converted int.
    @Override
    public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "ascent":
                {
                    this.ascent = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "lineGap":
                {
                    this.lineGap = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "descent":
                {
                    this.descent = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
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
        switch (field)
        {
            case "ascent":
                {
                    return this.ascent;
                }
            
            
            case "lineGap":
                {
                    return this.lineGap;
                }
            
            
            case "descent":
                {
                    return this.descent;
                }
            
            
            default:
                {
                    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
            
        }
        
    }
    
    
    // Widening int to double is exact, so a value set as 7.6 through __hx_setField_f reads back
    // here as 7.0.
    @Override
    public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "ascent":
                {
                    return this.ascent;
                }
            
            
            case "lineGap":
                {
                    return this.lineGap;
                }
            
            
            case "descent":
                {
                    return this.descent;
                }
            
            
            default:
                {
                    return super.__hx_getField_f(field, throwErrors, handleProperties);
                }
            
        }
        
    }
    
    
    // Pushing before super puts lineGap, descent and ascent ahead of any names that HxObject adds.
    @Override
    public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("lineGap");
        baseArr.push("descent");
        baseArr.push("ascent");
        super.__hx_getFields(baseArr);
    }
    
    
}
