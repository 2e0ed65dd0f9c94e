/*
 * Runs once biography data has loaded. It creates the user on the BelroLinClient with the login
 * name and password and then logs in with the same credentials. Only after both calls does it mark
 * the owning NeuroCareUserLogin finished and logged in.
 */
package icml.actions;

import haxe.lang.Function;

import belroLin.client.BelroLinClient;

public class NeuroCareUserLogin_execute_170__Fun extends Function {

    public BelroLinClient belroLin;
    public NeuroCareUserLogin _gthis;

    public NeuroCareUserLogin_execute_170__Fun(BelroLinClient belroLin, NeuroCareUserLogin _gthis) {
        super(0, 0);
        this.belroLin = belroLin;
        this._gthis = _gthis;
    }

    @Override
    public java.lang.Object __hx_invoke0_o() {
        this.belroLin.createUser(this._gthis.loginName, this._gthis.password);
        this.belroLin.login(this._gthis.loginName, this._gthis.password);
        this._gthis.finished = true;
        this._gthis.loggedIn = true;
        return null;
    }
}
