/*
 * Holds a position, a size and an image as public fields and has no behaviour beyond storing them.
 * The remaining methods let the Haxe runtime create instances and read or write each of the five
 * fields by name. Any other name is passed on to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;

public class Tree extends HxObject {
	public double x;
	public double y;
	public double w;
	public double h;
	public Image image;
			
	public Tree(
		double x,
		double y,
		double w,
		double h,
		Image image
	){
		// All five values go through the static initializer, which copies them in order without
		// checks, so a negative size or a null image is stored as given.
		Tree.__hx_ctor_velvanor_neuroCare_Tree(this, x, y, w, h, image);
	}
	/**
	 * Used by the constructor to initialize the object.
	 */
	public static void __hx_ctor_velvanor_neuroCare_Tree(
		Tree __hx_this,
		double x,
		double y,
		double w,
		double h,
		Image image
	){
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		__hx_this.image = image;
	}
			
	
	/**
	 * Leaves x, y, w and h at 0.0 and image at null; this is the instance __hx_createEmpty
	 * returns, which can then be filled through __hx_setField.
	 */
	public Tree(EmptyObject empty){
			
	}
	
	
	public static Object __hx_createEmpty(){
		return new Tree(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr){
		return new Tree(
			 haxe.lang.Runtime.toDouble(arr.__get(0)),
			 haxe.lang.Runtime.toDouble(arr.__get(1)),
			 haxe.lang.Runtime.toDouble(arr.__get(2)),
			 haxe.lang.Runtime.toDouble(arr.__get(3)),
			 (( kha.Image )arr.__get(4))
		);
	}
	
	/**
	 * Each known name stores the value converted to the field's type, but the method returns the
	 * value object as passed: an Integer 3 for "x" sets x to 3.0 and returns that Integer. Any
	 * other name goes to HxObject.
	 */
	@Override public Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties){
		{
			java.lang.String __temp_stmt842 = field;
			boolean __temp_executeDef843 = true;
			switch (__temp_stmt842){
				case "image":
				{
					__temp_executeDef843 = false;
					this.image = (( kha.Image )value);
					return value;
				}
				
				case "x":
				{
					__temp_executeDef843 = false;
					this.x = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "y":
				{
					__temp_executeDef843 = false;
					this.y = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "w":
				{
					__temp_executeDef843 = false;
					this.w = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "h":
				{
					__temp_executeDef843 = false;
					this.h = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef843 = true;
				}
				
			}
			
			
			if (!__temp_executeDef843){
				throw null;
			}
			else {
				value = super.__hx_setField(field, value, handleProperties);
				return value;
			}
		}
		
	}
	
	
	/**
	 * This double-only path covers x, y, w and h; "image" is not matched here, so it is handed to
	 * HxObject like an unknown name.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties){
		{
			java.lang.String __temp_stmt844 = field;
			boolean __temp_executeDef845 = true;
			switch (__temp_stmt844){
				case "x":
				{
					__temp_executeDef845 = false;
					this.x = value;
					return value;
				}
				
				case "y":
				{
					__temp_executeDef845 = false;
					this.y = value;
					return value;
				}
				
				case "w":
				{
					__temp_executeDef845 = false;
					this.w = value;
					return value;
				}
				
				case "h":
				{
					__temp_executeDef845 = false;
					this.h = value;
					return value;
				}
				
				default:
				{
					__temp_executeDef845 = true;
				}
				
			}
			
			
			if (!__temp_executeDef845){
				throw null;
			}
			else {
				value = super.__hx_setField_f(field, value, handleProperties);
				return value;
			}
		}
		
	}
	
	
	/**
	 * Numeric fields come back boxed as Double; names other than the five fields are resolved by
	 * HxObject with the caller's flags.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		{
			java.lang.String __temp_stmt846 = field;
			boolean __temp_executeDef847 = true;
			switch (__temp_stmt846){
				case "image":
				{
					__temp_executeDef847 = false;
					return this.image;
				}
				
				case "x":
				{
					__temp_executeDef847 = false;
					return this.x;
				}
				
				case "y":
				{
					__temp_executeDef847 = false;
					return this.y;
				}
				
				case "w":
				{
					__temp_executeDef847 = false;
					return this.w;
				}
				
				case "h":
				{
					__temp_executeDef847 = false;
					return this.h;
				}
				
				default:
				{
					__temp_executeDef847 = true;
				}
				
			}
			
			
			if (!__temp_executeDef847){
				throw null;
			}
			else {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties){
		{
			java.lang.String __temp_stmt848 = field;
			boolean __temp_executeDef849 = true;
			switch (__temp_stmt848){
				case "x":
				{
					__temp_executeDef849 = false;
					return this.x;
				}
				
				case "y":
				{
					__temp_executeDef849 = false;
					return this.y;
				}
				
				case "w":
				{
					__temp_executeDef849 = false;
					return this.w;
				}
				
				case "h":
				{
					__temp_executeDef849 = false;
					return this.h;
				}
				
				default:
				{
					__temp_executeDef849 = true;
				}
				
			}
			
			
			if (!__temp_executeDef849){
				throw null;
			}
			else {
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
		}
		
	}
	
	
	/**
	 * Tree's own names are pushed before the superclass adds its names, so in baseArr they appear
	 * ahead of HxObject's, in the order image, h, w, y, x.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr){
		baseArr.push("image");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
}
