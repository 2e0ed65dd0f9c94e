/*
 * Body of the timed task: updates the current IcmlParser on each tick; until start() creates one,
 * ticks do nothing.
 */
package haxe.root;

public class Main_main_20__Fun extends haxe.lang.Function
{
	public Main_main_20__Fun()
	{
		super(0, 0);
	}
	
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		if (( icml.parser.IcmlParser.instance != null ))
		{
			icml.parser.IcmlParser.instance.update();
		}
		
		return null;
	}
	
	
}
