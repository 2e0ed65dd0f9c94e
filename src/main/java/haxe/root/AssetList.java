/*
 * Keeps, for one player id, five lists of asset name strings grouped by kind (blobs, images,
 * sounds, fonts, videos) and two loading counters. clear rebuilds all five lists and zeroes the
 * counters, and isEmpty reports whether every list has no entries. The overridden __hx_ methods
 * give access by string name: they switch on the field name and hand any name they do not match to
 * the superclass.
 */
package haxe.root;

import haxe.lang.Closure;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public  class AssetList extends haxe.lang.HxObject
{
	// Sets no fields, so the five lists stay null until clear runs; isEmpty reads their lengths
	// and needs clear to have run first.
	public    AssetList(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public    AssetList(int playerId)
	{
		haxe.root.AssetList.__hx_ctor__AssetList(this, playerId);
	}
	
	
	// playerId is set before clear, so a new list starts with empty arrays and both counters at
	// zero.
	public static   void __hx_ctor__AssetList(haxe.root.AssetList __temp_me149, int playerId)
	{
		__temp_me149.playerId = playerId;
		__temp_me149.clear();
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new haxe.root.AssetList(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	// Reads only element 0 of the dynamic argument array, converting it with Runtime.toInt to get
	// the player id; further elements are ignored.
	public static   Object __hx_create(Array arr)
	{
		return new haxe.root.AssetList(haxe.lang.Runtime.toInt(arr.__get(0)));
	}
	
	
	public  int loadingFilesLeft;
	
	public  int loadingFilesCount;
	
	public  int playerId;
	
	public  Array<String> videos;
	
	public  Array<String> fonts;
	
	public  Array<String> sounds;
	
	public  Array<String> images;
	
	public  Array<String> blobs;
	
	// Assigns new empty arrays rather than emptying the old ones, so a list reference a caller
	// kept from before still holds its entries.
	public   void  clear()
	{
		this.blobs = new Array<String>(new String[]{});
		this.images = new Array<String>(new String[]{});
		this.sounds = new Array<String>(new String[]{});
		this.fonts = new Array<String>(new String[]{});
		this.videos = new Array<String>(new String[]{});
		this.loadingFilesLeft = 0;
		this.loadingFilesCount = 0;
	}
	
	
	// Only the five list lengths decide the result; the counters are not checked, so a nonzero
	// loadingFilesLeft with all lists empty still gives true.
	public   boolean  isEmpty()
	{
		return (((((this.blobs.length == 0) && (this.images.length == 0)) && (this.sounds.length == 0)) && (this.fonts.length == 0)) && (this.videos.length == 0));
	}
	
	
	// Int fields go through Runtime.toInt, while list fields store the passed reference under an
	// unchecked cast, with no copy. Unmatched names reach the superclass.
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		{
			boolean __temp_executeDef150 = true;
			switch (field)
			{
				case "loadingFilesCount":
				{
					__temp_executeDef150 = false;
					this.loadingFilesCount = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "playerId":
				{
					__temp_executeDef150 = false;
					this.playerId = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "loadingFilesLeft":
				{
					__temp_executeDef150 = false;
					this.loadingFilesLeft = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				
				case "images":
				{
					__temp_executeDef150 = false;
					this.images = ((Array<String>) (value) );
					return value;
				}
				
				
				case "sounds":
				{
					__temp_executeDef150 = false;
					this.sounds = ((Array<String>) (value) );
					return value;
				}
				
				
				case "videos":
				{
					__temp_executeDef150 = false;
					this.videos = ((Array<String>) (value) );
					return value;
				}
				
				
				case "blobs":
				{
					__temp_executeDef150 = false;
					this.blobs = ((Array<String>) (value) );
					return value;
				}
				
				
				case "fonts":
				{
					__temp_executeDef150 = false;
					this.fonts = ((Array<String>) (value) );
					return value;
				}
				
				
			}
			
			
			if (__temp_executeDef150)
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	// Handles only the three int fields, and the cast truncates toward zero: 3.9 stores 3, yet 3.9
	// is returned. List names fall through to the superclass.
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		{
			boolean __temp_executeDef151 = true;
			switch (field)
			{
				case "loadingFilesCount":
				{
					__temp_executeDef151 = false;
					this.loadingFilesCount = ((int) (value) );
					return value;
				}
				
				
				case "playerId":
				{
					__temp_executeDef151 = false;
					this.playerId = ((int) (value) );
					return value;
				}
				
				
				case "loadingFilesLeft":
				{
					__temp_executeDef151 = false;
					this.loadingFilesLeft = ((int) (value) );
					return value;
				}
				
				
			}
			
			
			if (__temp_executeDef151)
			{
				value = super.__hx_setField_f(field, value, handleProperties);
				return value;
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	// Int fields come back boxed and lists by reference. The names clear and isEmpty return a
	// Closure bound to this, so the caller can invoke the method later.
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			boolean __temp_executeDef152 = true;
			switch (field)
			{
				case "loadingFilesCount":
				{
					__temp_executeDef152 = false;
					return this.loadingFilesCount;
				}
				
				
				case "playerId":
				{
					__temp_executeDef152 = false;
					return this.playerId;
				}
				
				
				case "loadingFilesLeft":
				{
					__temp_executeDef152 = false;
					return this.loadingFilesLeft;
				}
				
				
				case "images":
				{
					__temp_executeDef152 = false;
					return this.images;
				}
				
				
				case "sounds":
				{
					__temp_executeDef152 = false;
					return this.sounds;
				}
				
				
				case "videos":
				{
					__temp_executeDef152 = false;
					return this.videos;
				}
				
				
				case "blobs":
				{
					__temp_executeDef152 = false;
					return this.blobs;
				}
				
				
				case "fonts":
				{
					__temp_executeDef152 = false;
					return this.fonts;
				}
				
				
				case "isEmpty":
				{
					__temp_executeDef152 = false;
					return (new Closure(this, "isEmpty"));
				}
				
				
				case "clear":
				{
					__temp_executeDef152 = false;
					return (new Closure(this, "clear"));
				}
				
				
			}
			
			
			if (__temp_executeDef152)
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	// Widens the three int fields to double. Any other name, the lists included, is left to the
	// superclass.
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		{
			boolean __temp_executeDef153 = true;
			switch (field)
			{
				case "loadingFilesCount":
				{
					__temp_executeDef153 = false;
					return ((double) (this.loadingFilesCount) );
				}
				
				
				case "playerId":
				{
					__temp_executeDef153 = false;
					return ((double) (this.playerId) );
				}
				
				
				case "loadingFilesLeft":
				{
					__temp_executeDef153 = false;
					return ((double) (this.loadingFilesLeft) );
				}
				
				
			}
			
			
			if (__temp_executeDef153)
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	// dynargs is never read because neither method takes arguments. clear breaks out of the switch
	// and the call yields null, while isEmpty returns its boolean directly.
	@Override public  Object __hx_invokeField(String field, Array dynargs)
	{
		{
			boolean __temp_executeDef154 = true;
			switch (field)
			{
				case "clear":
				{
					__temp_executeDef154 = false;
					this.clear();
					break;
				}
				
				
				case "isEmpty":
				{
					return this.isEmpty();
				}
				
				
			}
			
			
			return ((__temp_executeDef154) ? super.__hx_invokeField(field, dynargs) : (null) );
		}
		
	}
	
	
	// Pushes this class's eight field names before the superclass adds its own, so these come
	// first in baseArr. The method names clear and isEmpty are not listed.
	@Override public  void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("loadingFilesCount");
		baseArr.push("loadingFilesLeft");
		baseArr.push("videos");
		baseArr.push("fonts");
		baseArr.push("sounds");
		baseArr.push("images");
		baseArr.push("blobs");
		baseArr.push("playerId");
		super.__hx_getFields(baseArr);
	}
	
	
}
