/*
 * A drag-and-drop balance game: init places two foods worth 5 and 10 above a pan, and the player
 * drags them with mouseDown, mouseMove and mouseUp. Dropping a food onto the pan locks it there
 * and adds its weight to leftWeight. render compares leftWeight with the fixed rightWeight to tilt
 * a blue needle. grabbed is the only drag state shared by the three mouse handlers, and every
 * mouseUp clears it. init must run before render or mouseDown, since both read pan or foods.
 */
package velvanor.neuroCare;

public class NeuroCareEPP2 extends velvanor.neuroCare.NeuroCareGame
{
	/**
	 * Overload that skips all initialization; __hx_createEmpty uses it to build a blank instance.
	 */
	public NeuroCareEPP2(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public NeuroCareEPP2(icml.prototypes.StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		velvanor.neuroCare.NeuroCareEPP2.__hx_ctor_velvanor_neuroCare_NeuroCareEPP2(this, prototype);
	}
	
	
	/**
	 * Only delegates to NeuroCareGame's setup, so all per-game state is set up later in init.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareEPP2(velvanor.neuroCare.NeuroCareEPP2 self, icml.prototypes.StageElementPrototype prototype)
	{
		velvanor.neuroCare.NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareEPP2(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Element 0 of the array is taken as the prototype and must be one.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.NeuroCareEPP2(((icml.prototypes.StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	@Override public void propertiesCheck()
	{
		super.propertiesCheck();
		// A missing 'Game Solved' property is first reported to listeners as a PropertyError
		// event, then thrown with the same message naming the element and its runtime class.
		if (!this.properties.exists("Game Solved"))
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ("Missing \'Game Solved\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")"));
			throw haxe.lang.HaxeException.wrap(("Missing \'Game Solved\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")"));
		}
	}
	
	
	@Override public void init()
	{
		super.init();
		// Both foods share one row 1/20 of the height from the top and are a tenth of the size
		// each way; the second starts at x + w/5, e.g. with width 200 the first spans x+10..x+30
		// and the second x+40..x+60.
		this.foods = new haxe.root.Array<velvanor.neuroCare.Food>();
		this.foods.push(new velvanor.neuroCare.Food(null, ( this._x + ( this._width / 20.0 ) ), ( this._y + ( this._height / 20.0 ) ), ( this._width / 10.0 ), ( this._height / 10.0 ), 5.0));
		this.foods.push(new velvanor.neuroCare.Food(null, ( this._x + ( this._width / 20.0 ) + ( this._width / 20.0 ) + ( this._width / 10.0 ) ), ( this._y + ( this._height / 20.0 ) ), ( this._width / 10.0 ), ( this._height / 10.0 ), 10.0));
		this.grabbed = null;
		// The pan sits in the lower third, a fifth of the width and height in size, a tenth of the
		// width in from the left.
		this.pan = new velvanor.neuroCare.Pan(null, ( this._x + ( this._width / 10.0 ) ), ( this._y + ( ( 2.0 * this._height ) / 3.0 ) ), ( this._width / 5.0 ), ( this._height / 5.0 ));
		this.leftWeight = 0.0;
		// Placing both foods makes leftWeight 5 + 10 = 15, exactly this value, which render draws
		// upright.
		this.rightWeight = 15.0;
	}
	
	
	@Override public void dispose()
	{
		// After this, render and mouseDown dereference null until init runs again.
		this.foods = null;
		this.grabbed = null;
		this.pan = null;
		super.dispose();
	}
	
	
	@Override public java.lang.String getName()
	{
		return this.name;
	}
	
	
	@Override public double getScore()
	{
		// Fixed score, whatever the weights are.
		return 10.0;
	}
	
	
	@Override public void hxSerialize(haxe.Serializer s)
	{
		// No weight, pan or food state is written here.
		super.hxSerialize(s);
	}
	
	
	@Override public void hxUnserialize(haxe.Unserializer s)
	{
		super.hxUnserialize(s);
	}
	
	
	@Override public void render(kha.graphics2.Graphics g)
	{
		super.render(g);
		this.pan.render(g);
		g.set_color(kha._Color.Color_Impl_.fromBytes(0, 0, 255, null));
		double length = ( this._height / 5.0 );
		// Needle tilt: -45 degrees with an empty left side, upright when both sides weigh the same
		double angle = -(( java.lang.Math.PI / 4.0));
		double m = ( this.leftWeight / this.rightWeight );
		// Below balance the angle rises linearly from -45 degrees toward 0: only the 5 food placed
		// gives m = 1/3 and angle = -π/4 + π/12 = -π/6 (-30 degrees); only the 10 gives m = 2/3
		// and -π/12 (-15 degrees).
		if ((m) < 1.0)
		{
			angle = ( angle + ( java.lang.Math.PI * m ) / 4.0 );
		}
		else if ((m) == 1.0)
		{
			angle = 0.0;
		}
		else
		{
			// Past balance the needle tilts the other way at the same rate, e.g. m = 2 gives π/4.
			angle = ( ( ( m - 1.0 ) * java.lang.Math.PI ) / 4.0 );
		}
		
		// Pivot at the horizontal centre, an eighth of the height above the bottom edge.
		double x0 = ( this._x + ( this._width / 2.0 ) );
		double y0 = ( ( this._y + this._height ) - ( this._height / 8.0 ) );
		// The unrotated tip lies straight above the pivot at (0, -length), so x1d is always 0 and
		// the rotation reduces to xr = x0 + length·sin(angle), yr = y0 - length·cos(angle); a
		// negative angle leans the needle left.
		double x1d = ( ( this._x + ( this._width / 2.0 ) ) - x0 );
		double y1d = ( ( ( ( this._y + this._height ) - ( this._height / 8.0 ) ) - length ) - y0 );
		double xr = ( ( java.lang.Math.cos(angle) * x1d ) - ( java.lang.Math.sin(angle) * y1d ) ) + x0;
		double yr = ( ( java.lang.Math.sin(angle) * x1d ) + ( java.lang.Math.cos(angle) * y1d ) ) + y0;
		g.drawLine(x0, y0, xr, yr, 5);
		// Foods are drawn after the pan and needle so they appear on top of both.
		g.set_color(kha._Color.Color_Impl_.White);
		{
			int i = 0;
			haxe.root.Array<velvanor.neuroCare.Food> list = this.foods;
			while ((i) < list.length)
			{
				velvanor.neuroCare.Food food = list.__get(i);
				++ i;
				food.render(g);
			}
			
		}
		
		// Leaves the graphics color black for whatever draws next.
		g.set_color(kha._Color.Color_Impl_.Black);
	}
	
	
	@Override public void update()
	{
		super.update();
	}
	
	
	@Override public void mouseDown(icml.Player player, int mx, int my)
	{
		super.mouseDown(player, mx, my);
		{
			int i = 0;
			haxe.root.Array<velvanor.neuroCare.Food> list = this.foods;
			// Only the first unlocked food under the pointer, in list order, is picked up; locked
			// foods are skipped, so a placed food cannot be dragged again.
			while ((i) < list.length)
			{
				velvanor.neuroCare.Food food = list.__get(i);
				++ i;
				if (( !food.locked && food.hits(mx, my) ))
				{
					food.grab(mx, my);
					this.grabbed = food;
					break;
				}
				
			}
			
		}
		
	}
	
	
	@Override public void mouseUp(icml.Player player, int mx, int my)
	{
		super.mouseUp(player, mx, my);
		// A drop counts only if the dragged food overlaps the pan box; every placed food snaps to
		// the same point a quarter into the pan and adds its weight once.
		if (this.grabbed != null && this.grabbed.hitsBox(this.pan.x, this.pan.y, this.pan.w, this.pan.h))
		{
			this.grabbed.lock(( this.pan.x + ( this.pan.w / 4.0 ) ), ( this.pan.y + ( this.pan.h / 4.0 ) ));
			this.leftWeight += this.grabbed.weight;
		}
		
		// Cleared on every release, landed or not, so mouseMove stops dragging.
		this.grabbed = null;
	}
	
	
	@Override public void mouseMove(icml.Player player, int mx, int my)
	{
		super.mouseMove(player, mx, my);
		if (this.grabbed != null)
		{
			this.grabbed.move(mx, my);
		}
		
	}
	
	
	/**
	 * Double-typed write by field name; returns the stored value and passes unknown names to the
	 * superclass.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "leftWeight":
			{
				return this.leftWeight = value;
			}
			
			
			case "rightWeight":
			{
				return this.rightWeight = value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "foods":
			{
				this.foods = ((haxe.root.Array<velvanor.neuroCare.Food>) (value) );
				return value;
			}
			
			
			case "grabbed":
			{
				this.grabbed = ((velvanor.neuroCare.Food) (value) );
				return value;
			}
			
			
			case "leftWeight":
			{
				this.leftWeight = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "pan":
			{
				this.pan = ((velvanor.neuroCare.Pan) (value) );
				return value;
			}
			
			
			case "rightWeight":
			{
				this.rightWeight = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reads by name: fields return their value, method names return a new Closure bound to this on
	 * each call, and anything else falls through to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "foods":
			{
				return this.foods;
			}
			
			
			case "grabbed":
			{
				return this.grabbed;
			}
			
			
			case "leftWeight":
			{
				return this.leftWeight;
			}
			
			
			case "pan":
			{
				return this.pan;
			}
			
			
			case "rightWeight":
			{
				return this.rightWeight;
			}
			
			
			case "dispose":
			{
				return (new haxe.lang.Closure(this, "dispose") );
			}
			
			
			case "getName":
			{
				return (new haxe.lang.Closure(this, "getName") );
			}
			
			
			case "getScore":
			{
				return (new haxe.lang.Closure(this, "getScore") );
			}
			
			
			case "hxSerialize":
			{
				return (new haxe.lang.Closure(this, "hxSerialize") );
			}
			
			
			case "hxUnserialize":
			{
				return (new haxe.lang.Closure(this, "hxUnserialize") );
			}
			
			
			case "init":
			{
				return (new haxe.lang.Closure(this, "init") );
			}
			
			
			case "mouseDown":
			{
				return (new haxe.lang.Closure(this, "mouseDown") );
			}
			
			
			case "mouseMove":
			{
				return (new haxe.lang.Closure(this, "mouseMove") );
			}
			
			
			case "mouseUp":
			{
				return (new haxe.lang.Closure(this, "mouseUp") );
			}
			
			
			case "propertiesCheck":
			{
				return (new haxe.lang.Closure(this, "propertiesCheck") );
			}
			
			
			case "render":
			{
				return (new haxe.lang.Closure(this, "render") );
			}
			
			
			case "update":
			{
				return (new haxe.lang.Closure(this, "update") );
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "leftWeight":
			{
				return this.leftWeight;
			}
			
			
			case "rightWeight":
			{
				return this.rightWeight;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Own names are pushed before the superclass appends its names, so this class's names come
	 * first.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("rightWeight");
		baseArr.push("leftWeight");
		baseArr.push("pan");
		baseArr.push("grabbed");
		baseArr.push("foods");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	/**
	 * Total weight of foods dropped on the pan; init zeroes it.
	 */
	public double leftWeight;
	
	/**
	 * Divisor of the needle ratio in render; init sets it to 15.
	 */
	public double rightWeight;
	
	public velvanor.neuroCare.Pan pan;
	
	/**
	 * Food being dragged, or null when none is held.
	 */
	public velvanor.neuroCare.Food grabbed;
	
	public haxe.root.Array<velvanor.neuroCare.Food> foods;
	
}
