/*
 * Handles one loaded image record for a login object: it appends the record's description, view
 * count and image hash as new lines on three string fields of _gthis. It then stores the record's
 * image data in a storage file named by its hash, and finally calls the callback it was built
 * with. The three fields grow in step, so line N of each one describes the same image.
 */
package icml.actions;

import haxe.lang.Function;
import haxe.root.Std;

import kha.Storage;

public class NeuroCareUserLogin_loadImage_263__Fun extends Function
{
  /**
   * Called with no arguments after every record, whether or not the image data was written.
   */
  public Function callback;
  /**
   * Owner whose descriptions, viewcounts and hashes strings are extended on each call.
   */
  public NeuroCareUserLogin _gthis;
  public NeuroCareUserLogin_loadImage_263__Fun(Function callback, NeuroCareUserLogin _gthis)
  {
    // Declares the function as taking two arguments: the id first and the record second.
    super(2, 0);
    this.callback = callback;
    this._gthis = _gthis;
  }
  @Override
  public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
  {
    java.lang.Object res;
    java.lang.Object result;
    // Each argument arrives either in its double slot or its object slot; an undefined object slot
    // means the value was passed as a number.
    if (( __fn_dyn2 == haxe.lang.Runtime.undefined ))
      result = __fn_float2;
    else
      result = (( java.lang.Object )( __fn_dyn2 ));
    res = result;
    int id;
    if (( __fn_dyn1 == haxe.lang.Runtime.undefined ))
      id = ((int) (__fn_float1) );
    else
      id = haxe.lang.Runtime.toInt(__fn_dyn1);
    
    // Only the first record is appended without a leading newline. For example, hashes "a" plus
    // hash "b" gives "a\nb".
    if (haxe.lang.Runtime.valEq(( _gthis ).hashes, ""))
    {
      _gthis.descriptions = _gthis.descriptions + Std.string(haxe.lang.Runtime.getField(res, "description", true));
      _gthis.viewcounts = _gthis.viewcounts + Std.string(haxe.lang.Runtime.getField(res, "viewcount", true));
      _gthis.hashes = _gthis.hashes + Std.string(haxe.lang.Runtime.getField(res, "image_hash", true));
    }
    else
    {
      _gthis.descriptions = _gthis.descriptions + "\n" + Std.string(haxe.lang.Runtime.getField(res, "description", true));
      _gthis.viewcounts = _gthis.viewcounts + "\n" + Std.string(haxe.lang.Runtime.getField(res, "viewcount", true));
      _gthis.hashes = _gthis.hashes + "\n" + Std.string(haxe.lang.Runtime.getField(res, "image_hash", true));
    }
    
    // The image hash doubles as the storage file name.
    java.lang.String fileName = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(res, "image_hash", true));
    // A name with a path separator or NUL, an empty name, "." or ".." skips the write, but the
    // text fields are still extended and the callback still runs.
    if (isPlainFileName(fileName))
    {
      Storage.namedFile(fileName).writeString(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(res, "image_data", true)));
    }
    this.callback.__hx_invoke0_o();
    return null;
  }
  
  /**
   * Returns false for null as well as for an empty name.
   */
  private static boolean isPlainFileName(java.lang.String name)
  {
    return name != null && !name.isEmpty()
        && name.indexOf('/') < 0 && name.indexOf('\\') < 0 && name.indexOf('\0') < 0
        && !name.equals(".") && !name.equals("..");
  }
  
}
