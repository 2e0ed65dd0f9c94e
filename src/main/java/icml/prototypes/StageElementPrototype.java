/*
 * Turns parsed ICML object nodes into prototypes, and prototypes into stage elements. parse reads
 * an Xml node's objectType, name, comma-separated tags and param children into an
 * IcmlStageElementPrototype, and registers it by name in Icml.instance.elementPrototypes.
 * createElement maps the prototype's type string to a concrete element class and then calls init
 * on it. queuedElementCreation, createNext and createPending share the static pendingPrototypes
 * queue, so batches of prototypes are created one after another and a named prototype can be
 * pulled forward. The switch methods at the end expose fields and methods to the Haxe runtime's
 * reflection by name.
 */
package icml.prototypes;

import _List.ListNode;

import gui.multiplayer.CreateGameButton;
import gui.multiplayer.OpenGamesList;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.List;
import haxe.root.Xml;

import icml.Icml;
import icml.prototypes._StageElementPrototype.PrototypeVariableObject;

import observer.VariableManager;

import velvanor.Achievement;
import velvanor.Background;
import velvanor.BackgroundColor;
import velvanor.BackgroundVideo;
import velvanor.Button;
import velvanor.DialogueOption;
import velvanor.DoubleClickButton;
import velvanor.DragDrop;
import velvanor.DragDropContainer;
import velvanor.DragDropItem;
import velvanor.FindCoordinates;
import velvanor.Graph;
import velvanor.HiddenObjectHotspot;
import velvanor.HiddenObjectList;
import velvanor.Hotspot;
import velvanor.HyperlinkButton;
import velvanor.IcmlImage;
import velvanor.ImageHotspot;
import velvanor.Learningcards;
import velvanor.MarkDifferenceHotspot;
import velvanor.Memory;
import velvanor.MemoryType;
import velvanor.MinMaxBarChart;
import velvanor.MultipleChoice;
import velvanor.MultipleChoiceButton;
import velvanor.NoteButton;
import velvanor.PCGPuzzle;
import velvanor.PlayerCharacter;
import velvanor.Popup;
import velvanor.ProgressBar;
import velvanor.PuzzleRect;
import velvanor.SceneSwitchButton;
import velvanor.Sound;
import velvanor.SoundButton;
import velvanor.StageElement;
import velvanor.SummaryTable;
import velvanor.TextField;
import velvanor.TextFieldLayered;
import velvanor.TextInput;
import velvanor.ThreeCategoryTable;
import velvanor.Timer;
import velvanor.ToggleButton;
import velvanor.Video;
import velvanor.neuroCare.NeuroCareAGet1;
import velvanor.neuroCare.NeuroCareAGet2;
import velvanor.neuroCare.NeuroCareASel1;
import velvanor.neuroCare.NeuroCareASel2;
import velvanor.neuroCare.NeuroCareAVig1;
import velvanor.neuroCare.NeuroCareAVig2;
import velvanor.neuroCare.NeuroCareBiografie;
import velvanor.neuroCare.NeuroCareEPP2;
import velvanor.neuroCare.NeuroCareGLM1;
import velvanor.neuroCare.NeuroCareGLM2;
import velvanor.neuroCare.NeuroCareGLM3;
import velvanor.neuroCare.NeuroCareGLM3_2;
import velvanor.neuroCare.NeuroCareGVG1;
import velvanor.neuroCare.NeuroCareGVG2;
import velvanor.neuroCare.NeuroCareGVis1;
import velvanor.neuroCare.NeuroCareGVis2;
import velvanor.neuroCare.NeuroCareKategorienMemory;
import velvanor.neuroCare.NeuroCareQuerdenken;
import velvanor.neuroCare.NeuroCareSpracheLevel1;
import velvanor.neuroCare.NeuroCareSpracheLevel2;
import velvanor.neuroCare.NeuroCareSpracheLevel3;
import velvanor.neuroCare.NeuroCareStadtplan;
import velvanor.neuroCare.NeuroCareTagesplan;

import talriVio.VariableType;

/**
 * Base prototype whose name, type, property and tag getters, setProperty, init and serialization
 * all throw in this class. A subclass must override them before createElement,
 * checkParsedIcmlElement or the reflection accessors can return anything.
 */
public class StageElementPrototype extends HxObject
{
	/**
	 * Queue of pending creation batches, each a dynamic object holding onCreate, a copied
	 * prototypes array and a float index of the next slot to create. It is null whenever no
	 * creation run is active: queuedElementCreation creates it and createNext sets it back to null
	 * once drained.
	 */
	public static List<Object> pendingPrototypes;

