/*
 * No-op, zero-argument callback that returns null; ImageFade caches one shared instance in
 * __hx_current for its timers.
 */
package icml.actions;

import haxe.lang.Function;

public class ImageFade_execute_51__Fun extends Function {
    public ImageFade_execute_51__Fun() {
        super(0, 0);
    }

    @Override
    public java.lang.Object __hx_invoke0_o() {
        return null;
    }

    public static ImageFade_execute_51__Fun __hx_current;
}
