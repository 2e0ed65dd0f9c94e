/*
 * Predicate for Icml.findElements that checks the class of its single argument and keeps no state.
 */
package icml.actions;

// Selects stage elements that are NeuroCare games.
public class FinishGames_execute_17__Fun extends haxe.lang.Function
{
	public FinishGames_execute_17__Fun()
	{
		super(1, 0);
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		return (( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (( (velvanor.StageElement) ((java.lang.Object) (__fn_float1)) )) : (( (velvanor.StageElement) (__fn_dyn1) )) ) instanceof velvanor.neuroCare.NeuroCareGame);
	}
	
	
	/**
	 * Shared instance reused by FinishGames across runs.
	 */
	public static icml.actions.FinishGames_execute_17__Fun __hx_current;
	
}
