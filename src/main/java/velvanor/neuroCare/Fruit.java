/*
 * Models an image that moves vertically at a constant rate. The constructor turns a target y and a
 * rate factor into a fixed step per update. update adds that step to y, and draw paints the image
 * scaled to w by h at x,y. Nothing stops the fruit at the target, so it keeps moving past it for
 * as long as update is called. The __hx methods give name-based access to the fields and to draw
 * and update.
 */
package velvanor.neuroCare;

public class Fruit extends haxe.lang.HxObject
{
	
	/**
	 * Used by __hx_createEmpty. speed and geometry stay 0 and image stays null.
	 */
	public Fruit(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Fruit(double x, double y, double w, double h, double speed, kha.Image image, double yend)
	{
		Fruit.__hx_ctor_velvanor_neuroCare_Fruit(this, x, y, w, h, speed, image, yend);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_Fruit(velvanor.neuroCare.Fruit __hx_this, double x, double y, double w, double h, double speed, kha.Image image, double yend)
	{
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		// The step covers speed times the distance to yend every 60 updates. y 0, yend 600 and
		// speed 0.5 give 5, so y reaches 600 after 120 updates. A yend above the start gives a
		// negative step that moves the fruit up, and a yend equal to y gives 0. yend itself is not
		// kept.
		__hx_this.speed = (((yend - y) * speed) / 60.0);
		__hx_this.image = image;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.Fruit(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Index 4 is the rate factor and index 6 the target y; the constructor turns both into the
	 * stored step. Index 5 is cast to Image.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.Fruit(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toDouble(arr.__get(4)), ((kha.Image) (arr.__get(5)) ), haxe.lang.Runtime.toDouble(arr.__get(6)));
	}
	
	
	public double x;
	
	public double y;
	
	public double w;
	
	public double h;
	
	/**
	 * The per-update step computed in the constructor, not the factor passed to it. Setting it by
	 * name changes the step directly.
	 */
	public double speed;
	
	public kha.Image image;	
	
	public void draw(kha.graphics2.Graphics g)
	{
		// The current color is reset to white before the image is drawn, because a color set by
		// earlier calls on the same Graphics, such as a fill, would otherwise still be active.
		g.set_color(kha._Color.Color_Impl_.White);
		g.drawScaledImage(this.image, this.x, this.y, this.w, this.h);
	}
	
	
	public void update()
	{
		// Moves only vertically; x stays where the constructor put it.
		this.y += this.speed;
	}
	
	
	/**
	 * Covers the numeric fields h, w, x, y and speed only; image and any other name go to the
	 * superclass.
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
				
				
				case 109641799:
				{
					if (field.equals("speed"))
					{
						__temp_executeDef1 = false;
						this.speed = value;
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
				
				
				case 109641799:
				{
					if (field.equals("speed"))
					{
						__temp_executeDef1 = false;
						this.speed = haxe.lang.Runtime.toDouble(value);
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
	 * Fields come back boxed, and draw and update come back as Closures bound to this fruit.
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
				
				
				case 3091780:
				{
					if (field.equals("draw"))
					{
						__temp_executeDef1 = false;
						return new haxe.lang.Closure(this, "draw");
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
				
				
				case 109641799:
				{
					if (field.equals("speed"))
					{
						__temp_executeDef1 = false;
						return this.speed;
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
	 * Covers the five double fields; image and methods pass to the superclass.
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
				
				
				case 109641799:
				{
					if (field.equals("speed"))
					{
						__temp_executeDef1 = false;
						return this.speed;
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
	 * update and draw run and this method then returns null. draw casts argument 0 to Graphics.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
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
				
				
				default:
				{
					
				}
				
			}
			
			
			return ( (__temp_executeDef1) ? (super.__hx_invokeField(field, dynargs)) : (null) );
		}
		
	}
	
	
	/**
	 * Pushes the six field names, then the superclass adds its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("image");
		baseArr.push("speed");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
