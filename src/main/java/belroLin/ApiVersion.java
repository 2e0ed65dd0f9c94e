/*
 * Holds a version number and a hash that describe the client's API build, and get lazily creates
 * one shared instance of it. The Haxe runtime reads and writes the two fields by name through the
 * __hx_ overrides, so version and hash must stay listed in each of them.
 */
package belroLin;

public class ApiVersion extends haxe.lang.HxObject
{
	/**
	 * Shared instance filled by get on its first call; null until then.
	 */
	static public ApiVersion current = null;
	
	public ApiVersion( haxe.lang.EmptyObject empty )
	{
	}
	
	public ApiVersion( java.lang.Object data )
	{
		__hx_ctor_belroLin_ApiVersion(this, data);
	}
	
	
	static public void __hx_ctor_belroLin_ApiVersion( belroLin.ApiVersion __hx_this, java.lang.Object data )
	{
		// The data object's version is read as a double and truncated to int, so 27.9 would be
		// stored as 27.
		__hx_this.version = ((int) (haxe.lang.Runtime.getField_f(data, "version", true)) );
		__hx_this.hash = haxe.lang.Runtime.toString(((java.lang.Object) (haxe.lang.Runtime.getField(data, "hash", true)) ));
	}
	
	
	static public belroLin.ApiVersion get( )
	{
		if (( belroLin.ApiVersion.current == null )) 
		{
			// Built once from fixed values; later calls return this same object, so any change to
			// its fields is seen by every caller.
			belroLin.ApiVersion.current = new belroLin.ApiVersion(new haxe.lang.DynamicObject(new java.lang.String[]{"hash"}, new java.lang.Object[]{"a4fa031dd5bfe9fe59fcb4e8b88cc6ec"}, new java.lang.String[]{"version"}, new double[]{27}));
		}
		else 
		{
			return belroLin.ApiVersion.current;
		}
		
		return belroLin.ApiVersion.current;
	}
	
	
	public int version;
	
	public java.lang.String hash;

	public static Object __hx_createEmpty() {
		return new belroLin.ApiVersion(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		return new belroLin.ApiVersion(((Object) (arr.__get(0)) ));
	}
	
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// The switch uses the hash code first and equals then confirms the name, so another name
		// with the same hash falls through to default and the superclass.
		switch (field.hashCode())
		{
			case 351608024:
			{
				if (field.equals("version"))
				{
					// Truncates the double, so 3.7 is stored as 3 while the caller still gets 3.7
					// back.
					this.version = ((int) (value) );
					return value;
				}
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "version":
			{
				this.version = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "hash":
			{
				this.hash = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "version":
			{
				return this.version;
			}
			
			
			case "hash":
			{
				return this.hash;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 351608024:
			{
				if (field.equals("version"))
				{
					return ((double) (this.version) );
				}
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Both names are added before the superclass adds its own.
		baseArr.push("hash");
		baseArr.push("version");
		super.__hx_getFields(baseArr);
	}
	
	
}
