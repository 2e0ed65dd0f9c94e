/*
 * A callback bound to one tree and the owner. Each invocation adds one animal with a randomly
 * chosen image to the owner's `animals` list.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import kha.Image;

import tools.RandomNumberGenerator;

public class NeuroCareAGet2_startTree_306__Fun extends Function {
	public Tree tree;

	public NeuroCareAGet2 _gthis;

	public NeuroCareAGet2_startTree_306__Fun(Tree tree, NeuroCareAGet2 _gthis) {
		super(0, 0);
		this.tree = tree;
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		// Image numbers come from `getMax(animalAmount - 1) + 1`, so they start at 1.
		Image animalImage = this._gthis.getAnimalImage(RandomNumberGenerator.instance.getMax(this._gthis.getAnimalAmount() - 1) + 1);
		double xoffset = RandomNumberGenerator.instance.getMax((int) (this.tree.w * 100.0)) / 100.0;
		// The y offset spans half the tree height in hundredths: `tree.h` 2.0 gives `getMax(100) /
		// 100`. Animals are `_width/16` wide, centred on the x offset, and start 20% of `_height`
		// below `_y` plus that offset.
		double yoffset = RandomNumberGenerator.instance.getMax((int) (this.tree.h / 2.0 * 100.0)) / 100.0;
		Animal animal = new Animal(this.tree.x + xoffset - (this._gthis._width / 16.0) / 2.0, this._gthis._y + 0.2 * this._gthis._height + yoffset, this._gthis._width / 16.0, this._gthis._height / 16.0, animalImage);
		this._gthis.animals.push(animal);
		return null;
	}
}
