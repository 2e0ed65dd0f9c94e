/*
 * Per-image completion callback: the callers share a one-element imagesLeft counter, and each call
 * decrements it. Only the call that brings the counter to exactly zero saves descriptions, view
 * counts and hashes to named storage files, copies them into the three biography variables and
 * runs the final callback; with 3 images, the third call does this.
 */
package icml.actions;

import haxe.lang.Function;

import kha.Storage;

public class NeuroCareUserLogin_loadBiographyData_296__Fun extends Function {

    /**
     * A one-element array, so every callback instance decrements the same count.
     */
    public int[] imagesLeft;
    public Function callback;
    public NeuroCareUserLogin _gthis;

    public NeuroCareUserLogin_loadBiographyData_296__Fun(int[] imagesLeft, Function callback, NeuroCareUserLogin _gthis) {
        super(0, 0);
        this.imagesLeft = imagesLeft;
        this.callback = callback;
        this._gthis = _gthis;
    }

    @Override
    public java.lang.Object __hx_invoke0_o() {
        imagesLeft[0]--;
        if ((imagesLeft[0] == 0)) {
            Storage.namedFile("image_descriptions").writeString(this._gthis.descriptions);
            Storage.namedFile("image_viewcounts").writeString(this._gthis.viewcounts);
            Storage.namedFile("image_hashs").writeString(this._gthis.hashes);
            this._gthis.biographyDescriptionsVariable.SetValue(this._gthis.descriptions);
            this._gthis.biographyCountsVariable.SetValue(this._gthis.viewcounts);
            this._gthis.biographyImagesVariable.SetValue(this._gthis.hashes);
            this.callback.__hx_invoke0_o();
        }

        return null;
    }
}
