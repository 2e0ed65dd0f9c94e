/*
 * Represents a rectangle with a weight that can be hit-tested by a point or a box, dragged and
 * then locked in place. A drag works in two steps: grab records where inside the rectangle the
 * pointer took hold, and each later move keeps that same point under the pointer. lock then snaps
 * the top-left to a given spot and sets locked. render fills the rectangle in grey, and the __hx
 * methods expose fields and methods by name.
 */
package velvanor.neuroCare;

public class Food extends haxe.lang.HxObject
{
	
	/**
	 * Leaves everything at Java defaults: null image, zero geometry and weight, locked false.
	 */
	public Food(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Food(kha.Image image, double x, double y, double w, double h, double weight)
	{
		Food.__hx_ctor_velvanor_neuroCare_Food(this, image, x, y, w, h, weight);
	}
	
	
	/**
	 * dx and dy are not assigned, so they stay 0 until grab. A move before any grab puts the
	 * top-left exactly at the given point.
	 */
	public static void __hx_ctor_velvanor_neuroCare_Food(velvanor.neuroCare.Food __hx_this, kha.Image image, double x, double y, double w, double h, double weight)
	{
		__hx_this.image = image;
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		__hx_this.weight = weight;
		__hx_this.locked = false;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.Food(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Argument order is image, x, y, w, h, weight. image is cast directly and the rest are
	 * converted to double.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.Food(((kha.Image) (arr.__get(0)) ), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toDouble(arr.__get(4)), haxe.lang.Runtime.toDouble(arr.__get(5)));
	}
	
	
	public kha.Image image;
	
	/**
	 * x and y are the top-left corner; every test and render measures w and h from here.
	 */
	public double x;
	
	public double y;
	
	public double w;
	
	public double h;
	
	/**
	 * Offset from the top-left to the grab point, written by grab and read by move.
	 */
	public double dx;
	
	public double dy;
	
	public double weight;
	
	/**
	 * Set to true by lock. No method here clears or consults it, so move still repositions a
	 * locked food.
	 */
	public boolean locked;
	
	public void render(kha.graphics2.Graphics g)
	{
		// Light grey fill over the food's bounds.
		g.set_color(kha._Color.Color_Impl_.fromBytes(200, 200, 200, null));
		g.fillRect(this.x, this.y, this.w, this.h);
	}
	
	
	/**
	 * Checks whether the point lies inside the food's rectangle.
	 */
	public boolean hits(int x, int y)
	{
		// All four edges are inclusive. With x 10 and w 30, points at x 10 and x 40 hit while x 41
		// misses.
		return (( (( ( (x >= this.x) && (y >= this.y) ) && (x <= (this.x + this.w)) ) && (y <= (this.y + this.h)) )) ? (true) : (false));
	}
	
	
	/**
	 * AABB overlap test against the given box.
	 */
	public boolean hitsBox(double x, double y, double w, double h)
	{
		// Edges that only touch count as no overlap. A food at x 0 with w 10 against a box at x 10
		// gives 10 <= 10, so the result is false. This differs from hits, where a point on the
		// edge does hit.
		return (( (( ( (this.x >= (x + w)) || ((this.x + this.w) <= x) ) || (this.y >= (y + h)) ) || ((this.y + this.h) <= y) )) ? (false) : (true));
	}
	
	
	/**
	 * Stores the offset of the grab point relative to the food's position.
	 */
	public void grab(double x, double y)
	{
		// Example: a food at x 100 grabbed at 130 stores dx 30.
		this.dx = (x - this.x);
		this.dy = (y - this.y);
	}
	
	
	public void move(double x, double y)
	{
		// Subtracting the grab offset keeps the grabbed spot under the pointer: with dx 30, a move
		// to 200 puts x at 170.
		this.x = (x - this.dx);
		this.y = (y - this.dy);
	}
	
	
	public void lock(double x, double y)
	{
		// Unlike move, this ignores the offset, and x,y become the top-left directly.
		this.x = x;
		this.y = y;
		this.locked = true;
	}
	
	
	/**
	 * Numeric fields only. image and locked are not doubles and fall to the superclass here.
	 * Matched names return at once, and other names go to the superclass.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case 104:
				{
					if (field.equals("h"))
					{
						__temp_executeDef1 = false;
						this.h = value;
						return value;
					}
					
					break;
				}
				
				
				case 119:
				{
					if (field.equals("w"))
					{
						__temp_executeDef1 = false;
						this.w = value;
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
				
				
				case 3220:
				{
					if (field.equals("dx"))
					{
						__temp_executeDef1 = false;
						this.dx = value;
						return value;
					}
					
					break;
				}
				
				
				case 3221:
				{
					if (field.equals("dy"))
					{
						__temp_executeDef1 = false;
						this.dy = value;
						return value;
					}
					
					break;
				}
				
				
				case -791592328:
				{
					if (field.equals("weight"))
					{
						__temp_executeDef1 = false;
						this.weight = value;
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
	
	
	/**
	 * Covers the numeric fields plus image, cast straight to Image, and locked, converted with
	 * Runtime.toBool. The original value object is returned.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case 104:
				{
					if (field.equals("h"))
					{
						__temp_executeDef1 = false;
						this.h = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 119:
				{
					if (field.equals("w"))
					{
						__temp_executeDef1 = false;
						this.w = haxe.lang.Runtime.toDouble(value);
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
				
				
				case 3220:
				{
					if (field.equals("dx"))
					{
						__temp_executeDef1 = false;
						this.dx = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 3221:
				{
					if (field.equals("dy"))
					{
						__temp_executeDef1 = false;
						this.dy = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case -791592328:
				{
					if (field.equals("weight"))
					{
						__temp_executeDef1 = false;
						this.weight = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case 100313435:
				{
					if (field.equals("image"))
					{
						__temp_executeDef1 = false;
						this.image = ((kha.Image) (value) );
						return value;
					}
					
					break;
				}
				
				
				case -1097452790:
				{
					if (field.equals("locked"))
					{
						__temp_executeDef1 = false;
						this.locked = haxe.lang.Runtime.toBool(value);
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
	 * Fields come back boxed, and grab, hits, lock, move, hitsBox and render come back as Closures
	 * bound to this food. Other names go to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case 104:
				{
					if (field.equals("h"))
					{
						__temp_executeDef1 = false;
						return this.h;
					}
					
					break;
				}
				
				
				case 119:
				{
					if (field.equals("w"))
					{
						__temp_executeDef1 = false;
						return this.w;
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
				
				
				case 3220:
				{
					if (field.equals("dx"))
					{
						__temp_executeDef1 = false;
						return this.dx;
					}
					
					break;
				}
				
				
				case 3221:
				{
					if (field.equals("dy"))
					{
						__temp_executeDef1 = false;
						return this.dy;
					}
					
					break;
				}
				
				
				case 3181132:
				{
					if (field.equals("grab"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "grab");
					}
					
					break;
				}
				
				
				case 3202880:
				{
					if (field.equals("hits"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "hits");
					}
					
					break;
				}
				
				
				case 3327275:
				{
					if (field.equals("lock"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "lock");
					}
					
					break;
				}
				
				
				case 3357649:
				{
					if (field.equals("move"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "move");
					}
					
					break;
				}
				
				
				case -791592328:
				{
					if (field.equals("weight"))
					{
						__temp_executeDef1 = false;
						return this.weight;
					}
					
					break;
				}
				
				
				case 100313435:
				{
					if (field.equals("image"))
					{
						__temp_executeDef1 = false;
						return this.image;
					}
					
					break;
				}
				
				
				case 927784555:
				{
					if (field.equals("hitsBox"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "hitsBox");
					}
					
					break;
				}
				
				
				case -934592106:
				{
					if (field.equals("render"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "render");
					}
					
					break;
				}
				
				
				case -1097452790:
				{
					if (field.equals("locked"))
					{
						__temp_executeDef1 = false;
						return this.locked;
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
	 * Covers the seven double fields only; image, locked and method names are passed to the
	 * superclass.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case 104:
				{
					if (field.equals("h"))
					{
						__temp_executeDef1 = false;
						return this.h;
					}
					
					break;
				}
				
				
				case 119:
				{
					if (field.equals("w"))
					{
						__temp_executeDef1 = false;
						return this.w;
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
				
				
				case 3220:
				{
					if (field.equals("dx"))
					{
						__temp_executeDef1 = false;
						return this.dx;
					}
					
					break;
				}
				
				
				case 3221:
				{
					if (field.equals("dy"))
					{
						__temp_executeDef1 = false;
						return this.dy;
					}
					
					break;
				}
				
				
				case -791592328:
				{
					if (field.equals("weight"))
					{
						__temp_executeDef1 = false;
						return this.weight;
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
	 * hits receives its arguments through Runtime.toInt, so fractional coordinates become ints
	 * before the test, while hitsBox keeps doubles. hits and hitsBox return boxed booleans; grab,
	 * lock, move and render run and this method then returns null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case 3181132:
				{
					if (field.equals("grab"))
					{
						__temp_executeDef1 = false;
						this.grab(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					}
					
					break;
				}
				
				
				case 3202880:
				{
					if (field.equals("hits"))
					{
						__temp_executeDef1 = false;
						return this.hits(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
					}
					
					break;
				}
				
				
				case 3327275:
				{
					if (field.equals("lock"))
					{
						__temp_executeDef1 = false;
						this.lock(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					}
					
					break;
				}
				
				
				case 3357649:
				{
					if (field.equals("move"))
					{
						__temp_executeDef1 = false;
						this.move(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					}
					
					break;
				}
				
				
				case 927784555:
				{
					if (field.equals("hitsBox"))
					{
						__temp_executeDef1 = false;
						return this.hitsBox(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)), haxe.lang.Runtime.toDouble(dynargs.__get(3)));
					}
					
					break;
				}
				
				
				case -934592106:
				{
					if (field.equals("render"))
					{
						__temp_executeDef1 = false;
						this.render(((kha.graphics2.Graphics) (dynargs.__get(0)) ));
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
	 * Pushes the nine field names, then the superclass adds its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("weight");
		baseArr.push("locked");
		baseArr.push("dy");
		baseArr.push("dx");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}
	
	
}
