/*
 * Result callback holding the owning NeuroCareUserLogin and the code that counts as success. On
 * that code it loads screening data from the payload, then loads biography data with a follow-up
 * callback that completes the login; any other code ends the login as not logged in.
 */
package icml.actions;

import haxe.lang.Function;

public class NeuroCareUserLogin_execute_152__Fun extends Function {

    public int success;
    public NeuroCareUserLogin _gthis;

    public NeuroCareUserLogin_execute_152__Fun(int success, NeuroCareUserLogin _gthis) {
        super(2, 0);
        this.success = success;
        this._gthis = _gthis;
    }

    @Override
    public java.lang.Object __hx_invoke2_o(double codeFloat, java.lang.Object codeDynamic, double dataFloat, java.lang.Object dataDynamic) {
        java.lang.Object data;
        // Each argument arrives either as a boxed object or, when that is runtime undefined, in
        // its double slot; the code is truncated to int in that case.
        if ((dataDynamic == haxe.lang.Runtime.undefined)) {
            data = dataFloat;
        }
        else {
            data = dataDynamic;
        }

        int code;
        if ((codeDynamic == haxe.lang.Runtime.undefined)) {
            code = ((int) (codeFloat));
        }
        else {
            code = haxe.lang.Runtime.toInt(codeDynamic);
        }

        if ((code == this.success)) {
            this._gthis.loadScreeningData(data);
            this._gthis.loadBiographyData(this._gthis.loginName, data, new NeuroCareUserLogin_execute_155__Fun(this._gthis));
        }
        else {
            this._gthis.finished = true;
            this._gthis.loggedIn = false;
        }

        return null;
    }
}
