/*
 * Handles the finished load of one font. It puts the font in the Loader's fonts map under the
 * requested name, lowers the asset list's count of files still loading, and lets checkComplete
 * decide about done.
 */
package haxe.root;

public class Loader_loadFonts_314__Fun extends haxe.lang.Function
{
	public Loader_loadFonts_314__Fun(java.lang.String font, haxe.lang.Function done, haxe.root.AssetList assetList, haxe.root.Loader _gthis)
	{
		super(1, 0);
		this.font = font;
		this.done = done;
		this.assetList = assetList;
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		kha.Font loaded = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((kha.Font) ((java.lang.Object) (__fn_float1) )) : ((kha.Font) (__fn_dyn1) ) );
		this._gthis.fonts.set(this.font, loaded);
		 // Decremented first, so checkComplete works with a count that already excludes this font.
		 -- this.assetList.loadingFilesLeft;
		this._gthis.checkComplete(this.assetList, this.done);
		return null;
	}
	
	
	public java.lang.String font;
	
	public haxe.lang.Function done;
	
	public haxe.root.AssetList assetList;
	
	public haxe.root.Loader _gthis;
	
}
