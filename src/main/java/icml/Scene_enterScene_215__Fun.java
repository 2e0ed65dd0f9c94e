package icml;

import velvanor.StageElement;

/**
 * Per-element callback for Scene entry. Each argument arrives either boxed or as a double,
 * whichever is not undefined.
 */
public class Scene_enterScene_215__Fun extends haxe.lang.Function
{
    public Scene_enterScene_215__Fun(Scene _gthis) {
        super(2, 0);
        this._gthis = _gthis;
    }
    
    
    @Override public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object index1, double __fn_float2, java.lang.Object element1) {
        StageElement element = ((element1 == haxe.lang.Runtime.undefined) ? (((StageElement) ((java.lang.Object) (__fn_float2) ) )) : ((StageElement) (element1) ));
        int index = ((index1 == haxe.lang.Runtime.undefined) ? (((int) (__fn_float1) )) : ((int) (haxe.lang.Runtime.toInt(index1)) ));
        // Only unowned elements are claimed, but every element keeps its stageSet slot in
        // activeElements (a Drag & Drop Item is owned by its container). The lifecycle call still
        // runs for every element.
        if (element.owner == null) {
            element.owner = this._gthis;
        }
        this._gthis.activeElements.__set(index, element);
        
        this._gthis.OnStageElementLifecycle(element, true);
        return null;
    }
    
    
    public Scene _gthis;
    
    
}
