/*
 * Keeps an ordered list of observers and passes each StoryPlayEvent and its payload to all of
 * them, in registration order, by direct calls. Because the class is both Observable and Observer,
 * notify just hands off to notifyObservers, so it can forward events from another source.
 * VariableManager.VariableChanged reads the static instance through get_instance, and nothing in
 * this class assigns it. The static factories and __hx_ methods let the Haxe runtime build the
 * object and reach its field and methods by name.
 */
package observer;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import talriVio.StoryPlayEvent;

public class EventManager extends HxObject implements Observable, Observer {
    /**
     * Returns the static field as it is stored, so the result is null until something assigns
     * instance.
     */
    public static EventManager get_instance() {
        return instance;
    }

    public static EventManager instance;

    /**
     * Leaves observers null, so registerObserver and notifyObservers throw a NullPointerException
     * until the field is set, for example through __hx_setField.
     */
    public EventManager(EmptyObject empty) {
    }

    public EventManager() {
        __hx_ctor_observer_EventManager(this);
    }

    public static void __hx_ctor_observer_EventManager(EventManager self) {
        self.observers = new Array<Observer>();
    }

    public static Object __hx_createEmpty() {
        return new EventManager(EmptyObject.EMPTY);
    }

    /**
     * The argument array is ignored, and the result is the same as from the no-argument
     * constructor.
     */
    public static Object __hx_create(Array arr) {
        return new EventManager();
    }

    @Override
    public void notify(StoryPlayEvent EventID, Object Object) {
        this.notifyObservers(EventID, Object);
    }

    @Override
    public void registerObserver(Observer observer) {
        // Duplicates are found by reference, so each observer is stored at most once and the
        // single remove in removeObserver is enough to drop it.
        Array<Observer> current = this.observers;
        for (int index = 0; index < current.length; index++) {
            if (current.__get(index) == observer)
                return;
        }
        this.observers.push(observer);
    }

    @Override
    public void removeObserver(Observer i) {
        this.observers.remove(i);
    }

    @Override
    public void notifyObservers(StoryPlayEvent EventID, Object Object) {
        Array<Observer> current = this.observers;
        // Length is read again on each pass, so an observer registered during a notification is
        // also called in that same pass.
        for (int index = 0; index < current.length; index++) {
            current.__get(index).notify(EventID, Object);
        }
    }

    public Array<Observer> observers;

    // Reflection support used by the Haxe runtime

    @Override
    @SuppressWarnings("unchecked")
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        if (field.equals("observers")) {
            this.observers = (Array<Observer>) value;
            return value;
        }
        return super.__hx_setField(field, value, handleProperties);
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "observers":
                return this.observers;
            case "notifyObservers":
                return new Closure(this, "notifyObservers");
            case "removeObserver":
                return new Closure(this, "removeObserver");
            case "notify":
                return new Closure(this, "notify");
            case "registerObserver":
                return new Closure(this, "registerObserver");
            default:
                break;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        switch (field) {
            case "notifyObservers":
                this.notifyObservers((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
                return null;
            case "removeObserver":
                this.removeObserver((Observer) dynargs.__get(0));
                return null;
            case "notify":
                this.notify((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
                return null;
            case "registerObserver":
                this.registerObserver((Observer) dynargs.__get(0));
                return null;
            default:
                break;
        }
        return super.__hx_invokeField(field, dynargs);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("observers");
        super.__hx_getFields(baseArr);
    }

}
