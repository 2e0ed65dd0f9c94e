package haxe.root;

/**
 * This is the completion callback of Loader.loadAllRooms.
 */
public class Loader_loadAllRooms_467__Fun extends haxe.lang.Function
{
	public Loader_loadAllRooms_467__Fun(haxe.lang.Function done, haxe.root.Loader _gthis)
	{
		super(0, 0);
		this.done = done;
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke0_o()
	{
		// Every room is loaded now, so later loadRoom calls find their assets present.
		this._gthis.preloaded = true;
		// done runs after the flag is set, so it already sees preloaded.
		this.done.__hx_invoke0_o();
		return null;
	}
	
	
	public haxe.lang.Function done;
	
	public haxe.root.Loader _gthis;
	
}
