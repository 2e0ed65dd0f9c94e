/*
 * Error handler for a request. On a message it stores the bytes written to output so far as me1's
 * responseData, sets the shared error flag, puts the previous onError back on _gthis and forwards
 * the message to it.
 */
package haxe;

import haxe.io.BytesOutput;
import haxe.lang.Function;
import haxe.lang.Runtime;

public class Http_request_329__Fun extends Function
{
	public   Http_request_329__Fun( BytesOutput output, Function old, Http me1, boolean[] err, Http _gthis )
	{
		super(1, 0);
		this.output = output;
		this.old = old;
		this.me1 = me1;
		this.err = err;
		this._gthis = _gthis;
	}
	
	
	@Override public  Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		{
			java.lang.String message = (( __fn_dyn1 == Runtime.undefined) ? Runtime.toString(Double.valueOf(__fn_float1)) : Runtime.toString(__fn_dyn1));
			this.me1.responseData = this.output.getBytes().toString();
			this.err[0] = true;
			// Restoring old before the call means a later onError goes to old rather than back to
			// this handler.
			this._gthis.onError = this.old;
			this._gthis.onError.__hx_invoke1_o(((double) (0) ), ((java.lang.Object) (message) ));
		}
		
		
		return null;
	}
	
	
	public  BytesOutput output;
	public  Function old;
	public  Http me1;
	/**
	 * One-element array, so the flag set here is visible to whoever holds the same array.
	 */
	public  boolean[] err;
	public  Http _gthis;
}
