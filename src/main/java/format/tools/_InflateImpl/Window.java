/*
 * Keeps recently written output bytes in a 64 KiB buffer and, on request, an Adler-32 checksum of
 * everything written. addByte and addBytes append at pos. When the next write would pass the
 * buffer's end, slide feeds the older 32 KiB half to the checksum and moves the newer bytes to the
 * front, so recent history stays readable by offset. checksum then folds in the bytes still held,
 * and together with the halves already slid out that covers all output. The remaining methods let
 * the Haxe runtime read, write and call members by name.
 */
package format.tools._InflateImpl;

import format.tools.Adler32;

import haxe.io.Bytes;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class Window extends HxObject
{
	/**
	 * Leaves buffer null, pos 0 and crc null; __hx_createEmpty uses this form.
	 */
	public Window( EmptyObject empty )
	{
	}
	
	
	public Window( boolean hasCrc )
	{
		Window.__hx_ctor_format_tools__InflateImpl_Window(this, hasCrc);
	}
	
	
	/**
	 * crc stays null unless hasCrc is true, and slide and checksum test that null to skip
	 * checksumming.
	 */
	public static void __hx_ctor_format_tools__InflateImpl_Window( Window __hx_this, boolean hasCrc )
	{
		__hx_this.buffer = haxe.io.Bytes.alloc(format.tools._InflateImpl.Window.BUFSIZE);
		__hx_this.pos = 0;
		if (hasCrc)
		{
			__hx_this.crc = new format.tools.Adler32();
		}
	}
	
	
	public static Object __hx_createEmpty( )
	{
		return new Window(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reads the hasCrc flag from the first array element, converted by the runtime's boolean
	 * rules.
	 */
	public static Object __hx_create( Array arr )
	{
		return new Window(haxe.lang.Runtime.toBool(arr.__get(0)));
	}
	
	
	/**
	 * Running checksum of the bytes already dropped by slide; null when checksumming was not
	 * requested.
	 */
	public Adler32 crc;
	
	public Bytes buffer;
	
	/**
	 * Count of valid bytes in buffer, and the offset where the next byte goes.
	 */
	public int pos;
	
	/**
	 * Half the buffer: the amount slide drops, and therefore the amount of history it keeps back.
	 */
	public static int SIZE = (1 << 15);
	
	/**
	 * Buffer capacity, twice SIZE, so each slide frees exactly SIZE bytes.
	 */
	public static int BUFSIZE = (1 << 16);
	
	/**
	 * Drops the first SIZE bytes. They are added to crc first so the checksum stays complete, then
	 * bytes SIZE..pos are copied to the start of a fresh buffer. For pos 65536 the new pos is
	 * 32768; for pos 40000 it is 7232.
	 */
	public void slide( )
	{
		if (( this.crc != null ))
		{
			this.crc.update(this.buffer, 0, format.tools._InflateImpl.Window.SIZE);
		}
		
		Bytes b = haxe.io.Bytes.alloc(format.tools._InflateImpl.Window.BUFSIZE);
		this.pos -= format.tools._InflateImpl.Window.SIZE;
		b.blit(0, this.buffer, format.tools._InflateImpl.Window.SIZE, this.pos);
		this.buffer = b;
	}
	
	
	/**
	 * Slides at most once, so the bytes must fit after one slide. Example: pos 65000 and len 1000
	 * give 66000 > 65536, so it slides to pos 32232, copies into 32232..33231 and leaves pos at
	 * 33232.
	 */
	public void addBytes( Bytes b, int p, int len )
	{
		if (( ( this.pos + len ) > format.tools._InflateImpl.Window.BUFSIZE ))
		{
			this.slide();
		}
		
		this.buffer.blit(this.pos, b, p, len);
		this.pos += len;
	}
	
	
	/**
	 * Slides only when the buffer is exactly full; the mask stores the low 8 bits of c, so 300 is
	 * stored as 44.
	 */
	public void addByte( int c )
	{
		if (( this.pos == format.tools._InflateImpl.Window.BUFSIZE ))
		{
			this.slide();
		}
		
		this.buffer.b[this.pos] = ((byte) ((( c ) & 255) ));
		( this.pos )++ ;
	}
	
	
	/**
	 * Needs at least one byte held; the mask turns Java's signed byte back into 0..255.
	 */
	public int getLastChar( )
	{
		return (( this.buffer.b[( this.pos - 1 )] ) & 255);
	}
	
	
	/**
	 * Bytes currently held, not total output; it drops by SIZE at each slide.
	 */
	public int available( )
	{
		return this.pos;
	}
	
	
	/**
	 * Adds the bytes still held to crc and returns it, or returns null when no checksum was
	 * requested.
	 */
	public Adler32 checksum( )
	{
		if (( this.crc != null ))
		{
			this.crc.update(this.buffer, 0, this.pos);
		}
		
		return this.crc;
	}
	
	
	@Override public double __hx_setField_f( java.lang.String field, double value, boolean handleProperties )
	{
		switch (field.hashCode())
		{
			// The case value is the String hash of the name that is then checked with equals,
			// which guards against hash collisions.
			case 111188:
			{
				if (field.equals("pos"))
				{
					// The cast truncates the double toward zero.
					this.pos = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_setField( java.lang.String field, java.lang.Object value, boolean handleProperties )
	{
		switch (field)
		{
			case "buffer":
			{
				this.buffer = ((haxe.io.Bytes) (value) );
				return value;
			}
			
			
			case "crc":
			{
				this.crc = ((format.tools.Adler32) (value) );
				return value;
			}
			
			
			case "pos":
			{
				this.pos = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Methods come back as Closure objects bound to this instance, fields return their current
	 * values, and unknown names go to the superclass.
	 */
	@Override public java.lang.Object __hx_getField( java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch (field)
		{
			case "addBytes":
			{
				return new haxe.lang.Closure(this, "addBytes");
			}
			
			
			case "addByte":
			{
				return new haxe.lang.Closure(this, "addByte");
			}
			
			
			case "available":
			{
				return new haxe.lang.Closure(this, "available");
			}
			
			
			case "buffer":
			{
				return this.buffer;
			}
			
			
			case "checksum":
			{
				return new haxe.lang.Closure(this, "checksum");
			}
			
			
			case "crc":
			{
				return this.crc;
			}
			
			
			case "getLastChar":
			{
				return new haxe.lang.Closure(this, "getLastChar");
			}
			
			
			case "pos":
			{
				return this.pos;
			}
			
			
			case "slide":
			{
				return new haxe.lang.Closure(this, "slide");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f( java.lang.String field, boolean throwErrors, boolean handleProperties )
	{
		switch (field.hashCode())
		{
			case 111188:
			{
				if (field.equals("pos"))
				{
					return ((double) (this.pos) );
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Calls the named method with arguments converted from the dynamic array; void methods yield
	 * null, methods with results return them directly, and other names go to the superclass.
	 */
	@Override public java.lang.Object __hx_invokeField( java.lang.String field, Array dynargs )
	{
		boolean handled = false;
		java.lang.Object result = null;
		switch (field)
		{
			case "addBytes":
			{
				handled = true;
				this.addBytes(((haxe.io.Bytes) (dynargs.__get(0)) ), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
				break;
			}
			
			
			case "addByte":
			{
				handled = true;
				this.addByte(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				break;
			}
			
			
			case "available":
			{
				return this.available();
			}
			
			
			case "checksum":
			{
				return this.checksum();
			}
			
			
			case "getLastChar":
			{
				return this.getLastChar();
			}
			
			
			case "slide":
			{
				handled = true;
				this.slide();
				break;
			}
			
			
			default:
			{
				result = super.__hx_invokeField(field, dynargs);
				handled = true;
			}
			
		}
		
		
		return ((handled) ? result : null);
	}
	
	
	/**
	 * Adds this class's field names ahead of those the superclass adds.
	 */
	@Override public void __hx_getFields( Array<java.lang.String> baseArr )
	{
		baseArr.push("crc");
		baseArr.push("pos");
		baseArr.push("buffer");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
