/*
 * Handles the finished load of one sound. It files the sound in the Loader's sounds map under its
 * name, reduces the asset list's count of files left, and asks checkComplete whether done can run.
 */
package haxe.root;

public class Loader_loadSounds_296__Fun extends haxe.lang.Function
{
	public Loader_loadSounds_296__Fun(java.lang.String name, haxe.lang.Function done, haxe.root.AssetList assetList, haxe.root.Loader _gthis)
	{
		super(1, 0);
		this.name = name;
		this.done = done;
		this.assetList = assetList;
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		kha.Sound loaded = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((kha.Sound) ((java.lang.Object) (__fn_float1) )) : ((kha.Sound) (__fn_dyn1) ) );
		this._gthis.sounds.set(this.name, loaded);
		 // Lowered before the check, so checkComplete counts this sound as finished.
		 -- this.assetList.loadingFilesLeft;
		this._gthis.checkComplete(this.assetList, this.done);
		return null;
	}
	
	
	public java.lang.String name;
	
	public haxe.lang.Function done;
	
	public haxe.root.AssetList assetList;
	
	public haxe.root.Loader _gthis;
	
}
