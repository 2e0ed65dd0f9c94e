/*
 * A zero-argument function that only returns null; MessageBox creates one shared instance on first
 * use and uses it as the default OnNoCB.
 */
package gui;

import haxe.lang.Function;

public  class MessageBox___hx_ctor_gui_MessageBox_217__Fun extends Function {
	public   MessageBox___hx_ctor_gui_MessageBox_217__Fun() {
		super(0, 0);
	}




	@Override public   Object __hx_invoke0_o() {
		return null;
	}


	public static MessageBox___hx_ctor_gui_MessageBox_217__Fun __hx_current;

}
