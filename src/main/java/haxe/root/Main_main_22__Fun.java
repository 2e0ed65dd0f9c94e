package haxe.root;

/**
 * Kha calls this when the application goes to the background.
 */
public class Main_main_22__Fun extends haxe.lang.Function
{
	public Main_main_22__Fun()
	{
		super(0, 0);
	}
	
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		// Only a story that has started (its StoryPublish exists) has state to keep.
		if (( icml.parser.IcmlParser.instance != null && icml.parser.IcmlParser.instance.storyPublish != null ))
		{
			icml.parser.IcmlParser.instance.storyPublish.onBackground();
		}
		
		return null;
	}
	
	
}
