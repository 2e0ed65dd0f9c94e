/*
 * Resolves a host name to a Java InetAddress and keeps three things: the name, the address object
 * and a 32-bit packed form of the first four address bytes. The public constructor and the
 * reflective create path both run the same static helper, so both perform the lookup. The
 * empty-object constructor leaves all three fields unset. The field overrides let Haxe runtime
 * reflection read and write the three fields by name.
 */
package sys.net;

import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;

public class Host extends HxObject
{
	public Host(EmptyObject empty)
	{
	}
	
	public Host(String name)
	{
		__hx_ctor_sys_net_Host(this, name);
	}
	
	
	/**
	 * The name is stored before the lookup, so host is set even when resolution fails. Any
	 * throwable from the lookup is recorded with the runtime and rethrown as a HaxeException. If
	 * it already is a HaxeException, its payload is unwrapped before being wrapped again.
	 */
	public static  void __hx_ctor_sys_net_Host(sys.net.Host instance, String name)
	{
		{
			instance.host = name;
			try
			{
				instance.wrapped = java.net.InetAddress.getByName(((java.lang.String) (name) ));
			}
			catch (java.lang.Throwable exception)
			{
				Exceptions.setException(exception);
				Object error = exception;
				if (exception instanceof HaxeException) {
					error = ((HaxeException) exception).obj;
				}
				throw HaxeException.wrap(error);
			}
			// Packs the first four address bytes big-endian into an int
			byte[] ip = instance.wrapped.getAddress();
			instance.ip = ((ip[3] & 0xFF) | ((ip[2] & 0xFF) << (8))) | ((ip[1] & 0xFF) << (16));
			instance.ip = instance.ip | ((ip[0] & 0xFF) << (24));
		}
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new sys.net.Host(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array params)
	{
		return new sys.net.Host(haxe.lang.Runtime.toString(params.__get(0)));
	}
	
	
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		{
			do
			{
				if (field.equals("ip"))
				{
					// The numeric setter truncates toward zero, so 3.9 is stored as 3.
					this.ip = ((int) (value) );
					return value;
				}
			}
			while (false);
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_setField(java.lang.String field, Object value, boolean handleProperties)
	{
		{
			do
			{
				if (field.equals("ip"))
				{
					this.ip = haxe.lang.Runtime.toInt(value);
					return value;
				}
				else if (field.equals("host"))
				{
					this.host = haxe.lang.Runtime.toString(value);
					return value;
				}
				else if (field.equals("wrapped"))
				{
					this.wrapped = ((java.net.InetAddress) (value) );
					return value;
				}
			}
			while (false);
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			do
			{
				if (field.equals("ip"))
				{
					return this.ip;
				}
				else if (field.equals("host"))
				{
					return this.host;
				}
				else if (field.equals("wrapped"))
				{
					return this.wrapped;
				}
			}
			while (false);
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		{
			do
			{
				if (field.equals("ip"))
				{
					return ((double) (this.ip) );
				}
			}
			while (false);
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Own field names are pushed before the parent's names are appended.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("wrapped");
		baseArr.push("ip");
		baseArr.push("host");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
	public  String host;
	
	public  int ip;
	
	public  java.net.InetAddress wrapped;
}
