/*
 * Draws a flash animation: a light beam sweeps across the screen at the target's height, and a
 * highlight image over the target element fades out once the beam has reached it. Reaching the
 * target also switches the element's Active property on.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import icml.actions.AnimateAppearFlash;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class AnimateFlash extends StageElement
{
	public AnimateAppearFlash anim;

	public AnimateFlash(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public AnimateFlash(AnimateAppearFlash anim)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_AnimateFlash(this, anim);
	}

	public static void __hx_ctor_velvanor_AnimateFlash(AnimateFlash self, AnimateAppearFlash anim)
	{
		self.anim = anim;

		StageElement.__hx_ctor_velvanor_StageElement(self, null);
	}

	public static Object __hx_createEmpty()
	{
		return new AnimateFlash(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new AnimateFlash((AnimateAppearFlash) arr.__get(0));
	}

	@Override
	public void render(Graphics g)
	{
		double width = anim.lightbeamImage.get_width();
		double totalWidth = Loader.the.width;
		// At progress 0 the beam sits one beam-width left of the screen, and at progress 1 it sits
		// at the right edge. With width 200 and screen width 1000, progress 0.5 gives -200 + 0.5 *
		// 1200 = 400.
		double posX = -width + anim.getProgress() * (totalWidth + width);
		double posY = anim.targetElement._y;

		g.set_color(Color_Impl_.White);
		g.drawImage(anim.lightbeamImage, posX, posY);

		double halfWidth = 685.0;
		double halfHeight = 456.0;

		// Center the highlight image on the target element
		halfWidth = anim.targetElement._x + anim.targetElement._width * 0.5 - halfWidth;
		halfHeight = anim.targetElement._y + anim.targetElement._height * 0.5 - halfHeight;

		// This is the progress value at which the beam reaches the target's left edge, as a
		// fraction of screen width: a target at x = 300 on a 1000-wide screen gives 0.3.
		double hitTarget = anim.targetElement._x / totalWidth;
		double secondaryAlpha = 0.0;

		if ( anim.getProgress() >= hitTarget )
		{
			if ( !anim.targetElement.isActive() )
				anim.targetElement.changeProperty("Active", "true");

			// Falls by one half per unit of animation time past hitTarget and is clamped at zero:
			// time 1.3 with hitTarget 0.3 gives 0.5. Before the hit the alpha stays 0.
			secondaryAlpha = 1.0 - (anim.getAnimationTime() - hitTarget) / 2.0;
			if ( secondaryAlpha < 0.0 )
				secondaryAlpha = 0.0;
		}

		if ( !anim.get_done() )
		{
			// The push must stay paired with the pop below so the reduced opacity does not carry
			// into later drawing.
			g.pushOpacity(g.get_opacity() * secondaryAlpha);

			g.set_color(Color_Impl_.White);
			g.drawImage(anim.highlightImage, halfWidth, halfHeight);
			g.popOpacity();
		}
	}

	// Reflection support for the Haxe runtime
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field.hashCode())
		{
			case 2998801:
				// A hash match whose name is not "anim" falls through to the default branch, where
				// the base class handles the write.
				if (field.equals("anim"))
				{
					anim = (AnimateAppearFlash) value;
					break;
				}
			default:
				if (!executeDefault)
				{
					throw null;
				}
				value = super.__hx_setField(field, value, handleProperties);
				break;
		}
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "render":
				return new Closure(this, "render");
			case "anim":
				return anim;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("anim");
		super.__hx_getFields(baseArr);
	}
}
