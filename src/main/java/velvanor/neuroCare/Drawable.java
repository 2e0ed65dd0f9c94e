/*
 * Contract for objects that paint themselves on a kha graphics2 context.
 */
package velvanor.neuroCare;

public interface Drawable extends haxe.lang.IHxObject
{
	
	public abstract void draw(kha.graphics2.Graphics g);
	
}
