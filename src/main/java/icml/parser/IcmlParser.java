/*
 * Loads an interactive story described in ICML XML and advances the loading one step per frame
 * until play is handed to StoryPublish. The constructor starts an asset load of stories.json, and
 * initStories then passes the first listed story to loadStory. loadStory checks that the XML
 * sections come in a fixed order, copies the story settings into a fresh Icml, and builds asset
 * rooms for each stage set and scene. It also queues each scene for parsing. update() then drives
 * a state machine held in parserStatus: parse queued scenes, connect the BelroLin client, start
 * logging, load persistent scenes, and finally startGame. render() draws the language buttons or a
 * progress bar with any error text. The static instance, Icml.instance and the counters toParse,
 * sceneCount and currentProgress are shared by these steps, and the __hx_ methods at the end
 * expose fields and methods to the runtime by name.
 */
package icml.parser;

public class IcmlParser extends haxe.lang.HxObject
{
	public IcmlParser()
	{
		icml.parser.IcmlParser.__hx_ctor_icml_parser_IcmlParser(this);
	}
	
	
	/**
	 * Runs none of the setup in __hx_ctor_icml_parser_IcmlParser, so every field keeps its Java
	 * default (null, 0 or false); __hx_createEmpty uses this path.
	 */
	public IcmlParser(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Holds the real constructor body. It sets the defaults first: no saved story status, an empty
	 * persistent scene list, font size 20, the two selectable languages and an empty language
	 * string. It then publishes this object as the static instance, clears any previous
	 * Icml.instance and replaces the event and variable managers with new ones, so state from an
	 * earlier story does not carry over. Last of all it requests stories.json, with
	 * LoadStoriesFunction as the callback.
	 */
	public static void __hx_ctor_icml_parser_IcmlParser(icml.parser.IcmlParser me)
	{
		me.storyStatus = null;
		me.persistentScenes = new haxe.root.Array<icml.Scene>();
		me.fontSize = 20;
		me.selectableLanguages = new haxe.root.Array<java.lang.String>(new java.lang.String[] {"German", "English"});
		me.language = "";
		{
			icml.parser.IcmlParser self = me;
			// The static instance is assigned before the blob request below, so the callback and
			// other code can reach this parser through IcmlParser.instance as soon as the load
			// finishes.
			icml.parser.IcmlParser.instance = me;
			me.parserStatus = icml.parser.ParserStatus.NONE;
			{
				icml.Icml.instance = null;
			}
			
			{
				observer.EventManager.instance = new observer.EventManager();
			}
			
			{
				observer.VariableManager.instance = new observer.VariableManager();
			}
			
			// The load is asynchronous. The constructor returns with parserStatus at NONE, and
			// nothing advances until the callback or another caller changes the state.
			kha.Assets.loadBlobFromPath("stories.json", new icml.parser.LoadStoriesFunction(self));
		}
		
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.parser.IcmlParser(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores the argument array and runs the full constructor, including the stories.json
	 * request, unlike __hx_createEmpty.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.parser.IcmlParser();
	}
	
	
	/**
	 * x and y are only stored and exposed through the field accessors. width and height act as the
	 * logical screen size for button layout, the progress bar and the scaling in render and
	 * mouseUp; no method here assigns them.
	 */
	public int x;
	
	public int y;
	
	public int width;
	
	public int height;
	
	/**
	 * The current loading step. update() and render() switch on it, and each update helper moves
	 * it forward (NONE, SELECT_LANGUAGE, PARSE_SCENES, PROPERTIES_CHECK, BELROLIN_CONNECT,
	 * BELROLIN_START_LOGGING, LOAD_PERSISTENT_SCENES, FINISHED) or to ERROR.
	 */
	public icml.parser.ParserStatus parserStatus;
	
	public java.lang.String name;
	
	public haxe.root.Array<java.lang.String> selectableLanguages;
	
	/**
	 * Starts as the empty string. mouseUp sets it to the chosen button's language, and
	 * updateLanguageSelection consumes it and resets it to null so the selection is applied only
	 * once.
	 */
	public java.lang.String language;
	
	public int fontSize;
	
	/**
	 * Length of the story text as read from the loader, measured before the byte order mark is
	 * prefixed for hashing.
	 */
	public int fileLength;
	
	public java.lang.String currentInfoText;
	
	public int sceneCount;
	
	public int propertiesChecked;
	
	public int propertiesCount;
	
	public int targetWidth;
	
	public int targetHeight;
	
	public java.lang.String errorMsg;
	
	/**
	 * Fraction from 0.0 to 1.0 that render multiplies into the width of the inner progress bar.
	 * Each update helper resets it to 1.0 and then overwrites it while work remains.
	 */
	public double currentProgress;
	
	public boolean preload;
	
	public icml.Icml _icml;
	
	/**
	 * FIFO queue of {node, obj} records, one per scene element, filled by parseNode during
	 * loadStory and drained one entry per frame by updateParser.
	 */
	public haxe.root.List<java.lang.Object> toParse;
	
	public static icml.parser.IcmlParser instance;
	
	public haxe.root.Font progressFont;
	
	/**
	 * Iterator over prototype names that updatePropertiesCheck walks in chunks; its progress is
	 * shown as propertiesChecked divided by propertiesCount.
	 */
	public java.lang.Object propertiesIter;
	
	public java.lang.Object stories;
	
	public haxe.root.Font languageFont;
	
	public haxe.root.List<icml.parser.LanguageButton> languageButtons;
	
	public haxe.root.StoryPublish storyPublish;
	
	public haxe.root.Array<icml.Scene> persistentScenes;
	
	/**
	 * Saved session read by postLoadPersistentScenes. When it is non-null in single-player mode,
	 * startGame offers to continue the session instead of starting fresh.
	 */
	public utility.StoryStatus storyStatus;
	
	/**
	 * Throws unless node is an element whose name equals name exactly. loadStory uses it to
	 * enforce the order of the top-level sections, so a missing or reordered section stops loading
	 * with a message that names both the expected node and the node found.
	 */
	public static void require(haxe.root.Xml node, java.lang.String name)
	{
		if (node.nodeType != haxe.root.Xml.Element)
		{
			throw haxe.lang.HaxeException.wrap("Bad node type, expected Element but found " + node.nodeType);
		}
		 
		if (!haxe.lang.Runtime.valEq(node.nodeName, name))
		{
			throw haxe.lang.HaxeException.wrap("Expected " + name + " but found " + node.nodeName + ".");
		}
		 
	}
	
	
	/**
	 * Builds the asset key for a font variant: the name, then "#Bold" if bold, then "#Italic" if
	 * italic, then the size as text and ".kravur". addFont stores assets under this key, so a
	 * lookup must pass the same name, style and size to find the asset. The underline flag of the
	 * style is ignored.
	 */
	public static java.lang.String createFontKey(java.lang.String name, kha.FontStyle style, double size)
	{
		java.lang.String key = name;
		if (style.getBold())
		{
			key = name + "#Bold";
		}
		 
		if (style.getItalic())
		{
			key += "#Italic";
		}
		 
		key = key + haxe.lang.Runtime.toString(java.lang.Double.valueOf(size)) + ".kravur";
		return key;
	}
	
	
	/**
	 * Only the first entry of the "stories" array in the loaded stories object is loaded. A
	 * RuntimeException anywhere in loadStory leaves the parser in ERROR with the exception
	 * message, and update() then does nothing further.
	 */
	public void initStories(java.lang.String language)
	{
		try
		{
			this.loadStory(haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(haxe.lang.Runtime.getField(this.stories, "stories", true), "__get", new haxe.root.Array(new java.lang.Object[] {java.lang.Integer.valueOf(0)}))), language);
		}
		catch (java.lang.RuntimeException caught)
		{
			// A story that does not read ends at ERROR, whose screen shows the message under the bar.
			this.errorMsg = caught.getMessage();
			this.currentInfoText = "Loading " + this.name;
			this.progressFont = haxe.root.Loader.the.loadFont("Liberation Mono", new kha.FontStyle(false, false, false), this.fontSize);
			this.parserStatus = icml.parser.ParserStatus.ERROR;
			haxe.Log.trace.__hx_invoke2_o(0.0, this.errorMsg, 0.0, new haxe.lang.DynamicObject(new java.lang.String[] {"className", "fileName", "methodName"}, new java.lang.Object[] {"icml.parser.IcmlParser", "IcmlParser.hx", "initStories"}, new java.lang.String[] {"lineNumber"}, new double[] {168.0}));
		}
	}
	
	
	/**
	 * Creates one button per selectable language and switches to SELECT_LANGUAGE. Buttons are a
	 * quarter of the width wide and a tenth of the height tall, vertically centred, and placed
	 * half a screen width apart starting at one eighth. For example, at 1000x600 both buttons are
	 * 250x60 at y 270, the first at x 125 and the second at x 625. A third language would start at
	 * x 1125, which is off screen.
	 */
	public void letUserSelectLanguage()
	{
		this.languageButtons = new haxe.root.List<icml.parser.LanguageButton>();
		_Array.ArrayIterator iter = new _Array.ArrayIterator<>(this.selectableLanguages);
		int i = 0;
		{
			this.languageFont = haxe.root.Loader.the.loadFont("Liberation Mono", new kha.FontStyle(false, false, false), this.fontSize);
		}
		
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField((java.lang.Object) iter, "hasNext", (haxe.root.Array) null)))
		{
			double buttonWidth = this.width * 0.25;
			double buttonHeight = this.height * 0.1;
			double posX = (this.width / 8.0) + ((this.width * i) / 2.0);
			double posY = (this.height * 0.5) - (0.5 * buttonHeight);
			this.languageButtons.add(new icml.parser.LanguageButton(posX, posY, buttonWidth, buttonHeight, haxe.lang.Runtime.toString(haxe.lang.Runtime.callField((java.lang.Object) iter, "next", (haxe.root.Array) null)), this.languageFont));
			i++;
		}
		
