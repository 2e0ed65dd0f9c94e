/*
 * Collects a scene's target player-attribute values from XML. parse walks the child elements of a
 * node, and each playerModelAppropriateness child becomes a PlayerAttributeValue appended to
 * appropriateness. Its attribute is looked up by id in PlayerModel.Default. getAppropriateness
 * hands out that list, which PlayerEvaluator.getScore compares against a player's model.
 */
package ixbeTec.playerModel;

import haxe.lang.HxObject;

public class PlayerContext extends HxObject
{

	public PlayerContext(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public PlayerContext() {
		PlayerContext.__hx_ctor_ixbeTec_playerModel_PlayerContext(this);
	}
	
	
	public static void __hx_ctor_ixbeTec_playerModel_PlayerContext(ixbeTec.playerModel.PlayerContext instance) {
		// The list starts empty and parse only appends to it, so calling parse twice keeps the
		// entries from the first call as well.
		instance.appropriateness = new haxe.root.Array<talriVio.StoryPlayAttributeValue>();
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.playerModel.PlayerContext(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores arr, since the constructor takes no arguments.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new ixbeTec.playerModel.PlayerContext();
	}
	
	
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			switch (field) {
			case "appropriateness":
			{
				this.appropriateness = ((haxe.root.Array< talriVio.StoryPlayAttributeValue > ) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			switch (field) {
			case "parsePlayerModelAppropriatenessNode":
			{
				return new haxe.lang.Closure(this, "parsePlayerModelAppropriatenessNode");
			}
			
			
			case "appropriateness":
			{
				return this.appropriateness;
			}
			
			
			case "getAppropriateness":
			{
				return new haxe.lang.Closure(this, "getAppropriateness");
			}
			
			
			case "parse":
			{
				return new haxe.lang.Closure(this, "parse");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		{
			switch (field) {
			case "parsePlayerModelAppropriatenessNode":
			{
				this.parsePlayerModelAppropriatenessNode(( (haxe.root.Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getAppropriateness":
			{
				return this.getAppropriateness();
			}
			
			
			case "parse":
			{
				this.parse(( (haxe.root.Xml) (dynargs.__get(0)) ));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
			}
			
		}
		
		return null;
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("appropriateness");
		super.__hx_getFields(baseArr);
	}
	
	
	public haxe.root.Array<talriVio.StoryPlayAttributeValue> appropriateness;
	/**
	 * Returns the live array, with entries in the order the XML listed them.
	 */
	public haxe.root.Array<talriVio.StoryPlayAttributeValue> getAppropriateness() {
		return this.appropriateness;
	}
	
	
	/**
	 * Any child that is not an Element throws a HaxeException naming its node type and stops the
	 * walk. Elements with other names are skipped.
	 */
	public void parse(haxe.root.Xml node) {
		{
			java.lang.Object iterator = node.elements();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
				haxe.root.Xml n = ((haxe.root.Xml) (( (haxe.root.Xml) (haxe.lang.Runtime.callField(iterator, "next", null)) )) );
				if (!( (n.nodeType == haxe.root.Xml.Element) )) {
					throw haxe.lang.HaxeException.wrap(( "Bad node type, expected Element but found " + n.nodeType ));
				}
				
				if (haxe.lang.Runtime.valEq(n.nodeName,"playerModelAppropriateness")) {
					this.parsePlayerModelAppropriatenessNode(n);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Reads the playerAttribute attribute as an id, which must exist in PlayerModel.Default or the
	 * lookup throws. Reads percentage through Std.parseFloat, so percentage="80" gives 80.0 and
	 * text that does not parse gives NaN.
	 */
	public void parsePlayerModelAppropriatenessNode(haxe.root.Xml node) {
		this.appropriateness.push(new ixbeTec.playerModel.PlayerAttributeValue(ixbeTec.playerModel.PlayerModel.Default.getAttribute(node.get("playerAttribute")), haxe.root.Std.parseFloat(node.get("percentage"))));
	}
	
	
}
