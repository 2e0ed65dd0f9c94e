/*
 * Draws one achievement as a menu row. A locked achievement draws nothing. Otherwise the row shows
 * a scaled background image or a two-tone gray frame, an optional square icon at the left, and the
 * title and description to the right of a square as wide as the row is tall. The text color
 * depends on whether the achievement is achieved. The remaining methods expose the achievement
 * field to the Haxe runtime by name.
 */
package gui;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import kha.graphics2.Graphics;

import velvanor.Achievement;

public class AchievementItem extends MenuItem
{
	public AchievementItem( EmptyObject empty )
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public AchievementItem( Achievement achievement, double width, double height )
	{
		super(haxe.lang.EmptyObject.EMPTY);
		gui.AchievementItem.__hx_ctor_gui_AchievementItem(this, achievement, width, height);
	}
	
	
	/**
	 * Starts at position 0,0 with the given size, and passes the three trailing MenuItem arguments
	 * as null.
	 */
	public static void __hx_ctor_gui_AchievementItem( gui.AchievementItem __hx_this, Achievement achievement, double width, double height )
	{
		gui.MenuItem.__hx_ctor_gui_MenuItem(__hx_this, 0.0, 0.0, width, height, null, null, null);
		__hx_this.achievement = achievement;
	}
	
	
	public static java.lang.Object __hx_createEmpty( )
	{
		return new gui.AchievementItem(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create( Array arr )
	{
		return new gui.AchievementItem(((velvanor.Achievement) (arr.__get(0)) ), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)));
	}
	
	
	/**
	 * Must be non-null before render, which reads its flags, images, colors and fonts without
	 * checking.
	 */
	public Achievement achievement;
	
	@Override public void render( Graphics g )
	{
		// Locked achievements draw nothing at all, not even a placeholder.
		if (this.achievement.isLocked())
		{
			return;
		}
		
		
		if (( this.achievement.image != null ))
		{
			g.set_color(kha._Color.Color_Impl_.White);
			g.drawScaledImage(this.achievement.image, this.get_x(), this.get_y(), this.get_width(), this.get_height());
		}
		else
		{
			// Fallback frame: a dark gray fill, then a light gray fill inset 3 pixels on every
			// side, so a 200 by 60 row shows a light 194 by 54 panel with a 3-pixel border.
			g.set_color(kha._Color.Color_Impl_.fromBytes(80, 80, 80, null));
			g.fillRect(this.get_x(), this.get_y(), this.get_width(), this.get_height());
			g.set_color(kha._Color.Color_Impl_.fromBytes(220, 220, 220, null));
			g.fillRect(( 3 + this.get_x() ), ( 3 + this.get_y() ), ( this.get_width() - 6 ), ( this.get_height() - 6 ));
		}
		
		
		if (( this.achievement.icon != null ))
		{
			g.set_color(kha._Color.Color_Impl_.White);
			// The icon is a square with side height minus 20 and a 10-pixel margin; for height 60
			// it is 40 by 40 at x+10, y+10 and ends at x+50, left of the text.
			g.drawScaledImage(this.achievement.icon, ( this.get_x() + 10 ), ( this.get_y() + 10 ), ( this.get_height() - 20 ), ( this.get_height() - 20 ));
		}
		
		
		if (this.achievement.isAchieved())
		{
			g.set_color(this.achievement.achievedColor);
		}
		else
		{
			g.set_color(this.achievement.unlockedColor);
		}
		
		
		g.set_font(this.achievement.titleFont.font);
		g.set_fontSize(this.achievement.titleFont.size);
		// Text starts at x plus the row height, past the icon square; for height 60 that is x+60.
		g.drawString(this.achievement.name, ( this.get_x() + this.get_height() ), ( this.get_y() + 5 ));
		g.set_font(this.achievement.descriptionFont.font);
		g.set_fontSize(this.achievement.descriptionFont.size);
		// The description sits one and a quarter title-font heights below the top, so a 20-pixel
		// title height puts it at y+25, under the title drawn at y+5.
		g.drawString(this.achievement.getDescription(), ( this.get_x() + this.get_height() ), ( this.get_y() + ( this.achievement.titleFont.getHeight() * 1.25 ) ));
	}
	
	
	@Override public java.lang.Object __hx_setField( java.lang.String field, java.lang.Object value, boolean handleProperties )
	{
		switch (field.hashCode())
		{
			// The case value is the String hash of "achievement", confirmed by the equals check.
			case 1747619631:
			{
				if (field.equals("achievement"))
				{
					this.achievement = ((velvanor.Achievement) (value) );
					return value;
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_getField( java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties )
	{
		switch (field)
		{
			case "achievement":
			{
				return this.achievement;
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public void __hx_getFields( Array<java.lang.String> baseArr )
	{
		baseArr.push("achievement");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