		{
			// Registers mouseUp as the mouse-release listener. mouseUp only acts while the status
			// is SELECT_LANGUAGE, so releases after the selection are ignored.
			kha.input.Mouse.get(null).notify(null, new haxe.lang.Closure(this, "mouseUp"), null, null);
		}
		
		this.parserStatus = icml.parser.ParserStatus.SELECT_LANGUAGE;
	}
	
	
	/**
	 * Creates the StoryPublish that takes over update and render, because both methods delegate to
	 * it once it is non-null, so this method runs once. Single-player starts at the scenario's
	 * start scene and multiplayer starts at the lobby built by prepareMpGameLobby. Any other mode
	 * leaves the start scene null.
	 */
	public void startGame()
	{
		this.storyPublish = new haxe.root.StoryPublish(this._icml.width, this._icml.height);
		icml.Scene startScene = null;
		switch (icml.Icml.instance.mode)
		{
			case Singleplayer:
			{
				java.lang.String startSceneName = icml.Icml.instance.scenario.startScene;
				startScene = icml.Icml.instance.getScene(startSceneName);
				break;
			}
			
			
			case Multiplayer:
			{
				startScene = icml.Icml.instance.mpLobbyScene;
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		// With a saved status in single-player mode, the placeholder dummy scene is started first
		// and a Yes/No box asks whether to continue. Yes applies the saved status and No starts
		// the normal start scene. Title and text use the "text#font#size" form that checkParams
		// also reads.
		if (this.storyStatus != null && icml.Icml.instance.mode == icml.GameMode.Singleplayer)
		{
			{
				haxe.root.StoryPublish.instance.startStory(icml.Scene.dummyScene);
			}
			
			gui.MessageBox mb = new gui.MessageBox(gui.MessageBoxType.YES_NO, true, null, "Continue#Liberation Mono#" + this.fontSize, "Do you want to continue your previous session or start over?#Liberation Mono#" + this.fontSize, null, new haxe.root.Array<java.lang.String>(new java.lang.String[] {"Continue", "New Game"}));
			mb.OnYesCB = new icml.parser.ApplyStoryStatusFunction(this);
			mb.OnNoCB = new icml.parser.StartSceneFunction(startScene);
		}
		 
		else
		{
			{
				haxe.root.StoryPublish.instance.startStory(startScene);
			}
			
		}
		 
	}
	
	
	/**
	 * Reads the story blob, builds a new Icml (also published as Icml.instance) and fills it from
	 * the XML. The root must be an icml element whose child elements come in this order: content,
	 * wiring, an optional learning, an optional fonts, strategies, and story. Only learning and
	 * story are read, and the story element supplies the settings, rooms and scene queue. The
	 * method ends in PARSE_SCENES, leaving the actual scene parsing to updateParser on later
	 * frames.
	 */
	public void loadStory(java.lang.String filename, java.lang.String selectedLanguage)
	{
		this._icml = icml.Icml.instance = new icml.Icml();
		this._icml.selectedLanguage = selectedLanguage;
		this._icml.fileName = filename;
		java.lang.String data = haxe.root.Loader.the.getBlob(filename).toString();
		this.fileLength = data.length();
		{
			// The blob is released from the loader once its text is held, so the data stays in
			// memory only as this string.
			haxe.root.Loader.the.removeBlob(haxe.root.Loader.the.blobs, filename);
		}
		
		haxe.root.Xml node = haxe.root.Xml.parse(data).firstElement();
		// the hashed text always starts with a UTF-8 byte order mark
		haxe.io.Bytes forceBom = haxe.io.Bytes.alloc(3);
		forceBom.b[0] = ((byte) (-17) );
		forceBom.b[1] = ((byte) (-69) );
		forceBom.b[2] = ((byte) (-65) );
		if (!data.startsWith(forceBom.toString()))
		{
			data = forceBom.toString() + data;
		}
		 
		// The hash is taken over the text with the byte order mark added, so a file saved with or
		// without one gets the same hash. The parse above has already used the text as it was read,
		// so moving the prefix step earlier would change only the hash input.
		this._icml.fileHash = haxe.crypto.Md5.encode(data);
		require(node, "icml");
		this.name = node.get("name");
		java.lang.Object elementIter = node.elements();
		this._icml.mode = icml.GameMode.Singleplayer;
		try
		{
			// Mode defaults to Singleplayer. A missing mode attribute, or one that names no
			// GameMode constructor, makes createEnum throw, and the catch swallows this so the
			// default stays.
			this._icml.mode = ((icml.GameMode) (haxe.root.Type.createEnum(icml.GameMode.class, haxe.lang.Runtime.toString(node.get("mode")), (haxe.root.Array) null)) );
		}
		catch (java.lang.Throwable caught)
		{
			haxe.lang.Exceptions.setException(caught);
			if (caught instanceof haxe.lang.HaxeException) 
			{
				java.lang.Object ex = (( (haxe.lang.HaxeException) (caught) )).obj;
			}
			 
		}
		
		// Advances the element iterator one step at a time. The next element must be exactly the
		// required section, because require throws on any other element name.
		node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elementIter, "next", null)) );
		require(node, "content");
		node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elementIter, "next", null)) );
		require(node, "wiring");
		node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elementIter, "next", null)) );
		this._icml.initialLearningModel = new ixbeTec.learningModel.LearningModel();
		if (node.nodeType != haxe.root.Xml.Element)
		{
			throw haxe.lang.HaxeException.wrap("Bad node type, expected Element but found " + node.nodeType);
		}
		 
		// learning is optional. When present it is parsed into the initial learning model and
		// skipped, otherwise the same node is checked as the fonts candidate. The model is created
		// in both cases.
		if (haxe.lang.Runtime.valEq(node.nodeName, "learning"))
		{
			this._icml.initialLearningModel.parse(node);
			node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elementIter, "next", null)) );
		}
		 
		if (node.nodeType != haxe.root.Xml.Element)
		{
			throw haxe.lang.HaxeException.wrap("Bad node type, expected Element but found " + node.nodeType);
		}
		 
		// A fonts section is skipped without being read; fonts are added instead from textfield
		// params and the fixed list in parserPrepare.
		if (haxe.lang.Runtime.valEq(node.nodeName, "fonts"))
		{
			node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elementIter, "next", null)) );
		}
		 
		require(node, "strategies");
		node = ((haxe.root.Xml) (haxe.lang.Runtime.callField(elementIter, "next", null)) );
		require(node, "story");
		{
			// enableLogging is compared case-insensitively: "replay" gives Replay, "evaluation" or
			// "true" gives Evaluation, and anything else, or no attribute, gives Nothing.
			java.lang.String enableLogging = node.get("enableLogging");
			if (enableLogging != null)
			{
				if (haxe.lang.Runtime.valEq(enableLogging.toLowerCase(), "replay"))
				{
					this._icml.logLevel = talriVio.StoryPlayLogLevel.Replay;
				}
				 
				else if (haxe.lang.Runtime.valEq(enableLogging.toLowerCase(), "evaluation") || haxe.lang.Runtime.valEq(enableLogging.toLowerCase(), "true"))
				{
					this._icml.logLevel = talriVio.StoryPlayLogLevel.Evaluation;
				}
				 
				else
				{
					this._icml.logLevel = talriVio.StoryPlayLogLevel.Nothing;
				}
				 
			}
			 
			else
			{
				this._icml.logLevel = talriVio.StoryPlayLogLevel.Nothing;
			}
			 
		}
		
		java.lang.String textColor = node.get("colorTheme");
		if (textColor != null)
		{
			this._icml.colorTheme = kha._Color.Color_Impl_.fromString(textColor);
		}
		 
		// Window size falls back to 1000x600 when the attributes are absent. Only multiplayer
		// stories read numberOfPlayers; otherwise it stays 1.
		if (node.get("windowWidth") != null)
		{
			this._icml.width = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(node.get("windowWidth")));
		}
		 
		else
		{
			this._icml.width = 1000;
		}
		 
		if (node.get("windowHeight") != null)
		{
			this._icml.height = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(node.get("windowHeight")));
		}
		 
		else
		{
			this._icml.height = 600;
		}
		 
		this._icml.numberOfPlayers = 1;
		if (this._icml.mode == icml.GameMode.Multiplayer)
		{
			this._icml.numberOfPlayers = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(node.get("numberOfPlayers")));
		}
		 
		this.parserStatus = icml.parser.ParserStatus.PARSE_SCENES;
		java.lang.String remoteStorageUrl = node.get("storageServerURL");
		int remoteStorageUse = 0;
		// storageServerUse maps to a number for the client: Logfiles is 1, Persistency is 2,
		// LogfilesAndPersistency is 3, and any other value is 0. The names are matched
		// case-sensitively.
		java.lang.String storageUse = node.get("storageServerUse");
		if (storageUse != null)
		{
			java.lang.String storeUse = storageUse;
			switch (storeUse)
			{
				case "Persistency":
				{
					remoteStorageUse = 2;
					break;
				}
				
				
				case "LogfilesAndPersistency":
				{
					remoteStorageUse = 3;
					break;
				}
				
				
				case "Logfiles":
				{
					remoteStorageUse = 1;
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		// An empty server URL combined with a nonzero use switches storage off and replaces the
		// URL with "LogUser" before the client is created.
		if (haxe.lang.Runtime.valEq(remoteStorageUrl, "") && remoteStorageUse != 0)
		{
			remoteStorageUse = 0;
			remoteStorageUrl = "LogUser";
		}
		 
		this._icml.belroLin = belroLin.client.BelroLinClient.create(remoteStorageUrl, remoteStorageUse);
		// Each scenario element is parsed into a new Scenario, so with several the last one wins.
		// It is removed from the story node afterwards so the later asset and scene passes over
		// this node do not see it.
		java.lang.Object scenarioIter = node.elementsNamed("scenario");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(scenarioIter, "hasNext", null)))
		{
			haxe.root.Xml scenarioNode = ((haxe.root.Xml) (haxe.lang.Runtime.callField(scenarioIter, "next", null)) );
			this._icml.scenario = new icml.Scenario();
			this._icml.scenario.parse(scenarioNode);
			node.removeChild(scenarioNode);
		}
		
		// dbConnection elements are only removed from the story node; nothing is read from them.
		java.lang.Object dbConnectionIter = node.elementsNamed("dbConnection");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(dbConnectionIter, "hasNext", null)))
		{
			haxe.root.Xml dbConnectionNode = ((haxe.root.Xml) (haxe.lang.Runtime.callField(dbConnectionIter, "next", null)) );
			node.removeChild(dbConnectionNode);
		}
		
		{
			this.progressFont = haxe.root.Loader.the.loadFont("Liberation Mono", new kha.FontStyle(false, false, false), this.fontSize);
		}
		
		this.toParse = new haxe.root.List<java.lang.Object>();
		this.currentInfoText = "Loading " + this.name;
		this._icml.storyName = this.name;
		this._icml.storyScene = new icml.StoryScene(haxe.lang.Runtime.toString(this.name));
		// Builds the rooms and scene queue for the whole story, then for multiplayer appends the
		// lobby scene. The lobby needs the scenario parsed above, because its button carries the
		// scenario's start scene.
		this.parserPrepare(this._icml.storyScene, node);
		if (this._icml.mode == icml.GameMode.Multiplayer)
		{
			this.prepareMpGameLobby();
		}
		 
		this.parserStatus = icml.parser.ParserStatus.PARSE_SCENES;
	}
	
	
	/**
	 * Queues a scene node for updateParser and counts it. sceneCount is the denominator of the
	 * parse progress, so it has to grow with every queued entry.
	 */
	public void parseNode(icml.Scene obj, haxe.root.Xml node)
	{
		this.toParse.add(new haxe.lang.DynamicObject(new java.lang.String[] {"node", "obj"}, new java.lang.Object[] {node, obj}, new java.lang.String[] {}, new double[] {}));
		this.sceneCount++;
	}
	
	
	/**
	 * Linear scan of the room's assets. It returns true at the first entry whose name and type
	 * both match, and false for an empty list. The add* methods use it so that the same name and
	 * type pair is stored once per room.
	 */
	public boolean roomContains(haxe.root.Room room, java.lang.String name, java.lang.String type)
	{
		boolean result = true;
		int index = 0;
		haxe.root.Array assets = room.assets;
		while (index < assets.length)
		{
			java.lang.Object asset = assets.__get(index);
			index++;
			if (haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(asset, "name", true), name) && haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(asset, "type", true), type))
			{
				return result;
			}
			 
		}
		
		result = false;
		return result;
	}
	
	
	/**
	 * Suffix tests are case-insensitive and take the text after the last dot without the dot, for
	 * example "PNG" counts as an image.
	 */
	public boolean isImage(java.lang.String suffix)
	{
		java.lang.String currentSuffix = suffix.toLowerCase();
		return ( ( (haxe.lang.Runtime.valEq(currentSuffix, "bmp") || haxe.lang.Runtime.valEq(currentSuffix, "jpg") || haxe.lang.Runtime.valEq(currentSuffix, "jpeg") || haxe.lang.Runtime.valEq(currentSuffix, "gif"))  ? (true) : (haxe.lang.Runtime.valEq(currentSuffix, "png")) ) );
	}
	
	
	public boolean isSound(java.lang.String suffix)
	{
		java.lang.String currentSuffix = suffix.toLowerCase();
		return ( ( (haxe.lang.Runtime.valEq(currentSuffix, "wav") || haxe.lang.Runtime.valEq(currentSuffix, "mp3"))  ? (true) : (haxe.lang.Runtime.valEq(currentSuffix, "ogg")) ) );
	}
	
	
	public boolean isFont(java.lang.String suffix)
	{
		java.lang.String currentSuffix = suffix.toLowerCase();
		return haxe.lang.Runtime.valEq(currentSuffix, "ttf");
	}
	
	
	public boolean isVideo(java.lang.String suffix)
	{
		java.lang.String currentSuffix = suffix.toLowerCase();
		return ( ( (haxe.lang.Runtime.valEq(currentSuffix, "wmv") || haxe.lang.Runtime.valEq(currentSuffix, "mp4") || haxe.lang.Runtime.valEq(currentSuffix, "mov"))  ? (true) : (haxe.lang.Runtime.valEq(currentSuffix, "ts")) ) );
	}
	
	
	/**
	 * Walks every param child of node and recurses into nested params first, so assets deep inside
	 * compound params are collected as well. A filename or Mediafile param registers a media
	 * asset, a textfield param registers fonts, and any other type contributes only through its
	 * nested params.
	 */
	public void checkParams(haxe.root.Xml node, haxe.root.Room room)
	{
		java.lang.Object paramIter = node.elementsNamed("param");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(paramIter, "hasNext", null)))
		{
			haxe.root.Xml param = ((haxe.root.Xml) (haxe.lang.Runtime.callField(paramIter, "next", null)) );
			this.checkParams(param, room);
			if (!haxe.lang.Runtime.valEq(param.get("type"), "filename") && !haxe.lang.Runtime.valEq(param.get("type"), "Mediafile"))
			{
				if (haxe.lang.Runtime.valEq(param.get("type"), "textfield"))
				{
					// value has the form "text#font#size#Bold#Italic"
					haxe.root.Array<java.lang.String> fontparts = haxe.lang.StringExt.split(haxe.lang.StringExt.substr(param.get("value"), haxe.lang.StringExt.indexOf(param.get("value"), "#", null) + 1, null), "#");
					java.lang.String fontName = "Liberation Sans";
					int size = 12;
					int i = 0;
					// Takes the text after the first '#' and splits it on '#'. A part that parses
					// as an integer sets the size, a part other than Bold or Italic sets the font
					// name, and later parts override earlier ones. For example, "Hello#Liberation
					// Sans#20#Bold" gives Liberation Sans at size 20. With no such parts the
					// defaults are Liberation Sans at 12.
					while (i < fontparts.length)
					{
						java.lang.String part = fontparts.__get(i);
						i++;
						java.lang.Object num = haxe.root.Std.parseInt(part);
						if (!haxe.lang.Runtime.eq(num, null))
						{
							size = haxe.lang.Runtime.toInt(num);
						}
						 
						else if (!haxe.lang.Runtime.valEq(part, "Bold") && !haxe.lang.Runtime.valEq(part, "Italic"))
						{
							fontName = part;
						}
						 
					}
					
					// All four style variants are registered whatever Bold or Italic flags the
					// value carries, so the text can change style at run time without a missing
					// font.
					this.addFont(fontName, size, false, false, room);
					this.addFont(fontName, size, true, false, room);
					this.addFont(fontName, size, false, true, room);
					this.addFont(fontName, size, true, true, room);
				}
				 
			}
			 
			else
			{
				java.lang.String name = param.get("value");
				if (name != null && !haxe.lang.Runtime.valEq(name.trim(), ""))
				{
					// Backslashes become slashes and the type comes from the suffix after the last
					// dot, defaulting to blob when there is no dot or the suffix is not
					// recognised. For example, "Sounds\door.WAV" becomes "Sounds/door.WAV" with
					// suffix "WAV", which is a sound, so addSound receives "Sounds/door".
					java.lang.String filename = haxe.root.StringTools.replace(name, "\\", "/");
					java.lang.String type = "blob";
					java.lang.String suffix = "";
					if (haxe.lang.StringExt.lastIndexOf(filename, ".", null) >= 0)
					{
						suffix = haxe.lang.StringExt.substr(filename, haxe.lang.StringExt.lastIndexOf(filename, ".", null) + 1, null);
						if (this.isImage(suffix))
						{
							type = "image";
						}
						 
						else if (this.isSound(suffix))
						{
							type = "sound";
						}
						 
						else if (this.isFont(suffix))
						{
							type = "font";
						}
						 
						else if (this.isVideo(suffix))
						{
							type = "video";
						}
						 
					}
					 
					// Images, blobs and fonts are stored as a single file under their full path.
					// Sounds and videos drop the dot and suffix so that addSound and addVideo can
					// list one file per platform format under the bare name.
					switch (type)
					{
						case "image":
						case "blob":
						case "font":
						{
							if (!this.roomContains(room, filename, type))
							{
								room.assets.push(new haxe.lang.DynamicObject(new java.lang.String[] {"files", "name", "type"}, new java.lang.Object[] {new haxe.root.Array<java.lang.String>(new java.lang.String[] {filename}), filename, type}, new java.lang.String[] {}, new double[] {}));
							}
							 
							break;
						}
						
						
						case "sound":
						{
							this.addSound(haxe.lang.StringExt.substr(filename, 0, filename.length() - suffix.length() - 1), room);
							break;
						}
						
						
						case "video":
						{
							this.addVideo(haxe.lang.StringExt.substr(filename, 0, filename.length() - suffix.length() - 1), room);
							break;
						}
						
						
						default:
						{
							break;
						}
						
					}
					
				}
				 
			}
			 
		}
		
	}
	
	
	public void addImage(java.lang.String name, haxe.root.Room room)
	{
		if (!this.roomContains(room, name, "image"))
		{
			room.assets.push(new haxe.lang.DynamicObject(new java.lang.String[] {"files", "name", "type"}, new java.lang.Object[] {new haxe.root.Array<java.lang.String>(new java.lang.String[] {name}), name, "image"}, new java.lang.String[] {}, new double[] {}));
		}
		 
	}
	
	
	/**
	 * Lists name.format for every sound format the platform reports and stores one sound asset
	 * under the bare name. For example, "Speech/intro" with formats ogg and mp3 gives the files
	 * Speech/intro.ogg and Speech/intro.mp3. A name already present as a sound in the room is not
	 * added again.
	 */
	public void addSound(java.lang.String name, haxe.root.Room room)
	{
		haxe.root.Array<java.lang.String> names = new haxe.root.Array<java.lang.String>();
		{
			haxe.root.Array<java.lang.String> formats = kha.Assets.get_soundFormats();
			int i = 0;
			while (i < formats.length)
			{
				java.lang.String format = formats.__get(i);
				i++;
				names.push(name + "." + format);
			}
			
		}
		
		if (!this.roomContains(room, name, "sound"))
		{
			room.assets.push(new haxe.lang.DynamicObject(new java.lang.String[] {"files", "name", "type"}, new java.lang.Object[] {names, name, "sound"}, new java.lang.String[] {}, new double[] {}));
		}
		 
	}
	
	
	/**
	 * Works the same way as addSound but uses the platform's video formats and the type video.
	 */
	public void addVideo(java.lang.String name, haxe.root.Room room)
	{
		haxe.root.Array<java.lang.String> names = new haxe.root.Array<java.lang.String>();
		{
			haxe.root.Array<java.lang.String> formats = kha.Assets.get_videoFormats();
			int i = 0;
			while (i < formats.length)
			{
				java.lang.String format = formats.__get(i);
				i++;
				names.push(name + "." + format);
			}
			
		}
		
		if (!this.roomContains(room, name, "video"))
		{
			room.assets.push(new haxe.lang.DynamicObject(new java.lang.String[] {"files", "name", "type"}, new java.lang.Object[] {names, name, "video"}, new java.lang.String[] {}, new double[] {}));
		}
		 
	}
	
	
	/**
	 * The file path is "Fonts/" plus the name plus a style suffix: Regular, Bold, Italic or
	 * BoldItalic, then ".ttf". For example, Liberation Sans bold only gives "Fonts/Liberation
	 * Sans-Bold.ttf". The asset is stored with type font under the key from createFontKey.
	 */
	public void addFont(java.lang.String fontname, int size, boolean bold, boolean italic, haxe.root.Room room)
	{
		java.lang.String file = "Fonts/" + fontname + "-";
		java.lang.String name = createFontKey(fontname, new kha.FontStyle(bold, italic, false), size);
		if (!this.roomContains(room, name, "blob"))
		{
			if (bold == false && italic == false)
			{
				file += "Regular";
			}
			 
			else if (bold == true && italic == true)
			{
				file += "BoldItalic";
			}
			 
			else if (bold == true)
			{
				file += "Bold";
			}
			 
			else if (italic == true)
			{
				file += "Italic";
			}
			 
			{
				file = file + ".ttf";
			}
			
			{
				room.assets.push(new haxe.lang.DynamicObject(new java.lang.String[] {"files", "name", "type"}, new java.lang.Object[] {new haxe.root.Array<java.lang.String>(new java.lang.String[] {file}), name, "font"}, new java.lang.String[] {}, new double[] {}));
			}
			
		}
		 
	}
	
	
	/**
	 * Finds the param named Cards and, inside it, the param named Column Count, and returns its
	 * value as an integer. It returns 0 when either is missing, which makes the memory image count
	 * in collectAssetsFromStageSet zero. findRowCount has the same structure for Row Count.
	 */
	public int findColumnCount(haxe.root.Xml node)
	{
		java.lang.Object paramIter = node.elementsNamed("param");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(paramIter, "hasNext", null)))
		{
			haxe.root.Xml param = ((haxe.root.Xml) (haxe.lang.Runtime.callField(paramIter, "next", null)) );
			if (!haxe.lang.Runtime.valEq(param.get("name"), "Cards"))
			{
				continue;
			}
			 
			java.lang.Object cardParamIter = param.elementsNamed("param");
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(cardParamIter, "hasNext", null)))
			{
				haxe.root.Xml countParam = ((haxe.root.Xml) (haxe.lang.Runtime.callField(cardParamIter, "next", null)) );
				if (!haxe.lang.Runtime.valEq(countParam.get("name"), "Column Count"))
				{
					continue;
				}
				 
				return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(countParam.get("value")));
			}
			
		}
		
		return 0;
	}
	
	
	public int findRowCount(haxe.root.Xml node)
	{
		java.lang.Object paramIter = node.elementsNamed("param");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(paramIter, "hasNext", null)))
		{
			haxe.root.Xml param = ((haxe.root.Xml) (haxe.lang.Runtime.callField(paramIter, "next", null)) );
			if (!haxe.lang.Runtime.valEq(param.get("name"), "Cards"))
			{
				continue;
			}
			 
			java.lang.Object cardParamIter = param.elementsNamed("param");
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(cardParamIter, "hasNext", null)))
			{
				haxe.root.Xml countParam = ((haxe.root.Xml) (haxe.lang.Runtime.callField(cardParamIter, "next", null)) );
				if (!haxe.lang.Runtime.valEq(countParam.get("name"), "Row Count"))
				{
					continue;
				}
				 
				return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(countParam.get("value")));
			}
			
		}
		
		return 0;
	}
	
	
	/**
	 * Collects what each object reference in a stage set needs: its params through checkParams,
	 * plus files derived from its name and type that no param lists directly. These are spoken
	 * paragraphs for text objects, card faces for memory games and tiles for puzzles.
	 */
	public void collectAssetsFromStageSet(haxe.root.Xml stageSet, haxe.root.Room room)
	{
		java.lang.Object objectRefIter = stageSet.elementsNamed("objectRef");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(objectRefIter, "hasNext", null)))
		{
			haxe.root.Xml objectRef = ((haxe.root.Xml) (haxe.lang.Runtime.callField(objectRefIter, "next", null)) );
			this.checkParams(objectRef, room);
			if (objectRef.get("objectType").startsWith("Text"))
			{
				java.lang.Object paramIter = objectRef.elementsNamed("param");
				while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(paramIter, "hasNext", null)))
				{
					haxe.root.Xml param = ((haxe.root.Xml) (haxe.lang.Runtime.callField(paramIter, "next", null)) );
					if (haxe.lang.Runtime.valEq(param.get("name"), "Paragraphs"))
					{
						java.lang.Object paragraphIter = param.elementsNamed("param");
						while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(paragraphIter, "hasNext", null)))
						{
							haxe.root.Xml paragraphParam = ((haxe.root.Xml) (haxe.lang.Runtime.callField(paragraphIter, "next", null)) );
							if (haxe.lang.Runtime.valEq(paragraphParam.get("name"), "Paragraph Count"))
							{
								int paragraphCount = haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(paragraphParam.get("value")));
								int i = 0;
								// Paragraph sounds are numbered from 1, because i is incremented
								// before use. A count of 3 for an object named Intro gives
								// Speech/Intro_paragraph_1 to Speech/Intro_paragraph_3. Only the
								// first Paragraph Count param is used, because of the break.
								while (i < paragraphCount)
								{
									i++;
									this.addSound("Speech/" + objectRef.get("name") + "_paragraph_" + i, room);
								}
								
								break;
							}
							 
						}
						
					}
					 
				}
				
			}
			 
			else if (haxe.lang.Runtime.valEq(objectRef.get("objectType"), "Memory (Image-Text)") || haxe.lang.Runtime.valEq(objectRef.get("objectType"), "Memory"))
			{
				this.addImage("Images/" + objectRef.get("name") + "_flipside.png", room);
				int columnCount = this.findColumnCount(objectRef);
				int rowCount = this.findRowCount(objectRef);
				// Each image appears on two cards, so half the card count is needed, using integer
				// division. For example, 4 columns by 3 rows gives 6 images numbered _text_0 to
				// _text_5, and 3 by 3 gives 4.
				int imageCount = columnCount * rowCount / 2;
				int j = 0;
				while (j < imageCount)
				{
					this.addImage("Images/" + objectRef.get("name") + "_text_" + j + ".png", room);
					j++;
				}
				
			}
			 
			else if (haxe.lang.Runtime.valEq(objectRef.get("objectType"), "Puzzle"))
			{
				java.lang.Object puzzleParamIter = objectRef.elementsNamed("param");
				while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(puzzleParamIter, "hasNext", null)))
				{
					haxe.root.Xml imageParam = ((haxe.root.Xml) (haxe.lang.Runtime.callField(puzzleParamIter, "next", null)) );
					if (haxe.lang.Runtime.valEq(imageParam.get("name"), "Image"))
					{
						java.lang.String image = imageParam.get("value");
						image = haxe.root.StringTools.replace(image, "\\", "/");
						// The image path loses its extension, and tiles _puzzle_1 to _puzzle_7 are
						// registered as PNG files. For example, "Images\cat.jpg" gives
						// Images/cat_puzzle_1.png to Images/cat_puzzle_7.png.
						image = haxe.lang.StringExt.substring(image, 0, haxe.lang.StringExt.lastIndexOf(image, ".", null));
						int k = 1;
						while (k < 8)
						{
							this.addImage(image + "_puzzle_" + k + ".png", room);
							k++;
						}
						
					}
					 
				}
				
			}
			 
		}
		
	}
	
	
	/**
	 * Each SpeechAct action adds the sound Speech/<nameID>, and every action's params are checked.
	 * Conditions are followed into their nested sequenceElements recursively, so branches at any
	 * depth add their assets to the same room.
	 */
	public void collectAssetsFromSequence(haxe.root.Xml sequence, haxe.root.Room room)
	{
		java.lang.Object actionIter = sequence.elementsNamed("action");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(actionIter, "hasNext", null)))
		{
			haxe.root.Xml action = ((haxe.root.Xml) (haxe.lang.Runtime.callField(actionIter, "next", null)) );
			if (haxe.lang.Runtime.valEq(action.get("typeOfAction"), "SpeechAct"))
			{
				this.addSound("Speech/" + action.get("nameID"), room);
			}
			 
			this.checkParams(action, room);
		}
		
		java.lang.Object conditionIter = sequence.elementsNamed("condition");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(conditionIter, "hasNext", null)))
		{
			haxe.root.Xml condition = ((haxe.root.Xml) (haxe.lang.Runtime.callField(conditionIter, "next", null)) );
			java.lang.Object sequenceIter = condition.elementsNamed("sequenceElement");
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(sequenceIter, "hasNext", null)))
			{
				haxe.root.Xml conditionSequence = ((haxe.root.Xml) (haxe.lang.Runtime.callField(sequenceIter, "next", null)) );
				this.collectAssetsFromSequence(conditionSequence, room);
			}
			
		}
		
	}
	
	
	/**
	 * Creates a room for one scene element, linked to the parent room, and fills it from the
	 * scene's stage sets and from the sequences inside each action set. These include those under
	 * stimuli and those placed directly in the set. Child scenes are not visited here;
	 * parserPrepareRecursively gives them their own rooms.
	 */
	public haxe.root.Room collectAssets(haxe.root.Xml scene, haxe.root.Room parent)
	{
		haxe.root.Room room = new haxe.root.Room(haxe.lang.Runtime.toString(scene.get("name")));
		room.parent = parent;
		java.lang.Object stageSetIter = scene.elementsNamed("stageSet");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(stageSetIter, "hasNext", null)))
		{
			haxe.root.Xml stageSet = ((haxe.root.Xml) (haxe.lang.Runtime.callField(stageSetIter, "next", null)) );
			this.collectAssetsFromStageSet(stageSet, room);
		}
		
		java.lang.Object actionSetIter = scene.elementsNamed("actionSet");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(actionSetIter, "hasNext", null)))
		{
			haxe.root.Xml actionSet = ((haxe.root.Xml) (haxe.lang.Runtime.callField(actionSetIter, "next", null)) );
			java.lang.Object stimulusIter = actionSet.elementsNamed("stimulus");
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(stimulusIter, "hasNext", null)))
			{
				haxe.root.Xml stimulus = ((haxe.root.Xml) (haxe.lang.Runtime.callField(stimulusIter, "next", null)) );
				java.lang.Object stimulusSequenceIter = stimulus.elementsNamed("sequenceElement");
				while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(stimulusSequenceIter, "hasNext", null)))
				{
					haxe.root.Xml sequence = ((haxe.root.Xml) (haxe.lang.Runtime.callField(stimulusSequenceIter, "next", null)) );
					this.collectAssetsFromSequence(sequence, room);
				}
				
			}
			
			java.lang.Object sequenceElementIter = actionSet.elementsNamed("sequenceElement");
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(sequenceElementIter, "hasNext", null)))
			{
				haxe.root.Xml sequence1 = ((haxe.root.Xml) (haxe.lang.Runtime.callField(sequenceElementIter, "next", null)) );
				this.collectAssetsFromSequence(sequence1, room);
			}
			
		}
		
		return room;
	}
	
	
	/**
	 * Builds one room per top-level stage set, each with its assets and five fixed fonts used by
	 * the loading and message screens. The rooms are keyed by name, so a later room with the same
	 * name replaces an earlier one. It then walks the scene tree and hands all rooms to the loader
	 * together once the walk is done.
	 */
	public void parserPrepare(icml.Scene scene, haxe.root.Xml node)
	{
		haxe.ds.StringMap<haxe.root.Room> rooms = new haxe.ds.StringMap<haxe.root.Room>();
		haxe.root.Room room = null;
		java.lang.Object stageSetIter = node.elementsNamed("stageSet");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(stageSetIter, "hasNext", null)))
		{
			haxe.root.Xml stageSet = ((haxe.root.Xml) (haxe.lang.Runtime.callField(stageSetIter, "next", null)) );
			room = new haxe.root.Room(haxe.lang.Runtime.toString(stageSet.get("name")));
			this.collectAssetsFromStageSet(stageSet, room);
			{
				this.addFont("Liberation Sans", 14, false, false, room);
				this.addFont("Liberation Sans", 16, true, false, room);
				this.addFont("Liberation Mono", 20, false, false, room);
				this.addFont("Liberation Sans", 20, false, false, room);
				this.addFont("Liberation Sans", 30, false, false, room);
			}
			
			rooms.set(room.name, room);
		}
		
		// The parent for first-level scenes is the room of the last stage set processed, or null
		// when the node has none.
		this.parserPrepareRecursively(scene, node, rooms, room);
		{
			haxe.root.Loader.the.addRooms(rooms);
		}
		
	}
	
	
	/**
	 * Queues this scene before visiting its children, so toParse holds a pre-order walk and a
	 * parent is parsed before its children. Every child scene element gets a room linked to
	 * parentRoom and a new Scene built with scene as its parent.
	 */
	public void parserPrepareRecursively(icml.Scene scene, haxe.root.Xml node, haxe.ds.StringMap<haxe.root.Room> rooms, haxe.root.Room parentRoom)
	{
		this.parseNode(scene, node);
		java.lang.Object sceneIter = node.elementsNamed("scene");
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(sceneIter, "hasNext", null)))
		{
			haxe.root.Xml childNode = ((haxe.root.Xml) (haxe.lang.Runtime.callField(sceneIter, "next", null)) );
			haxe.root.Room room = this.collectAssets(childNode, parentRoom);
			rooms.set(room.name, room);
			icml.Scene child = new icml.Scene(scene);
			this.parserPrepareRecursively(child, childNode, rooms, room);
		}
		
	}
	
	
	/**
	 * Each call parses at most one queued scene, so loading is spread over frames and the progress
	 * bar can redraw between scenes. An empty queue in PARSE_SCENES moves on to the properties
	 * check, and an empty queue in any other state throws.
	 */
	public void updateParser()
	{
		this.currentProgress = 1.0;
		java.lang.Object parseThis = this.toParse.pop();
		if (parseThis != null)
		{
			// Progress counts the entry just taken as done. For example, with 4 queued scenes the
			// first call shows (4 - 3) / 4 = 0.25 and the last shows 1.0.
			this.currentProgress = (((double) (this.sceneCount - this.toParse.length) )) / this.sceneCount;
			SceneParser.parse(((icml.Scene) (haxe.lang.Runtime.getField(parseThis, "obj", true)) ), ((haxe.root.Xml) (haxe.lang.Runtime.getField(parseThis, "node", true)) ));
			java.lang.String currentSceneName = ((icml.Scene) (haxe.lang.Runtime.getField(parseThis, "obj", true)) ).GetName();
			if (currentSceneName != null)
			{
				this.currentInfoText = "Parsing " + currentSceneName;
			}
			 
		}
		 
		else if (this.parserStatus == icml.parser.ParserStatus.PARSE_SCENES)
		{
			this.initPropertiesCheck();
		}
		 
		else
		{
			throw haxe.lang.HaxeException.wrap("Internal Error");
		}
		 
	}
	
	
	/**
	 * Sets PROPERTIES_CHECK and at once calls postPropertiesCheck, which moves on to
	 * BELROLIN_CONNECT within the same call. The status set here satisfies the check at the start
	 * of postPropertiesCheck.
	 */
	public void initPropertiesCheck()
	{
		this.parserStatus = icml.parser.ParserStatus.PROPERTIES_CHECK;
		this.postPropertiesCheck();
	}
	
	
	/**
	 * Checks up to 20 prototypes per call to keep a frame short. A name whose prototype is not an
	 * IcmlStageElementPrototype is only reported as skipped. For example, with 50 prototypes the
	 * first call ends at 20 / 50 = 0.4. When the iterator runs out, postPropertiesCheck is called
	 * and the loop stops.
	 */
	public void updatePropertiesCheck()
	{
		this.currentProgress = 1.0;
		int i = 0;
		while (i < 20)
		{
			i++;
			if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(this.propertiesIter, "hasNext", null)))
			{
				java.lang.String prototypeName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(this.propertiesIter, "next", null));
				this.propertiesChecked++;
				this.currentProgress = (( (double) (this.propertiesChecked) )) / this.propertiesCount;
				icml.prototypes.StageElementPrototype value = ((icml.prototypes.StageElementPrototype) (this._icml.elementPrototypes.get(prototypeName)) );
				icml.prototypes.IcmlStageElementPrototype prototype = ( (value instanceof icml.prototypes.IcmlStageElementPrototype)  ? ((icml.prototypes.IcmlStageElementPrototype) (value) ) : (null) );
				if (prototype != null)
				{
					this.currentInfoText = "Checking " + prototypeName + "(" + prototype.get_type() + ")";
					prototype.propertiesCheck();
				}
				 
				else
				{
					this.currentInfoText = "Skipping " + prototypeName;
				}
				 
			}
			 
			else
			{
				this.postPropertiesCheck();
				break;
			}
			 
		}
		
	}
	
	
	/**
	 * Starts connecting the BelroLin client and switches to BELROLIN_CONNECT. It throws when
	 * reached in any other state, so it can only follow the properties check.
	 */
	public void postPropertiesCheck()
	{
		if (this.parserStatus != icml.parser.ParserStatus.PROPERTIES_CHECK)
		{
			throw haxe.lang.HaxeException.wrap("Internal Error");
		}
		 
		this._icml.belroLin.connect();
		this.parserStatus = icml.parser.ParserStatus.BELROLIN_CONNECT;
	}
	
	
	/**
	 * Builds the multiplayer lobby as an inline scene XML with a game list, a name input and a
	 * create button, and prepares it like a story scene so its rooms and parsing go through the
	 * same queue. The Start Scene value is the scenario's start scene taken from loadStory. The
	 * new lobby Scene has no parent.
	 */
	public void prepareMpGameLobby()
	{
		haxe.root.Xml scene = haxe.root.Xml.parse("<scene name='MP-Lobby' comment='' persistency='None'>" + "<stageSet name='MP-LobbystageSet' scenarioID='StandardScenario'>" + "<objectRef name='OpenGamesList' objectType='OpenGamesList' objectTags=''>" + "<param name='x' value='0.4' type='float' />" + "<param name='y' value='0.04' type='float' />" + "<param name='width' value='0.58' type='Slider' />" + "<param name='height' value='0.92' type='Slider' />" + "<param name='Active' value='True' type='bool' />" + "</objectRef>" + "<objectRef name='GameName' objectType='TextInput' objectTags=''>" + "<param name='x' value='0.1' type='float' />" + "<param name='y' value='0.3' type='float' />" + "<param name='width' value='0.25' type='Slider' />" + "<param name='height' value='0.1' type='Slider' />" + "<param name='Text' value='Game Name#Liberation Sans#20' type='textfield' />" + "<param name='Color' value='#FF000000' type='color' />" + "<param name='Background' value='' type='filename' />" + "<param name='Margin' value='5' type='float' />" + "<param name='Type' value='string' type='enum&lt;KOM.StoryTec.Framework.ActionSet.VariableEnumType&gt;' />" + "<param name='LimitDefinition' value='' type='string' />" + "<param name='CorrectValue' value='' type='string' />" + "<param name='IsCorrect' value='' type='stimulus' />" + "<param name='IsIncorrect' value='' type='stimulus' />" + "<param name='Active' value='True' type='bool' />" + "<param name='Is Case-Sensitive' value='False' type='bool' />" + "</objectRef>" + "<objectRef name='CreateGameButton' objectType='CreateGameButton' objectTags=''>" + "<param name='x' value='0.05263158' type='float' />" + "<param name='y' value='0.5012684' type='float' />" + "<param name='width' value='0.222883298993111' type='Slider' />" + "<param name='height' value='0.0947368443012238' type='Slider' />" + "<param name='Text' value='Create Game#Liberation Sans#20' type='string' />" + "<param name='Color' value='#FF000000' type='color' />" + "<param name='Background Color' value='#FFAAAAAA' type='color' />" + "<param name='Hover Color' value='#FF000000' type='color' />" + "<param name='Hover Background Color' value='#FFCCCCCC' type='color' />" + "<param name='Active' value='True' type='bool' />" + "<param name='Start Scene' value='" + this._icml.scenario.startScene + "' type='string' />" + "</objectRef>" + "</stageSet>" + "</scene>");
		scene = scene.firstElement();
		this._icml.mpLobbyScene = new icml.Scene(((icml.Scene) (null) ));
		this.parserPrepare(this._icml.mpLobbyScene, scene);
	}
	
	
	/**
	 * Waits while the client is busy. A connected client moves on to BELROLIN_START_LOGGING and
	 * starts logging. Otherwise the status becomes ERROR with the client's last response, or a
	 * fixed text when there is none, prefixed with the connection message.
	 */
	public void updateConnect()
	{
		if (!this._icml.belroLin.isBusy)
		{
			if (this._icml.belroLin.isConnected)
			{
				this.parserStatus = icml.parser.ParserStatus.BELROLIN_START_LOGGING;
				this._icml.belroLin.startLogging();
			}
			 
			else
			{
				if (this._icml.belroLin.lastResponse != null)
				{
					this.errorMsg = this._icml.belroLin.lastResponse;
				}
				 
				else
				{
					this.errorMsg = "Unkown Error";
				}
				 
				this.parserStatus = icml.parser.ParserStatus.ERROR;
				this.errorMsg = "Connecting to BelroLin failed:\n" + this.errorMsg;
			}
			 
		}
		 
	}
	
	
	/**
	 * Sets LOAD_PERSISTENT_SCENES and uses the current list size as the progress denominator.
	 */
	public void initLoadPersistentScenes()
	{
		this.parserStatus = icml.parser.ParserStatus.LOAD_PERSISTENT_SCENES;
		this.sceneCount = this.persistentScenes.length;
	}
	
	
	/**
	 * Loads one scene per call, and only while the client is idle, so requests do not overlap.
	 * Array.pop takes scenes from the end, so they load in reverse list order. For example, with 5
	 * scenes the first load shows (5 - 4) / 5 = 0.2. An empty list finishes the step.
	 */
	public void updateLoadPersistentScenes()
	{
		if (!this._icml.belroLin.isBusy)
		{
			this.currentProgress = 1.0;
			icml.Scene scene = ((icml.Scene) (this.persistentScenes.pop()) );
			if (scene != null)
			{
				this.currentProgress = (((double) (this.sceneCount - this.persistentScenes.length) )) / this.sceneCount;
				java.lang.String currentSceneName = scene.GetName();
				if (currentSceneName != null)
				{
					this.currentInfoText = "Loading " + currentSceneName;
				}
				 
				this._icml.belroLin.loadScene(scene);
			}
			 
			else
			{
				this.postLoadPersistentScenes();
			}
			 
		}
		 
	}
	
	
	/**
	 * Acts only after mouseUp has stored a non-empty language. It clears the buttons, sets NONE so
	 * that neither the buttons nor the progress bar are drawn during the load, and calls
	 * initStories. Setting the language to null afterwards stops the selection from being applied
	 * a second time.
	 */
	public void updateLanguageSelection()
	{
		if (!haxe.lang.Runtime.valEq(this.language, "") && this.language != null)
		{
			this.parserStatus = icml.parser.ParserStatus.NONE;
			this.languageButtons.clear();
			this.initStories(this.language);
			this.language = null;
		}
		 
	}
	
	
	/**
	 * Reads the saved story status under the Icml's status file name and marks loading FINISHED.
	 * startGame runs on the next update.
	 */
	public void postLoadPersistentScenes()
	{
		this.storyStatus = utility.SaveHandler.load(this._icml.getStoryStatusFilename(), true);
		this.parserStatus = icml.parser.ParserStatus.FINISHED;
	}
	
	
	/**
	 * Once a StoryPublish exists, every call goes to it. Before that, each call advances the
	 * loading state by one step. NONE, ERROR and any unlisted state do nothing, so an error stays
	 * on screen.
	 */
	public void update()
	{
		if (this.storyPublish != null)
		{
			this.storyPublish.update();
		}
		 
		else
		{
			icml.parser.ParserStatus status = this.parserStatus;
			switch (status)
			{
				case SELECT_LANGUAGE:
				{
					this.updateLanguageSelection();
					break;
				}
				
				
				case PARSE_SCENES:
				{
					this.updateParser();
					break;
				}
				
				
				case PROPERTIES_CHECK:
				{
					this.updatePropertiesCheck();
					break;
				}
				
				
				case BELROLIN_CONNECT:
				{
					this.updateConnect();
					break;
				}
				
				
				case BELROLIN_START_LOGGING:
				{
					// Waits for the client to go idle. A successful last call leads to loading
					// persistent scenes; a failure logs, records the error, switches to ERROR and
					// disconnects the client.
					if (!this._icml.belroLin.isBusy)
					{
						if (this._icml.belroLin.lastCallSuccessfull)
						{
							this.initLoadPersistentScenes();
						}
						 
						else
						{
							haxe.Log.trace.__hx_invoke2_o(0.0, "Starting logger failed.", 0.0, new haxe.lang.DynamicObject(new java.lang.String[] {"className", "fileName", "methodName"}, new java.lang.Object[] {"icml.parser.IcmlParser", "IcmlParser.hx", "update"}, new java.lang.String[] {"lineNumber"}, new double[] {868.0}));
							this.errorMsg = "Starting logger failed:\n" + this._icml.belroLin.lastResponse;
							this.parserStatus = icml.parser.ParserStatus.ERROR;
							this._icml.belroLin.disconnect();
						}
						 
					}
					 
					break;
				}
				
				
				case LOAD_PERSISTENT_SCENES:
				{
					this.updateLoadPersistentScenes();
					break;
				}
				
				
				case FINISHED:
				{
					this.startGame();
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
		}
		 
	}
	
	
	/**
	 * Delegates to StoryPublish once play has started. Before that it draws the loading screens in
	 * logical width/height coordinates scaled to the framebuffer. NONE and every status other than
	 * SELECT_LANGUAGE, PARSE_SCENES, PROPERTIES_CHECK and ERROR draw nothing between begin and
	 * end.
	 */
	public void render(kha.Framebuffer framebuffer)
	{
		if (this.storyPublish != null)
		{
			this.storyPublish.render(framebuffer);
		}
		 
		else
		{
			kha.graphics2.Graphics graphics = framebuffer.get_g2();
			{
				graphics.begin(null, null);
			}
			
			// The scaling is set on the graphics and also written into the top entry of its
			// transformation stack. The framebuffer size is kept so that mouseUp can map screen
			// positions back using the same numbers.
			kha.math.FastMatrix3 transformation = kha.Scaler.getScaledTransformation(this.width, this.height, framebuffer.get_width(), framebuffer.get_height(), kha.System.get_screenRotation());
			graphics.setTransformation(transformation);
			graphics.transformations.__set(graphics.transformations.length - 1, transformation);
			this.targetHeight = framebuffer.get_height();
			this.targetWidth = framebuffer.get_width();
			{
				icml.parser.ParserStatus status = this.parserStatus;
				switch (status)
				{
					case SELECT_LANGUAGE:
					{
						{
							graphics.set_font(this.languageFont.font);
							graphics.set_fontSize(this.languageFont.size);
							graphics.set_color(kha._Color.Color_Impl_.fromBytes(150, 150, 150, null));
							graphics.fillRect(0.0, 0.0, this.width, this.height);
						}
						
						{
							// The list head is read before any null check, so this drawing expects
							// at least one language button, as built by letUserSelectLanguage.
							_List.ListNode<icml.parser.LanguageButton> current = this.languageButtons.h;
							do
							{
								icml.parser.LanguageButton button = current.item;
								current = current.next;
								button.display(graphics);
							}
							while (current != null);
							
						}
						
						break;
					}
					
					
					case PARSE_SCENES:
					case PROPERTIES_CHECK:
					case ERROR:
					{
						// The bar spans 80% of the width and 5% of the height, centred vertically,
						// with an inner border of 15% of its height. For example, at 1000x600 the
						// bar is 800x30 at (100, 285), the border is 4.5, and the fill at progress
						// 0.5 is (800 - 9) * 0.5 = 395.5 wide. The info text is inset by half the
						// gap between the bar height and the font height.
						double x = this.width * 0.1;
						double width = this.width - 2.0 * x;
						double height = this.height * 0.05;
						double innerBorder = 0.15 * height;
						double y = (0.5 * this.height) - (0.5 * height);
						{
							graphics.set_font(this.progressFont.font);
							graphics.set_fontSize(this.progressFont.size);
							graphics.set_color(kha._Color.Color_Impl_.fromBytes(150, 150, 150, null));
							graphics.fillRect(x, y, width, height);
						}
						
						{
							graphics.set_color(this._icml.colorTheme);
							graphics.fillRect(x + innerBorder, y + innerBorder, (width - 2.0 * innerBorder) * this.currentProgress, height - (2.0 * innerBorder));
						}
						
						{
							graphics.set_color(kha._Color.Color_Impl_.fromBytes(15, 15, 15, null));
							graphics.drawString(this.currentInfoText, x + (0.5 * (height - this.progressFont.getHeight())), y + (0.5 * (height - this.progressFont.getHeight())));
						}
						
						// Error text starts 4 units inside and 4 below the bar, is wrapped to the
						// bar width less 8, and moves down one font height per line.
						if (this.parserStatus == icml.parser.ParserStatus.ERROR)
						{
							graphics.set_color(kha._Color.Color_Impl_.fromBytes(200, 200, 200, null));
							x += 4.0;
							y = (y + height) + 4.0;
							haxe.root.Array<java.lang.String> lines = tools.TextWrapper.wrapText(this.errorMsg, this.progressFont, width - 8.0, null, null, null);
							int lineIndex = 0;
							while (lineIndex < lines.length)
							{
								java.lang.String line = lines.__get(lineIndex);
								lineIndex++;
								graphics.drawString(line, x, y);
								y += this.progressFont.getHeight();
							}
							
						}
						 
						break;
					}
					
					
					default:
					{
						break;
					}
					
				}
				
			}
			
			graphics.end();
		}
		 
	}
	
	
	/**
	 * Maps the release point from screen coordinates to logical ones using the framebuffer size
	 * stored by the last render. It then picks the first button, in list order, that reports a
	 * hit. No hit, or any status other than SELECT_LANGUAGE, changes nothing.
	 */
	public void mouseUp(int button, int xscreen, int yscreen)
	{
		int x = kha.Scaler.transformXDirectly(xscreen, yscreen, this.width, this.height, this.targetWidth, this.targetHeight, kha.System.get_screenRotation());
		int y = kha.Scaler.transformYDirectly(xscreen, yscreen, this.width, this.height, this.targetWidth, this.targetHeight, kha.System.get_screenRotation());
		if (this.parserStatus == icml.parser.ParserStatus.SELECT_LANGUAGE)
		{
			_List.ListNode<icml.parser.LanguageButton> current1 = this.languageButtons.h;
			icml.parser.LanguageButton languageButton;
			do
			{
				if (current1 == null)
				{
					return;
				}
				 
				languageButton = current1.item;
				current1 = current1.next;
			}
			while (!languageButton.clicked(x, y));
			
			this.language = languageButton.language;
		}
		 
	}
	
	
	/**
	 * Runtime setter for numeric values by field name. Integer fields truncate the double, and
	 * names not listed fall through to the base class, so a new numeric field needs a case here to
	 * be settable by name.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double inValue, boolean handleProperties)
	{
		switch (field)
		{
			case "targetWidth":
			{
				this.targetWidth = ((int) (inValue) );
				return inValue;
			}
			
			
			case "stories":
			{
				this.stories = inValue;
				return inValue;
			}
			
			
			case "propertiesCount":
			{
				this.propertiesCount = ((int) (inValue) );
				return inValue;
			}
			
			
			case "height":
			{
				this.height = ((int) (inValue) );
				return inValue;
			}
			
			
			case "targetHeight":
			{
				this.targetHeight = ((int) (inValue) );
				return inValue;
			}
			
			
			case "x":
			{
				this.x = ((int) (inValue) );
				return inValue;
			}
			
			
			case "y":
			{
				this.y = ((int) (inValue) );
				return inValue;
			}
			
			
			case "width":
			{
				this.width = ((int) (inValue) );
				return inValue;
			}
			
			
			case "fontSize":
			{
				this.fontSize = ((int) (inValue) );
				return inValue;
			}
			
			
			case "currentProgress":
			{
				this.currentProgress = inValue;
				return inValue;
			}
			
			
			case "fileLength":
			{
				this.fileLength = ((int) (inValue) );
				return inValue;
			}
			
			
			case "propertiesIter":
			{
				this.propertiesIter = inValue;
				return inValue;
			}
			
			
			case "propertiesChecked":
			{
				this.propertiesChecked = ((int) (inValue) );
				return inValue;
			}
			
			
			case "sceneCount":
			{
				this.sceneCount = ((int) (inValue) );
				return inValue;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_setField_f(field, inValue, handleProperties);
	}
	
	
	/**
	 * Runtime setter for any value by field name. It converts with the runtime helpers or casts to
	 * the field type, and unknown names go to the base class, so new fields must be added here as
	 * well.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object inValue, boolean handleProperties)
	{
		switch (field)
		{
			case "targetWidth":
			{
				this.targetWidth = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "languageFont":
			{
				this.languageFont = ( (( (haxe.root.Font) (inValue) )) );
				return inValue;
			}
			
			
			case "stories":
			{
				this.stories = inValue;
				return inValue;
			}
			
			
			case "currentInfoText":
			{
				this.currentInfoText = haxe.lang.Runtime.toString(inValue);
				return inValue;
			}
			
			
			case "language":
			{
				this.language = haxe.lang.Runtime.toString(inValue);
				return inValue;
			}
			
			
			case "propertiesCount":
			{
				this.propertiesCount = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "storyStatus":
			{
				this.storyStatus = ( (( (utility.StoryStatus) (inValue) )) );
				return inValue;
			}
			
			
			case "height":
			{
				this.height = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "toParse":
			{
				this.toParse = ( (( (haxe.root.List) (inValue) )) );
				return inValue;
			}
			
			
			case "languageButtons":
			{
				this.languageButtons = ( (( (haxe.root.List) (inValue) )) );
				return inValue;
			}
			
			
			case "targetHeight":
			{
				this.targetHeight = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "preload":
			{
				this.preload = haxe.lang.Runtime.toBool(inValue);
				return inValue;
			}
			
			
			case "x":
			{
				this.x = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "y":
			{
				this.y = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(inValue);
				return inValue;
			}
			
			
			case "_icml":
			{
				this._icml = ( (( (icml.Icml) (inValue) )) );
				return inValue;
			}
			
			
			case "width":
			{
				this.width = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "fontSize":
			{
				this.fontSize = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "progressFont":
			{
				this.progressFont = ( (( (haxe.root.Font) (inValue) )) );
				return inValue;
			}
			
			
			case "persistentScenes":
			{
				this.persistentScenes = ( (( (haxe.root.Array) (inValue) )) );
				return inValue;
			}
			
			
			case "parserStatus":
			{
				this.parserStatus = ( (( (icml.parser.ParserStatus) (inValue) )) );
				return inValue;
			}
			
			
			case "currentProgress":
			{
				this.currentProgress = haxe.lang.Runtime.toDouble(inValue);
				return inValue;
			}
			
			
			case "storyPublish":
			{
				this.storyPublish = ( (( (haxe.root.StoryPublish) (inValue) )) );
				return inValue;
			}
			
			
			case "errorMsg":
			{
				this.errorMsg = haxe.lang.Runtime.toString(inValue);
				return inValue;
			}
			
			
			case "fileLength":
			{
				this.fileLength = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "propertiesIter":
			{
				this.propertiesIter = inValue;
				return inValue;
			}
			
			
			case "selectableLanguages":
			{
				this.selectableLanguages = ( (( (haxe.root.Array) (inValue) )) );
				return inValue;
			}
			
			
			case "propertiesChecked":
			{
				this.propertiesChecked = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			case "sceneCount":
			{
				this.sceneCount = haxe.lang.Runtime.toInt(inValue);
				return inValue;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		return super.__hx_setField(field, inValue, handleProperties);
	}
	
	
	/**
	 * Runtime getter by name. Fields return their current values, and method names return a
	 * Closure bound to this object, which is how "mouseUp" can be passed as a callback. Names not
	 * listed are resolved by the base class.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "startGame":
				return new haxe.lang.Closure(this, "startGame");
			case "targetWidth":
				return this.targetWidth;
			case "languageFont":
				return this.languageFont;
			case "initPropertiesCheck":
				return new haxe.lang.Closure(this, "initPropertiesCheck");
			case "collectAssets":
				return new haxe.lang.Closure(this, "collectAssets");
			case "stories":
				return this.stories;
			case "currentInfoText":
				return this.currentInfoText;
			case "postLoadPersistentScenes":
				return new haxe.lang.Closure(this, "postLoadPersistentScenes");
			case "parseNode":
				return new haxe.lang.Closure(this, "parseNode");
			case "parserPrepareRecursively":
				return new haxe.lang.Closure(this, "parserPrepareRecursively");
			case "language":
				return this.language;
			case "propertiesCount":
				return this.propertiesCount;
			case "storyStatus":
				return this.storyStatus;
			case "addImage":
				return new haxe.lang.Closure(this, "addImage");
			case "addSound":
				return new haxe.lang.Closure(this, "addSound");
			case "addVideo":
				return new haxe.lang.Closure(this, "addVideo");
			case "height":
				return this.height;
			case "isFont":
				return new haxe.lang.Closure(this, "isFont");
			case "toParse":
				return this.toParse;
			case "addFont":
				return new haxe.lang.Closure(this, "addFont");
			case "updateParser":
				return new haxe.lang.Closure(this, "updateParser");
			case "languageButtons":
				return this.languageButtons;
			case "render":
				return new haxe.lang.Closure(this, "render");
			case "targetHeight":
				return this.targetHeight;
			case "update":
				return new haxe.lang.Closure(this, "update");
			case "initStories":
				return new haxe.lang.Closure(this, "initStories");
			case "updateConnect":
				return new haxe.lang.Closure(this, "updateConnect");
			case "updatePropertiesCheck":
				return new haxe.lang.Closure(this, "updatePropertiesCheck");
			case "roomContains":
				return new haxe.lang.Closure(this, "roomContains");
			case "preload":
				return this.preload;
			case "x":
				return this.x;
			case "y":
				return this.y;
			case "name":
				return this.name;
			case "letUserSelectLanguage":
				return new haxe.lang.Closure(this, "letUserSelectLanguage");
			case "_icml":
				return this._icml;
			case "width":
				return this.width;
			case "findRowCount":
				return new haxe.lang.Closure(this, "findRowCount");
			case "postPropertiesCheck":
				return new haxe.lang.Closure(this, "postPropertiesCheck");
			case "fontSize":
				return this.fontSize;
			case "findColumnCount":
				return new haxe.lang.Closure(this, "findColumnCount");
			case "initLoadPersistentScenes":
				return new haxe.lang.Closure(this, "initLoadPersistentScenes");
			case "checkParams":
				return new haxe.lang.Closure(this, "checkParams");
			case "updateLoadPersistentScenes":
				return new haxe.lang.Closure(this, "updateLoadPersistentScenes");
			case "progressFont":
				return this.progressFont;
			case "persistentScenes":
				return this.persistentScenes;
			case "mouseUp":
				return new haxe.lang.Closure(this, "mouseUp");
			case "parserStatus":
				return this.parserStatus;
			case "currentProgress":
				return this.currentProgress;
			case "storyPublish":
				return this.storyPublish;
			case "loadStory":
				return new haxe.lang.Closure(this, "loadStory");
			case "errorMsg":
				return this.errorMsg;
			case "fileLength":
				return this.fileLength;
			case "updateLanguageSelection":
				return new haxe.lang.Closure(this, "updateLanguageSelection");
			case "collectAssetsFromStageSet":
				return new haxe.lang.Closure(this, "collectAssetsFromStageSet");
			case "parserPrepare":
				return new haxe.lang.Closure(this, "parserPrepare");
			case "propertiesIter":
				return this.propertiesIter;
			case "collectAssetsFromSequence":
				return new haxe.lang.Closure(this, "collectAssetsFromSequence");
			case "selectableLanguages":
				return this.selectableLanguages;
			case "prepareMpGameLobby":
				return new haxe.lang.Closure(this, "prepareMpGameLobby");
			case "propertiesChecked":
				return this.propertiesChecked;
			case "sceneCount":
				return this.sceneCount;
			case "isImage":
				return new haxe.lang.Closure(this, "isImage");
			case "isSound":
				return new haxe.lang.Closure(this, "isSound");
			case "isVideo":
				return new haxe.lang.Closure(this, "isVideo");
			default:
				break;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Numeric getter by name. Object fields such as stories and propertiesIter are converted to
	 * double by the runtime.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "targetWidth":
				return this.targetWidth;
			case "stories":
				return haxe.lang.Runtime.toDouble(this.stories);
			case "propertiesCount":
				return this.propertiesCount;
			case "height":
				return this.height;
			case "targetHeight":
				return this.targetHeight;
			case "x":
				return this.x;
			case "y":
				return this.y;
			case "width":
				return this.width;
			case "fontSize":
				return this.fontSize;
			case "currentProgress":
				return this.currentProgress;
			case "fileLength":
				return this.fileLength;
			case "propertiesIter":
				return haxe.lang.Runtime.toDouble(this.propertiesIter);
			case "propertiesChecked":
				return this.propertiesChecked;
			case "sceneCount":
				return this.sceneCount;
			default:
				break;
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Calls a method by name, taking the arguments from dynargs in declaration order and
	 * converting each one. Methods with no result return null. A new method must be added here to
	 * be callable by name.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "startGame":
				this.startGame();
				return null;
			case "initPropertiesCheck":
				this.initPropertiesCheck();
				return null;
			case "collectAssets":
				return this.collectAssets(((haxe.root.Xml) (dynargs.__get(0)) ), ((haxe.root.Room) (dynargs.__get(1)) ));
			case "postLoadPersistentScenes":
				this.postLoadPersistentScenes();
				return null;
			case "parseNode":
				this.parseNode(((icml.Scene) (dynargs.__get(0)) ), ((haxe.root.Xml) (dynargs.__get(1)) ));
				return null;
			case "parserPrepareRecursively":
				this.parserPrepareRecursively(((icml.Scene) (dynargs.__get(0)) ), ((haxe.root.Xml) (dynargs.__get(1)) ), ((haxe.ds.StringMap) (dynargs.__get(2)) ), ((haxe.root.Room) (dynargs.__get(3)) ));
				return null;
			case "addImage":
				this.addImage(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.Room) (dynargs.__get(1)) ));
				return null;
			case "addSound":
				this.addSound(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.Room) (dynargs.__get(1)) ));
				return null;
			case "addVideo":
				this.addVideo(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.Room) (dynargs.__get(1)) ));
				return null;
			case "isFont":
				return this.isFont(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "addFont":
				this.addFont(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toBool(dynargs.__get(2)), haxe.lang.Runtime.toBool(dynargs.__get(3)), ((haxe.root.Room) (dynargs.__get(4)) ));
				return null;
			case "updateParser":
				this.updateParser();
				return null;
			case "render":
				this.render(((kha.Framebuffer) (dynargs.__get(0)) ));
				return null;
			case "update":
				this.update();
				return null;
			case "initStories":
				this.initStories(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			case "updateConnect":
				this.updateConnect();
				return null;
			case "updatePropertiesCheck":
				this.updatePropertiesCheck();
				return null;
			case "roomContains":
				return this.roomContains(((haxe.root.Room) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)));
			case "letUserSelectLanguage":
				this.letUserSelectLanguage();
				return null;
			case "findRowCount":
				return this.findRowCount(((haxe.root.Xml) (dynargs.__get(0)) ));
			case "postPropertiesCheck":
				this.postPropertiesCheck();
				return null;
			case "findColumnCount":
				return this.findColumnCount(((haxe.root.Xml) (dynargs.__get(0)) ));
			case "initLoadPersistentScenes":
				this.initLoadPersistentScenes();
				return null;
			case "checkParams":
				this.checkParams(((haxe.root.Xml) (dynargs.__get(0)) ), ((haxe.root.Room) (dynargs.__get(1)) ));
				return null;
			case "updateLoadPersistentScenes":
				this.updateLoadPersistentScenes();
				return null;
			case "mouseUp":
				this.mouseUp(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
				return null;
			case "loadStory":
				this.loadStory(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)));
				return null;
			case "updateLanguageSelection":
				this.updateLanguageSelection();
				return null;
			case "collectAssetsFromStageSet":
				this.collectAssetsFromStageSet(((haxe.root.Xml) (dynargs.__get(0)) ), ((haxe.root.Room) (dynargs.__get(1)) ));
				return null;
			case "parserPrepare":
				this.parserPrepare(((icml.Scene) (dynargs.__get(0)) ), ((haxe.root.Xml) (dynargs.__get(1)) ));
				return null;
			case "collectAssetsFromSequence":
				this.collectAssetsFromSequence(((haxe.root.Xml) (dynargs.__get(0)) ), ((haxe.root.Room) (dynargs.__get(1)) ));
				return null;
			case "prepareMpGameLobby":
				this.prepareMpGameLobby();
				return null;
			case "isImage":
				return this.isImage(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "isSound":
				return this.isSound(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "isVideo":
				return this.isVideo(haxe.lang.Runtime.toString(dynargs.__get(0)));
			default:
				break;
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds the names of the instance fields, but not the methods, to the list and then lets the
	 * base class append its own. It is used when the runtime enumerates this object's fields.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("storyStatus");
		baseArr.push("persistentScenes");
		baseArr.push("propertiesChecked");
		baseArr.push("propertiesCount");
		baseArr.push("propertiesIter");
		baseArr.push("progressFont");
		baseArr.push("currentProgress");
		baseArr.push("currentInfoText");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("storyPublish");
		baseArr.push("stories");
		baseArr.push("fontSize");
		baseArr.push("_icml");
		baseArr.push("targetHeight");
		baseArr.push("targetWidth");
		baseArr.push("languageFont");
		baseArr.push("languageButtons");
		baseArr.push("selectableLanguages");
		baseArr.push("language");
		baseArr.push("fileLength");
		baseArr.push("errorMsg");
		baseArr.push("parserStatus");
		baseArr.push("toParse");
		baseArr.push("sceneCount");
		baseArr.push("preload");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
