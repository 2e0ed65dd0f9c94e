/*
 * Models one card of a memory-style game that can be drawn face up or face down, flip with an
 * animated horizontal squeeze, and be flung off the board. turn queues a flip, update advances the
 * flip and the throw by one step per call, and render draws whatever update left in shownImage, so
 * update is expected to run each frame before render. The back, hover, invalid and marker images,
 * and the cardSelection and memorization flags, are statics shared by every card. The __hx_
 * methods let the haxe.lang runtime read, write and call members by name.
 */
package velvanor.neuroCare.memory;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

public class Card extends HxObject {
  /**
   * Leaves every field at its Java default (scale 0, valid false, shownImage and images null), so
   * a card made this way must be filled in by hand before update or render.
   */
  public Card(EmptyObject empty) {
  }
  
  public Card() {
    velvanor.neuroCare.memory.Card.__hx_ctor_velvanor_neuroCare_memory_Card(this);
  }
  
  
  public static Object __hx_createEmpty() {
    return new velvanor.neuroCare.memory.Card(haxe.lang.EmptyObject.EMPTY);
  }
  
  
  /**
   * Ignores arr, so every card built here gets the same defaults.
   */
  public static Object __hx_create(Array arr) {
    return new velvanor.neuroCare.memory.Card();
  }
  
  
  /**
   * Sets the starting state: face down at full width, not turning and not flying. shownImage
   * copies whatever Card.back holds at this moment, so back must be assigned before cards are
   * created. A card made earlier keeps null, and its first flip then swaps to back rather than to
   * a face.
   */
  public static void __hx_ctor_velvanor_neuroCare_memory_Card(velvanor.neuroCare.memory.Card __hx_this) {
    __hx_this.valid = true;
    __hx_this.yspeed = 0.0;
    __hx_this.xspeed = 0.0;
    __hx_this.flying = false;
    __hx_this.turningBack = false;
    __hx_this.scale = 1.0;
    __hx_this.turns = 0;
    __hx_this.selected = false;
    __hx_this.out = false;
    __hx_this.turned = false;
    __hx_this.hover = false;
    __hx_this.imageIndex = 0;
    __hx_this.images = new Array<Image>();
    __hx_this.shownImage = velvanor.neuroCare.memory.Card.back;
  }
  
  
  public int xi;
  
  public int yi;
  
  public double x;
  
  public double y;
  
  public double w;
  
  public double h;
  
  /**
   * Per-update movement, used only while flying; update adds 2 to yspeed on each call.
   */
  public double xspeed;
  
  public double yspeed;
  
  /**
   * When false, a flip reveals invalidImage instead of images[imageIndex].
   */
  public boolean valid;
  
  /**
   * False while a flip shrinks toward scale 0, and true while it grows back to 1.
   */
  public boolean turningBack;
  
  public boolean flying;
  
  /**
   * Set together with flying by away; render still draws an out card for as long as flying stays
   * true.
   */
  public boolean out;
  
  public boolean hover;
  
  /**
   * Flips on every turn call, independently of the animation, which decides what to reveal from
   * shownImage.
   */
  public boolean turned;
  
  public boolean selected;
  
  /**
   * Number of queued flips; each completed shrink-and-grow cycle removes one, and isTurning is
   * just turns > 0.
   */
  public int turns;
  
  /**
   * Flip progress, from 1 (full width) to 0 (edge-on); render turns it into a drawn width through
   * a sine.
   */
  public double scale;
  
  /**
   * Index into images for the face; it must be a valid index whenever a flip reveals the face.
   */
  public int imageIndex;
  
  public Image shownImage;
  
  public Array<Image> images;
  
  public int categoryId;
  
  public static Image icon;
  
  /**
   * Only tested for being above zero; when it is not, render draws no selection marker on any
   * card.
   */
  public static int cardSelection;
  
  public static Image invalidImage;
  
  public static Image back;
  
  public static Image backHover;
  
  /**
   * Separate from Category.memorization; while true, render hides the selection marker.
   */
  public static boolean memorization = false;
  
