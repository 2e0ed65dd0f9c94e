/*
 * Implements an editable text box on the stage. The typed string is kept in valueCurrent and
 * edited from key and mouse events through a cursor record, selectionEnd, and an optional anchor,
 * selectionStart; both carry total, x and y fields that wrappedText keeps in step. updateText
 * redraws the value, either plain or masked. A static list, items, holds every input that has run
 * init, and Tab uses tabIndex to cycle focus through that list. On blur the value is checked
 * against CorrectValue by the Type property, the correct or incorrect stimulus fires, and
 * VariableManager is told the variable changed. init must run before any editing or rendering,
 * because it creates the observer list, the variable object and the cursor record.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.ArraySort;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;
import icml.prototypes._StageElementPrototype.PrototypeVariableObject;

import kha.Key;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;
import observer.Observable;
import observer.Observer;
import observer.VariableManager;
import observer.variableObjects.TextInputVariableObject;
import observer.variableObjects.VariableObject;

import talriVio.StoryPlayEvent;
import talriVio.VariableType;

import tools.CommonPropertyNames;

public class TextInput extends TextContainer implements Observable
{
	/**
	 * Set by focus() and cleared at the end of every update(). A Tab arriving in the same frame as
	 * the focus change is therefore ignored by the newly focused input.
	 */
	public boolean justGotFocus;
	/**
	 * The edited text, as opposed to the rendered text in wrappedText, which may be masked. It is
	 * seeded from the element's configured text by restoreInitialValue.
	 */
	public String valueCurrent;
	/**
	 * Length of one cursor blink cycle in update() calls. The cursor is drawn while
	 * cursorCycleCurrent is at most half of this, so with 45 it shows for counts 0 to 22 and hides
	 * for 23 to 44.
	 */
	public int cursorCycleDuration;
	public int cursorCycleCurrent;
	/**
	 * Becomes true on the first key press while focused. While it is false, getValueCurrent
	 * reports an empty string, and init keeps the configured text rather than a restored one.
	 */
	public boolean isChanged;
	public boolean isFocused;
	/**
	 * True from a click or focus() until mouseUp or the next key press. mouseMove extends the
	 * selection only while it is set.
	 */
	public boolean isMouseDown;
	
	/**
	 * Created and registered with VariableManager in init. looseFocus passes it back to
	 * VariableManager to announce changes.
	 */
	public VariableObject variableObject; 
	public Array<Observer> observers;
	
	/**
	 * Every input that has run init and not yet dispose. The list is re-sorted on each addition
	 * and is the order Tab walks.
	 */
	public static Array<TextInput> items;
	
	/**
	 * Position in items of the focused input. It is -1 until some input gains focus, and it is set
	 * by focus(), updateFocus and switchFocusToNext.
	 */
	public static int tabIndex;
	
	/**
	 * Builds the object without running the constructor body, leaving every field unset.
	 * __hx_createEmpty uses it so unserialisation can fill the fields.
	 */
	public TextInput(haxe.lang.EmptyObject empty){
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public TextInput (StageElementPrototype prototype) {
		super(haxe.lang.EmptyObject.EMPTY);
		TextInput.__hx_ctor_velvanor_TextInput(this, prototype);
	}
	
	/**
	 * Resets the focus and edit flags and gives valueCurrent an empty, non-null value. It then
	 * runs the parent constructor body with the prototype.
	 */
	public static void __hx_ctor_velvanor_TextInput(TextInput __hx_this, StageElementPrototype prototype){
		__hx_this.justGotFocus=false;
		__hx_this.isChanged=false;
		__hx_this.isFocused=false;
		__hx_this.isMouseDown=false;
		__hx_this.valueCurrent="";
		__hx_this.isChanged=false;
		TextContainer.__hx_ctor_velvanor_TextContainer(__hx_this, prototype);
	}
	
	static 
	{
		items = new Array<TextInput>();
		
		tabIndex = -1;
	}
	
	/**
	 * Sorts items in place with one comparator instance, created on the first call and cached in a
	 * static field for later calls. init calls this after every push, so each new input takes its
	 * position in the Tab order at once.
	 */
	public static void itemsHousekeeping (){
		// reuse the shared comparator instance
		TextInput_itemsHousekeeping_50__Fun compare;
		if (TextInput_itemsHousekeeping_50__Fun.__hx_current != null) {
			compare = TextInput_itemsHousekeeping_50__Fun.__hx_current;
		} else {
			compare = new TextInput_itemsHousekeeping_50__Fun();
			TextInput_itemsHousekeeping_50__Fun.__hx_current = compare;
		}
		ArraySort.sort(items, compare);
	}
	
	/**
	 * Blurs the current input first, which may fire its correct or incorrect stimulus. It then
	 * advances tabIndex with wrap-around and focuses the next input. With 3 items and tabIndex 2,
	 * the index becomes 3, wraps to 0, and the first item gains focus. It expects tabIndex to
	 * point at an item in items.
	 */
	public static void switchFocusToNext ()
	{
		items.__get(tabIndex).looseFocus();
		
		tabIndex++;
		
		if (tabIndex >= items.length)
			tabIndex = 0;
		
		items.__get(tabIndex).focus();
	}
	
	/**
	 * Keeps tabIndex in step when focus comes from a mouse click rather than from Tab. indexOf
	 * gives -1 when the input is not in items.
	 */
	public static void updateFocus (TextInput focused)
	{
		tabIndex = items.indexOf(focused, null);
	}

	@Override
	public void propertiesCheck(){
		if (!properties.exists("Background Color"))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Background Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (#FFF5F5F5)");
			
			createPropterty("Background Color", "#FFF5F5F5");
		}

		
		super.propertiesCheck();
		
		if (!properties.exists("Type"))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Type' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value ()");
			
			createPropterty("Type", "");
		}
		
		if (!properties.exists("CorrectValue"))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'CorrectValue' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value ()");
			
			createPropterty("CorrectValue", "");
		}
		
		if (!properties.exists(CommonPropertyNames.STIMULUS_CORRECT))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing '" + CommonPropertyNames.STIMULUS_CORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value ()");
			
			createPropterty(CommonPropertyNames.STIMULUS_CORRECT, "");
		}

		if (!properties.exists(CommonPropertyNames.STIMULUS_INCORRECT))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing '" + CommonPropertyNames.STIMULUS_INCORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value ()");
			
			createPropterty(CommonPropertyNames.STIMULUS_INCORRECT, "");
		}

		if (!properties.exists("Enter Pressed"))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Enter Pressed' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value ()");
			
			createPropterty("Enter Pressed", "");
		}

		if (!properties.exists("Mask Text"))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Mask Text' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (False)");
			
			createPropterty("Mask Text", "False");
		}
		
	}
	
	@Override
	public void init ()
	{
		super.init();
		
		// Must exist before registerObserver below, which scans this list.
		observers = new Array<Observer>();
		variableObject = new TextInputVariableObject(this);
		
		VariableManager.instance.RegisterVariableObject(variableObject);
		
		isMouseDown = false;
		isFocused = false;
		cursorCycleCurrent = 0;
		cursorCycleDuration = 45;
		
		
		// Load the initial text only when no changed value is present, for example one restored by
		// hxUnserialize.
		if (!isChanged) {
			restoreInitialValue();
		}
		
		// Pushing and then sorting gives the new input its place in the Tab order straight away.
		items.push(this);
		itemsHousekeeping();
		
		// registerObserver skips an observer that is already in the list, so the EventManager is
		// held once.
		registerObserver(EventManager.instance);
	}

	@Override
	public void dispose() {
		// Taking the input out of items keeps Tab from reaching a disposed element.
		items.remove(this);
		// Until the scene is entered again, the input's name stands for the prototype's variable
		// again, not for this disposed element.
		VariableManager.instance.RegisterVariableObject(new PrototypeVariableObject(name, VariableType.String_));
		super.dispose();
	}
	
	public String getType() {
		// Returns the raw Type value. isValueCorrect lowercases it before choosing how to compare.
		return ((Property) properties.get("Type")).getValue();
	}

	public String getValueCorrect() {
		return ((Property) properties.get("CorrectValue")).getValue();
	}
	
	
	public Stimulus getStimulusEnter() {
		// Looks up the stimulus whose key is the property's value. keyDown checks the result for
		// null before triggering it.
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Enter Pressed")).getValue());
	}

	public Stimulus getStimulusCorrect() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_CORRECT)).getValue());
	}

	public Stimulus getStimulusIncorrect() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_INCORRECT)).getValue());
	}
	
	public boolean getIsCaseSensitive(){
		// Only a value equal to "true" ignoring case counts. "TRUE" gives true, while "yes" or ""
		// gives false.
		return ((Property) properties.get("Is Case-Sensitive")).getValue().toLowerCase().equals("true");
	}
	
	public boolean getMaskText(){
		return ((Property) properties.get("Mask Text")).getValue().toLowerCase().equals("true");
	}
		
	@Override
	public void updateText () {
		// The parent fills wrappedText first, and then its text is replaced with the edited value.
		// Masking writes one star per character, so "abc" shows as "***". That keeps cursor totals
		// aligned with valueCurrent.
		super.updateText();
		
		if (wrappedText != null){
			
			if (getMaskText()){
				String text = "";
				for (int i = 0, n = valueCurrent.length(); i < n; i++) {
					text +="*";
				}
				wrappedText.set_text(text);
				
			} else {
				wrappedText.set_text(valueCurrent.toString());
			}
		}
	}
	
	@Override
	public void OnPropertyChanged(String name) {
		super.OnPropertyChanged(name); 
		
		// Only Mask Text needs a redraw here, because it switches between the star and plain
		// rendering. Every other name is left to the parent.
		switch (name){
			case "Mask Text":
				updateText();
				break;
		}		
	}	

	public String getValueCurrent() {
		// Reports "" until a key has been pressed, so untouched initial text never counts as an
		// answer. When the input is not case-sensitive, the value is lowercased and trimmed; "
		// Paris " gives "paris". The case-sensitive result is returned untrimmed.
		String result = "";
		
		if (isChanged) result = valueCurrent.toString();
		
		if (!getIsCaseSensitive())
			result = result.toLowerCase().trim();
		
		return result;
	}
	
	/**
	 * Used by Tab. It places the cursor near the top-right inner corner of the box, inset by 2
	 * pixels. isMouseDown is set, so mouse moves extend from there until a mouse-up or a key
	 * press.
	 */
	public void focus ()
	{
		isFocused = true;
		isMouseDown = true;
		
		tabIndex = items.indexOf(this, null);
		
		selectionEnd = selectionStart = wrappedText.calculateTextPositionFromCoord(_x + _width - marginRight - 2, _y + marginTop + 2);
		
		justGotFocus = true;
	}
	
	@Override public void render(Graphics g){
		
		// Inactive inputs draw nothing at all, not even the parent's content.
		if (isActive()){
			super.render(g);
			
			// Without a background image, a 2-pixel black border marks the box.
			if (backgroundImage == null){
				g.set_color(Color_Impl_.Black);
				g.drawRect(_x, _y, _width, _height, 2);
			}
			
			if (isFocused)
			{
				// Draws the cursor only in the first half of each blink cycle.
				if (cursorCycleCurrent <= cursorCycleDuration / 2.0) {
					
					double yDiff = marginTop + (int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true) * get_font().getHeight();
					
					String lineText = wrappedText.getTextLine((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true));
					// The cursor's x position is the rendered width of the line's text up to the
					// cursor column.
					String lineTextTillSelect = StringExt.substr(lineText, 0, (int) haxe.lang.Runtime.getField_f(selectionEnd, "x", true));
					
					double diff = get_font().stringWidth(lineTextTillSelect);
					
					double cursorX = _x + diff + marginLeft;
					
					g.set_color(textColor);
					// The bar starts 10% of the font height below the line top. It is 1/16 of the
					// font height wide and 95% of it tall, so height 16 gives a bar 1 wide and
					// 15.2 tall, offset by 1.6.
					g.fillRect(cursorX, _y + get_font().getHeight() * 0.10 + yDiff, get_font().getHeight() / 16.0, get_font().getHeight() * 0.95);
				}
			}
		}
	}
	
	@Override
	public void mouseDownOther(Player player, int mx, int my){
		looseFocus();
	}
	
	@Override
	public void mouseDown (Player player, int mx, int my)
	{
		
		// Clicks on an inactive input are ignored entirely and do not take focus.
		if (isActive()){
		    
			// The first click on an unedited input clears the shown initial text. isChanged stays
			// false, so blurring with nothing typed restores the initial text.
			if (!isChanged) {
				valueCurrent = "";
				updateText();
			}
			
			// Converts the click to coordinates relative to the text area before asking
			// wrappedText for the character position.
			double myx = mx - _x - marginLeft;
			double myy = my - _y - marginTop;
			
			// Collapses the selection to the click point. selectionStart then stays there as the
			// drag anchor.
			selectionEnd = selectionStart = wrappedText.calculateTextPositionFromCoord(myx, myy);
			
			isMouseDown = true;
			isFocused = true;
			
			updateFocus(this);
			
			Loader.the.showKeyboard();
		}
	}
	
	@Override
	public void mouseMove(Player player, int mx, int my){
		if (isMouseDown){
			
			double myx = mx - _x - marginLeft;
			double myy = my - _y - marginTop;
			
			// Only the moving end follows the pointer, while the anchor set on mouse-down stays
			// fixed.
			selectionEnd = wrappedText.calculateTextPositionFromCoord(myx, myy);
		}
	}
	
	@Override
	public void mouseUp(Player player, int mx, int my){
		if (isActive()){
		
			double myx = mx - _x - marginLeft;
			double myy = my - _y - marginTop;
			
			
			// Sets the final selection end, and clearing isMouseDown stops later mouse moves from
			// changing it.
			selectionEnd = wrappedText.calculateTextPositionFromCoord(myx, myy);
			isMouseDown = false;
		}
	}
	
	@Override
	public boolean changeCursor ()
	{
	    return false;
	}
	
	/**
	 * Returns true only when a non-empty range was removed. An empty range just clears
	 * selectionStart and returns false, so BACKSPACE and DEL fall back to deleting a single
	 * character. For "hello" with ends at 1 and 4, the text becomes "h" + "o" = "ho" and the
	 * cursor moves to total 1.
	 */
	public boolean deleteSelected(){
		
		boolean deleted = false;
		
		if (selectionStart != null){
			
			if  ((int) haxe.lang.Runtime.getField_f(selectionStart, "total", true) == (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true)){
				selectionStart = null;
				
			} else {
				
				Object startPass, endPass;
				
				// A drag to the left leaves the anchor after the end, so the two ends are ordered
				// before slicing.
				if ((int) haxe.lang.Runtime.getField_f(selectionStart, "total", true) < (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true)){
					startPass = selectionStart;
					endPass = selectionEnd;
				} else {
					startPass = selectionEnd;
					endPass = selectionStart;
				}
												
				valueCurrent = (StringExt.substr(valueCurrent, 0, (int) haxe.lang.Runtime.getField_f(startPass, "total", true)).toString() + StringExt.substr(valueCurrent, (int) haxe.lang.Runtime.getField_f(endPass, "total", true), null).toString());
				updateText();
				
				
				selectionStart = null;
				// The cursor moves to the lower end, and its x and y are then recomputed from the
				// new total.
				haxe.lang.Runtime.setField_f(selectionEnd, "total", (int) haxe.lang.Runtime.getField_f(startPass, "total", true));
				wrappedText.calculatePositionFromTotal(selectionEnd);
				
				deleted = true;
				
			}
		}
		
		return deleted;
	}
	
	@Override
	public void keyDown (Player player, Key key, String character)
	{
		// Keys reach an input only while it is focused and active. Any handled key, even an arrow,
		// marks the value as changed.
		if (getIsFocused() && isActive()){
			
			isChanged = true;
			
			// A key press ends drag mode, so a later mouse move cannot alter the selection.
			if (isMouseDown)
				isMouseDown = false;
				
			switch (key) {
				case CHAR:
				    // Typing over a selection replaces it, so the range is removed before
				    // inserting.
				    deleteSelected();
				    
				    if (!haxe.lang.Runtime.eq(StringExt.charCodeAt(character, 0), 12) && !haxe.lang.Runtime.eq(StringExt.charCodeAt(character, 0), 144))
				    {
				        // The old text and cursor are saved so that the overflow check below can
				        // roll the insert back.
				        String oldCurrentVal = valueCurrent;
				        int oldcursorPosition = (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true);
				        
				        // At the end of the text the character is appended. Otherwise it is
				        // spliced in at the cursor, so "ac" with total 1 and "b" becomes "abc"
				        // with total 2.
				        if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) == valueCurrent.length()) {
				            valueCurrent = valueCurrent.toString() + character;
				        } else {
				            valueCurrent = StringExt.substr(valueCurrent, 0, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true)).toString() + character + StringExt.substr(valueCurrent, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true), null).toString();
				        }
				        
				        haxe.lang.Runtime.setField_f(selectionEnd, "total", (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) + 1);
				        
				        updateText();
				        
				        // undo the input if the text no longer fits into the box
				        if (wrappedText.height > _height - (marginTop + marginBottom)) {
				            valueCurrent = oldCurrentVal;
				            haxe.lang.Runtime.setField_f(selectionEnd, "total", oldcursorPosition);
				            updateText();
				        }
				        // Recomputes the cursor's line and column from its total, both after an
				        // insert and after a rollback.
				        wrappedText.calculatePositionFromTotal(selectionEnd);
				    }
				    break;
				case ESC:
					looseFocus();
					break;
				case TAB:
					// justGotFocus stays true until the next update, so an input that a Tab has
					// just focused does not pass focus on again in the same frame.
					if (!justGotFocus) switchFocusToNext();
					break;
		 		case LEFT:
					// Moves only within 0..length. Resetting the blink counter makes the cursor
					// visible immediately after the move.
					if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) > 0){
						haxe.lang.Runtime.setField_f(selectionEnd, "total", (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) - 1);
						wrappedText.calculatePositionFromTotal(selectionEnd);
						
						cursorCycleCurrent = 0;
					}
					
					break;
		 		case RIGHT:
					if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) < valueCurrent.length()){
						haxe.lang.Runtime.setField_f(selectionEnd, "total", (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) + 1);
						wrappedText.calculatePositionFromTotal(selectionEnd);
						
						cursorCycleCurrent = 0;
					}
					
					break;
		 		case UP:
					if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true) > 0)
					{
						haxe.lang.Runtime.setField_f(selectionEnd, "y", (int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true) - 1);
						
						if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "x", true) > wrappedText.getTextLine((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true)).length())
							haxe.lang.Runtime.setField_f(selectionEnd, "x", wrappedText.getTextLine((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true)).length());
							
							
						wrappedText.calculateTextPositionFromXY(selectionEnd);
						
						cursorCycleCurrent = 0;
					}
					
					break;
		 		case DOWN:
					// The last line index is get_numberOfLines() - 1, so the cursor cannot move
					// below it.
					if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true) < wrappedText.get_numberOfLines() - 1)
					{
						haxe.lang.Runtime.setField_f(selectionEnd, "y", (int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true) + 1);
						
						if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "x", true) > wrappedText.getTextLine((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true)).length())
							haxe.lang.Runtime.setField_f(selectionEnd, "x", wrappedText.getTextLine((int) haxe.lang.Runtime.getField_f(selectionEnd, "y", true)).length());
							
						wrappedText.calculateTextPositionFromXY(selectionEnd);
						cursorCycleCurrent = 0;
					}
					
					break;
					
		 		case BACKSPACE:
					// Removes the selection if there is one. Otherwise it removes the character
					// before the cursor. "abc" with total 3 becomes "ab" with total 2, and "abc"
					// with total 1 becomes "bc" with total 0.
					if (!deleteSelected()){
						if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) > 0){
							
							if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) == valueCurrent.length()){
								haxe.lang.Runtime.setField_f(selectionEnd, "total", (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) - 1);
								valueCurrent = StringExt.substr(valueCurrent, 0, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true));
								
							} else {
								valueCurrent = (StringExt.substr(valueCurrent, 0, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) - 1).toString() + StringExt.substr(valueCurrent, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true), null).toString());
								haxe.lang.Runtime.setField_f(selectionEnd, "total", (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) - 1);
							}
							
							updateText();
							wrappedText.calculatePositionFromTotal(selectionEnd);
							
						}
					}
					
					break;
		 		case DEL:
					// Removes the character after the cursor and leaves the total unchanged, so
					// "abc" with total 1 becomes "ac" and the cursor stays at 1.
					if (!deleteSelected()){
						if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) < valueCurrent.length()){
							
							if ((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) == 0) {
								valueCurrent = StringExt.substr(valueCurrent, 1, null);
								
							} else {
								valueCurrent = (StringExt.substr(valueCurrent, 0, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true)).toString() + StringExt.substr(valueCurrent, (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true) + 1, null).toString());
								
							}
							
							updateText();
							wrappedText.calculatePositionFromTotal(selectionEnd);
							
						}
					}
					
					break;
		 		case ENTER:
					// Fires the Enter Pressed stimulus with the pressing player, and only when the
					// lookup found one.
					if (getStimulusEnter() != null)
						getStimulusEnter().trigger(player, this);
					
					break;
				default:
				    break;
			}
			
		}
	}
	
	/**
	 * Uses the parent's updateText rather than the override, so wrappedText holds the configured
	 * text unmasked. That text is copied into valueCurrent. The selection is dropped and a fresh
	 * cursor is placed at total, line and column 0.
	 */
	public void restoreInitialValue(){
		isChanged = false;
		
		super.updateText();
		
		valueCurrent = wrappedText._text;
		
		selectionStart = null;
		selectionEnd = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"total", "x", "y"}, new double[]{0, 0, 0});
	}
	
	public void looseFocus ()
	{
		// Does nothing unless focused, so repeated clicks elsewhere evaluate the answer only once
		// per focus.
		if (isFocused){
			
			Loader.the.hideKeyboard();
			
			// Leaving the box empty restores the initial text and fires no stimulus.
			if (valueCurrent.toString().equals("")){
				restoreInitialValue();
				
			} else {
				
				// Each stimulus fires for the current player only when it has actions.
				if (isValueCorrect()){
					if (hasCorrectStimulus()) {
						getStimulusCorrect().trigger(Player.get_current(), this);
					}
					
				} else {
					if (hasIncorrectStimulus()) {
						getStimulusIncorrect().trigger(Player.get_current(), this);
					}
				}
			}
			
			// The cursor record is dropped. focus() and mouseDown both rebuild selectionEnd before
			// editing resumes.
			selectionStart = null;
			selectionEnd = null;
			isMouseDown = false;
			isFocused = false;
		
			
			// The change is announced on every blur, including when the initial value was restored,
			// so texts showing the input's value follow it.
			VariableManager.instance.VariableChanged(variableObject);
		}
		
	}
	
	@Override
	public void update ()
	{
		
		// Advances the blink counter with wrap-around, so with a duration of 45 a counter at 44
		// becomes 0.
		if (isFocused)
			cursorCycleCurrent = ++cursorCycleCurrent % cursorCycleDuration;
		
		// Cleared every frame, which limits the Tab guard to the frame in which focus was gained.
		justGotFocus = false;
		
		super.update();
	}
	
	public boolean isValueCorrect() {
		
		// Each type that cannot apply its own rule breaks out to the plain trimmed string
		// comparison at the end. Types it does not recognise go there directly.
		switch (getType().toLowerCase()){
			case "list":
			{
				// A list accepts the value if it matches any newline-separated line of
				// CorrectValue, with both sides trimmed.
				Array<String> values = StringExt.split(getValueCorrect(), "\n");
				for (int i = 0; i < values.length; i++){
					String val = values.__get(i);
					if (getIsCaseSensitive()){
						if (valueCurrent.trim().toString().equals(val.trim())) return true;
					}
					else {
						if (valueCurrent.trim().toLowerCase().toString().equals(val.trim().toLowerCase())) return true;
					}
				}
				
				return false;
			}
				
			case "boolean":
			{
				// The boolean rule applies only when CorrectValue is exactly true or false, so
				// that t and f differ. Input "TRUE" then matches a correct value of "true", and
				// any input other than true or false is wrong.
				boolean t = getValueCorrect().trim().toLowerCase().equals("true");
				boolean f = getValueCorrect().trim().toLowerCase().equals("false");
				
				if (t != f){
					
					switch (valueCurrent.trim().toLowerCase().toString()){
					case "true":
						return t;
						
					case "false":
						return f;
						
					}
					return false;
					
				}
				break;
			}
				
			case "integer":
			{
				// If CorrectValue does not parse as an integer, the parsed result is null and the
				// check falls back to string comparison.
				Object correct = Std.parseInt(getValueCorrect());
				
				if (correct != null)
					return haxe.lang.Runtime.eq(Std.parseInt(valueCurrent.toString()), correct);
				break;
			}
				
			case "decimal":
			{
				// Commas are read as decimal points on both sides, so "3,5" matches "3.5". A
				// correct value that does not parse gives NaN and falls back to string comparison.
				double correct = Std.parseFloat(getValueCorrect().replace(",", "."));
				if (!Double.isNaN(correct)) {
					double val = Std.parseFloat(valueCurrent.toString().replace(",", "."));
					return (val == correct);
					
				}
				break;
			}
				
		}
		
		// Fallback comparison: both sides are trimmed, and case is ignored unless the input is
		// case-sensitive.
		if (getIsCaseSensitive()){
			return valueCurrent.trim().toString().equals(getValueCorrect().trim());
			
		} else {
			return valueCurrent.trim().toLowerCase().toString().equals(getValueCorrect().trim().toLowerCase());
			
		}
		
	}

	public boolean hasCorrectStimulus() {
		// These three checks call hasActions on the stimulus found by name.
		return getStimulusCorrect().hasActions();
	}
	
	public boolean hasIncorrectStimulus() {
		return getStimulusIncorrect().hasActions();
	}

	public boolean hasEnterStimulus() {
		return getStimulusEnter().hasActions();
	}
	
	public boolean getIsFocused() {
		return isFocused;
	}
	
	@Override
	public void registerObserver (Observer observer) {
		
		// Compares by identity, so the same observer is never added twice.
		for (int i = 0; i < observers.length; i++){
			Observer current = observers.__get(i);
			if (current == observer){
				return;
			}
		}
		
		observers.push(observer);
	}
	
	@Override
	public void removeObserver (Observer observer) {
		observers.remove(observer);
	}
	
	@Override
	public void notifyObservers (StoryPlayEvent eventId, Object object) {
		// Notifies the observers in the order they were registered.
		for (int i = 0; i < observers.length; i++) 
			observers.__get(i).notify(eventId, object);
	}	
	
	
	
	//***** SERIALISATION *****

	@Override
	public void hxSerialize(Serializer s){
		
		// The order valueCurrent, isChanged, then the parent's data must match hxUnserialize
		// exactly.
		s.serialize(valueCurrent);
		s.serialize(isChanged);
		
		super.hxSerialize(s);
	}
	
	@Override
	public void hxUnserialize(Unserializer s){
		
		// Reads the fields back in the order hxSerialize wrote them. A restored isChanged of true
		// then makes init keep this value.
		this.valueCurrent = haxe.lang.Runtime.toString(s.unserialize());
		this.isChanged = haxe.lang.Runtime.toBool(s.unserialize());
		
		super.hxUnserialize(s);
	}
	
	public static Object __hx_createEmpty()
	{
		// Gives the unserialiser an instance whose fields it fills itself.
		return new TextInput(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr)
	{
		// The first dynamic argument must be the StageElementPrototype.
		return new TextInput( ((StageElementPrototype) (arr.__get(0))) );
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "cursorCycleCurrent":
				cursorCycleCurrent = (int) value;
				return value;
			case "cursorCycleDuration":
				cursorCycleDuration = (int) value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "observers":
				observers = (Array) value;
				return value;
			case "variableObject":
				variableObject = (VariableObject) value;
				return value;
			case "justGotFocus":
				justGotFocus = haxe.lang.Runtime.toBool(value);
				return value;
			case "isFocused":
				isFocused = haxe.lang.Runtime.toBool(value);
				return value;
			case "cursorCycleCurrent":
				cursorCycleCurrent = haxe.lang.Runtime.toInt(value);
				return value;
			case "cursorCycleDuration":
				cursorCycleDuration = haxe.lang.Runtime.toInt(value);
				return value;
			case "isChanged":
				isChanged = haxe.lang.Runtime.toBool(value);
				return value;
			case "isMouseDown":
				isMouseDown = haxe.lang.Runtime.toBool(value);
				return value;
			case "valueCurrent":
				valueCurrent = haxe.lang.Runtime.toString(value);
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "observers":
				return observers;
			case "variableObject":
				return variableObject;
			case "notifyObservers":
				return new Closure(this, "notifyObservers");
			case "getMaskText":
				return new Closure(this, "getMaskText");
			case "hasCorrectStimulus":
				return new Closure(this, "hasCorrectStimulus");
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "justGotFocus":
				return justGotFocus;
			case "getIsFocused":
				return new Closure(this, "getIsFocused");
			case "isFocused":
				return isFocused;
			case "removeObserver":
				return new Closure(this, "removeObserver");
			case "getValueCorrect":
				return new Closure(this, "getValueCorrect");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "getValueCurrent":
				return new Closure(this, "getValueCurrent");
			case "deleteSelected":
				return new Closure(this, "deleteSelected");
			case "update":
				return new Closure(this, "update");
			case "keyDown":
				return new Closure(this, "keyDown");
			case "looseFocus":
				return new Closure(this, "looseFocus");
			case "getStimulusCorrect":
				return new Closure(this, "getStimulusCorrect");
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "cursorCycleCurrent":
				return cursorCycleCurrent;
			case "cursorCycleDuration":
				return cursorCycleDuration;
			case "updateText":
				return new Closure(this, "updateText");
			case "getStimulusIncorrect":
				return new Closure(this, "getStimulusIncorrect");
			case "getType":
				return new Closure(this, "getType");
			case "hasEnterStimulus":
				return new Closure(this, "hasEnterStimulus");
			case "getStimulusEnter":
				return new Closure(this, "getStimulusEnter");
			case "init":
				return new Closure(this, "init");
			case "focus":
				return new Closure(this, "focus");
			case "registerObserver":
				return new Closure(this, "registerObserver");
			case "isChanged":
				return isChanged;
			case "mouseDownOther":
				return new Closure(this, "mouseDownOther");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "restoreInitialValue":
				return new Closure(this, "restoreInitialValue");
			case "isValueCorrect":
				return new Closure(this, "isValueCorrect");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "hasIncorrectStimulus":
				return new Closure(this, "hasIncorrectStimulus");
			case "getIsCaseSensitive":
				return new Closure(this, "getIsCaseSensitive");
			case "dispose":
				return new Closure(this, "dispose");
			case "isMouseDown":
				return isMouseDown;
			case "valueCurrent":
				return valueCurrent;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "cursorCycleCurrent":
				return cursorCycleCurrent;
			case "cursorCycleDuration":
				return cursorCycleDuration;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// The switch first selects a case on the name's hash, and each branch then confirms the
		// exact name with equals before calling.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1944538348:
				if (field.equals("notifyObservers")) {
					executeDefault = false;
					notifyObservers((StoryPlayEvent) dynargs.__get(0), dynargs.__get(1));
				}
				break;
			case -1941985361:
				if (field.equals("getMaskText")) {
					return getMaskText();
				}
				break;
			case -1668345654:
				if (field.equals("hasCorrectStimulus")) {
					return hasCorrectStimulus();
				}
				break;
			case -1583783136:
			case -1517637739:
			case -976255689:
			case -934592106:
			case -838846263:
			case -815927391:
			case -549417178:
			case -295934570:
			case 3237136:
			case 574573673:
			case 585890535:
			case 586158614:
			case 1243066912:
			case 1419324336:
			case 1671767583:
				// overridden methods are dispatched through the runtime
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -838846263 && field.equals("update")
						|| hash == -815927391 && field.equals("keyDown")
						|| hash == -549417178 && field.equals("changeCursor")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 585890535 && field.equals("mouseDown")
						|| hash == 574573673 && field.equals("mouseDownOther")
						|| hash == -934592106 && field.equals("render")
						|| hash == -1583783136 && field.equals("OnPropertyChanged")
						|| hash == -295934570 && field.equals("updateText")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -1280424905:
				if (field.equals("getIsFocused")) {
					return getIsFocused();
				}
				break;
			case -1245844614:
				if (field.equals("removeObserver")) {
					executeDefault = false;
					removeObserver((Observer) dynargs.__get(0));
				}
				break;
			case -1044582353:
				if (field.equals("getValueCorrect")) {
					return getValueCorrect();
				}
				break;
			case -872807106:
				if (field.equals("getValueCurrent")) {
					return getValueCurrent();
				}
				break;
			case -861404826:
				if (field.equals("deleteSelected")) {
					return deleteSelected();
				}
				break;
			case -685848358:
				if (field.equals("looseFocus")) {
					executeDefault = false;
					looseFocus();
				}
				break;
			case -639005542:
				if (field.equals("getStimulusCorrect")) {
					return getStimulusCorrect();
				}
				break;
			case -107737131:
				if (field.equals("getStimulusIncorrect")) {
					return getStimulusIncorrect();
				}
				break;
			case -75106384:
				if (field.equals("getType")) {
					return getType();
				}
				break;
			case -59184456:
				if (field.equals("hasEnterStimulus")) {
					return hasEnterStimulus();
				}
				break;
			case -7784696:
				if (field.equals("getStimulusEnter")) {
					return getStimulusEnter();
				}
				break;
			case 97604824:
				if (field.equals("focus")) {
					executeDefault = false;
					focus();
				}
				break;
			case 117609113:
				if (field.equals("registerObserver")) {
					executeDefault = false;
					registerObserver((Observer) dynargs.__get(0));
				}
				break;
			case 726201915:
				if (field.equals("restoreInitialValue")) {
					executeDefault = false;
					restoreInitialValue();
				}
				break;
			case 862539779:
				if (field.equals("isValueCorrect")) {
					return isValueCorrect();
				}
				break;
			case 1506347909:
				if (field.equals("hasIncorrectStimulus")) {
					return hasIncorrectStimulus();
				}
				break;
			case 1669444102:
				if (field.equals("getIsCaseSensitive")) {
					return getIsCaseSensitive();
				}
				break;
			default:
				break;
		}
		// Methods that return nothing set executeDefault to false and yield null here. Names not
		// matched above fall through to the parent's dispatcher.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Lists this class's data fields ahead of the parent's. Methods are not included.
		baseArr.push("observers");
		baseArr.push("variableObject");
		baseArr.push("justGotFocus");
		baseArr.push("valueCurrent");
		baseArr.push("cursorCycleDuration");
		baseArr.push("cursorCycleCurrent");
		baseArr.push("isChanged");
		baseArr.push("isFocused");
		baseArr.push("isMouseDown");
		super.__hx_getFields(baseArr);
	}
	
}
