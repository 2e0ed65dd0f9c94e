/*
 * Makes a text field whose text grows or shrinks one paragraph at a time: a base text from the
 * "Text" property, followed by as many numbered "ParagraphN" properties as CurrentParagraphs says.
 * propertiesCheck supplies a default paragraph count, and init either asks for the full count or
 * resets to zero. AppendParagraph and RemoveParagraph step through SetCurrentParagraphs, which
 * rebuilds the wrapped text, scrolls toward the new lines and can play narration. Asking for zero
 * or fewer paragraphs, or for more than the count, triggers the "Fully Reduced" or "Fully
 * Expanded" stimulus instead of changing the count. CurrentParagraphs is serialized after the base
 * field's state, and the reflection overrides expose the same members by name.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.EReg;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class TextFieldLayered extends TextField {
    /**
     * Builds an instance without running any prototype setup; __hx_createEmpty uses this path.
     */
    public TextFieldLayered(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public TextFieldLayered(StageElementPrototype prototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_TextFieldLayered(this, prototype);
    }

    /**
     * Both prototype-based construction paths go through here, so the count is zeroed before the
     * base TextField setup runs with the prototype.
     */
    public static void __hx_ctor_velvanor_TextFieldLayered(TextFieldLayered instance, StageElementPrototype prototype) {
        instance.CurrentParagraphs = 0;
        TextField.__hx_ctor_velvanor_TextField(instance, prototype);
    }

    /**
     * Number of numbered paragraphs shown after the base text. SetCurrentParagraphs only stores
     * values from 1 to getParagraphCount(), and init stores 0; reflection and hxUnserialize write
     * it without that check.
     */
    public int CurrentParagraphs;
    /**
     * Narration for the most recently shown paragraph; replaced on each in-range step and released
     * in dispose.
     */
    public Sound sound;
    @Override
    public void propertiesCheck() {
        super.propertiesCheck();
        if (!properties.exists("Paragraph Count")) {
            if (!StageElement.silentPropertyCheck) {
                EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing \'" + "Paragraph Count" + "\' property in \'" + name + "\' (" + Type.getClassName(Type.getClass((this))) + "), setting to default value (0)");
            }
            createPropterty("Paragraph Count", "0");
        }
    }
    @Override
    public void init() {
        super.init();
        if (getStartExpanded()) {
            SetCurrentParagraphs(getParagraphCount());
        } else {
            CurrentParagraphs = 0;
        }
    }
    @Override
    public void dispose() {
        // The sound is released and nulled before the base dispose, so nothing keeps playing after
        // the field is gone.
        if (sound != null) {
            sound.dispose();
            sound = null;
        }
        super.dispose();
    }
    public boolean getNarrated() {
        // Case-insensitive: "TRUE" and "True" count as true, and any other value counts as false.
        return haxe.lang.Runtime.valEq(properties.get("Narrated").getValue().toLowerCase(), "true");
    }
    public boolean getStartExpanded() {
        return haxe.lang.Runtime.valEq(properties.get("Start Expanded").getValue().toLowerCase(), "true");
    }
    public int getParagraphCount() {
        return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Paragraph Count").getValue()));
    }
    public String getParagraph(int i) {
        // Property names have no space before the number, e.g. i = 3 reads "Paragraph3"; numbering
        // starts at 1, as in the assembly loop of SetCurrentParagraphs.
        return properties.get(("Paragraph" + i)).getValue();
    }
    public Stimulus getFullyReduced() {
        // The property holds the id of a stimulus, which is looked up in the shared Icml registry
        // and cast.
        return (Stimulus) Icml.instance.stimuli.get(properties.get("Fully Reduced").getValue());
    }
    public Stimulus getFullyExpanded() {
        return (Stimulus) Icml.instance.stimuli.get(properties.get("Fully Expanded").getValue());
    }
    /**
     * Out-of-range requests leave CurrentParagraphs unchanged: with a count of 3, asking for 4
     * triggers Fully Expanded and the count stays 3, and asking for 0 triggers Fully Reduced.
     */
    public void SetCurrentParagraphs(int i) {
        if (i <= 0) {
            getFullyReduced().trigger(Player.get_current(), this);
        } else if (i > getParagraphCount()) {
            getFullyExpanded().trigger(Player.get_current(), this);
        } else {
            CurrentParagraphs = i;
            // Without wrappedText only the count and the narration are updated; no text is
            // rebuilt.
            if (wrappedText != null) {
                // Starts with a null font and empty text, so a field without a "Text" property
                // shows only its numbered paragraphs in the default font.
                DynamicObject paragraph = new DynamicObject(new String[]{"font","text"}, new Object[]{null, ""}, new String[]{}, new double[]{});
                if (this.properties.exists("Text")) {
                    String textAndFont = this.properties.get("Text").getValue();
                    // Format: text#...#fontName#fontSize#style...; the size is the last numeric part
                    if (StringExt.indexOf(textAndFont, "#", null) != -1) {
                        // Scans the parts from the last one backward for the first that parses to
                        // a positive number, with a comma accepted as the decimal point ("10,5"
                        // reads as 10.5). E.g. "Hi#Serif#12#bold" gives parts [Hi, Serif, 12,
                        // bold]; "bold" is skipped and "12" sets fontIndex to 2.
                        double testSize = 0.0;
                        Array<String> p = StringExt.split(textAndFont, "#");
                        int fontIndex = -1;
                        {
                            int index = 0;
                            while (index < p.length) {
                                int i1 = index++;
                                testSize = Std.parseFloat(StringTools.replace(p.__get(p.length - 1 - i1), ",", "."));
                                if (testSize > 0) {
                                    fontIndex = p.length - 1 - i1;
                                    break;
                                }
                            }
                        }
                        // A font is applied only when at least a text part and a name part come
                        // before the size. "Note#12" gives fontIndex 1, so the whole string, '#'
                        // included, stays as the text and the default font is used.
                        if (fontIndex >= 2) {
                            String fontname = p.__get(fontIndex - 1);
                            double fontsize = testSize;
                            boolean fontBold = false;
                            boolean fontItalic = false;
                            boolean fontUnderline = false;
                            {
                                // Style words after the size are matched case-insensitively;
                                // unknown words are ignored.
                                int styleIndex = fontIndex + 1;
                                int partCount = p.length;
                                while (styleIndex < partCount) {
                                    int j = styleIndex++;
                                    if (haxe.lang.Runtime.valEq(p.__get(j).toLowerCase(), "bold")) {
                                        fontBold = true;
                                    } else if (haxe.lang.Runtime.valEq(p.__get(j).toLowerCase(), "italic")) {
                                        fontItalic = true;
                                    } else if (haxe.lang.Runtime.valEq(p.__get(j).toLowerCase(), "underline")) {
                                        fontUnderline = true;
                                    }
                                }
                            }
                            // Stored under "font" so the check below can tell whether a font spec
                            // was found.
                            haxe.lang.Runtime.setField(paragraph, "font", Loader.the.loadFont(fontname, new kha.FontStyle(fontBold, fontItalic, fontUnderline), fontsize));
                            // Rejoins parts 0 to fontIndex-2 with '#', so a '#' inside the text
                            // survives. E.g. "a#b#Serif#12" gives fontIndex 3 and text "a#b".
                            textAndFont = p.__get(0);
                            {
                                int textIndex = 1;
                                int textEnd = fontIndex - 1;
                                while (textIndex < textEnd) {
                                    int i2 = textIndex++;
                                    textAndFont = ((textAndFont + "#") + p.__get(i2));
                                }
                            }
                        }
                    }
                    // Decodes the encoded CRLF entity and &quot;, then turns every \r\n, lone \r
                    // or \n into \n, so line breaks are uniform before wrapping.
                    haxe.lang.Runtime.setField(paragraph, "text", new EReg("\r\n?|\n", "g").replace(StringTools.replace(StringTools.replace(textAndFont, "&#xD;&#xA;", "\r\n"), "&quot;", "\""), "\n"));
                }
                // Covers both a missing "Text" property and a spec without a usable size: a fixed
                // default font at size 14.
                if (haxe.lang.Runtime.getField(paragraph, "font", true) == null) {
                    kha.FontStyle defaultFont = new kha.FontStyle(false, false, false);
                    haxe.lang.Runtime.setField(paragraph, "font", Loader.the.loadFont("Liberation Sans", defaultFont, 14));
                }
                String txt = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(paragraph, "text", true));
                {
                    // Appends paragraphs 1 through CurrentParagraphs, separated by a blank line.
                    // An empty base text gets no leading blank lines: an empty base with 2
                    // paragraphs gives "P1\n\nP2".
                    int paragraphIndex = 1;
                    int paragraphEnd = CurrentParagraphs + 1;
                    while (paragraphIndex < paragraphEnd) {
                        int i3 = paragraphIndex++;
                        if (!haxe.lang.Runtime.valEq(txt, "")) {
                            txt = (txt + "\n" + "\n");
                        }
                        txt = (txt + getParagraph(i3));
                    }
                }
                // Taken before set_text so the scroll limit below can refer to the old text's
                // length.
                int previousLinesCount = wrappedText.get_numberOfLines();
                wrappedText.set_text(txt);
                overfull = wrappedText.overfull;
                // Lines that do not fit the visible height, capped at the old line count. E.g. 10
                // lines, room for 4, and 8 lines before gives min(6, 8) = 6.
                double numLines = Math.min(wrappedText.get_numberOfLines() - ((int) Math.floor((_height / get_font().getHeight()))), previousLinesCount);
                // The loop ends only when overfull clears or curScrollLine reaches the limit.
                while (overfull && curScrollLine < numLines) {
                    scrollDown();
                }
            }
            // Narration runs only for in-range steps. The previous clip is stopped and disposed
            // first, so clips never overlap. Name "intro" with i = 2 plays
            // "Speech/intro_paragraph_2".
            if (getNarrated()) {
                if (sound != null) {
                    sound.stop();
                    sound.dispose();
                }
                sound = new Sound(null, (((("Speech/" + name) + "_paragraph_") + i) + ""));
                sound.play();
            }
        }
    }
    public void AppendParagraph() {
        // At the full count this triggers Fully Expanded instead of adding a paragraph.
        SetCurrentParagraphs(CurrentParagraphs + 1);
    }
    public void RemoveParagraph() {
        // At one paragraph this asks for 0, which triggers Fully Reduced and keeps the count at 1.
        SetCurrentParagraphs(CurrentParagraphs - 1);
    }
    public void hxSerialize(Serializer s) {
        // The base state is written first and the count last; hxUnserialize must read in the same
        // order.
        super.hxSerialize(s);
        s.serialize(this.CurrentParagraphs);
    }
    public void hxUnserialize(Unserializer u) {
        super.hxUnserialize(u);
        this.CurrentParagraphs = haxe.lang.Runtime.toInt(u.unserialize());
    }
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // The hash case only narrows the search, and equals confirms the name, so any other name,
        // even one with the same hash, falls through to the base class.
        switch (field.hashCode()) {
            case 886799102:
            {
                if (field.equals("CurrentParagraphs")) {
                    // A fractional value is truncated toward zero, e.g. 2.9 becomes 2.
                    this.CurrentParagraphs = ((int) (value) );
                    return value;
                }
                break;
            }


        }
        return super.__hx_setField_f(field, value, handleProperties);
    }
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // Setting CurrentParagraphs by name bypasses SetCurrentParagraphs: there is no range
        // check, no text rebuild and no narration.
        switch (field) {
            case "CurrentParagraphs":
            {
                this.CurrentParagraphs = haxe.lang.Runtime.toInt(value);
                return value;
            }
            case "sound":
            {
                this.sound = ((Sound) (value) );
                return value;
            }

        }
        return super.__hx_setField(field, value, handleProperties);
    }
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        // Fields return their values, and methods return a Closure bound to this instance; unknown
        // names go to the base class.
        switch (field) {
            case "CurrentParagraphs":
            {
                return this.CurrentParagraphs;
            }
            case "RemoveParagraph":
            {
                return (new Closure(this, "RemoveParagraph"));
            }
            case "getFullyExpanded":
            {
                return (new Closure(this, "getFullyExpanded"));
            }
            case "getFullyReduced":
            {
                return (new Closure(this, "getFullyReduced"));
            }
            case "getNarrated":
            {
                return (new Closure(this, "getNarrated"));
            }
            case "getParagraph":
            {
                return (new Closure(this, "getParagraph"));
            }
            case "getParagraphCount":
            {
                return (new Closure(this, "getParagraphCount"));
            }
            case "getStartExpanded":
            {
                return (new Closure(this, "getStartExpanded"));
            }
            case "init":
            {
                return (new Closure(this, "init"));
            }
            case "propertiesCheck":
            {
                return (new Closure(this, "propertiesCheck"));
            }
            case "sound":
            {
                return this.sound;
            }
            case "SetCurrentParagraphs":
            {
                return (new Closure(this, "SetCurrentParagraphs"));
            }
            case "hxSerialize":
            {
                return (new Closure(this, "hxSerialize"));
            }
            case "hxUnserialize":
            {
                return (new Closure(this, "hxUnserialize"));
            }
            case "AppendParagraph":
            {
                return (new Closure(this, "AppendParagraph"));
            }
            case "dispose":
            {
                return (new Closure(this, "dispose"));
            }

        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch (field.hashCode()) {
            case 886799102:
            {
                if (field.equals("CurrentParagraphs")) {
                    return ((double) (this.CurrentParagraphs) );
                }
                break;
            }


        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }
    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        // Some methods are called directly with their argument converted to int, while others go
        // through slowCallField; the void methods return null.
        switch (field.hashCode()) {
            case 1939684024:
            {
                if (field.equals("getParagraph")) {
                    return this.getParagraph(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                break;
            }
            case -976255689:
            {
                if (field.equals("hxUnserialize")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }
            case 1455304532:
            {
                if (field.equals("AppendParagraph")) {
                    this.AppendParagraph();
                    return null;
                }
                break;
            }
            case -1231094486:
            {
                if (field.equals("RemoveParagraph")) {
                    this.RemoveParagraph();
                    return null;
                }
                break;
            }
            case -220938437:
            {
                if (field.equals("getNarrated")) {
                    return this.getNarrated();
                }
                break;
            }
            case 3237136:
            {
                if (field.equals("init")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }
            case 1671767583:
            {
                if (field.equals("dispose")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }
            case 1419324336:
            {
                if (field.equals("hxSerialize")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }
            case 2104957239:
            {
                if (field.equals("getParagraphCount")) {
                    return this.getParagraphCount();
                }
                break;
            }
            case -682018038:
            {
                if (field.equals("getFullyReduced")) {
                    return this.getFullyReduced();
                }
                break;
            }
            case -2069429508:
            {
                if (field.equals("SetCurrentParagraphs")) {
                    this.SetCurrentParagraphs(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                    return null;
                }
                break;
            }
            case -1517637739:
            {
                if (field.equals("propertiesCheck")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            }
            case 1365184389:
            {
                if (field.equals("getStartExpanded")) {
                    return this.getStartExpanded();
                }
                break;
            }
            case -841313555:
            {
                if (field.equals("getFullyExpanded")) {
                    return this.getFullyExpanded();
                }
                break;
            }

        }
        return super.__hx_invokeField(field, dynargs);
    }
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // This class's field names are added before the base class adds its own.
        baseArr.push("sound");
        baseArr.push("CurrentParagraphs");
        super.__hx_getFields(baseArr);
    }
    public static Object __hx_createEmpty() {
        return new TextFieldLayered(EmptyObject.EMPTY);
    }
    /**
     * The first element of the array must be a StageElementPrototype.
     */
    public static Object __hx_create(Array arr) {
        return new TextFieldLayered(((StageElementPrototype) (arr.__get(0)) ));
    }
}