  /**
   * Nothing is drawn once out unless flying. The width follows sin(scale·π/2) and stays centred on
   * the card's midpoint, so the card seems to rotate about its vertical axis. For example, w = 100
   * and scale = 0.5 give a width of about 70.7 starting 14.6 right of x.
   */
  public  void render(Graphics g) {
    if ((( ! (this.out) ) || this.flying)) {
      double ww = (this.w * java.lang.Math.sin(((( this.scale * java.lang.Math.PI )) / 2.0)));
      g.set_color(Color_Impl_.White);
      // backHover replaces only the back face; a face-up card keeps its image while hovered.
      if ((this.hover && (this.shownImage == velvanor.neuroCare.memory.Card.back))) {
        g.drawScaledImage(velvanor.neuroCare.memory.Card.backHover, (this.x + (this.w / 2.0)) - (ww / 2.0), this.y, ww, this.h);
      }
      else {
        g.drawScaledImage(this.shownImage, (this.x + (this.w / 2.0)) - (ww / 2.0), this.y, ww, this.h);
      }
      
      // The marker shows only on a selected, face-up card that is fully open and not mid-flip,
      // when cardSelection is positive and memorization is off. update clamps scale to exactly
      // 1.0, so the == test holds once a flip ends.
      if ((((velvanor.neuroCare.memory.Card.cardSelection > 0) && (this.scale == 1.0)) && (this.shownImage != velvanor.neuroCare.memory.Card.back))) {
        if (( ! (velvanor.neuroCare.memory.Card.memorization) )) {
          if (( ! (( ! (this.selected) )) )) {
            if (this.isTurning()) {
            }
            else {
              // Without an icon, a green square is drawn instead. Either way the marker is w/5
              // wide and sticks out 10 past the right edge and 10 above the top, so w = 100 puts a
              // 20-wide square at x+90, y-10.
              if ((velvanor.neuroCare.memory.Card.icon == null)) {
                g.set_color(Color_Impl_.fromBytes(((int)(0) ), ((int)(255) ), ((int)(0) ), null));
                g.fillRect(((this.x + this.w) - (this.w / 5.0)) + 10.0, (this.y - 10.0), (this.w / 5.0), (this.w / 5.0));
              }
              else {
                g.set_color(Color_Impl_.White);
                g.drawScaledImage(velvanor.neuroCare.memory.Card.icon, ((this.x + this.w) - (this.w / 5.0)) + 10.0, (this.y - 10.0), (this.w / 5.0), (this.w / 5.0));
              }
              
            }
            
          }
          
        }
        
      }
      
    }
    
  }
  
  
  /**
   * Queues one more full flip rather than restarting the current one; two calls from rest make the
   * card flip twice and end on the image it started with.
   */
  public  void turn() {
    {
      ++this.turns;
      this.turned = ( ! (this.turned) );
    }
    
  }
  
  
  /**
   * Starts the throw. xspeed is getMax(10) minus 5, and yspeed is the negated result of
   * getMinMax(20, 40), so for positive results the card first moves toward smaller y until
   * update's +2 per step turns it around.
   */
  public  void away() {
    this.flying = true;
    this.out = true;
    this.xspeed = ((double)((RandomNumberGenerator.instance.getMax(10) - 5)) );
    this.yspeed = ((double)(-(RandomNumberGenerator.instance.getMinMax(20, 40))) );
  }
  
  
  public  boolean isTurning() {
    return (this.turns > 0);
  }
  
  
  /**
   * Moves first, then animates. The flip and the throw run independently, so a flying card can
   * still be mid-flip.
   */
  public  void update() {
    if (this.flying) {
      this.x += this.xspeed;
      // yspeed gains 2 before it is applied. A start of -30 moves y by -28, then -26 and so on,
      // stops rising after 14 updates and falls after that.
      this.y += (this.yspeed += 2.0);
    }
    
    if (this.isTurning()) {
      if (this.turningBack) {
        // Growing half: once scale reaches 1 it is clamped and one queued flip is consumed. If
        // more flips remain, the next update starts shrinking again.
        this.scale += 0.04;
        if ((this.scale >= 1.0)) {
          this.scale = 1.0;
          --this.turns;
          this.turningBack = false;
        }
        
      }
      else {
        // Shrinking half, at 0.04 per update: about 25 updates from full width to edge-on, and as
        // many to grow back.
        this.scale -= 0.04;
        if ((this.scale <= 0.0)) {
          this.scale = 0.0;
          this.turningBack = true;
          // The image swaps only at scale 0, when the card is drawn zero-wide, so the change is
          // not visible. A card showing the back reveals its face (or invalidImage when not
          // valid); any other image, including invalidImage, returns to the back.
          if ((this.shownImage == velvanor.neuroCare.memory.Card.back)) {
            if ( ! (this.valid) ) {
              this.shownImage = velvanor.neuroCare.memory.Card.invalidImage;
            }
            else {
              this.shownImage = this.images.__get(this.imageIndex);
            }
            
          }
          else {
            this.shownImage = velvanor.neuroCare.memory.Card.back ;
          }
          
        }
        
      }
      
    }
    
  }
  
  
  /**
   * Numeric write by field name. Integer fields truncate the double with a cast, but the
   * untruncated value is returned, so 2.7 stores 2 in imageIndex and returns 2.7. Booleans, images
   * and unlisted names go to HxObject.
   */
  @Override public  double __hx_setField_f(String field, double value, boolean handleProperties) {
    boolean __temp_executeDef3 = true;
    switch (field) {
      case "imageIndex":
      {
        this.imageIndex = ((int)(value) );
        return value;
      }
      
      case "xspeed":
      {
        this.xspeed = value;
        return value;
      }
      
      case "yspeed":
      {
        this.yspeed = value;
        return value;
      }
      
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
      
      case "xi":
      {
        this.xi = ((int)(value) );
        return value;
      }
      
      case "yi":
      {
        this.yi = ((int)(value) );
        return value;
      }
      
      case "scale":
      {
        this.scale = value;
        return value;
      }
      
      case "turns":
      {
        this.turns = ((int)(value) );
        return value;
      }
      
      case "categoryId":
      {
        this.categoryId = ((int)(value) );
        return value;
      }
      
      default:
        break;
    }
    
    if (__temp_executeDef3) {
      return super.__hx_setField_f(field, value, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * Boxed write by name. Numbers and flags pass through haxe.lang.Runtime conversions, while
   * images and shownImage use plain Java casts, so a value of the wrong class throws
   * ClassCastException. Unknown names go to HxObject.
   */
  @Override public  Object __hx_setField(String field, Object value, boolean handleProperties) {
    boolean __temp_executeDef4 = true;
    switch (field) {
      case "imageIndex":
      {
        this.imageIndex = ((int) (haxe.lang.Runtime.toInt(value)) );
        return value;
      }
      
      case "flying":
      {
        this.flying = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "images":
      {
        this.images = ((Array<Image>) (value) );
        return value;
      }
      
      case "turned":
      {
        this.turned = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "xspeed":
      {
        this.xspeed = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
      case "yspeed":
      {
        this.yspeed = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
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
      
      case "xi":
      {
        this.xi = ((int) (haxe.lang.Runtime.toInt(value)) );
        return value;
      }
      
      case "yi":
      {
        this.yi = ((int) (haxe.lang.Runtime.toInt(value)) );
        return value;
      }
      
      case "out":
      {
        this.out = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "hover":
      {
        this.hover = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "scale":
      {
        this.scale = haxe.lang.Runtime.toDouble(value);
        return value;
      }
      
      case "turns":
      {
        this.turns = ((int) (haxe.lang.Runtime.toInt(value)) );
        return value;
      }
      
      case "valid":
      {
        this.valid = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "turningBack":
      {
        this.turningBack = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "selected":
      {
        this.selected = haxe.lang.Runtime.toBool(value);
        return value;
      }
      
      case "categoryId":
      {
        this.categoryId = ((int) (haxe.lang.Runtime.toInt(value)) );
        return value;
      }
      
      case "shownImage":
      {
        this.shownImage = ((Image) (value) );
        return value;
      }
      
      default:
        break;
    }
    
    if (__temp_executeDef4) {
      return super.__hx_setField(field, value, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * Read by name. A method name yields a Closure bound to this card so the runtime can call it
   * later, and field values come back boxed. Unlisted names fall through to HxObject.
   */
  @Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
    boolean __temp_executeDef5 = true;
    switch (field) {
      case "isTurning":
        return new haxe.lang.Closure(this, "isTurning");
      
      case "imageIndex":
        return this.imageIndex;
      
      case "flying":
        return this.flying;
      
      case "images":
        return this.images;
      
      case "render":
        return new haxe.lang.Closure(this, "render");
      
      case "turned":
        return this.turned;
      
      case "update":
        return new haxe.lang.Closure(this, "update");
      
      case "xspeed":
        return this.xspeed;
      
      case "yspeed":
        return this.yspeed;
      
      case "h":
        return this.h;
      
      case "w":
        return this.w;
      
      case "x":
        return this.x;
      
      case "y":
        return this.y;
      
      case "xi":
        return this.xi;
      
      case "yi":
        return this.yi;
      
      case "out":
        return this.out;
      
      case "away":
        return new haxe.lang.Closure(this, "away");
      
      case "turn":
        return new haxe.lang.Closure(this, "turn");
      
      case "hover":
        return this.hover;
      
      case "scale":
        return this.scale;
      
      case "turns":
        return this.turns;
      
      case "valid":
        return this.valid;
      
      case "turningBack":
        return this.turningBack;
      
      case "selected":
        return this.selected;
      
      case "categoryId":
        return this.categoryId;
      
      case "shownImage":
        return this.shownImage;
      
      default:
        break;
    }
    
    if (__temp_executeDef5) {
      return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * Numeric-only read in which integers widen to double; booleans, images and method names are not
   * handled here and go to HxObject.
   */
  @Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
    boolean __temp_executeDef6 = true;
    switch (field) {
      case "imageIndex":
        return ((double) (this.imageIndex) );
      
      case "xspeed":
        return this.xspeed;
      
      case "yspeed":
        return this.yspeed;
      
      case "h":
        return this.h;
      
      case "w":
        return this.w;
      
      case "x":
        return this.x;
      
      case "y":
        return this.y;
      
      case "xi":
        return ((double) (this.xi) );
      
      case "yi":
        return ((double) (this.yi) );
      
      case "scale":
        return ((double) (this.scale) );
      
      case "turns":
        return ((double) (this.turns) );
      
      case "categoryId":
        return ((double) (this.categoryId) );
      
      default:
        break;
    }
    
    if (__temp_executeDef6) {
      return super.__hx_getField_f(field, throwErrors, handleProperties);
    }
    else {
      throw null;
    }
    
  }
  
  
  /**
   * Calls a method by name. render takes its Graphics from dynargs[0], and isTurning returns its
   * boxed result while the void methods return null.
   */
  @Override public  Object __hx_invokeField(String field, Array dynargs) {
    boolean __temp_executeDef7 = true;
    switch (field) {
      case "isTurning":
      {
        return this.isTurning();
      }
      
      case "render":
      {
        __temp_executeDef7 = false;
        this.render(((Graphics) (dynargs.__get(0)) ));
        break;
      }
      
      case "update":
      {
        __temp_executeDef7 = false;
        this.update();
        break;
      }
      
      case "away":
      {
        __temp_executeDef7 = false;
        this.away();
        break;
      }
      
      case "turn":
      {
        __temp_executeDef7 = false;
        this.turn();
        break;
      }
      
      default:
        break;
    }
    
    if (__temp_executeDef7) {
      return super.__hx_invokeField(field, dynargs);
    }
    else {
      return null;
    }
    
  }
  
  
  /**
   * Adds the instance field names (methods are not listed), then lets HxObject add its own.
   */
  @Override public  void __hx_getFields(Array<java.lang.String> baseArr) {
    baseArr.push("shownImage");
    baseArr.push("valid");
    baseArr.push("yspeed");
    baseArr.push("xspeed");
    baseArr.push("flying");
    baseArr.push("turningBack");
    baseArr.push("scale");
    baseArr.push("turns");
    baseArr.push("selected");
    baseArr.push("out");
    baseArr.push("turned");
    baseArr.push("hover");
    baseArr.push("categoryId");
    baseArr.push("imageIndex");
    baseArr.push("images");
    baseArr.push("h");
    baseArr.push("w");
    baseArr.push("y");
    baseArr.push("x");
    baseArr.push("yi");
    baseArr.push("xi");
    super.__hx_getFields(baseArr);
  }
  
  
}
