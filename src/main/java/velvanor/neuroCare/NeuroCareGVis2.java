/*
 * Runs a timed memory game on top of NeuroCareGame. init lays out ObjectCount objects in a row,
 * and update fades them in one slot at a time. After MemorizationTime seconds a 'Weiter' prompt
 * appears. Clicking it calls weiter2, which hides the objects, places objects from the whole list
 * (including an extra object with id -1) across all slots, and replays the fade-in. A second timer
 * then sets wahl, so render draws the 'Original' and 'Fälschung' labels. The timer callbacks,
 * update, render and mouseDown pass state between them through positions, objects,
 * appearingObjectIndex, weiterButton and wahl.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Rectangle;
import haxe.root.Std;
import haxe.root.Type;

import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Scheduler;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public class NeuroCareGVis2 extends NeuroCareGame {
  public Font font;
  /**
   * One slot per object plus one extra slot appended last; slot i sits at x = 0.1 * width + i *
   * width / 6, at half the height.
   */
  public Array<GVis2Position> positions;
  /**
   * ObjectCount objects with ids 0 to count - 1, followed by one object with id -1 that init never
   * places in a slot.
   */
  public Array<GVis2Object> objects;
  /**
   * Slot whose object is currently fading in; -1 once the fade-in sequence has ended.
   */
  public int appearingObjectIndex;
  /**
   * True while the 'Weiter' prompt is drawn and clickable; set by the first timer, cleared by the
   * click that calls weiter2.
   */
  public boolean weiterButton;
  /**
   * Set by the second timer; from then on render draws the two labels and mouseDown tests the
   * label area.
   */
  public boolean wahl;

  /**
   * Allocates without running the prototype constructor chain; used by __hx_createEmpty.
   */
  public NeuroCareGVis2(EmptyObject empty) {
    super(EmptyObject.EMPTY);
  }

  public NeuroCareGVis2(StageElementPrototype prototype) {
    super(EmptyObject.EMPTY);
    __hx_ctor_velvanor_neuroCare_NeuroCareGVis2(this, prototype);
  }

  /**
   * Runs only the NeuroCareGame setup; the fields of this class are built later in init.
   */
  public static void __hx_ctor_velvanor_neuroCare_NeuroCareGVis2(final NeuroCareGVis2 __hx_this,
      StageElementPrototype prototype) {
    NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(__hx_this, prototype);
  }

  public static Object __hx_createEmpty() {
    return new NeuroCareGVis2(EmptyObject.EMPTY);
  }

  /**
   * The first element of arr must be the StageElementPrototype.
   */
  public static Object __hx_create(Array arr) {
    return new NeuroCareGVis2(((StageElementPrototype) (arr.__get(0))));
  }

  /**
   * Runs the inherited checks first, then requires the four properties the getters below read. The
   * first missing one is sent as a PropertyError event and then thrown, so later ones are not
   * checked.
   */
  @Override
  public void propertiesCheck() {
    super.propertiesCheck();
    if (!this.properties.exists("Game Solved")) {
      EventManager.instance.notify(StoryPlayEvent.PropertyError,
          (((("Missing 'Game Solved' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")"));
      throw HaxeException.wrap(
          ((((("Missing 'Game Solved' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")")));
    }
    if (!this.properties.exists("AppearenceTime")) {
      EventManager.instance.notify(StoryPlayEvent.PropertyError,
          (((("Missing 'AppearenceTime' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")"));
      throw HaxeException.wrap(
          ((((("Missing 'AppearenceTime' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")")));
    }
    if (!this.properties.exists("ObjectCount")) {
      EventManager.instance.notify(StoryPlayEvent.PropertyError,
          (((("Missing 'ObjectCount' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")"));
      throw HaxeException.wrap(
          ((((("Missing 'ObjectCount' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")")));
    }
    if (!this.properties.exists("MemorizationTime")) {
      EventManager.instance.notify(StoryPlayEvent.PropertyError,
          (((("Missing 'MemorizationTime' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")"));
      throw HaxeException.wrap(
          ((((("Missing 'MemorizationTime' property in '" + this.name) + "' (")
              + Type.getClassName(Type.getClass(this))) + ")")));
    }
  }

  /**
   * Builds the layout from ObjectCount, so that property must parse before init runs. For example,
   * with width 600 and ObjectCount 3, the slots start at x = 60, 160, 260, and the extra slot at
   * 360.
   */
  @Override
  public void init() {
    super.init();
    this.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
    this.positions = new Array<GVis2Position>();
    {
      int _g1 = 0;
      // getObjectCount reparses the property on each call, so the loop bound is read once here.
      final int _g = this.getObjectCount();
      while ((_g1 < _g)) {
        final int i = _g1++;
        final GVis2Position pos = new GVis2Position(i,
            new Rectangle((0.1 * this._width) + ((i * this._width) / 6.0), 0.5 * this._height, 0.1 * this._width,
                0.1 * this._height));
        this.positions.push(pos);
      }
    }
    this.objects = new Array<GVis2Object>();
    {
      int _g1 = 0;
      final int _g = this.getObjectCount();
      while ((_g1 < _g)) {
        final int i = _g1++;
        final GVis2Object obj = new GVis2Object(i);
        // update reads each object back through its slot's obj field, so every object shown in the
        // first round must be positioned here.
        this.positions.__get(i).position(obj);
        this.objects.push(obj);
      }
    }
    // Makes both lists count + 1 long; the extra object gets a slot only once weiter2 runs.
    this.objects.push(new GVis2Object(-1));
    this.positions.push(new GVis2Position(this.getObjectCount(),
        new Rectangle((0.1 * this._width) + ((this.getObjectCount() * this._width) / 6.0), 0.5 * this._height,
            0.1 * this._width, 0.1 * this._height)));
    // The fade-in starts at slot 0 as soon as the game is running.
    this.appearingObjectIndex = 0;
    this.weiterButton = false;
    // One-shot Kha timer: after MemorizationTime seconds, weiter1 shows the prompt.
    Scheduler.addTimeTask(new Closure(this, "weiter1"), this.getMemorizationTime(), null, null);
  }

  @Override
  public void dispose() {
    // Drops the lists before the container disposes itself; update and render index these lists,
    // so they must not run afterwards.
    this.positions = null;
    this.objects = null;
    super.dispose();
  }

  /**
   * Timer callback scheduled by init.
   */
  public void weiter1() {
    this.weiterButton = true;
  }

  /**
   * Called from mouseDown when the prompt is clicked. Hides the first ObjectCount objects, fills
   * every slot (the extra one included) with a randomly chosen object, preferring unused ones, and
   * replays the fade-in.
   */
  public void weiter2() {
    {
      int _g1 = 0;
      final int _g = this.getObjectCount();
      while ((_g1 < _g)) {
        final int i = _g1++;
        // Only indices below ObjectCount are reset; the extra object at the end keeps its opacity
        // and used flag.
        this.objects.__get(i).opacity = 0.0;
        this.objects.__get(i).used = false;
      }
    }
    {
      int _g1 = 0;
      // count + 1 iterations, so the extra slot at index ObjectCount is filled too.
      final int _g = (this.getObjectCount() + 1);
      while ((_g1 < _g)) {
        final int i = _g1++;
        // Takes a random candidate from getMax, passing the last list index. If the candidate is
        // already used, the scan below takes the first unused object in list order. For example,
        // with objects 0, 1, 2, -1 where 0 is taken, a repeat pick of 0 becomes 1.
        GVis2Object obj = this.objects.__get(RandomNumberGenerator.instance.getMax((this.objects.length - 1)));
        if (obj.used) {
          {
            int _g3 = 0;
            final int _g2 = this.objects.length;
            // If every object is already used, no match is found and obj stays the used candidate.
            while ((_g3 < _g2)) {
              final int k = _g3++;
              if (!this.objects.__get(k).used) {
                obj = this.objects.__get(k);
                break;
              }
            }
          }
        }
        obj.used = true;
        this.positions.__get(i).position(obj);
      }
    }
    // Restarts the fade-in from slot 0 for the new arrangement.
    this.appearingObjectIndex = 0;
    // Second one-shot timer, again of MemorizationTime seconds, leading to weiter3.
    Scheduler.addTimeTask(new Closure(this, "weiter3"), this.getMemorizationTime(), null, null);
  }

  /**
   * Timer callback scheduled by weiter2.
   */
  public void weiter3() {
    this.wahl = true;
  }

  /**
   * Parsed from the property text on every call; update divides it by 60 to get the opacity step
   * per call.
   */
  public double getAppearenceTime() {
    return Std.parseFloat(((Property) (this.properties.get("AppearenceTime"))).getValue());
  }

  /**
   * Parsed on every call, so init, weiter2 and their loop bounds all follow the current property
   * text.
   */
  public int getObjectCount() {
    return haxe.lang.Runtime
        .toInt(Std.parseInt(((Property) (this.properties.get("ObjectCount"))).getValue()));
  }

  public double getMemorizationTime() {
    return Std.parseFloat(((Property) (this.properties.get("MemorizationTime"))).getValue());
  }

  @Override
  public String getName() {
    return this.name;
  }

  /**
   * Constant score, independent of how the game was played.
   */
  @Override
  public double getScore() {
    return 10.0;
  }

  @Override
  public void hxSerialize(Serializer s) {
    super.hxSerialize(s);
  }

  @Override
  public void hxUnserialize(Unserializer s) {
    super.hxUnserialize(s);
  }

  /**
   * Draws only while active: every object in list order, then the prompt or labels at 10% of the
   * width from the left edge, then the inherited container drawing last.
   */
  @Override
  public void render(Graphics g) {
    if (this.isActive()) {
      {
        final Array<GVis2Object> _this = this.objects;
        int _g = 0;
        while ((_g < _this.length)) {
          final GVis2Object i = _this.__get(_g);
          ++_g;
          i.draw(g);
        }
      }
      // Uses the font loaded in init, so render must not run before init.
      g.set_font(this.font.font);
      g.set_fontSize(this.font.size);
      if (this.weiterButton) {
        g.set_color(Color_Impl_.White);
        // Drawn at 80% of the height; mouseDown accepts clicks below that line within the left 20%
        // of the width.
        g.drawString("Weiter", (this._x + (this._width * 0.1)), (this._y + (this._height * 0.8)));
      }
      if (this.wahl) {
        g.set_color(Color_Impl_.White);
        g.drawString("Original", (this._x + (this._width * 0.1)), (this._y + (this._height * 0.8)));
        // Second label one tenth of the height lower, at 90%.
        g.drawString("Fälschung", (this._x + (this._width * 0.1)), (this._y + (this._height * 0.9)));
      }
      super.render(g);
    }
  }

  /**
   * Advances the fade-in only while started, active and not paused. Each call raises the current
   * slot's opacity by AppearenceTime / 60. For example, AppearenceTime 6 gives 0.1 per call, so a
   * slot is fully shown after 10 calls and the next slot begins.
   */
  @Override
  public void update() {
    if (this.isRunning()) {
      if ((this.appearingObjectIndex >= 0)) {
        final GVis2Object appearingObject = this.positions.__get(this.appearingObjectIndex).obj;
        appearingObject.opacity += (this.getAppearenceTime() / 60.0);
        {
          // Clamps to 1 and moves on. The sequence ends at -1 once the index passes the last slot
          // or reaches a slot without an object.
          if ((appearingObject.opacity >= 1)) {
            appearingObject.opacity = 1.0;
            this.appearingObjectIndex++;
            if (((this.appearingObjectIndex >= this.positions.length) ? true : (this.positions.__get(
                this.appearingObjectIndex).obj == null))) {
              this.appearingObjectIndex = -1;
            }
          }
        }
      }
      // The inherited update runs on every running frame, whether or not a fade is in progress.
      super.update();
    }
  }

  @Override
  public void mouseDown(Player player, int px, int py) {
    // Base handling runs first and regardless of state; this game reacts only while running.
    super.mouseDown(player, px, py);
    if (this.isRunning()) {
      if (this.weiterButton) {
        // Prompt hit area: left of 20% of the width and below 80% of the height. For example, with
        // x 0, width 600, y 0 and height 400, a click at (100, 350) qualifies.
        if (((px < (this._x + (this._width * 0.2))) && (py > (this._y + (this._height * 0.8))))) {
          // Cleared before weiter2, so the prompt disappears and a further click cannot call
          // weiter2 again.
          this.weiterButton = false;
          this.weiter2();
        }
      } else if (this.wahl) {
        // Label area: left of 20% of the width and not below 90% of the height.
        if (((px < (this._x + (this._width * 0.2))) && !(py > (this._y + (this._height * 0.9))))) {
          double d = (this._y + (this._height * 0.8));
        }
      }
    }
  }

  /**
   * Numeric setter for the runtime. The hash code selects the case; if the name still differs, the
   * case falls through to default and the parent handles it.
   */
  @Override
  public double __hx_setField_f(final String field, final double value, final boolean handleProperties) {
    switch (field.hashCode()) {
      case 1551718502:
        if (field.equals("appearingObjectIndex")) {
          this.appearingObjectIndex = (int) value;
          return value;
        }
      default:
        return super.__hx_setField_f(field, value, handleProperties);
    }
  }

  /**
   * Sets a field by name, converting the value to the field's type and returning the value passed
   * in; unknown names go to the parent.
   */
  @Override
  public Object __hx_setField(final String field, final Object value, final boolean handleProperties) {
    switch (field) {
      case "appearingObjectIndex": {
        this.appearingObjectIndex = haxe.lang.Runtime.toInt(value);
        return value;
      }
      case "font": {
        this.font = ((Font) (value));
        return value;
      }
      case "objects": {
        this.objects = ((Array<GVis2Object>) (value));
        return value;
      }
      case "positions": {
        this.positions = ((Array<GVis2Position>) (value));
        return value;
      }
      case "weiterButton": {
        this.weiterButton = haxe.lang.Runtime.toBool(value);
        return value;
      }
      case "wahl": {
        this.wahl = haxe.lang.Runtime.toBool(value);
        return value;
      }
      default:
        return super.__hx_setField(field, value, handleProperties);
    }
  }

  /**
   * Fields return their current values and methods return a Closure bound to this instance;
   * unknown names go to the parent.
   */
  @Override
  public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck,
      final boolean handleProperties) {
    switch (field) {
      case "appearingObjectIndex": {
        return this.appearingObjectIndex;
      }
      case "dispose": {
        return new Closure(this, "dispose");
      }
      case "font": {
        return this.font;
      }
      case "getAppearenceTime": {
        return new Closure(this, "getAppearenceTime");
      }
      case "getMemorizationTime": {
        return new Closure(this, "getMemorizationTime");
      }
      case "getName": {
        return new Closure(this, "getName");
      }
      case "getObjectCount": {
        return new Closure(this, "getObjectCount");
      }
      case "getScore": {
        return new Closure(this, "getScore");
      }
      case "hxSerialize": {
        return new Closure(this, "hxSerialize");
      }
      case "hxUnserialize": {
        return new Closure(this, "hxUnserialize");
      }
      case "init": {
        return new Closure(this, "init");
      }
      case "mouseDown": {
        return new Closure(this, "mouseDown");
      }
      case "objects": {
        return this.objects;
      }
      case "positions": {
        return this.positions;
      }
      case "propertiesCheck": {
        return new Closure(this, "propertiesCheck");
      }
      case "render": {
        return new Closure(this, "render");
      }
      case "update": {
        return new Closure(this, "update");
      }
      case "weiter1": {
        return new Closure(this, "weiter1");
      }
      case "weiter2": {
        return new Closure(this, "weiter2");
      }
      case "weiter3": {
        return new Closure(this, "weiter3");
      }
      case "weiterButton": {
        return this.weiterButton;
      }
      case "wahl": {
        return this.wahl;
      }
      default:
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
  }

  /**
   * Numeric getter with the same hash-then-equals fall-through to the parent as the setter.
   */
  @Override
  public double __hx_getField_f(final String field, final boolean throwErrors, final boolean handleProperties) {
    switch (field.hashCode()) {
      case 1551718502:
        if (field.equals("appearingObjectIndex")) {
          return this.appearingObjectIndex;
        }
      default:
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }
  }

  /**
   * The timer callbacks and the three property getters are called directly, and the other listed
   * methods go through Runtime.slowCallField. A name whose hash matches but whose text differs
   * breaks out of the switch to the parent.
   */
  @Override
  public Object __hx_invokeField(final String field, final Array dynargs) {
    switch (field.hashCode()) {
      case -976255689:
        if (field.equals("hxUnserialize")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case -934592106:
        if (field.equals("render")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case -838846263:
        if (field.equals("update")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case -190893629:
        if (field.equals("getAppearenceTime")) {
          return this.getAppearenceTime();
        }
        break;
      case -75308287:
        if (field.equals("getName")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case 3237136:
        if (field.equals("init")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case 585890535:
        if (field.equals("mouseDown")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case 1230825995:
        if (field.equals("weiter1")) {
          this.weiter1();
          return null;
        }
        break;
      case 1230825996:
        if (field.equals("weiter2")) {
          this.weiter2();
          return null;
        }
        break;
      case 1230825997:
        if (field.equals("weiter3")) {
          this.weiter3();
          return null;
        }
        break;
      case 1419324336:
        if (field.equals("hxSerialize")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case 1555092303:
        if (field.equals("getMemorizationTime")) {
          return this.getMemorizationTime();
        }
        break;
      case 1671767583:
        if (field.equals("dispose")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case -1943456806:
        if (field.equals("getObjectCount")) {
          return this.getObjectCount();
        }
        break;
      case 1965090012:
        if (field.equals("getScore")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
        break;
      case -1517637739:
        if (field.equals("propertiesCheck")) {
          return haxe.lang.Runtime.slowCallField(this, field, dynargs);
        }
    }
    return super.__hx_invokeField(field, dynargs);
  }

  /**
   * Adds this class's field names, then the parent's.
   */
  @Override
  public void __hx_getFields(final Array<String> baseArr) {
    baseArr.push("wahl");
    baseArr.push("weiterButton");
    baseArr.push("appearingObjectIndex");
    baseArr.push("objects");
    baseArr.push("positions");
    baseArr.push("font");
    super.__hx_getFields(baseArr);
  }
}
