/*
 * Render callback: draws the current IcmlParser into the frame's framebuffer. Before start()
 * creates a parser, this callback draws nothing at all.
 */
package haxe.root;

public class Main_main_21__Fun extends haxe.lang.Function
{
	public Main_main_21__Fun()
	{
		super(1, 0);
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		if (( icml.parser.IcmlParser.instance != null ))
		{
			icml.parser.IcmlParser.instance.render(( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((kha.Framebuffer) ((java.lang.Object) (__fn_float1) )) : ((kha.Framebuffer) (__fn_dyn1) ) ));
		}
		
		return null;
	}
	
	
}
