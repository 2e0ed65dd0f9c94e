package haxe.root;

/**
 * "Restart" menu entry: closes the menu and sends the clicking player to the scenario's start scene.
 */
public class StoryPublish_startStory_220__Fun extends haxe.lang.Function
{
	public StoryPublish_startStory_220__Fun()
	{
		super(1, 0);
	}

	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// The menu passes the clicking Player as the single argument.
		icml.Player player = (icml.Player) ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? (java.lang.Object) __fn_float1 : __fn_dyn1);
		// The menu is hidden before the transition starts.
		gui.MainMenu.instance.hide(player);
		player.fixedTransitionTo(icml.Icml.instance.getScene(icml.Icml.instance.scenario.startScene), null);
		return null;
	}

	public static haxe.root.StoryPublish_startStory_220__Fun __hx_current;
}
