/*
 * Models one card of a memory game as a GUI item that plays a flip animation. rotate() starts the
 * flip. Each update() shrinks rotation from 1 to 0, swaps the shown face, then grows it back to 1,
 * while scale moves toward or away from scaleTarget. When the card has fully reopened, it either
 * asks the owning Memory to check the pair or clears the busy cursor and the shared
 * Memory.isAnyCardRotating flag, then refreshes the cursor. render() draws the current face
 * stretched by rotation and scale.
 */
package velvanor;

import gui.GuiItem;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class MemoryCard extends GuiItem
{
    /**
     * Together with pairNumber, chooses which face image init fetches from memory.getImage.
     */
    public MemoryCardType type;
    public int pairNumber;
    public Memory memory;
    /**
     * Starts true in the constructor, and while true render draws imageFlipped instead of image.
     * Each flip toggles it once, at the moment the card is edge-on.
     */
    public boolean flipped;

    public boolean isScaling;
    /**
     * Size multiplier, with 1.0 as normal size. Because scaleSpeed changes sign at the end of
     * every flip, odd-numbered flips grow the card to scaleTarget and even-numbered flips shrink
     * it back to 1.0.
     */
    public double scale;
    public double scaleSpeed;
    public double scaleTarget;

    public boolean isRotating;
    /**
     * Fraction of the card's height that is drawn: 1.0 is fully open and 0.0 is edge-on.
     */
    public double rotation;
    public double rotationSpeed;

    public Image image;
    public Image imageFlipped;

    /**
     * Builds an instance with no fields set; __hx_createEmpty uses it.
     */
    public MemoryCard(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public MemoryCard(Memory memory, int pairNumber, MemoryCardType type, double x, double y, Object zOrder)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_MemoryCard(this, memory, pairNumber, type, x, y, zOrder);
    }

    public static void __hx_ctor_velvanor_MemoryCard(MemoryCard self, Memory memory, int pairNumber,
            MemoryCardType type, double x, double y, Object zOrder)
    {
        // These fields are assigned before the GuiItem constructor runs. memory must be non-null
        // here, because its card width and height become this item's size.
        self.flipped = true;
        self.pairNumber = pairNumber;
        self.memory = memory;
        self.type = type;

        GuiItem.__hx_ctor_gui_GuiItem(self, x, y, memory.getCardWidth(), memory.getCardHeight(), zOrder, null);
    }

    /**
     * The returned card has default fields (flipped false, memory and images null) until they are
     * filled in through hxUnserialize or __hx_setField.
     */
    public static Object __hx_createEmpty()
    {
        return new MemoryCard(EmptyObject.EMPTY);
    }

    /**
     * Expects arr to hold memory, pairNumber, type, x, y and zOrder at indexes 0 to 5. The numeric
     * entries are converted through the Haxe runtime.
     */
    public static Object __hx_create(Array arr)
    {
        return new MemoryCard((Memory) arr.__get(0), haxe.lang.Runtime.toInt(arr.__get(1)),
                (MemoryCardType) arr.__get(2), haxe.lang.Runtime.toDouble(arr.__get(3)),
                haxe.lang.Runtime.toDouble(arr.__get(4)), arr.__get(5));
    }

    @Override
    public void init()
    {
        super.init();

        // Every animation value is reset below, so calling init during a flip abandons it.
        // Memory.isAnyCardRotating and the busy cursor are left as they are.
        set_active(true);

        // Start Rotating values
        isRotating = false;
        rotation = 1.0;
        // The negative start makes the first half of each flip close the card.
        rotationSpeed = -0.05;

        // Start Scaling Values
        isScaling = false;
        scale = 1.0;
        scaleTarget = 1.05;

        // Scaling depends on rotation
        // Scaling is finished together with rotation
        int rotationLength = (int) Math.ceil(2.0 / Math.abs(rotationSpeed));
        // Spreads the 0.05 growth over 39 steps, about 0.00128 each, so scale reaches 1.05 at
        // roughly step 39, just before the rotation ends at step 40.
        scaleSpeed = (scaleTarget - scale) / (rotationLength - 1);

        // Retrieve Images
        image = memory.getImage(pairNumber, type);
        // The shared back image, which is shown while flipped is true.
        imageFlipped = memory.getFlipImage();
    }

    @Override
    public void dispose()
    {
        // The images are dropped before the parent's disposal, so a later render draws nothing.
        image = null;
        imageFlipped = null;
        super.dispose();
    }

    /**
     * Resets neither rotation nor the speeds; it relies on the previous flip having left rotation
     * at 1.0 with rotationSpeed negative. Calling it again mid-flip only re-sets the flags.
     */
    public void rotate()
    {
        isRotating = true;
        isScaling = true;
        // Static and shared by all cards. It is cleared in update only when a flip ends with no
        // complete pair selected.
        Memory.isAnyCardRotating = true;

        Loader.the.setCursorBusy(true);
    }

    @Override
    public void update()
    {
        // Scaling
        if (isScaling)
        {
            scale += scaleSpeed;

            // The sign of scaleSpeed tells whether this flip grows or shrinks the card; a speed of
            // zero never stops scaling.
            if (scaleSpeed < 0)
            {
                // Clamps the value so that overshoot from the floating-point steps does not leave
                // scale below 1.0.
                if (scale <= 1.0)
                {
                    scale = 1.0;
                    isScaling = false;
                    // _z is reset only when a card has shrunk back to normal size, not when it
                    // grows.
                    _z = 0;
                }
            }
            else if (scaleSpeed > 0)
            {
                if (scale >= scaleTarget)
                {
                    scale = scaleTarget;
                    isScaling = false;
                }
            }
        }

        // Rotating
        if (isRotating)
        {
            rotation += rotationSpeed;

            if (rotationSpeed < 0)
            {
                // At edge-on, the speed reverses so the card reopens, and the face swaps while no
                // image height is visible.
                if (rotation <= 0.0)
                {
                    rotation = 0.0;
                    rotationSpeed *= -1;

                    // Flip
                    flipped = !flipped;
                }
            }
            else if (rotationSpeed > 0)
            {
                if (rotation >= 1.0)
                {
                    // Ending here leaves rotation at 1.0 and rotationSpeed negative, which is the
                    // state the next rotate() expects.
                    rotation = 1.0;
                    rotationSpeed *= -1;
                    isRotating = false;

                    // Flip Scale Speed
                    scaleSpeed *= -1;

                    // Check Solving Condition
                    if (memory.firstCard != null && memory.secondCard != null)
                    {
                        // Only the last of the two selected cards to finish triggers
                        // checkPairSolved. If the other card is still rotating, this branch does
                        // nothing, and the busy cursor stays set.
                        if (!memory.firstCard.isRotating && !memory.secondCard.isRotating)
                        {
                            memory.checkPairSolved();
                        }
                    }
                    else
                    {
                        // With fewer than two cards selected there is nothing to compare, so input
                        // is released right away.
                        Loader.the.setCursorBusy(false);
                        Memory.isAnyCardRotating = false;
                    }

                    // Called at the end of every completed flip, whichever branch ran.
                    memory.setCursor();
                }
            }
        }
    }

    @Override
    public void render(Graphics g)
    {
        // Null before init or after dispose, in which case nothing is drawn.
        Image imageDrawn = flipped ? imageFlipped : image;

        if (imageDrawn != null)
        {
            g.set_color(Color_Impl_.White);

            // x is centred for any scale: at scale 1.05 the card is 5% wider and starts 2.5% of
            // its width further left. Example with height 100, rotation 0.5 and scale 1.025: top
            // offset is 100 * (2 - 0.5 - 1.025) / 2 = 23.75 and drawn height is 51.25.
            g.drawScaledImage(imageDrawn,
                get_x() - get_width() * (scale - 1.0) / 2.0, get_y() + get_height() * (2.0 - rotation - scale) / 2.0,
                get_width() * scale, get_height() * rotation * scale);
        }
    }

    @Override
    public void hxSerialize(Serializer s)
    {
        // The order written here must match hxUnserialize exactly, because values are read back by
        // position.
        super.hxSerialize(s);

        // image and imageFlipped are not written, so a restored card draws nothing until they are
        // set again.
        s.serialize(type);
        s.serialize(pairNumber);
        s.serialize(memory);
        s.serialize(flipped);
        s.serialize(isScaling);
        s.serialize(scale);
        s.serialize(scaleSpeed);
        s.serialize(scaleTarget);
        s.serialize(isRotating);
        s.serialize(rotation);
        s.serialize(rotationSpeed);
    }

    @Override
    public void hxUnserialize(Unserializer u)
    {
        super.hxUnserialize(u);

        type = (MemoryCardType) u.unserialize();
        pairNumber = haxe.lang.Runtime.toInt(u.unserialize());
        memory = (Memory) u.unserialize();
        flipped = haxe.lang.Runtime.toBool(u.unserialize());
        isScaling = haxe.lang.Runtime.toBool(u.unserialize());
        scale = haxe.lang.Runtime.toDouble(u.unserialize());
        scaleSpeed = haxe.lang.Runtime.toDouble(u.unserialize());
        scaleTarget = haxe.lang.Runtime.toDouble(u.unserialize());
        isRotating = haxe.lang.Runtime.toBool(u.unserialize());
        rotation = haxe.lang.Runtime.toDouble(u.unserialize());
        rotationSpeed = haxe.lang.Runtime.toDouble(u.unserialize());
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        boolean executeDefault = true;
        switch (field)
        {
            case "pairNumber":
                // The cast truncates, so 2.7 stores 2, but the original double is still what gets
                // returned.
                pairNumber = (int) value;
                return value;
            case "scaleTarget":
                scaleTarget = value;
                return value;
            case "rotation":
                rotation = value;
                return value;
            case "scale":
                scale = value;
                return value;
            case "rotationSpeed":
                rotationSpeed = value;
                return value;
            case "scaleSpeed":
                scaleSpeed = value;
                return value;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        // Names not handled above fall through to GuiItem.
        value = super.__hx_setField_f(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        boolean executeDefault = true;
        switch (field)
        {
            // Covers every field of this class, images included; values are converted through the
            // Haxe runtime where a primitive is expected.
            case "memory":
                memory = (Memory) value;
                return value;
            case "pairNumber":
                pairNumber = haxe.lang.Runtime.toInt(value);
                return value;
            case "isRotating":
                isRotating = haxe.lang.Runtime.toBool(value);
                return value;
            case "scaleTarget":
                scaleTarget = haxe.lang.Runtime.toDouble(value);
                return value;
            case "flipped":
                flipped = haxe.lang.Runtime.toBool(value);
                return value;
            case "imageFlipped":
                imageFlipped = (Image) value;
                return value;
            case "rotation":
                rotation = haxe.lang.Runtime.toDouble(value);
                return value;
            case "type":
                type = (MemoryCardType) value;
                return value;
            case "image":
                image = (Image) value;
                return value;
            case "scale":
                scale = haxe.lang.Runtime.toDouble(value);
                return value;
            case "rotationSpeed":
                rotationSpeed = haxe.lang.Runtime.toDouble(value);
                return value;
            case "isScaling":
                isScaling = haxe.lang.Runtime.toBool(value);
                return value;
            case "scaleSpeed":
                scaleSpeed = haxe.lang.Runtime.toDouble(value);
                return value;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        boolean executeDefault = true;
        switch (field)
        {
            case "memory":
                return memory;
            case "pairNumber":
                return pairNumber;
            // Method names return a Closure bound to this card, while field names return the
            // current value.
            case "hxUnserialize":
                return new Closure(this, "hxUnserialize");
            case "render":
                return new Closure(this, "render");
            case "rotate":
                return new Closure(this, "rotate");
            case "update":
                return new Closure(this, "update");
            case "isRotating":
                return isRotating;
            case "scaleTarget":
                return scaleTarget;
            case "flipped":
                return flipped;
            case "imageFlipped":
                return imageFlipped;
            case "rotation":
                return rotation;
            case "init":
                return new Closure(this, "init");
            case "type":
                return type;
            case "image":
                return image;
            case "scale":
                return scale;
            case "rotationSpeed":
                return rotationSpeed;
            case "isScaling":
                return isScaling;
            case "hxSerialize":
                return new Closure(this, "hxSerialize");
            case "dispose":
                return new Closure(this, "dispose");
            case "scaleSpeed":
                return scaleSpeed;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        // Names this class does not know are resolved by GuiItem.
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        boolean executeDefault = true;
        switch (field)
        {
            case "pairNumber":
                return pairNumber;
            case "scaleTarget":
                return scaleTarget;
            case "rotation":
                return rotation;
            case "scale":
                return scale;
            case "rotationSpeed":
                return rotationSpeed;
            case "scaleSpeed":
                return scaleSpeed;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
        // Each case value is the String hashCode of a method name. field.equals then confirms the
        // match, because different strings can share a hash.
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash)
        {
            case -976255689:
            case -934592106:
            case -838846263:
            case 3237136:
            case 1419324336:
            case 1671767583:
                if (hash == -976255689 && field.equals("hxUnserialize")
                        || hash == 1419324336 && field.equals("hxSerialize")
                        || hash == -934592106 && field.equals("render")
                        || hash == -838846263 && field.equals("update")
                        || hash == 1671767583 && field.equals("dispose") || field.equals("init"))
                {
                    // These methods are dispatched by name through the runtime with dynargs,
                    // instead of being called directly.
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case -925180581:
                if (field.equals("rotate"))
                {
                    executeDefault = false;
                    // rotate takes no arguments, so it is called directly and the result is null.
                    rotate();
                }
                break;
            default:
                break;
        }
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // This class's names are added first, then GuiItem appends its own.
        baseArr.push("imageFlipped");
        baseArr.push("image");
        baseArr.push("scaleSpeed");
        baseArr.push("scaleTarget");
        baseArr.push("scale");
        baseArr.push("isScaling");
        baseArr.push("rotationSpeed");
        baseArr.push("rotation");
        baseArr.push("isRotating");
        baseArr.push("flipped");
        baseArr.push("type");
        baseArr.push("pairNumber");
        baseArr.push("memory");
        super.__hx_getFields(baseArr);
    }
}
