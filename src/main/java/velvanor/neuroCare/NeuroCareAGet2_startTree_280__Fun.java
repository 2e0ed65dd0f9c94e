/*
 * A callback bound to one tree and the owner. Each invocation adds one leaf flagged `false` to the
 * owner's `leafs` list, using an image number that `containsImage` rejects.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import tools.RandomNumberGenerator;

public class NeuroCareAGet2_startTree_280__Fun extends Function {
	public Tree tree;

	public NeuroCareAGet2 _gthis;

	public NeuroCareAGet2_startTree_280__Fun(Tree tree, NeuroCareAGet2 _gthis) {
		super(0, 0);
		this.tree = tree;
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		int imageWrongNum;
		// Draws `getMax(treeAmount - 1) + 1`, so numbers start at 1, and repeats while the owner's
		// `containsImage` accepts the number. With tree amount 4, draws come from `getMax(3) + 1`.
		do {
			imageWrongNum = RandomNumberGenerator.instance.getMax(this._gthis.getTreeAmount() - 1) + 1;
		} while (this._gthis.containsImage(imageWrongNum));
		// Placement matches the other leaf callback: a random offset across the tree width,
		// `_width/20` wide, starting 30% of `_height` below `_y`.
		double xoffset = RandomNumberGenerator.instance.getMax((int) (this.tree.w * 100.0)) / 100.0;
		Leaf leaf = new Leaf(this.tree.x + xoffset - (this._gthis._width / 20.0) / 2.0, this._gthis._y + 0.3 * this._gthis._height, this._gthis._width / 20.0, this._gthis._height / 20.0, this._gthis.getFallSpeed(), this._gthis.getLeafImage(imageWrongNum), false, this._gthis._height);
		this._gthis.leafs.push(leaf);
		return null;
	}
}
