/*
 * Models a red 40 by 20 rectangle that moves one unit per update horizontally and may start a
 * vertical drift at random. The constructor stores the start point and width, then calls reset.
 * reset puts the car back at its start and picks its direction from the sign of xstart. update
 * advances the position, draw paints it, and outside reports when it has left the horizontal
 * range, so reset can reuse the same car. The __hx methods give name-based access to the same
 * fields and methods.
 */
package velvanor.neuroCare;

public class Car extends haxe.lang.HxObject
{
	
	/**
	 * Bare constructor used by __hx_createEmpty. It assigns nothing and skips reset, so every
	 * field, including width and xspeed, stays 0 until set.
	 */
	public Car(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Car(double xstart, double ystart, double width)
	{
		Car.__hx_ctor_velvanor_neuroCare_Car(this, xstart, ystart, width);
	}
	
	
	/**
	 * Start coordinates and width must be assigned before reset, because reset copies xstart and
	 * ystart into x and y and derives xspeed from xstart. Calling it earlier would start the car
	 * at 0,0 moving left.
	 */
	public static void __hx_ctor_velvanor_neuroCare_Car(velvanor.neuroCare.Car __hx_this, double xstart, double ystart, double width)
	{
		__hx_this.xstart = xstart;
		__hx_this.ystart = ystart;
		__hx_this.width = width;
		__hx_this.reset();
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.Car(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Builds a car from an argument array in constructor order: index 0 is xstart, 1 is ystart and
	 * 2 is width, each converted to double by the runtime.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.Car(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)));
	}
	
	
	/**
	 * Start position. reset returns the car here, and the sign of xstart decides its direction.
	 */
	public double xstart;
	
	public double ystart;
	
	/**
	 * x and y are the centre of the car: draw spans 20 to each side horizontally and 10 up and
	 * down.
	 */
	public double x;
	
	public double y;
	
	/**
	 * Horizontal step per update, set by reset to +1 or -1 only.
	 */
	public double xspeed;
	
	public double yspeed;
	
	/**
	 * Added to yspeed on every update. It stays 0 until the random check in update sets it, and
	 * among the methods here only reset puts it back to 0.
	 */
	public double yacc;
	
	/**
	 * Right edge used by outside; the left edge is fixed at 0.
	 */
	public double width;
	
