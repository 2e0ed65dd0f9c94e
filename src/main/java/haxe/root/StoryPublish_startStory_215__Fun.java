package haxe.root;

/**
 * "Quit" menu entry: asks the engine to shut down, which runs StoryPublish.onShutdown once.
 */
public class StoryPublish_startStory_215__Fun extends haxe.lang.Function
{
	public StoryPublish_startStory_215__Fun()
	{
		super(1, 0);
	}

	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// The clicked player argument is not used.
		kha.System.requestShutdown();
		return null;
	}

	public static haxe.root.StoryPublish_startStory_215__Fun __hx_current;
}
