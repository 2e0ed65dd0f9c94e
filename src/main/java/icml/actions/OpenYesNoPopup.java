/*
 * Action that shows a yes/no message box and, unless told otherwise, blocks until no player in the
 * scene still shows it. execute reads the title, message, the two button texts and a target
 * variable name, then builds the box and records the scene. isFinished polls the players in that
 * scene. Its blocking default is the opposite of the plain popup's: the action blocks unless the
 * "Blocking" parameter is present and is not "true".
 */
package icml.actions;

import _List.ListNode;

import gui.MessageBox;
import gui.MessageBoxType;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Action;
import icml.BlockingAction;
import icml.Player;
import icml.Scene;

/**
 * Window with a yes or no choice.
 */
public class OpenYesNoPopup extends Action implements BlockingAction
{
  /**
   * Box from the latest execute; isFinished compares each player's show-only sprite against it.
   */
  public MessageBox popup;
  /**
   * Scene from the latest execute; isFinished needs it, so execute must have run first.
   */
  public Scene context;
  public OpenYesNoPopup(String name, String target, StringMap<String> parameters)
  {
    super(EmptyObject.EMPTY);
    __hx_ctor_icml_actions_OpenYesNoPopup(this, name, target, parameters);
  }
  
  
  /**
   * Field setup shared by the normal constructor and by the runtime's factory path.
   */
  public static void __hx_ctor_icml_actions_OpenYesNoPopup(icml.actions.OpenYesNoPopup self, java.lang.String name, java.lang.String target, StringMap<String> parameters)
  {
    icml.Action.__hx_ctor_icml_Action(self, name, target, parameters);
  }
  
  
  @Override public boolean isFinished()
  {
      icml.Player current = null;
      // Walks the scene's player list from its head node.
      ListNode<icml.Player> node = this.context.playersInside.h;
      while (( node != null ))
      {
        current = node.item;
        node = node.next;
        icml.Player player = current;
        // The action stays unfinished while any player in the scene still shows this box.
        if (player.hasShowOnlySprite(this.popup))
        {
            return false;
        }
        
      }
      
      // Also true for a scene with no players.
      return true;
    }
  
  
  @Override public boolean execute(Scene context, Player player)
  {
    boolean blocking;
    // A missing parameter blocks. "False" does not block, while "TRUE" blocks, because the value
    // is lower-cased before comparison.
    if ((this.parameters.exists("Blocking") && ( ! (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(this.parameters.get("Blocking")).toLowerCase(), "true")) )))
    {
        blocking = false;
      }
    else
    {
        blocking = true;
      }
    
    java.lang.String title = haxe.lang.Runtime.toString(this.parameters.get("Title"));
    java.lang.String message = haxe.lang.Runtime.toString(this.parameters.get("Message"));
    // Choice order matters: the yes text comes first and the no text second.
    haxe.root.Array<java.lang.String> choices = new haxe.root.Array<java.lang.String>(new java.lang.String[]{haxe.lang.Runtime.toString(this.parameters.get("Text for Yes")), haxe.lang.Runtime.toString(this.parameters.get("Text for No"))});
    // Name of the variable that is passed to the message box together with the choices.
    java.lang.String variable = haxe.lang.Runtime.toString(this.parameters.get("Target Variable"));
    this.context = context;
    this.popup = new MessageBox(MessageBoxType.YES_NO, blocking, context, title, message, variable, choices);
    // True tells the caller to keep polling isFinished.
    return blocking;
  }
  
  
  public OpenYesNoPopup(haxe.lang.EmptyObject empty)
  {
    super(haxe.lang.EmptyObject.EMPTY);
  }
  
  
  public static java.lang.Object __hx_createEmpty()
  {
    return new icml.actions.OpenYesNoPopup(haxe.lang.EmptyObject.EMPTY);
  }
  
  
  public static java.lang.Object __hx_create(haxe.root.Array arr)
  {
    // Expects the name, target and parameter map at positions 0, 1 and 2.
    return new icml.actions.OpenYesNoPopup(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) arr.__get(2)));
  }
  
  
  @Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
  {
    boolean __temp_executeDef1 = true;
    // Only popup and context are handled here; any other name goes to the superclass.
    switch (field)
    {
      case "popup":
        this.popup = ((MessageBox) value);
        return value;
      case "context":
        this.context = ((Scene) value);
        return value;
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    value = super.__hx_setField(field, value, handleProperties);
    return value;
  }
  
  
  @Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
  {
    boolean __temp_executeDef1 = true;
    switch (field)
    {
      case "isFinished":
        return new Closure(this, "isFinished");
      case "execute":
        return new Closure(this, "execute");
      case "popup":
        return this.popup;
      case "context":
        return this.context;
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
  }
  
  
  @Override public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
  {
    boolean __temp_executeDef1 = true;
    switch (field)
    {
      case "isFinished":
        return this.isFinished();
      case "execute":
        // execute takes arguments, so it goes through the runtime's generic call path; isFinished
        // takes none.
        return haxe.lang.Runtime.slowCallField(this, field, dynargs);
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    return super.__hx_invokeField(field, dynargs);
  }
  
  
  @Override public void __hx_getFields(Array<java.lang.String> baseArr)
  {
    // Appends this class's field names before the superclass adds its own.
    baseArr.push("context");
    baseArr.push("popup");
    super.__hx_getFields(baseArr);
  }
  
  
}
