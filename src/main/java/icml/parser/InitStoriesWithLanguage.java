/*
 * Zero-argument callback that binds a language to a one-argument function, so invoking it calls
 * that function with the stored language.
 */
package icml.parser;

import haxe.lang.Function;

public class InitStoriesWithLanguage extends Function {
	
	public Function f;
	public String language;
	public InitStoriesWithLanguage(Function f, String language) {
		super(0, 0);
		this.f = f;
		this.language = language;
	}

	@Override
	public Object __hx_invoke0_o()
	{
	      f.__hx_invoke1_o(0, language);
	      return null;
	}

}
