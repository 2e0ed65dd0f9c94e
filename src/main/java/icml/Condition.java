/*
 * Parses an XML condition element into a test and evaluates it against a scene and a player. parse
 * must run first: it sets the type, the left operand (a constant or a variable id), the right
 * constant, nested child conditions and an optional action sequence. isTrue resolves the left
 * operand through VariableManager and coerces both sides to comparable types. It then applies the
 * comparison, or recurses into the child conditions for combined types. The __hx_ methods expose
 * the same fields and methods to Haxe's dynamic access by name.
 */
package icml;

import haxe.lang.Closure;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.StoryPublish;
import haxe.root.Xml;

import observer.VariableManager;

import talriVio.StoryPlayVariable;
import talriVio.VariableType;

public class Condition extends HxObject
{
	/**
	 * Bare constructor for __hx_createEmpty; conditions stays null until it is set by name.
	 */
	public Condition(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Condition()
	{
		icml.Condition.__hx_ctor_icml_Condition(this);
	}
	
	
	public static void __hx_ctor_icml_Condition(Condition __temp_me5)
	{
		// Combined conditions push their children here during parse, so the list must exist before
		// parse runs.
		__temp_me5.conditions = new Array<Condition>();
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new Condition(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static   Object __hx_create(haxe.root.Array arr)
	{
		return new Condition();
	}
	
	
	public  String name;
	
	public  ConditionType type;
	
	public  boolean result;
	
	/**
	 * Either.Left holds a ConstantValue; Either.Right holds a variable id that is resolved when
	 * isTrue runs.
	 */
	public  haxe.ds.Either leftValue;
	
	/**
	 * parse only ever stores a constant here, because a right param given as a variable throws.
	 */
	public  ConstantValue rightValue;
	
	/**
	 * Children of a combined condition, kept in document order.
	 */
	public  haxe.root.Array<Condition> conditions;
	
	/**
	 * Set from a sequenceElement child; if several appear, the last one wins.
	 */
	public  ActionSequence actionSequence;
	
	public  boolean isTrue(Scene scene, Player plyr)
	{
		Object left = null;
		Object right = null;
		// Operands are computed only for comparison types; triggered and combined types go
		// straight to the switch with left and right null.
		if ((( this.type != ConditionType.TRIGGERED ) && ( this.type != ConditionType.COMBINED_AND )) && ( this.type != ConditionType.COMBINED_OR ))
		{
			StoryPlayVariable leftVar = null;
			{
				haxe.ds.Either _g = this.leftValue;
				// Index 0 is Left, a constant used directly as the variable. Index 1 is Right, an
				// id looked up in VariableManager on every call, so the current value is read.
				switch (_g.index)
				{
					case 0:
					{
						ConstantValue _g1 = ((ConstantValue) (_g.params[0]) );
						leftVar = ((StoryPlayVariable) (_g1) );
						
					}
					break;
					
					
					case 1:
					{
						String id = haxe.lang.Runtime.toString(_g.params[0]);
						leftVar = VariableManager.instance.GetVariableObject(id);
						
					}
					break;
					
					
				}
				
			}
			
			// The keyword checks come before the type match, so a left string holding one of these
			// keywords is never compared literally. Here the player's id is compared to the right
			// constant.
			if (( leftVar.GetType() == talriVio.VariableType.String_ ) && haxe.lang.Runtime.eq(leftVar.GetValue(), "TriggeredByPlayerID"))
			{
				left = plyr.id;
				right = this.rightValue.GetValue();
			}
			else if (( leftVar.GetType() == talriVio.VariableType.String_ ) && haxe.lang.Runtime.eq(leftVar.GetValue(), "PlayerIDInScene"))
			{
				// The right constant is an index into the published players. If that player is
				// inside the scene, left is set equal to right so IF_EQUAL holds; otherwise -1
				// differs from any valid index. For example, right 2 with player 2 inside gives 2
				// == 2.
				Player player = ((Player[]) (StoryPublish.instance.players) )[haxe.lang.Runtime.toInt(this.rightValue.GetValue())];
				if (haxe.root.Lambda.has(scene.playersInside, player))
				{
					left = this.rightValue.GetValue();
				}
				else
				{
					left = - 1;
				}
				
				right = this.rightValue.GetValue();
			}
			else if (( leftVar.GetType() == this.rightValue.GetType() ))
			{
				left = leftVar.GetValue();
				right = this.rightValue.GetValue();
			}
			else if (( leftVar.GetType() == talriVio.VariableType.Integer || leftVar.GetType() == talriVio.VariableType.Decimal ) && ( this.rightValue.GetType() == talriVio.VariableType.String_ ))
			{
				// A numeric variable against text: the text is parsed as a float, so "3.5" becomes
				// 3.5.
				left = leftVar.GetValue();
				double parsedRight = haxe.root.Std.parseFloat(haxe.lang.Runtime.toString(this.rightValue.GetValue()));
				// Text that holds no number compares as null.
				right = java.lang.Double.isNaN(parsedRight) ? null : (java.lang.Object) parsedRight;
			}
			else if (( leftVar.GetType() == talriVio.VariableType.String_ ) && ( ( this.rightValue.GetType() == talriVio.VariableType.Integer ) || ( this.rightValue.GetType() == talriVio.VariableType.Decimal ) ))
			{
				// A text variable against a number: the variable's text is parsed, and non-numeric
				// text becomes null, like the case above.
				double parsedLeft = haxe.root.Std.parseFloat(haxe.lang.Runtime.toString(leftVar.GetValue()));
				left = java.lang.Double.isNaN(parsedLeft) ? null : (java.lang.Object) parsedLeft;
				right = this.rightValue.GetValue();
			}
			else if (( leftVar.GetType() == talriVio.VariableType.Boolean ) && ( this.rightValue.GetType() == talriVio.VariableType.String_ ))
			{
				left = leftVar.GetValue();
				// A boolean against text: the text counts as true only when it equals "true"
				// exactly, so "True" gives false.
				right = haxe.lang.Runtime.eq(this.rightValue.GetValue(), "true");
			}
			else if (( leftVar.GetType() == talriVio.VariableType.String_ ) && ( this.rightValue.GetType() == talriVio.VariableType.Boolean ))
			{
				left = haxe.lang.Runtime.eq(leftVar.GetValue(), "true");
				right = this.rightValue.GetValue();
			}
			else
			{
				// Any other pairing, such as a timer against a boolean, throws rather than
				// comparing unlike values.
				throw haxe.lang.HaxeException.wrap(((String) ("Typemismatch: \"" + haxe.root.Std.string(leftVar.GetType()) + "\" != \"" + haxe.root.Std.string(this.rightValue.GetType()) + "\"") ));
			}
			
			
		}
		
		ConditionType _g2 = this.type;
		switch (_g2)
		{
			case TRIGGERED:
			{
				// Triggered -> true
				return true;
				
			}
			
			
			case IF_EQUAL:
			{
				// Equality goes through Haxe's runtime comparison of the converted values.
				return haxe.lang.Runtime.eq(left, right);
				
			}
			
			
			case IF_UNEQUAL:
			{
				return  ! (haxe.lang.Runtime.eq(left, right)) ;
				
			}
			
			
			case COMBINED_AND:
			{
				{
					// Stops at the first false child; with no children the result is true.
					int _g11 = 0;
					haxe.root.Array<Condition> _g3 = this.conditions;
					while (( _g11 < _g3.length ))
					{
						Condition c = _g3.__get(_g11);
						_g11 = (_g11 + 1);
						if ( ! (c.isTrue(scene, plyr)) )
						{
							return false;
						}
						
					}
					
				}
				
				return true;
				
			}
			
			
			case COMBINED_OR:
			{
				{
					// Stops at the first true child; with no children the result is false.
					int _g12 = 0;
					haxe.root.Array<Condition> _g4 = this.conditions;
					while (( _g12 < _g4.length ))
					{
						Condition c1 = _g4.__get(_g12);
						_g12 = (_g12 + 1);
						if (c1.isTrue(scene, plyr))
						{
							return true;
						}
						
					}
					
				}
				
				return false;
				
			}
			
			
			case IF_GREATER:
			{
				// Ordering uses the sign of Runtime.compare, where positive means left is greater;
				// the three cases below test the same sign.
				return ((double) (haxe.lang.Runtime.compare(left, right)) ) > ((double) (0) );
				
			}
			
			
			case IF_GREATER_EQUAL:
			{
				return ((double) (haxe.lang.Runtime.compare(left, right)) ) >= ((double) (0) );
				
			}
			
			
			case IF_SMALLER:
			{
				return ((double) (haxe.lang.Runtime.compare(left, right)) ) < ((double) (0) );
				
			}
			
			
			case IF_SMALLER_EQUAL:
			{
				return ((double) (haxe.lang.Runtime.compare(left, right)) ) <= ((double) (0) );
				
			}
			
			
			default:
			{
				return false;
			}
			
		}
		
	}
	
	
	/**
	 * Fills this condition from an XML element. An unknown type, variable type, param name or
	 * child element throws and leaves the object partly filled.
	 */
	public  void parse(Xml node)
	{
		// The id comes from nameID, falling back to name when nameID is absent.
		this.name = node.get("nameID");
		if (this.name == null)
		{
			this.name = node.get("name");
		}
		
		String typeString = node.get("typeOfCondition");
		if (haxe.lang.Runtime.valEq(typeString,"triggered"))
		{
			this.type = ConditionType.TRIGGERED;
		}
		else if (haxe.lang.Runtime.valEq(typeString,"combined"))
		{
			// Any operator other than "or", including a missing one, makes an AND.
			if (haxe.lang.Runtime.valEq(node.get("operator"),"or"))
			{
				this.type = ConditionType.COMBINED_OR;
			}
			else
			{
				this.type = ConditionType.COMBINED_AND;
			}
			
		}
		else if (haxe.lang.Runtime.valEq(typeString,"if_equal"))
		{
			this.type = ConditionType.IF_EQUAL;
		}
		else if (haxe.lang.Runtime.valEq(typeString,"if_unequal"))
		{
			this.type = ConditionType.IF_UNEQUAL;
		}
		else if (haxe.lang.Runtime.valEq(typeString,"if_greater"))
		{
			this.type = ConditionType.IF_GREATER;
		}
		else if (haxe.lang.Runtime.valEq(typeString,"if_greater_equal"))
		{
			this.type = ConditionType.IF_GREATER_EQUAL;
		}
		else if (haxe.lang.Runtime.valEq(typeString,"if_smaller"))
		{
			this.type = ConditionType.IF_SMALLER;
		}
		else if (haxe.lang.Runtime.valEq(typeString,"if_smaller_equal"))
		{
			this.type = ConditionType.IF_SMALLER_EQUAL;
		}
		else
		{
			throw haxe.lang.HaxeException.wrap(((String) ("Unknown condition type " + haxe.lang.Runtime.toString(typeString) + ".") ));
		}
		
		
		{
			// Walks the child elements in order; each must be a param, a nested condition or a
			// sequence element.
			Object __this__g = node.elements();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__this__g, "hasNext", null)))
			{
				Xml child = ((Xml) (haxe.lang.Runtime.callField(__this__g, "next", null)) );
				
				if (child.nodeType == Xml.Element)
				{
					if (haxe.lang.Runtime.valEq(child.nodeName,"param"))
					{
						haxe.ds.Either _g1;
						if (( haxe.lang.Runtime.valEq(child.get("value"),"TriggeredByPlayerID") || haxe.lang.Runtime.valEq(child.get("value"),"PlayerIDInScene") ) && haxe.lang.Runtime.valEq(child.get("type"),"Variable"))
						{
							// player-related keywords are kept as string constants
							_g1 = haxe.ds.Either.Left(new icml.ConstantValue(talriVio.VariableType.String_, new icml.PropertyValue(haxe.lang.Runtime.toString(child.get("value")))));
						}
						else if (haxe.lang.Runtime.valEq(child.get("type"),"Variable"))
						{
							// A plain variable reference keeps only its id, so its value is looked
							// up each time isTrue runs.
							_g1 = haxe.ds.Either.Right(haxe.lang.Runtime.toString(child.get("value")));
						}
						else
						{
							// Any other type attribute names a literal. The flag stays true when
							// no case matched, which raises the error below; a type of "list" is
							// not accepted here.
							VariableType typeString1 = null;
							boolean __temp_executeDef20 = true;
							switch (haxe.lang.Runtime.toString(child.get("type")))
							{
								case "integer":
								{
									__temp_executeDef20 = false;
									typeString1 = talriVio.VariableType.Integer;
									break;
								}
								
								
								case "decimal":
								{
									__temp_executeDef20 = false;
									typeString1 = talriVio.VariableType.Decimal;
									break;
								}
								
								
								case "boolean":
								{
									__temp_executeDef20 = false;
									typeString1 = talriVio.VariableType.Boolean;
									break;
								}
								
								
								case "string":
								{
									__temp_executeDef20 = false;
									typeString1 = talriVio.VariableType.String_;
									break;
								}
								
								
								case "timer":
								{
									__temp_executeDef20 = false;
									typeString1 = talriVio.VariableType.Timer;
									break;
								}
								
								
							}
							
							if (__temp_executeDef20)
							{
								throw haxe.lang.HaxeException.wrap(((String) ("Unknown variable type " + haxe.lang.Runtime.toString(child.get("type")) + ".") ));
							}
							
							// The literal text is kept as a string, and ConstantValue converts it
							// to the typed value on each read.
							_g1 = haxe.ds.Either.Left(new icml.ConstantValue(typeString1, new icml.PropertyValue(haxe.lang.Runtime.toString(child.get("value")))));
						}
						
						haxe.ds.Either temp = _g1;
						// param_left accepts either form, while param_right must be a literal.
						if (haxe.lang.Runtime.valEq(child.get("name"),"param_left"))
						{
							this.leftValue = temp;
						}
						else if (haxe.lang.Runtime.valEq(child.get("name"),"param_right"))
						{
							{
								haxe.ds.Either _g13 = temp;
								switch (_g13.index)
								{
									case 0:
									{
										ConstantValue _g2 = ((ConstantValue) (_g13.params[0]) );
										this.rightValue = _g2;
										
									}
									break;
									
									
									default:
									{
										throw haxe.lang.HaxeException.wrap("This is never going to happen unless something is wrong (either code or icml).");
										
									}
									
									
								}
								
							}
							
						}
						else
						{
							throw haxe.lang.HaxeException.wrap("Unknown variable attribute.");
						}
						
						
					}
					else if (child.nodeType == Xml.Element)
					{
						if (haxe.lang.Runtime.valEq(child.nodeName,"condition"))
						{
							// The child is added to the list before it is parsed, so a parse error
							// still leaves it there.
							Condition condition = new Condition();
							this.conditions.push(condition);
							condition.parse(child);
						}
						else if (child.nodeType == Xml.Element)
						{
							if (haxe.lang.Runtime.valEq(child.nodeName,"sequenceElement"))
							{
								this.actionSequence = icml.ActionSequence.parse(child);
							}
							else if (child.nodeType == Xml.Element)
							{
								throw haxe.lang.HaxeException.wrap(((String) ("Unexpected node " + haxe.lang.Runtime.toString(child.nodeName) + ".") ));
							}
							else
							{
								throw haxe.lang.HaxeException.wrap(((String) ("Bad node type, expected Element but found " + child.nodeType) ));
							}
							
							
						}
						else
						{
							throw haxe.lang.HaxeException.wrap(((String) ("Bad node type, expected Element but found " + child.nodeType) ));
						}
						
						
					}
					else
					{
						throw haxe.lang.HaxeException.wrap(((String) ("Bad node type, expected Element but found " + child.nodeType) ));
					}
					
					
				}
				else
				{
					throw haxe.lang.HaxeException.wrap(((String) ("Bad node type, expected Element but found " + child.nodeType) ));
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Reflective setter: each known field name is cast into place, and other names go to the
	 * superclass.
	 */
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "rightValue":
				{
					this.rightValue = ((ConstantValue) (value) );
					return value;
				}
				
				
				case "result":
				{
					this.result = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				
				case "conditions":
				{
					this.conditions = ((Array<Condition>) (value) );
					return value;
				}
				
				
				case "name":
				{
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "type":
				{
					this.type = ((ConditionType) (value) );
					return value;
				}
				
				
				case "actionSequence":
				{
					this.actionSequence = ((ActionSequence) (value) );
					return value;
				}
				
				
				case "leftValue":
				{
					this.leftValue = ((haxe.ds.Either) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "rightValue":
				{
					return this.rightValue;
				}
				
				
				case "isTrue":
				{
					return new Closure(((HxObject) (this) ), "isTrue");
				}
				
				
				case "result":
				{
					return this.result;
				}
				
				
				case "conditions":
				{
					return this.conditions;
				}
				
				
				case "name":
				{
					return this.name;
				}
				
				
				case "type":
				{
					return this.type;
				}
				
				
				case "parse":
				{
					return new Closure(((HxObject) (this) ), "parse");
				}
				
				
				case "actionSequence":
				{
					return this.actionSequence;
				}
				
				
				case "leftValue":
				{
					return this.leftValue;
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * isTrue returns its boolean; parse is void, so the one-pass loop breaks and returns null.
	 */
	@Override public  Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		for (;;)
		{
			switch (field)
			{
				case "isTrue":
				{
					return this.isTrue(((Scene) (dynargs.__get(0)) ), ((Player) (dynargs.__get(1)) ));
				}
				
				
				case "parse":
				{
					this.parse(((Xml) (dynargs.__get(0)) ));
					break;
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			break;
		}
		
		return null;
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<String> baseArr)
	{
		baseArr.push("result");
		baseArr.push("type");
		baseArr.push("rightValue");
		baseArr.push("leftValue");
		baseArr.push("conditions");
		baseArr.push("actionSequence");
		baseArr.push("name");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
