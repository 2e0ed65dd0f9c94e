package haxe.root;

public class Main extends haxe.lang.HxObject
{
	public Main(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public static boolean started;
	
	/**
	 * Opens the window and hands the frame task, the render callback and the background/shutdown
	 * hooks to Kha; they reach whichever parser start() created last. A second call only renews
	 * the Loader.
	 */
	public static void main()
	{
		new haxe.root.Loader();
		if (haxe.root.Main.started)
		{
			return;
		}
		
		haxe.root.Main.started = true;
		// The window size comes from the Loader made just above.
		kha.System.init("ICML Story Player", haxe.root.Loader.the.width, haxe.root.Loader.the.height);
		// The update task starts at once and repeats 60 times a second.
		kha.Scheduler.addTimeTask(new haxe.root.Main_main_20__Fun(), 0.0, 1.0 / 60, null);
		kha.System.notifyOnRender(new haxe.root.Main_main_21__Fun());
		kha.System.notifyOnBackground(new haxe.root.Main_main_22__Fun());
		kha.System.notifyOnShutdown(new haxe.root.Main_main_23__Fun());
	}
	
	
	/**
	 * Loads the story in the folder path (the folder of path when it names a file); the parser
	 * reads stories.json from there.
	 */
	public static void start(java.lang.String path, java.lang.String previewSceneName)
	{
		java.io.File folder = new java.io.File(path);
		// Asset paths resolve against this folder.
		kha.Assets.basePath = ( folder.isFile() ? folder.getAbsoluteFile().getParent() : path );
		// Touch handlers skip events while this is null, until the new story sets it.
		haxe.root.StoryPublish.instance = null;
		haxe.root.StoryPublish.previewAfterLoading_SceneName = previewSceneName;
		new icml.parser.IcmlParser();
	}
	
	
	public static void main(java.lang.String[] args)
	{
		haxe.root.Main.main();
		// The first argument is the story path and must be present; a second one names the scene
		// to preview.
		haxe.root.Main.start(args[0], ( args.length > 1 ? args[1] : null ));
		kha.System.run();
	}
	
	
}
