/*
 * Zero-argument callback whose invocation calls apply on the parser's storyStatus and returns
 * null.
 */
package icml.parser;

import haxe.lang.Function;

public class ApplyStoryStatusFunction extends Function
{
	public IcmlParser parser;

	public ApplyStoryStatusFunction(IcmlParser parser) {
		super(0, 0);
		this.parser = parser;
	}
	
	@Override
	public Object __hx_invoke0_o() {
		parser.storyStatus.apply();
		return null;
	}
}
