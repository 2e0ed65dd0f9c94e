/*
 * Holds two int values, advanceWidth and leftSideBearing. The string-keyed hooks let dynamic code
 * read and write them as double or as Object, and every other name is passed to HxObject. Values
 * stored through either setter are narrowed to int, so reads return only whole numbers.
 */
package kha.graphics2.truetype;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class Stbtt_temp_glyph_h_metrics extends haxe.lang.HxObject
{
	// Runs no initialization, so both fields start at 0; used by __hx_createEmpty.
	public Stbtt_temp_glyph_h_metrics(haxe.lang.EmptyObject empty)
	{
	}
	
	
	// The init helper it calls has an empty body, so both fields start at 0 here as well.
	public Stbtt_temp_glyph_h_metrics()
	{
		kha.graphics2.truetype.Stbtt_temp_glyph_h_metrics.__hx_ctor_kha_graphics2_truetype_Stbtt_temp_glyph_h_metrics(this);
	}
	
	
	public static  void __hx_ctor_kha_graphics2_truetype_Stbtt_temp_glyph_h_metrics(kha.graphics2.truetype.Stbtt_temp_glyph_h_metrics __hx_this)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new kha.graphics2.truetype.Stbtt_temp_glyph_h_metrics(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// The array argument is not read, so the result is a fresh, zeroed instance.
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new kha.graphics2.truetype.Stbtt_temp_glyph_h_metrics();
	}
	
	
	public  int advanceWidth;
	
	public  int leftSideBearing;
    // Narrowing with (int) drops the fraction toward zero: 12.99 stores 12, -0.5 stores 0. The
    // unconverted double is returned.
    @Override
    public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
    {
        switch (field)
        {
            case "advanceWidth":
                {
                    this.advanceWidth = ((int) (value) );
                    return value;
                }
            
            
            case "leftSideBearing":
                {
                    this.leftSideBearing = ((int) (value) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField_f(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // The return value is the original Object, so a caller that chains assignments sees the input
    // rather than the int that was stored.
    @Override
    public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
    {
        switch (field)
        {
            case "advanceWidth":
                {
                    this.advanceWidth = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            case "leftSideBearing":
                {
                    this.leftSideBearing = ((int) (haxe.lang.Runtime.toInt(value)) );
                    return value;
                }
            
            
            default:
                {
                    return super.__hx_setField(field, value, handleProperties);
                }
            
        }
        
    }
    
    
    // The int is boxed as an Integer. Unmatched names are passed to HxObject with throwErrors and
    // isCheck unchanged, so that class decides whether a missing field throws.
    @Override
    public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        switch (field)
        {
            case "advanceWidth":
                {
                    return this.advanceWidth;
                }
            
            
            case "leftSideBearing":
                {
                    return this.leftSideBearing;
                }
            
            
            default:
                {
                    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                }
            
        }
        
    }
    
    
    // The result is the stored int widened to double, which is exact for every int.
    @Override
    public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
    {
        switch (field)
        {
            case "advanceWidth":
                {
                    return this.advanceWidth;
                }
            
            
            case "leftSideBearing":
                {
                    return this.leftSideBearing;
                }
            
            
            default:
                {
                    return super.__hx_getField_f(field, throwErrors, handleProperties);
                }
            
        }
        
    }
    
    
    // leftSideBearing and advanceWidth are listed before the names that HxObject appends.
    @Override
    public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
    {
        baseArr.push("leftSideBearing");
        baseArr.push("advanceWidth");
        super.__hx_getFields(baseArr);
    }
    
    
}
