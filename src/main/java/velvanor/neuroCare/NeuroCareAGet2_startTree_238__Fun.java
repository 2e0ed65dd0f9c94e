/*
 * A callback bound to one tree, an image number and the owner. Each invocation adds one fruit
 * under that tree to the owner's `fruits` list.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import tools.RandomNumberGenerator;

public class NeuroCareAGet2_startTree_238__Fun extends Function {
	public Tree tree;

	public int imageNum;

	public NeuroCareAGet2 _gthis;

	public NeuroCareAGet2_startTree_238__Fun(Tree tree, int imageNum, NeuroCareAGet2 _gthis) {
		super(0, 0);
		this.tree = tree;
		this.imageNum = imageNum;
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		// Random offset across the tree width in hundredths: with `tree.w` 1.5 it is `getMax(150)
		// / 100`. The fruit is `_width/20` wide and centred on that point by subtracting half its
		// width. It starts 30% of `_height` below `_y`.
		double xoffset = RandomNumberGenerator.instance.getMax((int) (this.tree.w * 100.0)) / 100.0;
		Fruit fruit = new Fruit(this.tree.x + xoffset - (this._gthis._width / 20.0) / 2.0, this._gthis._y + 0.3 * this._gthis._height, this._gthis._width / 20.0, this._gthis._height / 20.0, this._gthis.getFallSpeed(), this._gthis.getFruitImage(this.imageNum), this._gthis._height);
		this._gthis.fruits.push(fruit);
		return null;
	}
}