	/**
	 * Markers of a nested property value: L opens a block, M separates a key from its value and
	 * entries from one another, and R closes a block. For example "~{a~|~1~|~b~|~2}~" holds a=1
	 * and b=2. These fields are public and not final, so changing them alters how every later
	 * value is read.
	 */
	public static String CHILDSEPARATOR_L = "~{";
	public static String CHILDSEPARATOR_M = "~|~";
	public static String CHILDSEPARATOR_R = "}~";

	/**
	 * Allocation path for the Haxe runtime that skips the constructor body; __hx_createEmpty uses
	 * it.
	 */
	public StageElementPrototype(EmptyObject empty)
	{
	}

	/**
	 * Runs the generated constructor body, which is empty for this class.
	 */
	public StageElementPrototype()
	{
		__hx_ctor_icml_prototypes_StageElementPrototype(this);
	}

	public static void __hx_ctor_icml_prototypes_StageElementPrototype(StageElementPrototype _hx_this)
	{
	}

	/**
	 * Maps the prototype's type string to a concrete StageElement class and constructs it with the
	 * prototype; init is not called here, since createElement does that. Several strings share a
	 * class: "Memory" and "Memory (Image-Text)" both give an ImageText Memory, "Timer" and
	 * "Countdown Timer" both give a Timer, "Treasure" and "Achievement" both give an Achievement,
	 * and both Kategoriememory strings give one class. Sound receives null as its second argument.
	 * checkParsedIcmlElement accepts the same strings, so a new type must be added to both chains.
	 */
	public static StageElement createStageElement(StageElementPrototype prototype)
	{
		StageElement newElement;
		if (haxe.lang.Runtime.valEq(prototype.get_type(), "Image"))
			newElement = new IcmlImage(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "ProgressBar"))
			newElement = new ProgressBar(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "HyperlinkButton"))
			newElement = new HyperlinkButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_VG1"))
			newElement = new NeuroCareGVG1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Memory"))
			newElement = new Memory(prototype, MemoryType.ImageText);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Learningcards"))
			newElement = new Learningcards(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_VG2"))
			newElement = new NeuroCareGVG2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Drag & Drop Item"))
			newElement = new DragDropItem(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "ToggleButton"))
			newElement = new ToggleButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Drag & Drop"))
			newElement = new DragDrop(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "DoubleclickButton"))
			newElement = new DoubleClickButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Popup"))
			newElement = new Popup(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "PCGPuzzle"))
			newElement = new PCGPuzzle(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Hotspot"))
			newElement = new Hotspot(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Treasure"))
			newElement = new Achievement(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Hidden Object Hotspot"))
			newElement = new HiddenObjectHotspot(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "FindCoordinates"))
			newElement = new FindCoordinates(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Puzzle"))
			newElement = new PuzzleRect(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Min/Max bar chart"))
			newElement = new MinMaxBarChart(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "TextFieldLayered"))
			newElement = new TextFieldLayered(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "E_PP2"))
			newElement = new NeuroCareEPP2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Tagesplan"))
			newElement = new NeuroCareTagesplan(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Hidden Object List"))
			newElement = new HiddenObjectList(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_Vis1"))
			newElement = new NeuroCareGVis1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Sound"))
			newElement = new Sound(prototype, null);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_Vis2"))
			newElement = new NeuroCareGVis2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "ThreeCategoryTable"))
			newElement = new ThreeCategoryTable(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Character"))
			newElement = new velvanor.Character(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Timer"))
			newElement = new Timer(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Memory (Image-Image)"))
			newElement = new Memory(prototype, MemoryType.ImageImage);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Worteinfall (A)"))
			newElement = new NeuroCareSpracheLevel1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "DialogueOption"))
			newElement = new DialogueOption(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "SoundButton"))
			newElement = new SoundButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Button"))
			newElement = new Button(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "NoteButton"))
			newElement = new NoteButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Mark Difference Hotspot"))
			newElement = new MarkDifferenceHotspot(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Background Color"))
			newElement = new BackgroundColor(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_LM3_2"))
			newElement = new NeuroCareGLM3_2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Kategoriememory (gestuft)"))
			newElement = new NeuroCareKategorienMemory(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_LM1"))
			newElement = new NeuroCareGLM1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "TextField"))
			newElement = new TextField(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_LM2"))
			newElement = new NeuroCareGLM2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Biografie"))
			newElement = new NeuroCareBiografie(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Stadtplan"))
			newElement = new NeuroCareStadtplan(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "G_LM3"))
			newElement = new NeuroCareGLM3(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Worteinfall (B)"))
			newElement = new NeuroCareSpracheLevel2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Querdenken"))
			newElement = new NeuroCareQuerdenken(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "A_Get1"))
			newElement = new NeuroCareAGet1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "A_Get2"))
			newElement = new NeuroCareAGet2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Background"))
			newElement = new Background(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "OpenGamesList"))
			newElement = new OpenGamesList(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Drag & Drop Container"))
			newElement = new DragDropContainer(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "A_Sel1"))
			newElement = new NeuroCareASel1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Kategoriememory"))
			newElement = new NeuroCareKategorienMemory(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "A_Sel2"))
			newElement = new NeuroCareASel2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "TextInput"))
			newElement = new TextInput(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Multiple Choice"))
			newElement = new MultipleChoice(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "A_Vig1"))
			newElement = new NeuroCareAVig1(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "BackgroundVideo"))
			newElement = new BackgroundVideo(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "A_Vig2"))
			newElement = new NeuroCareAVig2(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "CreateGameButton"))
			newElement = new CreateGameButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "PlayerCharacter"))
			newElement = new PlayerCharacter(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Memory (Image-Text)"))
			newElement = new Memory(prototype, MemoryType.ImageText);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Countdown Timer"))
			newElement = new Timer(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "MultipleChoiceButton"))
			newElement = new MultipleChoiceButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "SummaryTable"))
			newElement = new SummaryTable(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Video"))
			newElement = new Video(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Worteinfall (C)"))
			newElement = new NeuroCareSpracheLevel3(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "ImageHotspot"))
			newElement = new ImageHotspot(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Graph"))
			newElement = new Graph(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Scene Switch-Button"))
			newElement = new SceneSwitchButton(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Achievement"))
			newElement = new Achievement(prototype);
		else if (haxe.lang.Runtime.valEq(prototype.get_type(), "Memory (2xImage)"))
			newElement = new Memory(prototype, MemoryType.DoubleImage);
		else
			throw HaxeException.wrap(("ERROR creating \"" + prototype.get_name()) + "\": Unknown type \""
				+ prototype.get_type() + "\".");

		// Reached only when some branch assigned newElement; an unknown type has already thrown,
		// naming both the prototype and its type.
		return newElement;
	}

	/**
	 * Builds a prototype from one ICML object node and stores it in
	 * Icml.instance.elementPrototypes under its name. The type is not checked here;
	 * checkParsedIcmlElement and createStageElement reject unknown types.
	 */
	public static StageElementPrototype parse(Xml node)
	{
		String objectType = node.get("objectType");
		String name = node.get("name");
		// A node may carry nameID instead of name; if both are absent, the name stays null.
		if (name == null)
			name = node.get("nameID");
		Array<String> tags = new Array<String>();
		if (node.exists("objectTags"))
		{
			// Tag text "a, b,,c" splits into "a", " b", "" and "c"; trimming and dropping the
			// empty piece leaves the three tags a, b and c.
			Array<String> parsedTags = StringExt.split(node.get("objectTags"), ",");
			{
				int tagIndex = 0;
				while (tagIndex < parsedTags.length)
				{
					String tag = parsedTags.__get(tagIndex);
					tagIndex++;
					tag = tag.trim();
					if (!haxe.lang.Runtime.valEq(tag, ""))
						tags.push(tag);
				}
			}
		}
		// A node with no usable tags gives the prototype null instead of an empty array.
		if (tags.length == 0)
			tags = null;
		StringMap<String> properties = new StringMap<String>();
		StringMap<StringMap<String>> translations = new StringMap<StringMap<String>>();
		// Fills both maps from the node's param children, including params nested inside params.
		StageElementPrototype.parseProperties(node, properties, translations);
		// Emptiness is tested by asking the keys iterator for hasNext. A node without params
		// passes null properties to the prototype, while translations is always a map, possibly
		// empty.
		if (!haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(properties.keys(), "hasNext", null)))
			properties = null;
		IcmlStageElementPrototype objectNode = new IcmlStageElementPrototype(name, objectType, properties, tags,
			translations);

		// The registry is keyed by name, so of two objects with the same name only the later stays
		// registered, although each parse call still returns its own prototype.
		Icml.instance.elementPrototypes.set(name, (StageElementPrototype) objectNode);
		return (StageElementPrototype) objectNode;
	}

	/**
	 * Walks the child elements of node. Each param stores its value in properties under its name
	 * or nameID, its translation children add to translations[language][property], and the param
	 * itself is then walked again, so params inside params land in the same flat maps. Any other
	 * element name throws. Example: a param named text with value Hi, holding a translation for
	 * language de with value Hallo, gives properties text=Hi and translations de -> text=Hallo.
	 */
	public static void parseProperties(Xml node, StringMap<String> properties,
		StringMap<StringMap<String>> translations)
	{
		Object elements = node.elements();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(elements, "hasNext", null)))
		{
			Xml element = (Xml) haxe.lang.Runtime.callField(elements, "next", null);
			// A child that is not an element aborts parsing of the whole object with an exception.
			if (element.nodeType != Xml.Element)
				throw HaxeException.wrap("Bad node type, expected Element but found " + element.nodeType);

			// Only param elements add properties; a translation element at this level is passed
			// over by the else-if below.
			if (haxe.lang.Runtime.valEq(element.nodeName, "param"))
			{
				String property;
				// name wins over nameID when both are present.
				if (element.get("name") != null)
					property = element.get("name");
				else
					property = element.get("nameID");
				String value = element.get("value");

				// A later param with the same name overwrites the earlier value, including one
				// found in a nested param; a missing value attribute stores null.
				properties.set(property, value);
				// Collect the per-language translations of this property.
				Object pElements = element.elements();
				while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(pElements, "hasNext", null)))
				{
					Xml pElement = (Xml) haxe.lang.Runtime.callField(pElements, "next", null);
					if (pElement.nodeType != Xml.Element)
						throw HaxeException.wrap("Bad node type, expected Element but found " + pElement.nodeType);

					if (haxe.lang.Runtime.valEq(pElement.nodeName, "translation"))
					{
						String language = pElement.get("language");
						// A language map is created on first use, so translations only gets keys
						// for languages that occur.
						if (translations.get(language) == null)
							translations.set(language, new StringMap<String>());
						translations.get(language).set(property, pElement.get("value"));
					}
				}
				// The recursive call visits this param's children again. Translation children are
				// skipped there, and any nested param is read into the same maps.
				StageElementPrototype.parseProperties(element, properties, translations);
			}
			else if (!haxe.lang.Runtime.valEq(element.nodeName, "translation"))
				throw HaxeException
					.wrap("Error parsing '" + node.get("name") + "'. Found unknown IcmlObject child: " + element.nodeName);
		}
	}

	/**
	 * Stores the property and, if its value is a bracketed child list, also parses the nested properties.
	 */
	public static void parseProperty(String key, String valueString, StringMap<String> properties)
	{
		// The raw value is kept under key even when it is a block, so the map holds the encoded
		// block and, after nested parsing, each inner key on its own.
		properties.set(key, valueString);

		// A value counts as a block only if it starts with L and its last R ends the string;
		// "x~{a~|~1}~" is kept as plain text only.
		int leftIndex = StringExt.indexOf(valueString, StageElementPrototype.CHILDSEPARATOR_L, null);
		int rightIndex =
			StringExt.lastIndexOf(valueString, StageElementPrototype.CHILDSEPARATOR_R, null);
		if (leftIndex == 0 && rightIndex == valueString.length() - StageElementPrototype.CHILDSEPARATOR_R.length()
			&& rightIndex >= 0)
		{
			StageElementPrototype.parseNestedProperties(valueString, properties);
		}
	}

	/**
	 * Strips the outer L and R from a block, splits the rest on M, and regroups the pieces into
	 * entries that are each a key/value pair or a whole nested block. Pairs go through
	 * parseProperty, which calls back here for a block value. A block without a key is parsed
	 * recursively, and its keys are merged into the same flat map. Example: "~{k~|~~{a~|~1}~}~"
	 * yields k="~{a~|~1}~" and a=1.
	 */
	public static void parseNestedProperties(String valueString, StringMap<String> properties)
	{
		// Keeps only the text between the outer markers: for "~{a~|~1}~" of length 9 this is
		// substr(2, 9 - 2 - 2 = 5), giving "a~|~1".
		String valueWithoutOutsideBrackets = StringExt.substr(valueString,
			StageElementPrototype.CHILDSEPARATOR_L.length(),
			valueString.length() - StageElementPrototype.CHILDSEPARATOR_L.length()
				- StageElementPrototype.CHILDSEPARATOR_R.length());

		// Splitting on M also cuts inside nested blocks, so "a~|~1~|~~{b~|~2}~" becomes "a", "1",
		// "~{b" and "2}~", and the loop below must glue the block back together.
		Array<String> tmpSeparatorList = StringExt.split(valueWithoutOutsideBrackets,
			StageElementPrototype.CHILDSEPARATOR_M);

		// Recombine the split values that belong to the same key/value pair or nested block.
		Array<String> tmpCombinedList = new Array<String>();
		int cur = 0; // Keep track of how deep we're nested.
		// Index of the entry being built in tmpCombinedList; it advances only when an entry is
		// complete.
		int curI = 0;
		// True while the current entry has at most its first piece. An entry closes at the first
		// later piece that leaves the depth at zero, so a pair always gets both its key and its
		// value.
		boolean first = true;
		{
			int index = 0;
			while (index < tmpSeparatorList.length)
			{
				int i = index++;
				// Starting a new entry pushes an empty string; continuing an entry puts back the M
				// that the split removed, so the regrouped text matches the original.
				if (tmpCombinedList.length < curI + 1)
					tmpCombinedList.push("");
				else
					tmpCombinedList.__set(curI, tmpCombinedList.__get(curI) + StageElementPrototype.CHILDSEPARATOR_M);

				tmpCombinedList.__set(curI, tmpCombinedList.__get(curI) + tmpSeparatorList.__get(i));

				// Only a piece beginning with L opens a block and only one ending with R closes
				// one, so "~{~{x" raises the depth by one, not two.
				if (StringExt.indexOf(tmpSeparatorList.__get(i), StageElementPrototype.CHILDSEPARATOR_L, null) == 0)
					cur++;

				// The >= 0 test matters for one-character pieces: for "x", lastIndexOf gives -1
				// and the length minus two is also -1, which would otherwise count as a closing
				// marker.
				if (StringExt.lastIndexOf(tmpSeparatorList.__get(i), StageElementPrototype.CHILDSEPARATOR_R, null) == tmpSeparatorList
					.__get(i).length() - StageElementPrototype.CHILDSEPARATOR_R.length()
					&& StringExt.lastIndexOf(tmpSeparatorList.__get(i), StageElementPrototype.CHILDSEPARATOR_R,
						null) >= 0)
					cur--;

				// Trace for "a", "1", "~{b", "2}~": "a" opens entry 0 and "1" completes it as
				// "a~|~1". "~{b" opens entry 1 at depth 1, and "2}~" brings the depth back to 0
				// and completes "~{b~|~2}~".
				if (cur == 0 && !first)
				{
					curI++;
					first = true;
				}
				else if (first)
					first = false;
			}
		}

		{
			int index = 0;
			while (index < tmpCombinedList.length)
			{
				int i = index++;
				// An entry that is itself a block has no key and is parsed recursively. Otherwise
				// the text before the first M is the key, and everything after it, including
				// further M markers or blocks, is the value. For "a~|~1" the first M is at index
				// 1, so the key is substr(0, 1) = "a" and the value is substr(4, 5 - 1 - 3 = 1) =
				// "1".
				if (StringExt.indexOf(tmpCombinedList.__get(i), StageElementPrototype.CHILDSEPARATOR_L, null) == 0
					&& StringExt.lastIndexOf(tmpCombinedList.__get(i), StageElementPrototype.CHILDSEPARATOR_R,
						null) == tmpCombinedList.__get(i).length()
						- StageElementPrototype.CHILDSEPARATOR_R.length()
					&& StringExt.lastIndexOf(tmpCombinedList.__get(i), StageElementPrototype.CHILDSEPARATOR_R, null) >= 0)
				{
					// We still have nested children; recursively parse them.
					StageElementPrototype.parseNestedProperties(tmpCombinedList.__get(i), properties);
				}
				else
				{
					// A plain key/value pair.
					StageElementPrototype.parseProperty(
						StringExt.substr(tmpCombinedList.__get(i), 0,
							StringExt.indexOf(tmpCombinedList.__get(i), StageElementPrototype.CHILDSEPARATOR_M, null)),
						StringExt.substr(tmpCombinedList.__get(i),
							StringExt.indexOf(tmpCombinedList.__get(i), StageElementPrototype.CHILDSEPARATOR_M, null)
								+ StageElementPrototype.CHILDSEPARATOR_M.length(),
							tmpCombinedList.__get(i).length()
								- StringExt.indexOf(tmpCombinedList.__get(i), StageElementPrototype.CHILDSEPARATOR_M, null)
								- StageElementPrototype.CHILDSEPARATOR_M.length()),
						properties);
				}
			}
		}
	}

	/**
	 Creates the queued prototype with the given name right away, passes it to its onCreate
	 function and removes it from the queue.
	 */
	public static StageElement createPending(String name)
	{
		// pendingPrototypes must be non-null here, since its head node is read directly; a
		// creation run must therefore be in progress. Batches are searched in queue order and
		// slots in index order, and the first prototype with a matching name wins.
		ListNode<Object> pending = StageElementPrototype.pendingPrototypes.h;
		while (pending != null)
		{
			Object val = pending.item;
			pending = pending.next;
			{
				int index = 0;
				// Slots already created, here or by createNext, hold null and are passed over by
				// the null check below.
				int count = ((Array) ((Array) haxe.lang.Runtime.getField(val, "prototypes", true))).length;
				while (index < count)
				{
					int i = index++;
					StageElementPrototype prototype =
						(StageElementPrototype) ((Array) ((Array) haxe.lang.Runtime.getField(val, "prototypes", true)))
							.__get(i);
					if (prototype != null && haxe.lang.Runtime.valEq(prototype.get_name(), name))
					{
						StageElement element = prototype.createElement();
						// onCreate gets the slot index within its batch and the new element, the
						// same arguments createNext passes.
						haxe.lang.Runtime.callField(val, "onCreate", new haxe.root.Array<Object>(
							new Object[] { i, element }));
						((Array) ((Array) haxe.lang.Runtime.getField(val, "prototypes", true))).__set(i, null);
						// Because the slot was nulled, createNext later steps past it without
						// creating the element a second time.
						return element;
					}
				}
			}
		}
		// null means no pending prototype had that name, including a prototype that was already
		// created.
		return null;
	}

	/**
	 * Drains the queue: it takes the head batch, creates its prototypes from index down to 0,
	 * calls onCreate for each, then pops the batch and moves on. Batches appended by onCreate
	 * callbacks during the run are handled by this same loop, not by a nested call. When the queue
	 * is empty it is set back to null, which lets the next queuedElementCreation start a new run.
	 */
	public static void createNext()
	{
		while (true)
		{
			// first() returns the head without removing it, so a batch stays visible to
			// createPending while its elements are being made.
			Object cur = StageElementPrototype.pendingPrototypes.first();
			if (cur == null)
			{
				// queuedElementCreation checks for null to decide whether it must start this loop
				// itself, so an empty list must not be left behind.
				StageElementPrototype.pendingPrototypes = null;
				return;
			}
			// Create the queued prototypes from the last index down to the first.
			while ((int) haxe.lang.Runtime.getField_f(cur, "index", true) >= 0)
			{
				// The index field is stored as a float and read with getField_f, then cast to int
				// for the array access; a batch of 3 is visited as slots 2, 1 and 0.
				int i = (int) haxe.lang.Runtime.getField_f(cur, "index", true);
				StageElementPrototype prototype =
					(StageElementPrototype) ((Array) ((Array) haxe.lang.Runtime.getField(cur, "prototypes", true))).__get(i);
				if (prototype != null)
				{
					haxe.lang.Runtime.callField(cur, "onCreate", new haxe.root.Array<Object>(
						new Object[] { i, prototype.createElement() }));
					((Array) ((Array) haxe.lang.Runtime.getField(cur, "prototypes", true))).__set(i, null);
				}

				// The index is kept on the batch object, and this loop ends once it drops below 0.
				haxe.lang.Runtime.setField_f(cur, "index", (int) haxe.lang.Runtime.getField_f(cur, "index", true) - 1);
			}
			StageElementPrototype.pendingPrototypes.pop();
		}
	}

	/**
	 Queues the given prototypes for creation and calls the onCreate
	 function with the index and the created stage element for each of them.
	 */
	public static void queuedElementCreation(Array<StageElementPrototype> prototypes, Function onCreate)
	{
		boolean create = false;
		// A null queue means no run is active, so this call owns the run and must start
		// createNext. A call made from inside an onCreate finds the queue non-null and only
		// appends.
		if (StageElementPrototype.pendingPrototypes == null)
		{
			create = true;
			StageElementPrototype.pendingPrototypes = new List<Object>();
		}

		// The batch works on a copy because its slots are set to null as they are created; the
		// caller's array keeps its prototypes.
		Array<StageElementPrototype> prototypesCopy = prototypes.copy();

		// DynamicObject takes object fields and float fields separately, so index goes in the
		// float group. An empty prototypes array gives index -1, and that batch is popped without
		// any onCreate call.
		Object list = new DynamicObject(
			new String[] { "onCreate", "prototypes" },
			new Object[] { onCreate, prototypesCopy },
			new String[] { "index" },
			new double[] { prototypes.length - 1 });
		StageElementPrototype.pendingPrototypes.add(list);

		// createNext runs synchronously, so unless a creation throws, every queued element,
		// including those queued by callbacks, has been created before this call returns.
		if (create)
			StageElementPrototype.createNext();
	}

	/**
	 * Lets the Haxe runtime allocate an instance without running the constructor body.
	 */
	public static Object __hx_createEmpty()
	{
		return new StageElementPrototype(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new StageElementPrototype();
	}

	/**
	 * Accessor stubs that each throw in this class; the reflection fields name, type, properties,
	 * propertyTranslations and tags work only on a subclass that overrides them.
	 */
	public String get_name()
	{
		throw HaxeException.wrap("get_name(): not implmented in base class.");
	}

	public String get_type()
	{
		throw HaxeException.wrap("get_type(): not implmented in base class.");
	}

	public StringMap<String> get_properties()
	{
		throw HaxeException.wrap("get_properties(): not implmented in base class.");
	}

	public StringMap<StringMap<String>> get_propertyTranslations()
	{
		throw HaxeException.wrap("get_propertyTranslations(): not implmented in base class.");
	}

	public Array<String> get_tags()
	{
		throw HaxeException.wrap("get_tags(): not implmented in base class.");
	}

	/**
	 * setProperty, init, hxSerialize and hxUnserialize also throw in this class.
	 */
	public void setProperty(String key, String value)
	{
		throw HaxeException.wrap("Abstract base function.");
	}

	/**
	 * Checks the type string after parsing against the same strings as createStageElement, and
	 * throws with the element's name for any other type. Some types also have side effects. Timer
	 * and Countdown Timer register a PrototypeVariableObject of VariableType.Timer under the
	 * element's name with VariableManager.instance, and TextInput registers one of
	 * VariableType.String_. Treasure and Achievement each pass their type string to a shared
	 * function object.
	 */
	public void checkParsedIcmlElement()
	{
		boolean parsedElement = false;
		if (haxe.lang.Runtime.valEq(get_type(), "Image"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "ProgressBar"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "HyperlinkButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_VG1"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Memory"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Learningcards"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_VG2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Drag & Drop Item"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "ToggleButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Drag & Drop"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "DoubleclickButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Popup"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "PCGPuzzle"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Hotspot"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Treasure"))
		{
			String treasureType = get_type();
			// The callback is created once and shared afterwards.
			StageElementPrototype_checkParsedIcmlElement_23__Fun fun;
			// The function object is created on first use and stored in the static __hx_current,
			// so later Treasure elements reuse the same instance.
			if (StageElementPrototype_checkParsedIcmlElement_23__Fun.__hx_current != null)
				fun = StageElementPrototype_checkParsedIcmlElement_23__Fun.__hx_current;
			else
			{
				fun = new StageElementPrototype_checkParsedIcmlElement_23__Fun();
				StageElementPrototype_checkParsedIcmlElement_23__Fun.__hx_current = fun;
			}
			// __hx_invoke1_o takes a float and an object for its single argument; 0.0 fills the
			// float slot and the type string goes in as the object.
			fun.__hx_invoke1_o(0.0, treasureType);
			parsedElement = true;
		}
		else if (haxe.lang.Runtime.valEq(get_type(), "Hidden Object Hotspot"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "FindCoordinates"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Puzzle"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Min/Max bar chart"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "TextFieldLayered"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "E_PP2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Tagesplan"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Hidden Object List"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_Vis1"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Sound"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_Vis2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "ThreeCategoryTable"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Character"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Timer"))
		{
			// When VariableType.Timer is null, registration is skipped, but the type is still
			// accepted.
			if (VariableType.Timer != null)
				VariableManager.instance
					.RegisterVariableObject(new PrototypeVariableObject(get_name(), VariableType.Timer));
			parsedElement = true;
		}
		else if (haxe.lang.Runtime.valEq(get_type(), "Memory (Image-Image)"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Worteinfall (A)"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "DialogueOption"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "SoundButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Button"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "NoteButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Mark Difference Hotspot"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Background Color"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_LM3_2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Kategoriememory (gestuft)"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_LM1"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "TextField"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_LM2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Biografie"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Stadtplan"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "G_LM3"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Worteinfall (B)"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Querdenken"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "A_Get1"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "A_Get2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Background"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "OpenGamesList"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Drag & Drop Container"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "A_Sel1"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Kategoriememory"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "A_Sel2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "TextInput"))
		{
			// Same pattern with VariableType.String_: the element's name is registered as a
			// PrototypeVariableObject of that type.
			if (VariableType.String_ != null)
				VariableManager.instance
					.RegisterVariableObject(new PrototypeVariableObject(get_name(), VariableType.String_));
			parsedElement = true;
		}
		else if (haxe.lang.Runtime.valEq(get_type(), "Multiple Choice"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "A_Vig1"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "BackgroundVideo"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "A_Vig2"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "CreateGameButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "PlayerCharacter"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Memory (Image-Text)"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Countdown Timer"))
		{
			if (VariableType.Timer != null)
				VariableManager.instance
					.RegisterVariableObject(new PrototypeVariableObject(get_name(), VariableType.Timer));
			parsedElement = true;
		}
		else if (haxe.lang.Runtime.valEq(get_type(), "MultipleChoiceButton"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "SummaryTable"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Video"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Worteinfall (C)"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "ImageHotspot"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Graph"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Scene Switch-Button"))
			parsedElement = true;
		else if (haxe.lang.Runtime.valEq(get_type(), "Achievement"))
		{
			// Same as the Treasure branch, but with a separate shared function object that
			// receives "Achievement".
			String achievementType = get_type();
			// The callback is created once and shared afterwards.
			StageElementPrototype_checkParsedIcmlElement_22__Fun fun;
			if (StageElementPrototype_checkParsedIcmlElement_22__Fun.__hx_current != null)
				fun = StageElementPrototype_checkParsedIcmlElement_22__Fun.__hx_current;
			else
			{
				fun = new StageElementPrototype_checkParsedIcmlElement_22__Fun();
				StageElementPrototype_checkParsedIcmlElement_22__Fun.__hx_current = fun;
			}
			fun.__hx_invoke1_o(0.0, achievementType);
			parsedElement = true;
		}
		else if (haxe.lang.Runtime.valEq(get_type(), "Memory (2xImage)"))
			parsedElement = true;

		// Only a type matched by none of the branches reaches this throw; the message carries both
		// the name and the type.
		if (!parsedElement)
		{
			throw HaxeException
				.wrap(("ERROR parsing \"" + get_name()) + "\": Unknown type \"" + get_type() + "\".");
		}
	}

	/**
	 * Creates the concrete element for this prototype's type and passes it to init before
	 * returning it. init throws in this class, so only a subclass that overrides init can produce
	 * an element; an unknown type throws before init runs.
	 */
	public StageElement createElement()
	{
		StageElement newElement = StageElementPrototype.createStageElement(this);
		init(newElement);
		return newElement;
	}

	public void init(StageElement element)
	{
		throw HaxeException.wrap("Abstract base function.");
	}

	public void hxSerialize(Serializer s)
	{
		throw HaxeException.wrap("Abstract base function");
	}

	public void hxUnserialize(Unserializer u)
	{
		throw HaxeException.wrap("Abstract base function");
	}

	/**
	 * Calls a method by name for the Haxe runtime. Void methods break out and return null, methods
	 * with a result return it directly, and any other name is handed to HxObject.
	 */
	@Override public Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		boolean executeDefault = true;
		switch (field)
		{
		case "get_properties":
		{
			executeDefault = false;
			return this.get_properties();
		}

		case "get_propertyTranslations":
		{
			executeDefault = false;
			return this.get_propertyTranslations();
		}

		case "hxUnserialize":
		{
			executeDefault = false;
			this.hxUnserialize(((Unserializer) (dynargs.__get(0)) ));
			break;
		}

		case "init":
		{
			executeDefault = false;
			this.init(((StageElement) (dynargs.__get(0)) ));
			break;
		}

		case "createElement":
		{
			return this.createElement();
		}

		case "setProperty":
		{
			executeDefault = false;
			this.setProperty(haxe.lang.Runtime.toString(dynargs.__get(0)),
				haxe.lang.Runtime.toString(dynargs.__get(1)));
			break;
		}

		case "hxSerialize":
		{
			executeDefault = false;
			this.hxSerialize(((Serializer) (dynargs.__get(0)) ));
			break;
		}

		case "checkParsedIcmlElement":
		{
			executeDefault = false;
			this.checkParsedIcmlElement();
			break;
		}

		case "get_name":
		{
			return this.get_name();
		}

		case "get_tags":
		{
			return this.get_tags();
		}

		case "get_type":
		{
			return this.get_type();
		}

		}
		// executeDefault stays true only for names not matched above, since every matched case
		// either returns or clears it.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	/**
	 * Reads a field by name. Method names give a Closure bound to this instance, while the
	 * property names properties, propertyTranslations, name, tags and type return the current
	 * getter result, which throws in this class.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck,
		boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
		case "get_properties":
		{
			executeDefault = false;
			return new Closure(this, "get_properties");
		}

		case "get_propertyTranslations":
		{
			executeDefault = false;
			return new Closure(this, "get_propertyTranslations");
		}

		case "hxUnserialize":
		{
			executeDefault = false;
			return new Closure(this, "hxUnserialize");
		}

		case "properties":
		{
			executeDefault = false;
			return this.get_properties();
		}

		case "init":
		{
			executeDefault = false;
			return new Closure(this, "init");
		}

		case "name":
		{
			return this.get_name();
		}

		case "tags":
		{
			return this.get_tags();
		}

		case "type":
		{
			return this.get_type();
		}

		case "createElement":
		{
			return new Closure(this, "createElement");
		}

		case "setProperty":
		{
			executeDefault = false;
			return new Closure(this, "setProperty");
		}

		case "propertyTranslations":
		{
			executeDefault = false;
			return this.get_propertyTranslations();
		}

		case "hxSerialize":
		{
			executeDefault = false;
			return new Closure(this, "hxSerialize");
		}

		case "checkParsedIcmlElement":
		{
			executeDefault = false;
			return new Closure(this, "checkParsedIcmlElement");
		}

		case "get_name":
		{
			return new Closure(this, "get_name");
		}

		case "get_tags":
		{
			return new Closure(this, "get_tags");
		}

		case "get_type":
		{
			return new Closure(this, "get_type");
		}

		}
		return executeDefault ? super.__hx_getField(field, throwErrors, isCheck, handleProperties)
			: null;
	}

	/**
	 * Adds the five property names for reflection before the parent class appends its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("tags");
		baseArr.push("propertyTranslations");
		baseArr.push("properties");
		baseArr.push("type");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
}
