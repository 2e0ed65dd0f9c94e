/*
 * Callback for a user lookup. It accepts the login only when the code equals success, data is
 * present, and the stored userPassword matches either the hashed or the plain password. It then
 * loads screening and biography data, and the follow-up callback registers and logs in the user.
 * Code 418 finishes as logged in with no data loaded; anything else traces "Got no user." and
 * finishes as not logged in.
 */
package icml.actions;

import haxe.Log;
import haxe.lang.DynamicObject;
import haxe.lang.Function;

import belroLin.client.BelroLinClient;

public class NeuroCareUserLogin_execute_167__Fun extends Function {

    public int success;
    public BelroLinClient belroLin;
    public NeuroCareUserLogin _gthis;

    public NeuroCareUserLogin_execute_167__Fun(int success, BelroLinClient belroLin, NeuroCareUserLogin _gthis) {
        super(2, 0);
        this.success = success;
        this.belroLin = belroLin;
        this._gthis = _gthis;
    }

    @Override
    public java.lang.Object __hx_invoke2_o(double codeFloat, java.lang.Object codeDynamic, double dataFloat, java.lang.Object dataDynamic) {
        java.lang.Object data;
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

        // Either stored form is accepted: a hash produced by hashPassword or the password as
        // entered.
        if ((((code == this.success) && (data != null)) && ((haxe.lang.Runtime.eq(this._gthis.hashPassword(this._gthis.password), haxe.lang.Runtime.getField(data, "userPassword", true)) || haxe.lang.Runtime.eq(this._gthis.password, haxe.lang.Runtime.getField(data, "userPassword", true)))))) {
            this._gthis.loadScreeningData(data);
            this._gthis.loadBiographyData(this._gthis.loginName, data, new NeuroCareUserLogin_execute_170__Fun(this.belroLin, this._gthis));
        }
        else if ((code == 418)) {
            this._gthis.finished = true;
            this._gthis.loggedIn = true;
        }
        else {
            Log.trace.__hx_invoke2_o(((double) (0)), "Got no user.", ((double) (0)), new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"icml.actions.NeuroCareUserLogin", "NeuroCareUserLogin.hx", "execute"}, new java.lang.String[]{"lineNumber"}, new double[]{183.0}));
            this._gthis.finished = true;
            this._gthis.loggedIn = false;
        }

        return null;
    }
}
