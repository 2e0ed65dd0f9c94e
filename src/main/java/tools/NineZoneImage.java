/*
 * Splits an image into a grid of fixed and stretchable cells and draws it at a requested size,
 * where only the stretchable rows and columns change size. The grid comes either from edges given
 * to the constructor or from detectParts, which reads marker pixels in the image's one-pixel
 * border. Both fill the shared section and scaling arrays. render then walks those arrays column
 * by column and row by row, issuing one scaled sub-image draw per cell. The padding fields
 * describe content insets and are not read by render. The remaining members let the Haxe runtime
 * create instances and read, write and call members by name.
 */
package tools;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha.graphics2.Graphics;

public class NineZoneImage extends HxObject
{
	/**
	 * Builds an instance without running the initializer, so the arrays stay null until they are
	 * set by name.
	 */
	public static Object __hx_createEmpty() {
		return new tools.NineZoneImage(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reflective constructor: takes the image and the four edges from array slots 0 to 4, in the
	 * order of the public constructor.
	 */
	public static Object __hx_create(Array __hx_array) {
		return new tools.NineZoneImage(((Image) (Image) __hx_array.__get(0)), __hx_array.__get(1), __hx_array.__get(2), __hx_array.__get(3), __hx_array.__get(4));
	}
	
	
	public NineZoneImage(EmptyObject __hx_empty)
	{
	}
	
	
	/**
	 * A null left makes the image describe itself through detectParts. A non-null left with a null
	 * bottom ignores top and right and stretches the whole image evenly. Otherwise the four values
	 * are pixel edges: left and right split the columns, top and bottom split the rows.
	 */
	public NineZoneImage(Image image, Object left, Object top, Object right, Object bottom)
	{
		tools.NineZoneImage.__hx_ctor_tools_NineZoneImage(this, image, left, top, right, bottom);
	}
	
	
	/**
	 * Resets the paddings and replaces all four arrays before a layout is chosen, so each branch
	 * below only appends.
	 */
	public static void __hx_ctor_tools_NineZoneImage(tools.NineZoneImage __hx_this, Image image, Object left, Object top, Object right, Object bottom)
	{
		__hx_this.padding_bottom = 0;
		__hx_this.padding_right = 0;
		__hx_this.padding_top = 0;
		__hx_this.padding_left = 0;
		__hx_this.y_scalings = new Array();
		__hx_this.y_sections = new Array();
		__hx_this.x_scalings = new Array();
		__hx_this.x_sections = new Array();
		__hx_this.image = image;
		if (haxe.lang.Runtime.eq(left, null))
			__hx_this.detectParts();
		else if (haxe.lang.Runtime.eq(bottom, null))
		{
			// One section spanning the full width with scaling 1, so render gives this single
			// column all of the extra space.
			__hx_this.x_sections.push(0);
			__hx_this.x_scalings.push(1);
			__hx_this.x_sections.push(image.get_width());
			__hx_this.y_sections.push(0);
			__hx_this.y_scalings.push(1);
			__hx_this.y_sections.push(image.get_height());
			__hx_this.padding_bottom = 0;
			__hx_this.padding_right = 0;
			__hx_this.padding_top = 0;
			__hx_this.padding_left = 0;
		}
		else
		{
			// Columns become 0..left fixed, left..right stretched and right..width; for example,
			// left 4 and right 12 on a 16-wide image give sections [0,4,12,16]. x_scalings
			// receives [0,1] and y_scalings receives [0,1,0].
			__hx_this.x_sections.push(0);
			__hx_this.x_scalings.push(0);
			__hx_this.x_sections.push(left);
			__hx_this.x_sections.push(right);
			__hx_this.x_scalings.push(1);
			__hx_this.x_sections.push(image.get_width());
			__hx_this.y_sections.push(0);
			__hx_this.y_scalings.push(0);
			__hx_this.y_sections.push(top);
			__hx_this.y_sections.push(bottom);
			__hx_this.y_scalings.push(1);
			__hx_this.y_sections.push(image.get_height());
			__hx_this.y_scalings.push(0);
			// The paddings copy the edge values as given, converted to int.
			__hx_this.padding_left = ((int) (haxe.lang.Runtime.toInt(left)) );
			__hx_this.padding_top = ((int) (haxe.lang.Runtime.toInt(top)) );
			__hx_this.padding_right = ((int) (haxe.lang.Runtime.toInt(right)) );
			__hx_this.padding_bottom = ((int) (haxe.lang.Runtime.toInt(bottom)) );
		}
	}
	
	
	/**
	 * Content insets in pixels. When detected, they are measured inside the marker border.
	 */
	public int padding_bottom;
	
	public int padding_right;
	
	public int padding_top;
	
	public int padding_left;
	
	/**
	 * For each row run, the share of extra height it receives: 0 for fixed runs, and run height
	 * over the stretched total otherwise, so detected values sum to 1.
	 */
	public Array<java.lang.Object> y_scalings;
	
	/**
	 * Row boundaries in source pixels; run i spans entries i and i+1, so this array has one more
	 * entry than there are runs.
	 */
	public Array<java.lang.Object> y_sections;
	
	/**
	 * Column counterpart of y_scalings, indexed by column run.
	 */
	public Array<java.lang.Object> x_scalings;
	
	/**
	 * Column boundaries, laid out like y_sections.
	 */
	public Array<java.lang.Object> x_sections;
	
	public Image image;
	
	/**
	 * Total height of fixed rows, set only by detectParts.
	 */
	public int min_height;
	
	public int min_width;
	
	// The top row and the left column mark the stretchable sections,
	// the bottom row and the right column mark the content padding.
	public void detectParts()
	{
		// Column runs are found on the top marker row, y 0, between the border columns 0 and
		// width-1. Each change in opacity closes a run, and its length goes to the stretched total
		// or to min_width.
		this.min_width = 0;
		int x_streched = 0;
		// An opaque marker pixel means stretchable, and the first run starts at column 1.
		boolean firstXIsScaled = this.image.isOpaque(1, 0);
		this.x_sections.push(1);
		boolean currentIsScaled = firstXIsScaled;
		{
			int x_end = (this.image.get_width() - 1);
			// Example: on a 10-wide image with opaque markers at x 3..5, changes at 3 and 6 give
			// sections [1,3,6], min_width 2 and x_streched 3 at this point.
			for (int x = 2; x < x_end; x++)
			{
				if (this.image.isOpaque(x, 0) != currentIsScaled)
				{
					if (currentIsScaled)
						x_streched += (x - ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get((this.x_sections.length - 1)))) ));
					else
						this.min_width += (x - ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get((this.x_sections.length - 1)))) ));
					// Runs always alternate in kind, because an edge is recorded only when opacity
					// differs from the current run.
					if ( ! (currentIsScaled) )
						currentIsScaled = true;
					else
						currentIsScaled = false;
					this.x_sections.push(x);
				}
			}
		}
		
		// Closes the last run at width-1; in the example, 9-6=3 is added to min_width, making it
		// 5. When the stretched total is still 0 at this point, an exception is raised.
		if (currentIsScaled)
		{
			x_streched += (this.image.get_width() - 1);
			x_streched -= ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get((this.x_sections.length - 1)))) );
			if (x_streched == 0)
				throw HaxeException.wrap("ERROR: No parts allow scaling!");
		}
		else
		{
			this.min_width += (this.image.get_width() - 1);
			this.min_width -= ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get((this.x_sections.length - 1)))) );
		}
		
		// The closing edge gives [1,3,6,9]. Fixed plus stretched must equal the inner width,
		// 5+3=8, otherwise an exception is raised.
		this.x_sections.push((this.image.get_width() - 1));
		if (this.min_width + x_streched != this.image.get_width() - 2)
			throw HaxeException.wrap("Something went wrong:\nmin_width = " + this.min_width + "\nx_streched = " + x_streched + "\nimage.width = " + this.image.get_width());
		// Replays the alternation from the first run kind to assign a scaling by index; the
		// example yields [0, 3/3=1, 0]. Writing past the end of a Haxe Array extends it.
		currentIsScaled = firstXIsScaled;
		{
			int i_end = (this.x_sections.length - 1);
			for (int i = 0; i < i_end; i++)
			{
				if (currentIsScaled)
					this.x_scalings.__set(i, ((double) (((haxe.lang.Runtime.toInt(this.x_sections.__get((i + 1))) - ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get(i))) ))) ) / ( (double) (x_streched) )));
				else
					this.x_scalings.__set(i, 0);
				if ( ! (currentIsScaled) )
					currentIsScaled = true;
				else
					currentIsScaled = false;
			}
		}
		
		// The first edge is kept at 1, the first column inside the marker border.
		this.x_sections.__set(0, 1);
		// Rows repeat the same procedure on the left marker column, x 0, filling y_sections,
		// y_scalings, min_height and y_streched.
		this.min_height = 0;
		int y_streched = 0;
		boolean firstYIsScaled = this.image.isOpaque(0, 1);
		this.y_sections.push(1);
		boolean currentIsScaled1 = firstYIsScaled;
		{
			int y_end = (this.image.get_height() - 1);
			for (int y = 2; y < y_end; y++)
			{
				if (this.image.isOpaque(0, y) != currentIsScaled1)
				{
					if (currentIsScaled1)
						y_streched += (y - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get((this.y_sections.length - 1)))) ));
					else
						this.min_height += (y - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get((this.y_sections.length - 1)))) ));
					if ( ! (currentIsScaled1) )
						currentIsScaled1 = true;
					else
						currentIsScaled1 = false;
					this.y_sections.push(y);
				}
			}
		}
		
		if (currentIsScaled1)
		{
			y_streched += (this.image.get_height() - 1);
			y_streched -= ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get((this.y_sections.length - 1)))) );
			if (y_streched == 0)
				throw HaxeException.wrap("ERROR: No parts allow scaling!");
		}
		else
		{
			this.min_height += (this.image.get_height() - 1);
			this.min_height -= ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get((this.y_sections.length - 1)))) );
		}
		
		this.y_sections.push((this.image.get_height() - 1));
		if (this.min_height + y_streched != this.image.get_height() - 2)
			throw HaxeException.wrap("Something went wrong:\nmin_height = " + this.min_height + "\ny_streched = " + y_streched + "\nimage.height = " + this.image.get_height());
		currentIsScaled1 = firstYIsScaled;
		{
			int i_end = (this.y_sections.length - 1);
			for (int i = 0; i < i_end; i++)
			{
				if (currentIsScaled1)
					this.y_scalings.__set(i, ((double) (((haxe.lang.Runtime.toInt(this.y_sections.__get((i + 1))) - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get(i))) ))) ) / ( (double) (y_streched) )));
				else
					this.y_scalings.__set(i, 0);
				if ( ! (currentIsScaled1) )
					currentIsScaled1 = true;
				else
					currentIsScaled1 = false;
			}
		}
		
		this.y_sections.__set(0, 1);
		// Horizontal padding comes from the bottom marker row: the first opaque pixel from the
		// left sets padding_left, and the first from the right sets padding_right. For example, on
		// a 10-wide image with opaque pixels at x 2..6, padding_left is 1, and x2 reaches 4 at
		// column 6, giving padding_right 2.
		boolean foundPadding = false;
		int y1 = (this.image.get_height() - 1);
		int x1_end = (this.image.get_width() - 1);
		for (int x1 = 1; x1 < x1_end; x1++)
		{
			if (this.image.isOpaque(x1, y1))
			{
				this.padding_left = (x1 - 1);
				int x2_end = this.image.get_width();
				for (int x2 = 2; x2 < x2_end; x2++)
				{
					if (this.image.isOpaque((this.image.get_width() - x2), y1))
					{
						this.padding_right = (x2 - 2);
						// Accepted only when the rightmost marker column lies past the leftmost
						// one, so a single pixel or no marker at all uses the fallback below.
						if (((this.image.get_width() - x2) - 1) > this.padding_left)
							foundPadding = true;
						else
							foundPadding = false;
						break;
					}
				}
				
				break;
			}
		}
		
		// The fallback takes padding from the column runs: a fixed run at an edge becomes that
		// side's padding, and a stretched edge run gives 0. An odd section count means an even run
		// count, so the last run has the opposite kind to the first. The entry at length-2 is the
		// start of the last run, and width - start - 1 is that run's length.
		if ( ! (foundPadding) )
		{
			// A single run means there are no fixed edges, so both paddings are 0.
			if (this.x_sections.length == 2)
			{
				this.padding_left = 0;
				this.padding_right = 0;
			}
			else if (haxe.lang.Runtime.toDouble(this.x_scalings.__get(0)) > 0.0)
			{
				this.padding_left = 0;
				if (this.x_sections.length % 2 != 0)
					this.padding_right = ((this.image.get_width() - ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get((this.x_sections.length - 2)))) )) - 1);
				else
					this.padding_right = 0;
			}
			else
			{
				this.padding_left = (((int) (haxe.lang.Runtime.toInt(this.x_sections.__get(1))) ) - 1);
				if (this.x_sections.length % 2 != 0)
					this.padding_right = 0;
				else
					this.padding_right = ((this.image.get_width() - ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get((this.x_sections.length - 2)))) )) - 1);
			}
		}
		
		// Vertical padding mirrors this on the right marker column, x width-1, and uses the same
		// fallback based on the row runs.
		boolean foundPadding1 = false;
		int x3 = (this.image.get_width() - 1);
		int y2_end = (this.image.get_height() - 1);
		for (int y2 = 1; y2 < y2_end; y2++)
		{
			if (this.image.isOpaque(x3, y2))
			{
				this.padding_top = (y2 - 1);
				int y3_end = this.image.get_height();
				for (int y3 = 2; y3 < y3_end; y3++)
				{
					if (this.image.isOpaque(x3, (this.image.get_height() - y3)))
					{
						this.padding_bottom = (y3 - 2);
						if (((this.image.get_height() - y3) - 1) > this.padding_top)
							foundPadding1 = true;
						else
							foundPadding1 = false;
						break;
					}
				}
				
				break;
			}
		}
		
		if ( ! (foundPadding1) )
		{
			if (this.y_sections.length == 2)
			{
				this.padding_top = 0;
				this.padding_bottom = 0;
			}
			else if (haxe.lang.Runtime.toDouble(this.y_scalings.__get(0)) > 0.0)
			{
				this.padding_top = 0;
				if (this.y_sections.length % 2 != 0)
					this.padding_bottom = ((this.image.get_height() - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get((this.y_sections.length - 2)))) )) - 1);
				else
					this.padding_bottom = 0;
			}
			else
			{
				this.padding_top = (((int) (haxe.lang.Runtime.toInt(this.y_sections.__get(1))) ) - 1);
				if (this.y_sections.length % 2 != 0)
					this.padding_bottom = 0;
				else
					this.padding_bottom = ((this.image.get_height() - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get((this.y_sections.length - 2)))) )) - 1);
			}
		}
		
	}
	
	
	/**
	 * Fills width by height starting at x, y. Each column is drawn at its source width plus its
	 * scaling times the extra space, and rows work the same way. dx and dy advance by the sizes
	 * just drawn, so the cells meet without gaps.
	 */
	public void render(Graphics g, double x, double y, double width, double height)
	{
		// Extra space is the target size minus the image size less twice y_sections[0]; both axes
		// use that entry. After detectParts it is 1, the border; with given edges it is 0. For the
		// 10-wide example at width 20, x_stretch is 12, and the columns draw 2, 15 and 3 wide. A
		// target smaller than the inner size makes this negative, which shrinks the stretched
		// cells.
		double x_stretch = width - (this.image.get_width() - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get(0))) ) * 2);
		double y_stretch = height - (this.image.get_height() - ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get(0))) ) * 2);
		int sx = ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get(0))) );
		double dx = x;
		// Starts with the first column's share of the stretch; each pass adds the source width
		// before drawing, then loads the next column's share.
		double dw = (haxe.lang.Runtime.toDouble(this.x_scalings.__get(0)) * x_stretch);
		{
			int xi_end = this.x_sections.length;
			for (int xi = 1; xi < xi_end; xi++)
			{
				int next_sx = ((int) (haxe.lang.Runtime.toInt(this.x_sections.__get(xi))) );
				int sw = (next_sx - sx);
				dw += ( (double) (sw) );
				// The row walk restarts at the top for every column.
				int sy = ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get(0))) );
				double dh = (haxe.lang.Runtime.toDouble(this.y_scalings.__get(0)) * y_stretch);
				double dy = y;
				{
					int yi_end = this.y_sections.length;
					for (int yi = 1; yi < yi_end; yi++)
					{
						int next_sy = ((int) (haxe.lang.Runtime.toInt(this.y_sections.__get(yi))) );
						int sh = (next_sy - sy);
						dh += ( (double) (sh) );
						g.drawScaledSubImage(this.image, sx, sy, sw, sh, dx, dy, dw, dh);
						sy = next_sy;
						dy += dh;
						dh = (haxe.lang.Runtime.toDouble(this.y_scalings.__get(yi)) * y_stretch);
					}
					
				}
				
				sx = next_sx;
				dx += dw;
				dw = (haxe.lang.Runtime.toDouble(this.x_scalings.__get(xi)) * x_stretch);
			}
			
		}
		
	}
	
	
	/**
	 * Sets an int field from a double by name, truncating toward zero. Names not listed here go to
	 * the HxObject handling.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		int __temp_executeDef1 = 0;
		switch (field)
		{
			case "padding_top":
			{
				this.padding_top = ((int) (value) );
				return value;
			}
			
			
			case "min_height":
			{
				this.min_height = ((int) (value) );
				return value;
			}
			
			
			case "min_width":
			{
				this.min_width = ((int) (value) );
				return value;
			}
			
			
			case "padding_left":
			{
				this.padding_left = ((int) (value) );
				return value;
			}
			
			
			case "padding_right":
			{
				this.padding_right = ((int) (value) );
				return value;
			}
			
			
			case "padding_bottom":
			{
				this.padding_bottom = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				__temp_executeDef1 = 1;
				break;
			}
			
		}
		
		switch (__temp_executeDef1)
		{
			case 1:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
			
			default:
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Sets any field by name: arrays and the image are cast directly, and int fields go through
	 * the runtime int conversion.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		int __temp_executeDef1 = 0;
		switch (field)
		{
			case "padding_top":
			{
				this.padding_top = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "y_sections":
			{
				this.y_sections = ((Array<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "x_sections":
			{
				this.x_sections = ((Array<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "min_height":
			{
				this.min_height = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "image":
			{
				this.image = ((Image) (value) );
				return value;
			}
			
			
			case "min_width":
			{
				this.min_width = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "y_scalings":
			{
				this.y_scalings = ((Array<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "x_scalings":
			{
				this.x_scalings = ((Array<java.lang.Object>) (value) );
				return value;
			}
			
			
			case "padding_left":
			{
				this.padding_left = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "padding_right":
			{
				this.padding_right = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "padding_bottom":
			{
				this.padding_bottom = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			default:
			{
				__temp_executeDef1 = 1;
				break;
			}
			
		}
		
		switch (__temp_executeDef1)
		{
			case 1:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
			
			default:
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Reads a field by name and boxes int values; render and detectParts return a Closure bound to
	 * this instance.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		int __temp_executeDef1 = 0;
		switch (field)
		{
			case "padding_top":
			{
				return this.padding_top;
			}
			
			
			case "y_sections":
			{
				return this.y_sections;
			}
			
			
			case "x_sections":
			{
				return this.x_sections;
			}
			
			
			case "render":
			{
				return ((Closure) (new Closure(this, "render")) );
			}
			
			
			case "min_height":
			{
				return this.min_height;
			}
			
			
			case "detectParts":
			{
				return ((Closure) (new Closure(this, "detectParts")) );
			}
			
			
			case "image":
			{
				return this.image;
			}
			
			
			case "min_width":
			{
				return this.min_width;
			}
			
			
			case "y_scalings":
			{
				return this.y_scalings;
			}
			
			
			case "x_scalings":
			{
				return this.x_scalings;
			}
			
			
			case "padding_left":
			{
				return this.padding_left;
			}
			
			
			case "padding_right":
			{
				return this.padding_right;
			}
			
			
			case "padding_bottom":
			{
				return this.padding_bottom;
			}
			
			
			default:
			{
				__temp_executeDef1 = 1;
				break;
			}
			
		}
		
		switch (__temp_executeDef1)
		{
			case 1:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
			
			default:
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Returns int fields as doubles; array and image names are not listed here, so they reach the
	 * parent.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		int __temp_executeDef1 = 0;
		switch (field)
		{
			case "padding_top":
			{
				return ( (double) (this.padding_top) );
			}
			
			
			case "min_height":
			{
				return ( (double) (this.min_height) );
			}
			
			
			case "min_width":
			{
				return ( (double) (this.min_width) );
			}
			
			
			case "padding_left":
			{
				return ( (double) (this.padding_left) );
			}
			
			
			case "padding_right":
			{
				return ( (double) (this.padding_right) );
			}
			
			
			case "padding_bottom":
			{
				return ( (double) (this.padding_bottom) );
			}
			
			
			default:
			{
				__temp_executeDef1 = 1;
				break;
			}
			
		}
		
		switch (__temp_executeDef1)
		{
			case 1:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
			
			default:
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name. render takes its graphics, x, y, width and height from dynargs slots
	 * 0 to 4; both methods then return null, and other names go to the parent.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, Array dynargs)
	{
		int __temp_executeDef1 = 0;
		switch (field)
		{
			case "render":
			{
				__temp_executeDef1 = 1;
				break;
			}
			
			
			case "detectParts":
			{
				__temp_executeDef1 = 2;
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		switch (__temp_executeDef1)
		{
			case 2:
			{
				this.detectParts();
				break;
			}
			
			
			case 1:
			{
				this.render(((Graphics) (dynargs.__get(0)) ), haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)), haxe.lang.Runtime.toDouble(dynargs.__get(3)), haxe.lang.Runtime.toDouble(dynargs.__get(4)));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Adds this class's field names before the parent adds its own.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("padding_bottom");
		baseArr.push("padding_right");
		baseArr.push("padding_top");
		baseArr.push("padding_left");
		baseArr.push("min_height");
		baseArr.push("min_width");
		baseArr.push("y_scalings");
		baseArr.push("y_sections");
		baseArr.push("x_scalings");
		baseArr.push("x_sections");
		baseArr.push("image");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
