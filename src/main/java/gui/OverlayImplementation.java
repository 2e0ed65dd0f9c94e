/*
 * Groups stage elements as an overlay and adds or removes them in bulk from any object that
 * answers iterator(), walking the result with hasNext() and next() through
 * haxe.lang.Runtime.callField, so the collection type is not fixed at compile time. Each item is
 * cast to velvanor.StageElement and passed with the ownership argument to this object's addElement
 * or removeElement. Construction runs in two steps: the Java constructor reserves the object and
 * the static initialiser chains to GuiSpriteContainer. __hx_getField and __hx_invokeField let
 * these methods be looked up and called by name, deferring any other name to the superclass.
 */
package gui;

import haxe.lang.EmptyObject;

public class OverlayImplementation extends GuiSpriteContainer implements Overlay {
    /**
     * Builds the object without running any initialisation; __hx_createEmpty takes this path and
     * leaves the real setup undone.
     */
    public OverlayImplementation(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }


    public OverlayImplementation() {
        super(EmptyObject.EMPTY);
        // Initialisation sits in a static method so a subclass can run it on its own instance;
        // here it only runs the GuiSpriteContainer setup with a null argument.
        __hx_ctor_gui_OverlayImplementation(this);
    }


    public static void __hx_ctor_gui_OverlayImplementation(gui.OverlayImplementation __hx_this) {
        gui.GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(__hx_this, null);
    }


    public static java.lang.Object __hx_createEmpty() {
        return new gui.OverlayImplementation(haxe.lang.EmptyObject.EMPTY);
    }


    /**
     * The argument array is ignored because the no-argument constructor takes nothing.
     */
    public static java.lang.Object __hx_create(haxe.root.Array arr) {
        return new gui.OverlayImplementation();
    }


    /**
     * Elements are added one at a time in iteration order; an item that is not a StageElement
     * makes the cast throw, and items already added stay added.
     */
    public void addElements(java.lang.Object toAdd, boolean asOwner) {
        java.lang.Object iterator = haxe.lang.Runtime.callField(toAdd, "iterator", null);
        while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
            velvanor.StageElement sprite = ((velvanor.StageElement) (velvanor.StageElement) haxe.lang.Runtime.callField(iterator, "next", null) );
            this.addElement(sprite, asOwner);
        }
    }


    /**
     * Same walk as addElements, handing newOwner unchanged to removeElement for each element.
     */
    public void removeElements(java.lang.Object toRemove, java.lang.Object newOwner) {
        java.lang.Object iterator = haxe.lang.Runtime.callField(toRemove, "iterator", null);
        while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
            velvanor.StageElement element = ((velvanor.StageElement) (velvanor.StageElement) haxe.lang.Runtime.callField(iterator, "next", null) );
            this.removeElement(element, newOwner);
        }
    }


    /**
     * Gives a caller holding the Overlay interface the concrete type; the result is this same
     * object.
     */
    public gui.OverlayImplementation toClass() {
        return ((gui.OverlayImplementation) (this) );
    }


    /**
     * Each method name yields a new Closure bound to this object; any other name falls through to
     * GuiSpriteContainer.
     */
    @Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "removeElements":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "removeElements")) );
            }
            
            
            case "toClass":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "toClass")) );
            }
            
            
            case "addElements":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "addElements")) );
            }
            
            
            default:
            {
                break;
            }
            
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * The void methods end with null, and the second addElements argument is coerced with toBool;
     * unmatched names go to the superclass.
     */
    @Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
        boolean executeDefault = true;
        switch (field) {
            case "removeElements":
            {
                executeDefault = false;
                this.removeElements(dynargs.__get(0), dynargs.__get(1));
                break;
            }
            
            
            case "toClass":
            {
                return this.toClass();
            }
            
            
            case "addElements":
            {
                executeDefault = false;
                this.addElements(dynargs.__get(0), haxe.lang.Runtime.toBool(dynargs.__get(1)));
                break;
            }
            
            
            default:
            {
                break;
            }
            
        }
        return executeDefault?super.__hx_invokeField(field, dynargs):null;
    }


    
}
