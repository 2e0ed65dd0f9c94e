/*
 * Handles the finished load of one image. It puts the image in the Loader's images map under the
 * requested name, takes one file off the asset list's remaining count, and passes done to
 * checkComplete.
 */
package haxe.root;

public class Loader_loadImages_277__Fun extends haxe.lang.Function
{
	public Loader_loadImages_277__Fun(java.lang.String image, haxe.lang.Function done, haxe.root.AssetList assetList, haxe.root.Loader _gthis)
	{
		super(1, 0);
		this.image = image;
		this.done = done;
		this.assetList = assetList;
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		kha.Image loaded = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((kha.Image) ((java.lang.Object) (__fn_float1) )) : ((kha.Image) (__fn_dyn1) ) );
		this._gthis.images.set(this.image, loaded);
		 // Must run before checkComplete, so the check sees this image as already loaded.
		 -- this.assetList.loadingFilesLeft;
		this._gthis.checkComplete(this.assetList, this.done);
		return null;
	}
	
	
	public java.lang.String image;
	
	public haxe.lang.Function done;
	
	public haxe.root.AssetList assetList;
	
	public haxe.root.Loader _gthis;
	
}
