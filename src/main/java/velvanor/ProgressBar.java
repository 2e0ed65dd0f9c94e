/*
 * init registers the bar for changes of the variable named in 'Variable' and reads its current
 * value. Each change refreshes the cached value, and a new 'Variable' moves the registration;
 * dispose removes it. render works out the filled fraction each frame from 'Minimum' and
 * 'Maximum'. It draws the background across the full width, then the foreground over the filled
 * part.
 */
package velvanor;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;
import observer.NotifyVariableChanged;
import observer.VariableManager;

import talriVio.StoryPlayEvent;

import tools.PropertyHelper;

/**
 * Bar filled from the left by the value of 'Variable' between 'Minimum' and 'Maximum'. Background and
 * foreground are colours ("#AARRGGBB") or images; the foreground is scaled to the filled part.
 */
public class ProgressBar extends GuiSprite implements NotifyVariableChanged {
	/**
	 * Kept so the registration can be removed under the same name later.
	 */
	public String variableName;
	/**
	 * Last value of the variable, read by render on every frame.
	 */
	public double value;

	public ProgressBar(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ProgressBar(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_ProgressBar(this, prototype);
	}

	public static void __hx_ctor_velvanor_ProgressBar(ProgressBar self, StageElementPrototype prototype) {
		GuiSprite.__hx_ctor_velvanor_GuiSprite(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new ProgressBar(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new ProgressBar((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		for (String p : new String[]{"Variable", "Minimum", "Maximum", "Progressbar Background", "Progressbar Foreground"}) {
			if (!properties.exists(p)) {
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
		}
	}

	@Override
	public void init() {
		super.init();
		UpdateValueSource();
	}

	@Override
	public void dispose() {
		if (variableName != null)
			VariableManager.instance.RemoveVariableChangedCB(variableName, this);
		super.dispose();
	}

	public void UpdateValueSource() {
		// The old registration goes first, so the previous variable no longer updates the bar.
		if (variableName != null)
			VariableManager.instance.RemoveVariableChangedCB(variableName, this);
		variableName = PropertyHelper.getString(properties, "Variable");
		VariableManager.instance.RegisterVariableChangedCB(variableName, this);
		// The handler ignores the names it gets, so null is enough to fill value at once.
		OnVariablesChanged(null);
	}

	@Override
	public void OnVariablesChanged(Array<String> variableNames) {
		value = haxe.lang.Runtime.toDouble(VariableManager.instance.GetVariableObject(variableName).GetValue());
	}

	@Override
	public void OnPropertyChanged(String name) {
		super.OnPropertyChanged(name);
		// Other properties are read on every render, so only a new variable needs work here.
		if (name.equals("Variable"))
			UpdateValueSource();
	}

	@Override
	public void render(Graphics g) {
		if (!isActive())
			return;
		double min = PropertyHelper.getFloat(properties, "Minimum");
		// With Minimum 0, Maximum 50 and value 20, the fraction is 0.4, which fills 80 of 200
		// units.
		double fraction = (value - min) / (PropertyHelper.getFloat(properties, "Maximum") - min);
		// Clamps to 0..1. A NaN fraction, such as 0/0 when Minimum equals Maximum equals value,
		// fails both tests and becomes 0.
		fraction = fraction > 1.0 ? 1.0 : fraction > 0.0 ? fraction : 0.0;
		// The background is drawn first so the foreground lies on top of it.
		drawPart(g, "Progressbar Background", _width);
		drawPart(g, "Progressbar Foreground", _width * fraction);
	}

	public void drawPart(Graphics g, String property, double width) {
		String v = PropertyHelper.getString(properties, property);
		// A value starting with "#" is a colour; anything else is taken as an image path, with
		// backslashes turned into slashes.
		if (v.startsWith("#")) {
			g.set_color(Color_Impl_.fromString(v));
			g.fillRect(_x, _y, width, _height);
			return;
		}
		Image image = Loader.the.getImage(StringTools.replace(v, "\\", "/"));
		// If the image does not load, nothing is drawn.
		if (image != null) {
			// White leaves the image colours unchanged.
			g.set_color(Color_Impl_.White);
			g.drawScaledImage(image, _x, _y, width, _height);
		}
	}
}
