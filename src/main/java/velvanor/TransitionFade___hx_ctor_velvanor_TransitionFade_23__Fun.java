/*
 * Completion callback for a fade's timer: called with no arguments, it sets the owning
 * TransitionFade's fadeTimer to null, which ends that fade's rendering.
 */
package velvanor;

import haxe.lang.Function;

public class TransitionFade___hx_ctor_velvanor_TransitionFade_23__Fun extends Function {
    public TransitionFade owner;

    public TransitionFade___hx_ctor_velvanor_TransitionFade_23__Fun(TransitionFade owner) {
        super(0, 0);
        this.owner = owner;
    }

    @Override
    public Object __hx_invoke0_o() {
        owner.fadeTimer = null;
        return null;
    }
}
