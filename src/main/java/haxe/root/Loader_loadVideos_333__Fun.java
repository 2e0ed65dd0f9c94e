/*
 * Handles the finished load of one video. It stores the video in the Loader's videos map under its
 * name, subtracts one file from the asset list's remaining count, and hands done to checkComplete.
 */
package haxe.root;

public class Loader_loadVideos_333__Fun extends haxe.lang.Function
{
	public Loader_loadVideos_333__Fun(java.lang.String name, haxe.lang.Function done, haxe.root.AssetList assetList, haxe.root.Loader _gthis)
	{
		super(1, 0);
		this.name = name;
		this.done = done;
		this.assetList = assetList;
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		kha.Video loaded = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((kha.Video) ((java.lang.Object) (__fn_float1) )) : ((kha.Video) (__fn_dyn1) ) );
		this._gthis.videos.set(this.name, loaded);
		 // Happens before checkComplete, so the check sees this video as no longer pending.
		 -- this.assetList.loadingFilesLeft;
		this._gthis.checkComplete(this.assetList, this.done);
		return null;
	}
	
	
	public java.lang.String name;
	
	public haxe.lang.Function done;
	
	public haxe.root.AssetList assetList;
	
	public haxe.root.Loader _gthis;
	
}
