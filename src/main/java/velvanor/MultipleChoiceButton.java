package velvanor;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.PropertyHelper;

/**
 * An answer of a Multiple Choice: a toggle button that is selected in its alternative state.
 * It is set correctly when its selection matches its "IsCorrect" flag. Feedback images are
 * drawn as a square at its right end.
 */
public class MultipleChoiceButton extends ToggleButton
{
	/**
	 * Every initialised button, added in init and removed in dispose.
	 */
	public static Array<MultipleChoiceButton> items = new Array<MultipleChoiceButton>();

	public Image feedback;

	public MultipleChoiceButton(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public MultipleChoiceButton(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_MultipleChoiceButton(this, prototype);
	}

	public static void __hx_ctor_velvanor_MultipleChoiceButton(MultipleChoiceButton self, StageElementPrototype prototype)
	{
		self.feedback = null;
		ToggleButton.__hx_ctor_velvanor_ToggleButton(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new MultipleChoiceButton(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new MultipleChoiceButton((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		requireProperty("IsCorrect", null);
	}

	@Override
	public void init()
	{
		super.init();
		// Registered only after init, so items holds live buttons only.
		items.push(this);
	}

	@Override
	public void dispose()
	{
		items.remove(this);
		super.dispose();
	}

	public boolean get_isCorrectlySet()
	{
		// state starts true; a click selects the button by turning it false.
		return !state == PropertyHelper.getBool(properties, "IsCorrect");
	}

	public void showFeedback(Image image)
	{
		// Stays until hideFeedback, and is drawn only while the button is active.
		feedback = image;
	}

	public void hideFeedback()
	{
		feedback = null;
	}

	@Override
	public void render(Graphics g)
	{
		super.render(g);
		if (feedback != null && isActive())
		{
			g.set_color(Color_Impl_.White);
			// A square with the button's height as its side, flush with the right end.
			g.drawScaledImage(feedback, _x + _width - _height, _y, _height, _height);
		}
	}
}
