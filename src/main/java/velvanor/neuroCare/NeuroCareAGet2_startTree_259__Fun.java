/*
 * A callback bound to one tree, an image number and the owner. Each invocation adds one leaf using
 * that image, flagged `true`, under the tree to the owner's `leafs` list.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import tools.RandomNumberGenerator;

public class NeuroCareAGet2_startTree_259__Fun extends Function {
	public Tree tree;

	public int imageNum;

	public NeuroCareAGet2 _gthis;

	public NeuroCareAGet2_startTree_259__Fun(Tree tree, int imageNum, NeuroCareAGet2 _gthis) {
		super(0, 0);
		this.tree = tree;
		this.imageNum = imageNum;
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		// Random offset across the tree width in hundredths, e.g. `getMax(150) / 100` for width
		// 1.5. The leaf is `_width/20` wide, centred on that point, and starts 30% of `_height`
		// below `_y`.
		double xoffset = RandomNumberGenerator.instance.getMax((int) (this.tree.w * 100.0)) / 100.0;
		Leaf leaf = new Leaf(this.tree.x + xoffset - (this._gthis._width / 20.0) / 2.0, this._gthis._y + 0.3 * this._gthis._height, this._gthis._width / 20.0, this._gthis._height / 20.0, this._gthis.getFallSpeed(), this._gthis.getLeafImage(this.imageNum), true, this._gthis._height);
		this._gthis.leafs.push(leaf);
		return null;
	}
}