	/**
	 * True once the centre is more than 40 past width. With width 800 that is from x > 840. A car
	 * moving left (xspeed -1) is also outside once its centre is more than 40 left of zero.
	 */
	public boolean outside()
	{
		// The right-hand test ignores xspeed, but the left test needs xspeed < 0. So a car that
		// spawns at x = -100 moving right is not reported outside at once: -100 > width + 40 is
		// false, and the left test fails on xspeed.
		return ( (this.x > (this.width + 40.0)) || ( (this.xspeed < 0.0) && (this.x < ( - 40.0)) ) );
	}
	
	
	public void reset()
	{
		this.x = this.xstart;
		this.y = this.ystart;
		
		// A negative xstart starts the car left of the area moving right; a zero or positive start
		// moves it left. For xstart -40 xspeed is 1; for xstart 0 or 840 it is -1.
		this.xspeed = (( (this.xstart < 0.0) ) ? (1.0) : (( - 1.0) ));
		// Vertical motion restarts at rest, and yacc back at 0 lets update roll for a new drift.
		this.yspeed = 0.0;
		this.yacc = 0.0;
	}
	
	
	public void draw(kha.graphics2.Graphics g)
	{
		// Opaque red. The rectangle is offset by half its size so x,y is its centre: x 100, y 50
		// fills 80..120 across and 40..60 down.
		g.set_color(kha._Color.Color_Impl_.fromBytes(255, 0, 0, null));
		g.fillRect(this.x - 20.0, this.y - 10.0, 40.0, 20.0);
	}
	
	
	public void update()
	{
		// A new vertical acceleration is rolled only while none is active, so once set it persists
		// until reset or a setter changes it.
		if ((this.yacc == 0.0))
		{
			// Rolled on every update, and only the result 5 triggers it, so the chance per update
			// depends on the range getMax(100) returns.
			if (tools.RandomNumberGenerator.instance.getMax(100) == 5)
			{
				// yacc becomes getMax(1) times -0.005. If that draw is 0, yacc stays 0 and the
				// roll happens again on the next update.
				this.yacc = 
					tools.RandomNumberGenerator.instance.getMax(1) * 
					(-1) * 0.005;
			}
			
		}
		
		
		// yspeed is clamped to plus or minus 0.5 after the acceleration is added. With yacc
		// -0.005, yspeed reaches -0.5 after 100 updates and then stays there.
		this.yspeed += this.yacc;
		if ((this.yspeed > 0.5))
		{
			this.yspeed = 0.5;
		}
		
		
		if ((this.yspeed < ( - 0.5)))
		{
			this.yspeed = ( - 0.5);
		}
		
		
		// Position moves after the clamp, so the vertical step never exceeds 0.5 and the
		// horizontal step is exactly xspeed.
		this.x += this.xspeed;
		this.y += this.yspeed;
	}
	
	
	/**
	 * Sets a numeric field by name. The hashCode switch narrows the candidates and equals confirms
	 * the name, so a colliding hash still falls through. A matching name returns at once; any
	 * other name, including method names, goes to the superclass.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -749711638:
				{
					if (field.equals("xstart"))
					{
						__temp_executeDef1 = false;
						this.xstart = value;
						return value;
					}
					
					break;
				}
				
				
				case -721198226:
				{
					if (field.equals("yspeed"))
					{
						__temp_executeDef1 = false;
						this.yspeed = value;
						return value;
					}
					
					break;
				}
				
				
				case -721082487:
				{
					if (field.equals("ystart"))
					{
						__temp_executeDef1 = false;
						this.ystart = value;
						return value;
					}
					
					break;
				}
				
				
				case 120:
				{
					if (field.equals("x"))
					{
						__temp_executeDef1 = false;
						this.x = value;
						return value;
					}
					
					break;
				}
				
				
				case 121:
				{
					if (field.equals("y"))
					{
						__temp_executeDef1 = false;
						this.y = value;
						return value;
					}
					
					break;
				}
				
				
				case 3701096:
				{
					if (field.equals("yacc"))
					{
						__temp_executeDef1 = false;
						this.yacc = value;
						return value;
					}
					
					break;
				}
				
				
				case -749827377:
				{
					if (field.equals("xspeed"))
					{
						__temp_executeDef1 = false;
						this.xspeed = value;
						return value;
					}
					
					break;
				}
				
				
				case 113126854:
				{
					if (field.equals("width"))
					{
						__temp_executeDef1 = false;
						this.width = value;
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -749711638:
				{
					if (field.equals("xstart"))
					{
						__temp_executeDef1 = false;
						this.xstart = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case -721198226:
				{
					if (field.equals("yspeed"))
					{
						__temp_executeDef1 = false;
						this.yspeed = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case -721082487:
				{
					if (field.equals("ystart"))
					{
						__temp_executeDef1 = false;
						this.ystart = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 120:
				{
					if (field.equals("x"))
					{
						__temp_executeDef1 = false;
						this.x = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 121:
				{
					if (field.equals("y"))
					{
						__temp_executeDef1 = false;
						this.y = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 3701096:
				{
					if (field.equals("yacc"))
					{
						__temp_executeDef1 = false;
						this.yacc = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case -749827377:
				{
					if (field.equals("xspeed"))
					{
						__temp_executeDef1 = false;
						this.xspeed = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 113126854:
				{
					if (field.equals("width"))
					{
						__temp_executeDef1 = false;
						this.width = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Reads by name. Fields come back boxed, and outside, update, draw and reset come back as
	 * Closures bound to this car for later invocation through the runtime. Unknown names go to the
	 * superclass with the flags unchanged.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -1106037339:
				{
					if (field.equals("outside"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "outside");
					}
					
					break;
				}
				
				
				case -749711638:
				{
					if (field.equals("xstart"))
					{
						__temp_executeDef1 = false;
						return this.xstart;
					}
					
					break;
				}
				
				
				case -721198226:
				{
					if (field.equals("yspeed"))
					{
						__temp_executeDef1 = false;
						return this.yspeed;
					}
					
					break;
				}
				
				
				case -721082487:
				{
					if (field.equals("ystart"))
					{
						__temp_executeDef1 = false;
						return this.ystart;
					}
					
					break;
				}
				
				
				case -838846263:
				{
					if (field.equals("update"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "update");
					}
					
					break;
				}
				
				
				case 120:
				{
					if (field.equals("x"))
					{
						__temp_executeDef1 = false;
						return this.x;
					}
					
					break;
				}
				
				
				case 3091780:
				{
					if (field.equals("draw"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "draw");
					}
					
					break;
				}
				
				
				case -749827377:
				{
					if (field.equals("xspeed"))
					{
						__temp_executeDef1 = false;
						return this.xspeed;
					}
					
					break;
				}
				
				
				case 121:
				{
					if (field.equals("y"))
					{
						__temp_executeDef1 = false;
						return this.y;
					}
					
					break;
				}
				
				
				case 3701096:
				{
					if (field.equals("yacc"))
					{
						__temp_executeDef1 = false;
						return this.yacc;
					}
					
					break;
				}
				
				
				case 108404047:
				{
					if (field.equals("reset"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "reset");
					}
					
					break;
				}
				
				
				case 113126854:
				{
					if (field.equals("width"))
					{
						__temp_executeDef1 = false;
						return this.width;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Unboxed read for the eight double fields only; method names are not matched here and pass to
	 * the superclass.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -749711638:
				{
					if (field.equals("xstart"))
					{
						__temp_executeDef1 = false;
						return this.xstart;
					}
					
					break;
				}
				
				
				case -721198226:
				{
					if (field.equals("yspeed"))
					{
						__temp_executeDef1 = false;
						return this.yspeed;
					}
					
					break;
				}
				
				
				case -721082487:
				{
					if (field.equals("ystart"))
					{
						__temp_executeDef1 = false;
						return this.ystart;
					}
					
					break;
				}
				
				
				case 120:
				{
					if (field.equals("x"))
					{
						__temp_executeDef1 = false;
						return this.x;
					}
					
					break;
				}
				
				
				case 121:
				{
					if (field.equals("y"))
					{
						__temp_executeDef1 = false;
						return this.y;
					}
					
					break;
				}
				
				
				case 3701096:
				{
					if (field.equals("yacc"))
					{
						__temp_executeDef1 = false;
						return this.yacc;
					}
					
					break;
				}
				
				
				case -749827377:
				{
					if (field.equals("xspeed"))
					{
						__temp_executeDef1 = false;
						return this.xspeed;
					}
					
					break;
				}
				
				
				case 113126854:
				{
					if (field.equals("width"))
					{
						__temp_executeDef1 = false;
						return this.width;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name. outside returns its boxed boolean, while update, draw and reset run
	 * and this method then returns null. draw casts argument 0 to Graphics.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -1106037339:
				{
					if (field.equals("outside"))
					{
						__temp_executeDef1 = false;
						return this.outside();
					}
					
					break;
				}
				
				
				case -838846263:
				{
					if (field.equals("update"))
					{
						__temp_executeDef1 = false;
						this.update();
					}
					
					break;
				}
				
				
				case 3091780:
				{
					if (field.equals("draw"))
					{
						__temp_executeDef1 = false;
						this.draw(((kha.graphics2.Graphics) (dynargs.__get(0)) ));
					}
					
					break;
				}
				
				
				case 108404047:
				{
					if (field.equals("reset"))
					{
						__temp_executeDef1 = false;
						this.reset();
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			return ( (__temp_executeDef1) ? (super.__hx_invokeField(field, dynargs)) : (null) );
		}
		
	}
	
	
	/**
	 * Adds the eight field names, not the methods, then lets the superclass add its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("width");
		baseArr.push("yacc");
		baseArr.push("yspeed");
		baseArr.push("xspeed");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("ystart");
		baseArr.push("xstart");
		super.__hx_getFields(baseArr);
	}
	
	
}
