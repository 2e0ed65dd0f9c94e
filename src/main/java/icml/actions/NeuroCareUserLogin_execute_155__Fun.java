/*
 * Last step after biography data loads: marks the owning NeuroCareUserLogin finished and logged
 * in.
 */
package icml.actions;

import haxe.lang.Function;

public class NeuroCareUserLogin_execute_155__Fun extends Function {

    public NeuroCareUserLogin _gthis;

    public NeuroCareUserLogin_execute_155__Fun(NeuroCareUserLogin _gthis) {
        super(0, 0);
        this._gthis = _gthis;
    }

    @Override
    public java.lang.Object __hx_invoke0_o() {
        this._gthis.finished = true;
        this._gthis.loggedIn = true;
        return null;
    }
}
