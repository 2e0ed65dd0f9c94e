/*
 * Records mouse and key input in arrival order. inputList holds one InputType per event, naming
 * the device and player, while mouseList and keyList hold each event's details for their device.
 * Walking inputList in order and taking the next entry from the matching device list rebuilds the
 * sequence. Consecutive mouse moves are merged into one entry, and clear empties all three lists
 * together.
 */
package belroLin;

public class InputInfo extends haxe.lang.HxObject
{
	public InputInfo( haxe.lang.EmptyObject empty )
	{
	}
	
	
	public InputInfo( )
	{
		belroLin.InputInfo.__hx_ctor_belroLin_InputInfo(this);
	}
	
	
	public static void __hx_ctor_belroLin_InputInfo( belroLin.InputInfo __hx_this )
	{
		// All three lists start empty; count reads inputList, so it counts events of both devices.
		__hx_this.inputList = new haxe.root.List<belroLin.InputType>();
		__hx_this.mouseList = new haxe.root.List<java.lang.Object>();
		__hx_this.keyList = new haxe.root.List<java.lang.Object>();
	}
	
	
	public haxe.root.List<belroLin.InputType> inputList;
	
	/**
	 * Entries are dynamic objects with x and y; down and up entries also carry pressed as true or
	 * false, while move entries have no pressed field.
	 */
	public haxe.root.List<java.lang.Object> mouseList;
	
	public haxe.root.List<java.lang.Object> keyList;
	
	// Length of inputList right after the latest move entry was added.
	private int lastMoveLength = -1;
	
	public int count( )
	{
		return this.inputList.length;
	}
	
	
	public void mouseDown( int x, int y, int playerId )
	{
		{
			// Only mouse down is traced; the message shows x, y and the player, with InputInfo.hx
			// and mouseDown as the reported location.
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (("Mouse down " + x) + (("" + ((java.lang.Object) (", ") )) + y)) + (("" + ((java.lang.Object) (" for player ") )) + playerId)  +  "." ,  0. , new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"belroLin.InputInfo", "InputInfo.hx", "mouseDown"}, new java.lang.String[]{"lineNumber"}, new double[]{34.0}));
		}
		
		this.inputList.add(new belroLin.InputType(playerId, belroLin.InputDevice.Mouse));
		this.mouseList.add(new haxe.lang.DynamicObject(new java.lang.String[]{"pressed"}, new java.lang.Object[]{true}, new java.lang.String[]{"x", "y"}, new double[]{x, y}));
	}
	
	
	public void mouseUp( int x, int y, int playerId )
	{
		this.inputList.add(new belroLin.InputType(playerId, belroLin.InputDevice.Mouse));
		this.mouseList.add(new haxe.lang.DynamicObject(new java.lang.String[]{"pressed"}, new java.lang.Object[]{false}, new java.lang.String[]{"x", "y"}, new double[]{x, y}));
	}
	
	
	public void mouseMove( int x, int y, int playerId )
	{
		// last is the latest mouse entry, which can be older than the latest event if keys arrived
		// since.
		java.lang.Object last = this.mouseList.last();
		// a move directly after another move only updates that entry's position
		if (( ( last != null ) && ( this.inputList.length == this.lastMoveLength )
			  && haxe.lang.Runtime.eq(((java.lang.Object) (haxe.lang.Runtime.getField(last, "pressed", true)) ), null) )) 
		{
			// Example: a move on an empty recorder adds an entry and sets lastMoveLength to 1; a
			// second move finds the length still 1 and a last entry without pressed, so it only
			// overwrites x and y. A mouseDown in between would raise the length to 2, so the next
			// move adds a new entry and sets lastMoveLength to 3. The merged entry keeps the first
			// move's player id.
			haxe.lang.Runtime.setField_f(last, "x", ((double) (x) ));
			haxe.lang.Runtime.setField_f(last, "y", ((double) (y) ));
		}
		else 
		{
			this.inputList.add(new belroLin.InputType(playerId, belroLin.InputDevice.Mouse));
			this.mouseList.add(new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"x", "y"}, new double[]{x, y}));
			// Set after adding, so it equals the length only until another event of either device
			// is added.
			this.lastMoveLength = this.inputList.length;
		}
		
	}
	
	
	public void keyDown( kha.Key key, java.lang.String chstr, int playerId )
	{
		this.inputList.add(new belroLin.InputType(playerId, belroLin.InputDevice.Key));
		// Each key press adds one InputType and one keyList entry holding the character string and
		// the kha.Key.
		this.keyList.add(new haxe.lang.DynamicObject(new java.lang.String[]{"char", "key"}, new java.lang.Object[]{chstr, key}, new java.lang.String[]{}, new double[]{}));
	}
	
	
	public void clear( )
	{
		// All three lists are emptied together, keeping the pairing between inputList and the
		// device lists.
		this.inputList.clear();
		this.keyList.clear();
		this.mouseList.clear();
	}

	public static Object __hx_createEmpty() {
		return new belroLin.InputInfo(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		// The argument array is ignored since the constructor takes none.
		return new belroLin.InputInfo();
	}
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, 
			boolean handleProperties)
	{
		switch (field)
		{
			case "keyList":
			{
				this.keyList = ((haxe.root.List<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "mouseList":
			{
				this.mouseList = ((haxe.root.List<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "inputList":
			{
				this.inputList = ((haxe.root.List<belroLin.InputType>) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, 
			boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "count":
			{
				// Methods come back as Closures bound to this object; the list fields return the
				// current lists.
				return new haxe.lang.Closure(this, "count");
			}
			
			
			case "mouseUp":
			{
				return new haxe.lang.Closure(this, "mouseUp");
			}
			
			
			case "mouseDown":
			{
				return new haxe.lang.Closure(this, "mouseDown");
			}
			
			
			case "keyDown":
			{
				return new haxe.lang.Closure(this, "keyDown");
			}
			
			
			case "mouseList":
			{
				return this.mouseList;
			}
			
			
			case "clear":
			{
				return new haxe.lang.Closure(this, "clear");
			}
			
			
			case "keyList":
			{
				return this.keyList;
			}
			
			
			case "mouseMove":
			{
				return new haxe.lang.Closure(this, "mouseMove");
			}
			
			
			case "inputList":
			{
				return this.inputList;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, 
			haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "count":
			{
				// count is the only method whose result is returned; the others end with null
				// below.
				return this.count();
			}
			
			
			case "mouseUp":
			{
				this.mouseUp(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(2))) ));
				break;
			}
			
			
			case "mouseDown":
			{
				this.mouseDown(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(2))) ));
				break;
			}
			
			
			case "keyDown":
			{
				// dynargs[0] is cast to kha.Key without conversion, so it must already be one.
				this.keyDown(((kha.Key) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(2))) ));
				break;
			}
			
			
			case "clear":
			{
				this.clear();
				break;
			}
			
			
			case "mouseMove":
			{
				this.mouseMove(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(2))) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("keyList");
		baseArr.push("mouseList");
		baseArr.push("inputList");
		super.__hx_getFields(baseArr);
	}
	
	
}
