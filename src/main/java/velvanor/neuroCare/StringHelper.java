/*
 * Turns a numeric character code into a one-character string.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class StringHelper extends HxObject {
    public StringHelper(){
        __hx_ctor_velvanor_neuroCare_StringHelper(this);
	}

    public StringHelper( EmptyObject empty ) {
	}
	
    public static void __hx_ctor_velvanor_neuroCare_StringHelper( StringHelper self )
    {   }
	
    public static String fromCharCode( int code ) {
        // The int is narrowed to a char, so codes above 65535 keep only their low 16 bits.
        return Character.toString((char)code );
	};
	
    public static Object __hx_createEmpty() {return new StringHelper( EmptyObject.EMPTY );}
	
    public static Object __hx_create(Array arr) {return new StringHelper();}
}
