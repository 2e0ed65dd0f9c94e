/*
 * Draws a labelled tile: a shared background image stretched over the tile's box, with the tile's
 * name centred on it. The image, font, text colour and memorization flag are statics shared by
 * every tile. font must be set before render, which dereferences it without a check. memorization
 * here is separate from Card.memorization and hides only the names. The __hx_ methods expose id,
 * the box and name to the haxe.lang runtime by field name, and let render be called by name.
 */
package velvanor.neuroCare.memory;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Font;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Category extends HxObject {
  /**
   * Leaves id and the box at 0 and name null.
   */
  public Category(EmptyObject empty) {
  }
  
  public Category() {
    velvanor.neuroCare.memory.Category.__hx_ctor_velvanor_neuroCare_memory_Category(this);
  }
  
  
  public static Object __hx_createEmpty() {
    return new velvanor.neuroCare.memory.Category(haxe.lang.EmptyObject.EMPTY);
  }
  
  
  public static Object __hx_create(Array arr) {
    return new velvanor.neuroCare.memory.Category();
  }
  
  
  /**
   * Sets nothing, so a new tile also starts at Java defaults; its box and name need assigning
   * before render draws anything meaningful.
   */
  public static void __hx_ctor_velvanor_neuroCare_memory_Category(velvanor.neuroCare.memory.Category __hx_this) {
  }
  
  
  public int id;
  
  public double x;
  
  public double y;
  
  public double w;
  
  public double h;
  
  public java.lang.String name;
  
  public static Image image;
  
  public static Font font;
  
  /**
   * Text colour, applied after the background image has been drawn in white.
   */
  public static int color;
  
  public static boolean memorization = false;
  
  /**
   * The image is drawn in white first, then the colour and font are switched for the text, so g is
   * left holding the text colour and the category font afterwards.
   */
  public  void render(Graphics g) {
    g.set_color(Color_Impl_.White);
    g.drawScaledImage(velvanor.neuroCare.memory.Category.image, this.x, this.y, this.w, this.h);
    g.set_color(velvanor.neuroCare.memory.Category.color);
    g.set_font(velvanor.neuroCare.memory.Category.font.font);
    g.set_fontSize(velvanor.neuroCare.memory.Category.font.size);
    if ( ! (velvanor.neuroCare.memory.Category.memorization) ) {
      // Centres the text on the box. With x = 0, w = 200 and a string 80 wide, the text starts at
      // 60; the vertical position likewise subtracts half the font height from y + h/2.
      g.drawString(this.name, (this.x + (this.w / 2.0)) - (velvanor.neuroCare.memory.Category.font.stringWidth(this.name) / 2.0), (this.y + (this.h / 2.0)) - (((double)(velvanor.neuroCare.memory.Category.font.getHeight()) ) / 2.0));
    }
    
  }
  
  
  /**
   * Numeric write by name. id is truncated by a cast, but the untruncated value is returned; name
   * and unknown names go to HxObject.
   */
  @Override public  double __hx_setField_f(String field, double value, boolean handleProperties) {
    boolean __temp_executeDef8 = true;
    switch (field) {
      case "h":
      {
        this.h = value;
        return value;
      }
      
      case "w":
      {
        this.w = value;
        return value;
      }
      
      case "x":
      {
        this.x = value;
        return value;
      }
      
      case "y":
      {
        this.y = value;
        return value;
      }
      
      case "id":
      {
        this.id = ((int)(value) );
        return value;
      }
      
      default:
        break;
    }
    
    if (__temp_executeDef8) {
      return super.__hx_setField_f(field, value, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  @Override public  Object __hx_setField(String field, Object value, boolean handleProperties) {
    boolean __temp_executeDef9 = true;
    switch (field) {
      case "h":
      {
        this.h = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
      case "w":
      {
        this.w = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
      case "x":
      {
        this.x = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
      case "y":
      {
        this.y = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
      case "id":
      {
        this.id = ((int) (haxe.lang.Runtime.toInt(value)) );
        return value;
      }
      
      case "name":
      {
        this.name = haxe.lang.Runtime.toString(value);
        return value;
      }
      
      default:
        break;
    }
    
    if (__temp_executeDef9) {
      return super.__hx_setField(field, value, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * render comes back as a Closure bound to this tile, and field values are boxed.
   */
  @Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
    boolean __temp_executeDef10 = true;
    switch (field) {
      case "render":
        return new haxe.lang.Closure(this, "render");
      
      case "h":
        return this.h;
      
      case "w":
        return this.w;
      
      case "x":
        return this.x;
      
      case "y":
        return this.y;
      
      case "id":
        return this.id;
      
      case "name":
        return this.name;
      
      default:
        break;
    }
    
    if (__temp_executeDef10) {
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * name is not numeric, so it falls through to HxObject along with any unknown name.
   */
  @Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
    boolean __temp_executeDef11 = true;
    switch (field) {
      case "h":
        return this.h;
      
      case "w":
        return this.w;
      
      case "x":
        return this.x;
      
      case "y":
        return this.y;
      
      case "id":
        return ((double) (this.id) );
      
      default:
        break;
    }
    
    if (__temp_executeDef11) {
      return super.__hx_getField_f(field, throwErrors, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * Only render is callable here, with its Graphics taken from dynargs[0], and the call returns
   * null. Other names go to HxObject.
   */
  @Override public  Object __hx_invokeField(String field, Array dynargs) {
    boolean __temp_executeDef12 = true;
    switch (field) {
      case "render":
      {
        __temp_executeDef12 = false;
        this.render(((Graphics) (dynargs.__get(0)) ));
        break;
      }
      
      default:
        break;
    }
    
    if (__temp_executeDef12) {
      return super.__hx_invokeField(field, dynargs);
    }
    else {
      return null;
    }
    
  }
  
  
  /**
   * Lists the six instance fields, then lets HxObject add its own.
   */
  @Override public  void __hx_getFields(Array<java.lang.String> baseArr) {
    baseArr.push("name");
    baseArr.push("id");
    baseArr.push("h");
    baseArr.push("w");
    baseArr.push("y");
    baseArr.push("x");
    super.__hx_getFields(baseArr);
  }
  
  
}
