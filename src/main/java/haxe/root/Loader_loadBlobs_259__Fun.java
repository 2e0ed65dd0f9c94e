/*
 * Handles the finished load of one blob. It stores the blob in the Loader's blobs map under its
 * requested name, counts one file off the asset list's remaining total, and passes done on to the
 * Loader's completion check.
 */
package haxe.root;

public class Loader_loadBlobs_259__Fun extends haxe.lang.Function
{
	public Loader_loadBlobs_259__Fun(java.lang.String blob, haxe.lang.Function done, haxe.root.AssetList assetList, haxe.root.Loader _gthis)
	{
		super(1, 0);
		this.blob = blob;
		this.done = done;
		this.assetList = assetList;
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		kha.internal.BytesBlob loaded = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((kha.internal.BytesBlob) ((java.lang.Object) (__fn_float1) )) : ((kha.internal.BytesBlob) (__fn_dyn1) ) );
		this._gthis.blobs.set(this.blob, loaded);
		 // The decrement comes before checkComplete, so the check sees a count that already
		 // excludes this file.
		 -- this.assetList.loadingFilesLeft;
		this._gthis.checkComplete(this.assetList, this.done);
		return null;
	}
	
	
	public java.lang.String blob;
	
	public haxe.lang.Function done;
	
	public haxe.root.AssetList assetList;
	
	public haxe.root.Loader _gthis;
	
}
