/*
 * Keeps loaded blobs, images, sounds, fonts, videos and shaders in name-keyed maps, and loads the
 * files each room needs through kha.Assets. A load starts in loadRoom or loadAllRooms. These
 * gather file names into a per-player AssetList through findRoomAssets or findAllAssets, then
 * loadFiles hands each asset type to its own loader; files already in a map are counted off at
 * once through loadDummyFile. The push methods raise the list's counters while names are gathered,
 * and checkComplete invokes the caller's callback once loadingFilesLeft reaches zero.
 * roomsInProgress and done are shared by every list, and cleanup drops assets no list still names,
 * but only while no load is running.
 */
package haxe.root;

/**
 * A loader registers itself in the static field the when fully constructed, so other code reaches
 * the shared instance through Loader.the.
 */
public class Loader extends haxe.lang.HxObject
{
	
	/**
	 * Builds an instance with every field at its Java default (null maps, false flags, zero sizes)
	 * and skips registration as the; it must have its fields assigned before use.
	 */
	public Loader(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Loader()
	{
		// All field defaults and the registration as Loader.the live in the static initializer, so
		// this constructor and __hx_create get the same setup.
		haxe.root.Loader.__hx_ctor__Loader(this);
	}
	
	
	/**
	 * Sets every field to its starting value on the given instance; each map starts empty and each
	 * counter at zero.
	 */
	public static void __hx_ctor__Loader(haxe.root.Loader __temp_me365)
	{
		__temp_me365.preloaded = false;
		// done starts true so getProgress reports 1.0 before any load has begun.
		__temp_me365.done = true;
		__temp_me365.basePath = ".";
		// Starts with no slots; loadRoom and loadAllRooms create the AssetList for a player slot
		// the first time it is used.
		__temp_me365.assetLists = new Array<haxe.root.AssetList>(new haxe.root.AssetList[]{});
		__temp_me365.roomsInProgress = 0;
		__temp_me365.blobs = new haxe.ds.StringMap<kha.internal.BytesBlob>();
		__temp_me365.images = new haxe.ds.StringMap<kha.Image>();
		__temp_me365.sounds = new haxe.ds.StringMap<kha.Sound>();
		__temp_me365.fonts = new haxe.ds.StringMap<kha.Font>();
		__temp_me365.storyTecFonts = new haxe.ds.StringMap<haxe.root.Font>();
		__temp_me365.videos = new haxe.ds.StringMap<kha.Video>();
		__temp_me365.assets = new haxe.ds.StringMap<haxe.root.Array>();
		__temp_me365.rooms = new haxe.ds.StringMap<haxe.root.Room>();
		__temp_me365.shaders = new haxe.ds.StringMap<kha.internal.BytesBlob>();
		// Default size of 640 by 480 until setSize changes it.
		__temp_me365.width = 640;
		__temp_me365.height = 480;
		// Each fully constructed loader overwrites the static reference, so the most recently
		// built one is the shared instance.
		haxe.root.Loader.the = __temp_me365;
	}
	
	
	/**
	 * Scans a dynamic array for an entry whose type and name fields both equal the given values,
	 * stopping at the first match; an empty container gives false.
	 */
	public static boolean containsAsset(java.lang.String assetName, java.lang.String assetType, haxe.root.Array container)
	{
		{
			boolean _g1 = false;
			int _g = 0;
			while (( _g < container.length ))
			{
				java.lang.Object a = container.__get(_g);
				++ _g;
				// Both fields are read reflectively and compared with Runtime.eq, so an entry that
				// matches only on name or only on type does not count.
				if (( ( haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(a, "type", true), assetType) && haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(a, "name", true), assetName) ) ))
				{
					_g1 = true;
					break;
				}
				
			}
			
			return _g1;
		}
		
	}
	
	
	/**
	 * Strips everything from the last dot onward: "Sounds/hit.ogg" becomes "Sounds/hit", "a.b.ogg"
	 * becomes "a.b", and a name with no dot comes back unchanged.
	 */
	public static java.lang.String removeFileExtension(java.lang.String filename)
	{
		{
			// Checks for a dot anywhere in the string, including in folder names, so "dir.v2/file"
			// is cut back to "dir".
			boolean _g = ( haxe.lang.StringExt.indexOf(filename, ".", null) >= 0 );
			if (_g)
			{
				// substr from 0 with the last dot's index as length keeps only the prefix; for
				// ".hidden" the index is 0, so the result is empty.
				return haxe.lang.StringExt.substr(filename, 0, ((java.lang.Integer) (int) haxe.lang.StringExt.lastIndexOf(filename, ".", null) ));
			}
			else
			{
				return filename;
			}
			
		}
		
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new haxe.root.Loader(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array __hx_ctor)
	{
		return new haxe.root.Loader();
	}
	
	
	/**
	 * Reports loading progress between 0 and 1 by summing the counters of every player's list.
	 */
	public double getProgress()
	{
		// While no load is pending, done is true and progress is full regardless of the counters.
		if (this.done)
		{
			return 1.0;
		}
		
		// count totals the files ever queued and left totals those not yet reported, across all
		// players at once.
		int count = 0;
		int left = 0;
		{
			haxe.root.Array<haxe.root.AssetList> _g = this.assetLists;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				haxe.root.AssetList asset = _g.__get(_g1);
				 ++ _g1;
				count += asset.loadingFilesCount;
				left += asset.loadingFilesLeft;
			}
			
		}
		
		haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "left: " + java.lang.Integer.valueOf(left) )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "getProgress"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (98) )}));
		haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "count: " + java.lang.Integer.valueOf(count) )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "getProgress"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (99) )}));
		// Guards the division: with no counted files, for example just after loadRoom starts on an
		// empty room, progress is 0 rather than NaN.
		if (( count == 0 ))
		{
			return 0.0;
		}
		
		// Fraction done, for example count 10 and left 4 gives 6 / 10 = 0.6.
		return ((( ((double) (( count - left )) ) ) / count ));
	}
	
	
	public kha.internal.BytesBlob getBlob(java.lang.String name)
	{
		// Returns null for a name that was never stored, since StringMap.get yields null for a
		// missing key.
		return ((kha.internal.BytesBlob) (this.blobs.get(name)) );
	}
	
	
	public kha.Font getFont(java.lang.String name)
	{
		return ((kha.Font) (this.fonts.get(name)) );
	}
	
	
	public kha.Image getImage(java.lang.String name)
	{
		// An empty name is treated as asking for no image, so only non-empty missing names are
		// logged.
		if (( ! (this.images.exists(name)) && ! (haxe.lang.Runtime.valEq(name, "")) ))
		{
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Could not find image " + name + "." )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "getImage"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (115) )}));
		}
		
		// Returns the stored image, or null when the name is missing, after any log line.
		return ((kha.Image) (this.images.get(name)) );
	}
	
	
	public kha.Sound getSound(java.lang.String name)
	{
		// Same rule as getImage: the empty name is never reported as missing.
		if (( ! (haxe.lang.Runtime.valEq(name, "")) && ! (this.sounds.exists(name)) ))
		{
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( (( "Sound '" + name ) ) + "' not found" )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "getSound"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (122) )}));
		}
		
		// Sounds are stored under names without extension, so callers pass "Sounds/hit", not
		// "Sounds/hit.ogg".
		return ((kha.Sound) (this.sounds.get(name)) );
	}
	
	
	public kha.Video getVideo(java.lang.String name)
	{
		return ((kha.Video) (this.videos.get(name)) );
	}
	
	
	public kha.internal.BytesBlob getShader(java.lang.String name)
	{
		return ((kha.internal.BytesBlob) (this.shaders.get(name)) );
	}
	
	
	public java.lang.Object getAvailableBlobs()
	{
		// Returns the map's key iterator untyped; callers step it reflectively with hasNext and
		// next, as cleanup does.
		return this.blobs.keys();
	}
	
	
	public final boolean isBlobAvailable(java.lang.String name)
	{
		// True whenever the blob is stored, whether or not any current list still needs it.
		return this.blobs.exists(name);
	}
	
	
	public java.lang.Object getAvailableImages()
	{
		return this.images.keys();
	}
	
	
	public final boolean isImageAvailable(java.lang.String name)
	{
		return this.images.exists(name);
	}
	
	
	public java.lang.Object getAvailableSounds()
	{
		return this.sounds.keys();
	}
	
	
	public final boolean isSoundAvailable(java.lang.String name)
	{
		return this.sounds.exists(name);
	}
	
	
	public java.lang.Object getAvailableVideos()
	{
		return this.videos.keys();
	}
	
	
	public final boolean isVideoAvailable(java.lang.String name)
	{
		// Videos are keyed without extension, like sounds, so the name must be given without one.
		return this.videos.exists(name);
	}
	
	
	/**
	 * Releases the image through unload and then drops its entry; the name must be present, since
	 * the lookup result is used directly.
	 */
	public void removeImage(haxe.ds.StringMap<kha.Image> container, java.lang.String name)
	{
		((kha.Image) (container.get(name)) ).unload();
		// Removing after unload keeps the map from holding an image whose data has been released.
		container.remove(name);
	}
	
	
	/**
	 * Same order as removeImage: unload the blob, then forget it.
	 */
	public void removeBlob(haxe.ds.StringMap<kha.internal.BytesBlob> container, java.lang.String name)
	{
		((kha.internal.BytesBlob) (container.get(name)) ).unload();
		container.remove(name);
	}
	
	
	public void removeFont(haxe.ds.StringMap<haxe.root.Font> container, java.lang.String name)
	{
		// Takes the wrapped-font map type and only drops the entry; nothing is called on the
		// stored font.
		container.get(name);
		container.remove(name);
	}
	
	
	/**
	 * The name is the extensionless key under which the sound is stored.
	 */
	public void removeSound(haxe.ds.StringMap<kha.Sound> container, java.lang.String name)
	{
		((kha.Sound) (container.get(name)) ).unload();
		container.remove(name);
	}
	
	
	public void removeVideo(haxe.ds.StringMap<kha.Video> container, java.lang.String name)
	{
		((kha.Video) (container.get(name)) ).unload();
		container.remove(name);
	}
	
	
	/**
	 * True when any player's asset list names this blob exactly; cleanup uses it to decide which
	 * blobs to keep.
	 */
	public boolean requiresBlob(java.lang.String blob)
	{
		{
			haxe.root.Array<haxe.root.AssetList> _g = this.assetLists;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				haxe.root.AssetList list = _g.__get(_g1);
				 ++ _g1;
				{
					haxe.root.Array<java.lang.String> _g2 = list.blobs;
					int _g11 = 0;
					while (( _g11 < _g2.length ))
					{
						java.lang.String name = _g2.__get(_g11);
						 ++ _g11;
						// Compares the listed file name with the key as is, since blobs are stored
						// under the name they were listed with.
						if (haxe.lang.Runtime.valEq(name, blob))
						{
							return true;
						}
						
					}
					
				}
				
			}
			
		}
		
		// No list mentions the blob, including when assetLists is empty.
		return false;
	}
	
	
	/**
	 * Same scan as requiresBlob over each list's images, with exact name comparison.
	 */
	public boolean requiresImage(java.lang.String image)
	{
		{
			haxe.root.Array<haxe.root.AssetList> _g = this.assetLists;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				haxe.root.AssetList list = _g.__get(_g1);
				 ++ _g1;
				{
					haxe.root.Array<java.lang.String> _g2 = list.images;
					int _g11 = 0;
					while (( _g11 < _g2.length ))
					{
						java.lang.String name = _g2.__get(_g11);
						 ++ _g11;
						if (haxe.lang.Runtime.valEq(name, image))
						{
							return true;
						}
						
					}
					
				}
				
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Lists hold sound paths with extensions, but the sound map is keyed without them, so the
	 * listed names are stripped before comparing.
	 */
	public boolean requiresSound(java.lang.String sound)
	{
		{
			haxe.root.Array<haxe.root.AssetList> _g = this.assetLists;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				haxe.root.AssetList list = _g.__get(_g1);
				 ++ _g1;
				{
					haxe.root.Array<java.lang.String> _g2 = list.sounds;
					int _g11 = 0;
					while (( _g11 < _g2.length ))
					{
						java.lang.String name = _g2.__get(_g11);
						 ++ _g11;
						// For example a listed "Sounds/hit.ogg" becomes "Sounds/hit" and matches
						// the map key "Sounds/hit".
						if (haxe.lang.Runtime.valEq(haxe.root.Loader.removeFileExtension(name), sound))
						{
							return true;
						}
						
					}
					
				}
				
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Exact comparison, like blobs and images; fonts are stored under the listed path.
	 */
	public boolean requiresFont(java.lang.String font)
	{
		{
			haxe.root.Array<haxe.root.AssetList> _g = this.assetLists;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				haxe.root.AssetList list = _g.__get(_g1);
				 ++ _g1;
				{
					haxe.root.Array<java.lang.String> _g2 = list.fonts;
					int _g11 = 0;
					while (( _g11 < _g2.length ))
					{
						java.lang.String name = _g2.__get(_g11);
						 ++ _g11;
						if (haxe.lang.Runtime.valEq(name, font))
						{
							return true;
						}
						
					}
					
				}
				
			}
			
		}
		
		return false;
	}
	
	
	public boolean requiresVideo(java.lang.String video)
	{
		{
			haxe.root.Array<haxe.root.AssetList> _g = this.assetLists;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				haxe.root.AssetList list = _g.__get(_g1);
				 ++ _g1;
				{
					haxe.root.Array<java.lang.String> _g2 = list.videos;
					int _g11 = 0;
					while (( _g11 < _g2.length ))
					{
						java.lang.String name = _g2.__get(_g11);
						 ++ _g11;
						// Stripped like sounds, because loadVideos looks videos up by their
						// extensionless name.
						if (haxe.lang.Runtime.valEq(haxe.root.Loader.removeFileExtension(name), video))
						{
							return true;
						}
						
					}
					
				}
				
			}
			
		}
		
		return false;
	}
	
	
	/**
	 * Frees every stored image, sound, video and blob that no player's list still names; fonts,
	 * wrapped fonts and shaders are not swept here.
	 */
	public void cleanup()
	{
		// Does nothing while any load counted in roomsInProgress is running; checkComplete calls
		// cleanup again once the count has dropped.
		if (( this.roomsInProgress != 0 ))
		{
			return;
		}
		
		{
			// Walks the current image names and unloads each one absent from every list.
			java.lang.Object __temp_iterator43 = this.images.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__temp_iterator43, "hasNext", null)))
			{
				java.lang.String s = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(__temp_iterator43, "next", null));
				if (( ! (this.requiresImage(s)) ))
				{
					this.removeImage(this.images, s);
				}
				
			}
			
		}
		
		{
			// Sound keys are extensionless, which is why requiresSound strips extensions from the
			// listed names before comparing.
			java.lang.Object __temp_iterator44 = this.sounds.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__temp_iterator44, "hasNext", null)))
			{
				java.lang.String s1 = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(__temp_iterator44, "next", null));
				if (( ! (this.requiresSound(s1)) ))
				{
					this.removeSound(this.sounds, s1);
				}
				
			}
			
		}
		
		{
			java.lang.Object __temp_iterator45 = this.videos.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__temp_iterator45, "hasNext", null)))
			{
				java.lang.String s2 = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(__temp_iterator45, "next", null));
				if (( ! (this.requiresVideo(s2)) ))
				{
					this.removeVideo(this.videos, s2);
				}
				
			}
			
		}
		
		{
			// Blobs are swept last with the same rule; blobs needed by any list, such as a project
			// file named in one, stay loaded.
			java.lang.Object __temp_iterator46 = this.blobs.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__temp_iterator46, "hasNext", null)))
			{
				java.lang.String s3 = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(__temp_iterator46, "next", null));
				if (( ! (this.requiresBlob(s3)) ))
				{
					this.removeBlob(this.blobs, s3);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Loads each blob in the list that is not stored yet; each one either completes at once or
	 * waits for kha.Assets to call back.
	 */
	public void loadBlobs(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		{
			haxe.root.Array<java.lang.String> _g = assetList.blobs;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				java.lang.String blob = _g.__get(_g1);
				 ++ _g1;
				// A blob already in the map needs no load, but it still has to be counted off so
				// loadingFilesLeft can reach zero.
				if (this.blobs.exists(blob))
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Blob " + blob + " reused." )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadBlobs"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (267) )}));
					// Can finish the whole list synchronously if this was the last outstanding
					// file.
					this.loadDummyFile(assetList, done);
				}
				else
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Blob to load: " + blob )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadBlobs"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (258) )}));
					// The callback object is built with the blob name, the caller's done function,
					// the list and this loader, so the finished file can be matched to its list.
					this.loadBlob(blob, new haxe.root.Loader_loadBlobs_259__Fun(blob, done, assetList, this));
				}
				
			}
			
		}
		
	}
	
	
	public void loadImages(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		{
			haxe.root.Array<java.lang.String> _g = assetList.images;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				java.lang.String image = _g.__get(_g1);
				 ++ _g1;
				// Images are keyed by the path as listed, so reuse is decided on the exact name.
				if (this.images.exists(image))
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Image " + image + " reused." )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadImages"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (285) )}));
					this.loadDummyFile(assetList, done);
				}
				else
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Image to load: " + image )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadImages"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (276) )}));
					// Starts the load through loadImage with a callback built from the image name,
					// done, the list and this loader.
					this.loadImage(image, new haxe.root.Loader_loadImages_277__Fun(image, done, assetList, this));
				}
				
			}
			
		}
		
	}
	
	
	public void loadSounds(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		{
			haxe.root.Array<java.lang.String> _g = assetList.sounds;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				java.lang.String asset = _g.__get(_g1);
				 ++ _g1;
				// The lookup and the callback use the extensionless name, while the load itself
				// below is given the full path.
				java.lang.String name = haxe.root.Loader.removeFileExtension(asset);
				// For example "Sounds/hit.ogg" is reused when "Sounds/hit" is already stored.
				if (this.sounds.exists(name))
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Sound " + name + " resued." )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadSounds"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (304) )}));
					this.loadDummyFile(assetList, done);
				}
				else
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Sound to load: " + name )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadSounds"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (295) )}));
					// asset, with its extension, is the path handed to kha.Assets; name is what
					// the callback receives.
					this.loadSound(asset, new haxe.root.Loader_loadSounds_296__Fun(name, done, assetList, this));
				}
				
			}
			
		}
		
	}
	
	
	public void loadFonts(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		{
			haxe.root.Array<java.lang.String> _g = assetList.fonts;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				java.lang.String font = _g.__get(_g1);
				 ++ _g1;
				// Fonts are keyed by their full listed path, the same key loadFont later builds to
				// look them up.
				if (this.fonts.exists(font))
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Font " + font + " reused." )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadFonts"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (322) )}));
					this.loadDummyFile(assetList, done);
				}
				else
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Font to load: " + font )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadFonts"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (313) )}));
					// loadFontForReal is the kha.Assets font loader; loadFont in this class builds
					// sized wrappers over fonts already stored.
					this.loadFontForReal(font, new haxe.root.Loader_loadFonts_314__Fun(font, done, assetList, this));
				}
				
			}
			
		}
		
	}
	
	
	public void loadVideos(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		{
			haxe.root.Array<java.lang.String> _g = assetList.videos;
			int _g1 = 0;
			while (( _g1 < _g.length ))
			{
				java.lang.String asset = _g.__get(_g1);
				 ++ _g1;
				// Videos use the same split as sounds: an extensionless key for reuse and the
				// callback, and the full path for loading.
				java.lang.String name = haxe.root.Loader.removeFileExtension(asset);
				if (this.videos.exists(name))
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Video " + name + " reused." )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadVideos"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (341) )}));
					this.loadDummyFile(assetList, done);
				}
				else
				{
					haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( "Video to load: " + name )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadVideos"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (332) )}));
					this.loadVideo(asset, new haxe.root.Loader_loadVideos_333__Fun(name, done, assetList, this));
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Starts loading every file named in the list and invokes done through checkComplete once all
	 * are accounted for.
	 */
	public void loadFiles(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		// Runs before the counter is raised, so it can free unused assets, but only when no other
		// load is still pending.
		this.cleanup();
		// Marks one more list as loading; checkComplete lowers it again, and cleanup and done
		// depend on it reaching zero.
		++ this.roomsInProgress;
		if (assetList.isEmpty())
		{
			// With nothing queued no per-file step would ever call checkComplete, so it is called
			// directly to finish the list and run done.
			this.checkComplete(assetList, done);
		}
		else
		{
			// The push methods already raised loadingFilesLeft once per file while the list was
			// built, so reused files counted off here cannot finish the list before the slower
			// loads report.
			this.loadBlobs(assetList, done);
			this.loadImages(assetList, done);
			this.loadSounds(assetList, done);
			this.loadFonts(assetList, done);
			this.loadVideos(assetList, done);
		}
		
	}
	
	
	/**
	 * Adds a blob to the list once; a name already present is ignored and not counted again.
	 */
	public void pushBlob(java.lang.String blob, haxe.root.AssetList assetList)
	{
		if (( assetList.blobs.indexOf(blob, null) < 0 ))
		{
			 // Both counters rise together: left counts down as files finish, count stays as the
			 // total that getProgress divides by.
			 ++ assetList.loadingFilesLeft;
			 ++ assetList.loadingFilesCount;
			// Example: a room naming "data.bin" twice raises the counters only once, so
			// loadingFilesLeft is 1, not 2.
			assetList.blobs.push(blob);
		}
		
	}
	
	
	/**
	 * Same duplicate rule as pushBlob, applied to the list's images.
	 */
	public void pushImage(java.lang.String image, haxe.root.AssetList assetList)
	{
		if (( assetList.images.indexOf(image, null) < 0 ))
		{
			 ++ assetList.loadingFilesLeft;
			 ++ assetList.loadingFilesCount;
			assetList.images.push(image);
		}
		
	}
	
	
	/**
	 * Sound names are stored with their extension; extensions are stripped only when loading and
	 * when checking what is required.
	 */
	public void pushSound(java.lang.String sound, haxe.root.AssetList assetList)
	{
		if (( assetList.sounds.indexOf(sound, null) < 0 ))
		{
			 ++ assetList.loadingFilesLeft;
			 ++ assetList.loadingFilesCount;
			assetList.sounds.push(sound);
		}
		
	}
	
	
	public void pushFont(java.lang.String font, haxe.root.AssetList assetList)
	{
		if (( assetList.fonts.indexOf(font, null) < 0 ))
		{
			 ++ assetList.loadingFilesLeft;
			 ++ assetList.loadingFilesCount;
			assetList.fonts.push(font);
		}
		
	}
	
	
	public void pushVideo(java.lang.String video, haxe.root.AssetList assetList)
	{
		if (( assetList.videos.indexOf(video, null) < 0 ))
		{
			 ++ assetList.loadingFilesLeft;
			 ++ assetList.loadingFilesCount;
			assetList.videos.push(video);
		}
		
	}
	
	
	/**
	 * Adds the assets of one room and of all its ancestors to the list, reading each asset's type
	 * and files fields reflectively.
	 */
	public void findRoomAssets(haxe.root.Room room, haxe.root.AssetList assetList)
	{
		{
			int _g = 0;
			int _g1 = room.assets.length;
			while (( _g < _g1 ))
			{
				int i = _g++;
				java.lang.Object asset = room.assets.__get(i);
				java.lang.String __temp_stmt356 = null;
				// The type string picks which push method receives the file.
				java.lang.String __temp_evaldisc3461 = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(asset, "type", true));
				switch (__temp_evaldisc3461)
				{
					case "blob":
					{
						// Only the first entry of the asset's files array is used; any further
						// files for the same asset are not queued.
						__temp_stmt356 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
						this.pushBlob(__temp_stmt356, assetList);
						break;
					}
					
					
					case "font":
					{
						__temp_stmt356 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
						this.pushFont(__temp_stmt356, assetList);
						break;
					}
					
					
					case "image":
					{
						__temp_stmt356 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
						this.pushImage(__temp_stmt356, assetList);
						break;
					}
					
					
					case "sound":
					{
						__temp_stmt356 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
						this.pushSound(__temp_stmt356, assetList);
						break;
					}
					
					
					case "video":
					{
						__temp_stmt356 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
						this.pushVideo(__temp_stmt356, assetList);
						break;
					}
					
					
					// Assets of any other type are skipped and add nothing to the counters.
					default:
					{
						break;
					}
					
				}
				
			}
			
		}
		
		// Follows the parent chain, so inherited assets load with the room; the chain must end in
		// a null parent, or this recurses without end.
		if (( room.parent != null ))
		{
			// Shared files between child and parent are queued once, since each push method skips
			// names already in the list.
			this.findRoomAssets(room.parent, assetList);
		}
		
	}
	
	
	/**
	 * Queues the assets of every registered room into one list; parents are not followed, so only
	 * rooms present in rooms are covered.
	 */
	public void findAllAssets(haxe.root.AssetList assetList)
	{
		{
			// Iterates the room values themselves, not their names.
			java.lang.Object __temp_iterator40 = this.rooms.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(__temp_iterator40, "hasNext", null)))
			{
				haxe.root.Room room = ((haxe.root.Room) (haxe.lang.Runtime.callField(__temp_iterator40, "next", null)) );
				{
					int _g = 0;
					int _g1 = room.assets.length;
					while (( _g < _g1 ))
					{
						int i = _g++;
						java.lang.Object asset = room.assets.__get(i);
						java.lang.String __temp_stmt362 = null;
						java.lang.String __temp_evaldisc3621 = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(asset, "type", true));
						switch (__temp_evaldisc3621)
						{
							case "blob":
							{
								__temp_stmt362 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
								// Duplicates across rooms collapse here, so a file used by ten
								// rooms is counted once.
								this.pushBlob(__temp_stmt362, assetList);
								break;
							}
							
							
							case "font":
							{
								__temp_stmt362 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
								this.pushFont(__temp_stmt362, assetList);
								break;
							}
							
							
							case "image":
							{
								__temp_stmt362 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
								this.pushImage(__temp_stmt362, assetList);
								break;
							}
							
							
							case "sound":
							{
								__temp_stmt362 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
								this.pushSound(__temp_stmt362, assetList);
								break;
							}
							
							
							case "video":
							{
								__temp_stmt362 = ( (java.lang.String) (((haxe.root.Array<java.lang.Object>) ((haxe.root.Array<java.lang.Object>) (haxe.lang.Runtime.getField(asset, "files", true)) ) ).__get(0) ));
								this.pushVideo(__temp_stmt362, assetList);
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
		
	}
	
	
	/**
	 * Loads the assets of one room into the given player's list, then invokes done when they are
	 * all in place.
	 */
	public void loadRoom(int playerNum, java.lang.String roomName, haxe.lang.Function done)
	{
		// When everything was preloaded, done is invoked at once, and neither the counters nor
		// done are touched.
		if (this.preloaded)
		{
			done.__hx_invoke0_o();
		}
		else
		{
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( (( (( (( (( "Loading assets in room " + roomName ) ) + " for player " ) ) + playerNum ) ) + "." )) )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadRoom"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (445) )}));
			// Cleared so getProgress computes from the counters instead of reporting 1.0.
			this.done = false;
			// The slot for this player is created on first use and reused after that.
			if (( this.assetLists.__get(playerNum) == null ))
			{
				this.assetLists.__set(playerNum, new haxe.root.AssetList(playerNum));
			}
			
			haxe.root.AssetList assetList = this.assetLists.__get(playerNum);
			// The same list object is emptied and refilled for each room this player enters.
			assetList.clear();
			// The room must have been registered through addRooms; its assets and those of its
			// parents are queued.
			this.findRoomAssets(((haxe.root.Room) (this.rooms.get(roomName)) ), assetList);
			this.loadFiles(assetList, done);
		}
		
	}
	
	
	/**
	 * Loads every registered room's assets into slot 0 in one pass.
	 */
	public void loadAllRooms(haxe.lang.Function done)
	{
		if (this.preloaded)
		{
			done.__hx_invoke0_o();
		}
		else
		{
			this.done = false;
			// Shares slot 0 with player 0 in loadRoom, so both clear and refill that same list.
			if (( this.assetLists.__get(0) == null ))
			{
				this.assetLists.__set(0, new haxe.root.AssetList(0));
			}
			
			haxe.root.AssetList assetList = this.assetLists.__get(0);
			assetList.clear();
			this.findAllAssets(assetList);
			// done is wrapped in a callback object built with done and this loader rather than
			// being passed straight to loadFiles.
			this.loadFiles(assetList, new haxe.root.Loader_loadAllRooms_467__Fun(done, this));
		}
		
	}
	
	
	public void unloadedImage(java.lang.String image)
	{
		// Drops the image from the main image map, unloading it first; the name must be stored.
		this.removeImage(this.images, image);
	}
	
	
	public void setSize(int width, int height)
	{
		// Only stores the size; nothing else in this class reads it.
		this.width = width;
		this.height = height;
	}
	
	
	/**
	 * Copies every room from the given map; a room whose name is already registered is replaced.
	 */
	public void addRooms(haxe.ds.StringMap<haxe.root.Room> rooms)
	{
		{
			java.lang.Object room = rooms.keys();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(room, "hasNext", null)))
			{
				java.lang.String room1 = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(room, "next", null));
				this.rooms.set(room1, ((haxe.root.Room) (rooms.get(room1)) ));
			}
			
		}
		
	}
	
	
	public void loadURL(java.lang.String url)
	{
		kha.System.loadUrl(url);
	}
	
	
	public void setNormalCursor()
	{
		// Mouse.get(null) is used directly here, with no null guard unlike the keyboard methods.
		kha.input.Mouse.get(null).setSystemCursor(kha.input.MouseCursor.Default);
	}
	
	
	public void setHandCursor()
	{
		kha.input.Mouse.get(null).setSystemCursor(kha.input.MouseCursor.Pointer);
	}
	
	
	/**
	 * Records the flag and shows the wait cursor while busy, the default cursor otherwise.
	 */
	public void setCursorBusy(boolean b)
	{
		this.cursorBusy = b;
		kha.input.Mouse.get(null).setSystemCursor(( b ) ? ( kha.input.MouseCursor.Wait ) : ( kha.input.MouseCursor.Default ));
	}
	
	
	public void showKeyboard()
	{
		// The keyboard lookup can return null, and then nothing is shown.
		if (( kha.input.Keyboard.get(null) != null ))
		{
			kha.input.Keyboard.get(null).show();
		}
		
	}
	
	
	public void hideKeyboard()
	{
		if (( kha.input.Keyboard.get(null) != null ))
		{
			kha.input.Keyboard.get(null).hide();
		}
		
	}
	
	
	/**
	 * Parses the "project.kha" blob as JSON and returns the resulting dynamic structure; the blob
	 * must already be loaded, since getBlob gives null otherwise.
	 */
	public java.lang.Object parseProject()
	{
		haxe.format.JsonParser parser = new haxe.format.JsonParser(haxe.lang.Runtime.toString(this.getBlob("project.kha").toString()));
		return parser.parseRec();
	}
	
	
	/**
	 * Finishes a list once none of its files are outstanding; otherwise it only logs the remaining
	 * count.
	 */
	public void checkComplete(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		if (( assetList.loadingFilesLeft == 0 ))
		{
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( (( (( "Loading finished for player " + assetList.playerId ) ) + "." )) )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "checkComplete"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (495) )}));
			// Resetting count drops this finished list out of getProgress's totals; for example
			// two lists of 4 and 6 files give count 6 once the first is done.
			assetList.loadingFilesCount = 0;
			 // One fewer list is loading; done turns true only when the last running list
			 // finishes.
			 -- this.roomsInProgress;
			if (( this.roomsInProgress == 0 ))
			{
				this.done = true;
			}
			
			// Runs after the decrement because cleanup does nothing while roomsInProgress is
			// non-zero; if another list is still loading, nothing is freed yet.
			this.cleanup();
			// The caller's callback comes last, after assets no longer named by any list have been
			// released.
			done.__hx_invoke0_o();
		}
		else
		{
			// A negative count means more completions were reported than files were queued; this
			// is only logged, and done is not invoked.
			if (( assetList.loadingFilesLeft < 0 ))
			{
				haxe.Log.trace.__hx_invoke2_o(((double) (0) ), "Weird loading error, please restart the internet.", ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "checkComplete"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (503) )}));
			}
			else
			{
				haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( (( (( (( "Files to load for player " + assetList.playerId ) ) + ": " )) + assetList.loadingFilesLeft ) ) )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "checkComplete"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (506) )}));
			}
			
		}
		
	}
	
	
	// Counts an already loaded file as finished.
	public void loadDummyFile(haxe.root.AssetList assetList, haxe.lang.Function done)
	{
		 // For example a list with one reused file goes from 1 left to 0, and checkComplete then
		 // completes it and calls done.
		 -- assetList.loadingFilesLeft;
		this.checkComplete(assetList, done);
	}
	
	
	public void loadImage(java.lang.String image, haxe.lang.Function done)
	{
		// Passes the path and done straight to kha.Assets along with a false flag; done receives
		// the result.
		kha.Assets.loadImageFromPath(image, false, done);
	}
	
	
	public void loadBlob(java.lang.String blob, haxe.lang.Function done)
	{
		kha.Assets.loadBlobFromPath(blob, done);
	}
	
	
	public void loadSound(java.lang.String sound, haxe.lang.Function done)
	{
		kha.Assets.loadSoundFromPath(sound, done);
	}
	
	
	/**
	 * Music goes through the same sound loader as loadSound.
	 */
	public void loadMusic(java.lang.String music, haxe.lang.Function done)
	{
		kha.Assets.loadSoundFromPath(music, done);
	}
	
	
	public void loadFontForReal(java.lang.String font, haxe.lang.Function done)
	{
		kha.Assets.loadFontFromPath(font, done);
	}
	
	
	public void loadVideo(java.lang.String video, haxe.lang.Function done)
	{
		kha.Assets.loadVideoFromPath(video, done);
	}
	
	
	/**
	 * Returns a sized font wrapper for a family and style, building it from the loaded font file
	 * and caching it by path and size.
	 */
	public haxe.root.Font loadFont(java.lang.String name, kha.FontStyle style, double size)
	{
		// The file name pattern is "Fonts/<name>-<Style>.ttf", for example "Fonts/Arial-Bold.ttf"
		// for name "Arial" with bold only.
		java.lang.String fullName = ( (( (( "Fonts/" + name ) ) + "-" )) );
		if (( ! (style.getBold()) && ! (style.getItalic()) ))
		{
			// Neither bold nor italic maps to the "Regular" file.
			fullName = ( (( fullName + "Regular" )) );
		}
		else
		{
			if ((style.getBold() && style.getItalic()))
			{
				// Bold and italic together map to "BoldItalic", checked before the single styles
				// so it is not mistaken for one of them.
				fullName = ( (( fullName + "BoldItalic" )) );
			}
			else
			{
				if (style.getBold())
				{
					fullName = ( (( fullName + "Bold" )) );
				}
				else
				{
					if (style.getItalic())
					{
						fullName = ( (( fullName + "Italic" )) );
					}
					
				}
				
			}
			
		}
		
		fullName = ( (( fullName + ".ttf" )) );
		// The cache key is the file path, "#", then the size as text, so each size of a style gets
		// its own wrapper.
		if (this.storyTecFonts.exists(( (( fullName + "#" )) + haxe.lang.Runtime.toString(size) )))
		{
			return ((haxe.root.Font) (this.storyTecFonts.get(( (( fullName + "#" )) + haxe.lang.Runtime.toString(size) ))) );
		}
		
		// The underlying font must already be stored under that exact path, as loadFonts keys it.
		kha.Font realFont = this.getFont(fullName);
		if (( realFont == null ))
		{
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (( (( (( "Could not get font " + fullName ) ) + "." )) )), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"Loader", "Loader.hx", "loadFont"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (553) )}));
			// Nothing is cached on failure, so a later call retries once the font file has been
			// loaded.
			return null;
		}
		
		// The size is truncated to an int for the wrapper, so 12.5 and 12.0 make separate cache
		// entries that both use size 12.
		haxe.root.Font newFont = new haxe.root.Font(realFont, name, style, ((int) size ));
		this.storyTecFonts.set(( (( fullName + "#" )) + haxe.lang.Runtime.toString(size) ), newFont);
		return newFont;
	}
	
	
	/**
	 * Assigns a field by name for dynamic access, converting the value to the field's type; names
	 * not handled here go to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean __temp_executeDef1383 = true;
		switch (field)
		{
			case "assets":
			{
				this.assets = ((haxe.ds.StringMap<haxe.root.Array>) (value) );
				return value;
			}
			
			
			case "assetLists":
			{
				this.assetLists = ((haxe.root.Array<haxe.root.AssetList>) (value) );
				return value;
			}
			
			
			case "images":
			{
				this.images = ((haxe.ds.StringMap<kha.Image>) (value) );
				return value;
			}
			
			
			case "roomsInProgress":
			{
				// Dynamic numbers are converted with Runtime.toInt before being stored in the int
				// field.
				this.roomsInProgress = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "sounds":
			{
				this.sounds = ((haxe.ds.StringMap<kha.Sound>) (value) );
				return value;
			}
			
			
			case "done":
			{
				this.done = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "blobs":
			{
				this.blobs = ((haxe.ds.StringMap<kha.internal.BytesBlob>) (value) );
				return value;
			}
			
			
			case "fonts":
			{
				this.fonts = ((haxe.ds.StringMap<kha.Font>) (value) );
				return value;
			}
			
			
			case "rooms":
			{
				this.rooms = ((haxe.ds.StringMap<haxe.root.Room>) (value) );
				return value;
			}
			
			
			case "width":
			{
				this.width = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "basePath":
			{
				this.basePath = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "videos":
			{
				this.videos = ((haxe.ds.StringMap<kha.Video>) (value) );
				return value;
			}
			
			
			case "height":
			{
				this.height = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "preloaded":
			{
				this.preloaded = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "storyTecFonts":
			{
				this.storyTecFonts = ((haxe.ds.StringMap<haxe.root.Font>) (value) );
				return value;
			}
			
			
			case "shaders":
			{
				this.shaders = ((haxe.ds.StringMap<kha.internal.BytesBlob>) (value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		// The flag is never cleared in this method, so every name not matched by a case reaches
		// the superclass.
		if (__temp_executeDef1383)
		{
			return super.__hx_setField(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Numeric version of setField, covering only the three int fields; the double is truncated, so
	 * 12.9 stores 12.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		boolean __temp_executeDef1384 = true;
		switch (field)
		{
			case "roomsInProgress":
			{
				this.roomsInProgress = ((int) (value) );
				return value;
			}
			
			
			case "height":
			{
				this.height = ((int) (value) );
				return value;
			}
			
			
			case "width":
			{
				this.width = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (__temp_executeDef1384)
		{
			return super.__hx_setField_f(field, value, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Reads a member by name: fields come back as their values, with ints boxed, and methods as a
	 * Closure bound to this loader and the method name.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean __temp_executeDef1385 = true;
		switch (field)
		{
			case "setNormalCursor":
			{
				// Each lookup builds a new Closure, so two reads of the same method name give
				// distinct objects.
				return new haxe.lang.Closure(this, "setNormalCursor");
			}
			
			
			case "isVideoAvailable":
			{
				return new haxe.lang.Closure(this, "isVideoAvailable");
			}
			
			
			case "assets":
			{
				return this.assets;
			}
			
			
			case "requiresBlob":
			{
				return new haxe.lang.Closure(this, "requiresBlob");
			}
			
			
			case "requiresFont":
			{
				return new haxe.lang.Closure(this, "requiresFont");
			}
			
			
			case "assetLists":
			{
				return this.assetLists;
			}
			
			
			case "requiresSound":
			{
				return new haxe.lang.Closure(this, "requiresSound");
			}
			
			
			case "roomsInProgress":
			{
				return this.roomsInProgress;
			}
			
			
			case "requiresVideo":
			{
				return new haxe.lang.Closure(this, "requiresVideo");
			}
			
			
			case "images":
			{
				return this.images;
			}
			
			
			case "findAllAssets":
			{
				return new haxe.lang.Closure(this, "findAllAssets");
			}
			
			
			case "loadURL":
			{
				return new haxe.lang.Closure(this, "loadURL");
			}
			
			
			case "done":
			{
				return this.done;
			}
			
			
			case "setCursorBusy":
			{
				return new haxe.lang.Closure(this, "setCursorBusy");
			}
			
			
			case "loadAllRooms":
			{
				return new haxe.lang.Closure(this, "loadAllRooms");
			}
			
			
			case "loadRoom":
			{
				return new haxe.lang.Closure(this, "loadRoom");
			}
			
			
			case "loadFont":
			{
				return new haxe.lang.Closure(this, "loadFont");
			}
			
			
			case "isSoundAvailable":
			{
				return new haxe.lang.Closure(this, "isSoundAvailable");
			}
			
			
			case "requiresImage":
			{
				return new haxe.lang.Closure(this, "requiresImage");
			}
			
			
			case "loadSound":
			{
				return new haxe.lang.Closure(this, "loadSound");
			}
			
			
			case "loadSounds":
			{
				return new haxe.lang.Closure(this, "loadSounds");
			}
			
			
			case "loadMusic":
			{
				return new haxe.lang.Closure(this, "loadMusic");
			}
			
			
			case "loadImage":
			{
				return new haxe.lang.Closure(this, "loadImage");
			}
			
			
			case "loadFiles":
			{
				return new haxe.lang.Closure(this, "loadFiles");
			}
			
			
			case "loadFonts":
			{
				return new haxe.lang.Closure(this, "loadFonts");
			}
			
			
			case "loadBlobs":
			{
				return new haxe.lang.Closure(this, "loadBlobs");
			}
			
			
			case "setHandCursor":
			{
				return new haxe.lang.Closure(this, "setHandCursor");
			}
			
			
			case "getFont":
			{
				return new haxe.lang.Closure(this, "getFont");
			}
			
			
			case "removeFont":
			{
				return new haxe.lang.Closure(this, "removeFont");
			}
			
			
			case "blobs":
			{
				return this.blobs;
			}
			
			
			case "fonts":
			{
				return this.fonts;
			}
			
			
			case "basePath":
			{
				return this.basePath;
			}
			
			
			case "removeBlob":
			{
				return new haxe.lang.Closure(this, "removeBlob");
			}
			
			
			case "getProgress":
			{
				return new haxe.lang.Closure(this, "getProgress");
			}
			
			
			case "hideKeyboard":
			{
				return new haxe.lang.Closure(this, "hideKeyboard");
			}
			
			
			case "cleanup":
			{
				return new haxe.lang.Closure(this, "cleanup");
			}
			
			
			case "getShader":
			{
				return new haxe.lang.Closure(this, "getShader");
			}
			
			
			case "width":
			{
				return this.width;
			}
			
			
			case "getAvailableVideos":
			{
				return new haxe.lang.Closure(this, "getAvailableVideos");
			}
			
			
			case "preloaded":
			{
				return this.preloaded;
			}
			
			
			case "getAvailableSounds":
			{
				return new haxe.lang.Closure(this, "getAvailableSounds");
			}
			
			
			case "shaders":
			{
				return this.shaders;
			}
			
			
			case "rooms":
			{
				return this.rooms;
			}
			
			
			case "storyTecFonts":
			{
				return this.storyTecFonts;
			}
			
			
			case "sounds":
			{
				return this.sounds;
			}
			
			
			case "videos":
			{
				return this.videos;
			}
			
			
			case "unloadedImage":
			{
				return new haxe.lang.Closure(this, "unloadedImage");
			}
			
			
			case "pushVideo":
			{
				return new haxe.lang.Closure(this, "pushVideo");
			}
			
			
			case "height":
			{
				return this.height;
			}
			
			
			case "removeVideo":
			{
				return new haxe.lang.Closure(this, "removeVideo");
			}
			
			
			case "addRooms":
			{
				return new haxe.lang.Closure(this, "addRooms");
			}
			
			
			case "pushSound":
			{
				return new haxe.lang.Closure(this, "pushSound");
			}
			
			
			case "removeImage":
			{
				return new haxe.lang.Closure(this, "removeImage");
			}
			
			
			case "getAvailableImages":
			{
				return new haxe.lang.Closure(this, "getAvailableImages");
			}
			
			
			case "getAvailableBlobs":
			{
				return new haxe.lang.Closure(this, "getAvailableBlobs");
			}
			
			
			case "parseProject":
			{
				return new haxe.lang.Closure(this, "parseProject");
			}
			
			
			case "showKeyboard":
			{
				return new haxe.lang.Closure(this, "showKeyboard");
			}
			
			
			case "loadFontForReal":
			{
				return new haxe.lang.Closure(this, "loadFontForReal");
			}
			
			
			case "pushImage":
			{
				return new haxe.lang.Closure(this, "pushImage");
			}
			
			
			case "loadImages":
			{
				return new haxe.lang.Closure(this, "loadImages");
			}
			
			
			case "loadVideos":
			{
				return new haxe.lang.Closure(this, "loadVideos");
			}
			
			
			case "getBlob":
			{
				return new haxe.lang.Closure(this, "getBlob");
			}
			
			
			case "getVideo":
			{
				return new haxe.lang.Closure(this, "getVideo");
			}
			
			
			case "loadDummyFile":
			{
				return new haxe.lang.Closure(this, "loadDummyFile");
			}
			
			
			case "isImageAvailable":
			{
				return new haxe.lang.Closure(this, "isImageAvailable");
			}
			
			
			case "removeSound":
			{
				return new haxe.lang.Closure(this, "removeSound");
			}
			
			
			case "pushFont":
			{
				return new haxe.lang.Closure(this, "pushFont");
			}
			
			
			case "loadVideo":
			{
				return new haxe.lang.Closure(this, "loadVideo");
			}
			
			
			case "getSound":
			{
				return new haxe.lang.Closure(this, "getSound");
			}
			
			
			case "loadBlob":
			{
				return new haxe.lang.Closure(this, "loadBlob");
			}
			
			
			case "findRoomAssets":
			{
				return new haxe.lang.Closure(this, "findRoomAssets");
			}
			
			
			case "isBlobAvailable":
			{
				return new haxe.lang.Closure(this, "isBlobAvailable");
			}
			
			
			case "pushBlob":
			{
				return new haxe.lang.Closure(this, "pushBlob");
			}
			
			
			case "setSize":
			{
				return new haxe.lang.Closure(this, "setSize");
			}
			
			
			case "checkComplete":
			{
				return new haxe.lang.Closure(this, "checkComplete");
			}
			
			
			case "getImage":
			{
				return new haxe.lang.Closure(this, "getImage");
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (__temp_executeDef1385)
		{
			// Names not matched here, including unknown ones, are resolved by the superclass
			// according to its throwErrors and isCheck arguments.
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Numeric read of the three int fields as doubles; any other name goes to the superclass.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		boolean __temp_executeDef1386 = true;
		switch (field)
		{
			case "roomsInProgress":
			{
				return ((double) (this.roomsInProgress) );
			}
			
			
			case "height":
			{
				return ((double) (this.height) );
			}
			
			
			case "width":
			{
				return ((double) (this.width) );
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (__temp_executeDef1386)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Calls a method by name with arguments taken by position from dynargs and converted to the
	 * declared types.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		boolean __temp_executeDef1387 = true;
		switch (field)
		{
			case "setNormalCursor":
			{
				// Methods without a result clear the flag and break out, so the call returns null
				// instead of falling through to the superclass.
				__temp_executeDef1387 = false;
				this.setNormalCursor();
				break;
			}
			
			
			case "isVideoAvailable":
			{
				// Methods with a result return it directly; booleans come back boxed.
				return this.isVideoAvailable(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "requiresBlob":
			{
				return this.requiresBlob(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "requiresFont":
			{
				return this.requiresFont(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "requiresSound":
			{
				return this.requiresSound(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "requiresVideo":
			{
				return this.requiresVideo(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "findAllAssets":
			{
				__temp_executeDef1387 = false;
				this.findAllAssets(((haxe.root.AssetList) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "loadURL":
			{
				__temp_executeDef1387 = false;
				this.loadURL(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "setCursorBusy":
			{
				__temp_executeDef1387 = false;
				this.setCursorBusy(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				break;
			}
			
			
			case "loadAllRooms":
			{
				__temp_executeDef1387 = false;
				this.loadAllRooms(((haxe.lang.Function) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "loadRoom":
			{
				__temp_executeDef1387 = false;
				// Argument order matches loadRoom: player number, room name, then the completion
				// function.
				this.loadRoom(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), haxe.lang.Runtime.toString(dynargs.__get(1)), ((haxe.lang.Function) (dynargs.__get(2)) ));
				break;
			}
			
			
			case "loadFont":
			{
				return this.loadFont(haxe.lang.Runtime.toString(dynargs.__get(0)), ((kha.FontStyle) (dynargs.__get(1)) ), haxe.lang.Runtime.toDouble(dynargs.__get(2)));
			}
			
			
			case "isSoundAvailable":
			{
				return this.isSoundAvailable(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "requiresImage":
			{
				return this.requiresImage(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "loadSound":
			{
				__temp_executeDef1387 = false;
				this.loadSound(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadSounds":
			{
				__temp_executeDef1387 = false;
				this.loadSounds(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadMusic":
			{
				__temp_executeDef1387 = false;
				this.loadMusic(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadImage":
			{
				__temp_executeDef1387 = false;
				this.loadImage(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadFiles":
			{
				__temp_executeDef1387 = false;
				this.loadFiles(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadFonts":
			{
				__temp_executeDef1387 = false;
				this.loadFonts(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadBlobs":
			{
				__temp_executeDef1387 = false;
				this.loadBlobs(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "setHandCursor":
			{
				__temp_executeDef1387 = false;
				this.setHandCursor();
				break;
			}
			
			
			case "getFont":
			{
				return this.getFont(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "removeFont":
			{
				__temp_executeDef1387 = false;
				this.removeFont(((haxe.ds.StringMap<haxe.root.Font>) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "removeBlob":
			{
				__temp_executeDef1387 = false;
				this.removeBlob(((haxe.ds.StringMap<kha.internal.BytesBlob>) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "getProgress":
			{
				return this.getProgress();
			}
			
			
			case "hideKeyboard":
			{
				__temp_executeDef1387 = false;
				this.hideKeyboard();
				break;
			}
			
			
			case "cleanup":
			{
				__temp_executeDef1387 = false;
				this.cleanup();
				break;
			}
			
			
			case "getShader":
			{
				return this.getShader(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "getAvailableVideos":
			{
				return this.getAvailableVideos();
			}
			
			
			case "getAvailableSounds":
			{
				return this.getAvailableSounds();
			}
			
			
			case "getAvailableBlobs":
			{
				return this.getAvailableBlobs();
			}
			
			
			case "unloadedImage":
			{
				__temp_executeDef1387 = false;
				this.unloadedImage(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "pushVideo":
			{
				__temp_executeDef1387 = false;
				this.pushVideo(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.AssetList) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "removeVideo":
			{
				__temp_executeDef1387 = false;
				this.removeVideo(((haxe.ds.StringMap<kha.Video>) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "addRooms":
			{
				__temp_executeDef1387 = false;
				this.addRooms(((haxe.ds.StringMap<haxe.root.Room>) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "pushSound":
			{
				__temp_executeDef1387 = false;
				this.pushSound(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.AssetList) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "removeImage":
			{
				__temp_executeDef1387 = false;
				this.removeImage(((haxe.ds.StringMap<kha.Image>) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "getAvailableImages":
			{
				return this.getAvailableImages();
			}
			
			
			case "parseProject":
			{
				return this.parseProject();
			}
			
			
			case "showKeyboard":
			{
				__temp_executeDef1387 = false;
				this.showKeyboard();
				break;
			}
			
			
			case "loadFontForReal":
			{
				__temp_executeDef1387 = false;
				this.loadFontForReal(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "pushImage":
			{
				__temp_executeDef1387 = false;
				this.pushImage(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.AssetList) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadImages":
			{
				__temp_executeDef1387 = false;
				this.loadImages(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadVideos":
			{
				__temp_executeDef1387 = false;
				this.loadVideos(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "getBlob":
			{
				return this.getBlob(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "getVideo":
			{
				return this.getVideo(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "loadDummyFile":
			{
				__temp_executeDef1387 = false;
				this.loadDummyFile(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "isImageAvailable":
			{
				return this.isImageAvailable(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "removeSound":
			{
				__temp_executeDef1387 = false;
				this.removeSound(((haxe.ds.StringMap<kha.Sound>) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)));
				break;
			}
			
			
			case "pushFont":
			{
				__temp_executeDef1387 = false;
				this.pushFont(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.AssetList) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "loadVideo":
			{
				__temp_executeDef1387 = false;
				this.loadVideo(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "getSound":
			{
				return this.getSound(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "loadBlob":
			{
				__temp_executeDef1387 = false;
				this.loadBlob(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "findRoomAssets":
			{
				__temp_executeDef1387 = false;
				this.findRoomAssets(((haxe.root.Room) (dynargs.__get(0)) ), ((haxe.root.AssetList) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "isBlobAvailable":
			{
				return this.isBlobAvailable(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "pushBlob":
			{
				__temp_executeDef1387 = false;
				this.pushBlob(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.root.AssetList) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "setSize":
			{
				__temp_executeDef1387 = false;
				this.setSize(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ));
				break;
			}
			
			
			case "checkComplete":
			{
				__temp_executeDef1387 = false;
				this.checkComplete(((haxe.root.AssetList) (dynargs.__get(0)) ), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "getImage":
			{
				return this.getImage(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (__temp_executeDef1387)
		{
			// Unmatched names are handed to the superclass's invoke handling.
			return super.__hx_invokeField(field, dynargs);
		}
		else
		{
			return null;
		}
		
	}
	
	
	/**
	 * Appends this class's field names and then lets the superclass add its own, for reflective
	 * field listing.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("preloaded");
		baseArr.push("done");
		baseArr.push("basePath");
		baseArr.push("assetLists");
		baseArr.push("roomsInProgress");
		baseArr.push("rooms");
		baseArr.push("assets");
		baseArr.push("storyTecFonts");
		baseArr.push("fonts");
		baseArr.push("shaders");
		baseArr.push("videos");
		baseArr.push("sounds");
		baseArr.push("images");
		baseArr.push("blobs");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * When true, loadRoom and loadAllRooms invoke their callback at once without loading anything.
	 */
	public boolean preloaded;
	
	/**
	 * True when no list is loading; cleared when a load starts and set again by checkComplete when
	 * roomsInProgress returns to zero.
	 */
	public boolean done;
	
	/**
	 * Last value passed to setCursorBusy.
	 */
	public boolean cursorBusy;
	
	/**
	 * Number of lists whose loading has started but not finished; cleanup waits for it to be zero.
	 */
	public int roomsInProgress;
	
	public java.lang.String basePath;
	
	public int width;
	
	public int height;
	
	/**
	 * One list per player slot, indexed by player number; loadAllRooms uses slot 0.
	 */
	public haxe.root.Array<haxe.root.AssetList> assetLists;
	
	/**
	 * The shared instance, set by each fully constructed loader.
	 */
	public static haxe.root.Loader the;
	
	public haxe.ds.StringMap<haxe.root.Array> assets;
	
	/**
	 * Registered rooms keyed by name, filled by addRooms and read by loadRoom and findAllAssets.
	 */
	public haxe.ds.StringMap<haxe.root.Room> rooms;
	
	/**
	 * Loaded blobs keyed by the exact file name listed in the rooms.
	 */
	public haxe.ds.StringMap<kha.internal.BytesBlob> blobs;
	
	public haxe.ds.StringMap<kha.Font> fonts;
	
	/**
	 * Loaded sounds keyed by their path without extension.
	 */
	public haxe.ds.StringMap<kha.Sound> sounds;
	
	public haxe.ds.StringMap<kha.Image> images;
	
	/**
	 * Sized font wrappers made by loadFont, keyed by the font path, "#", and the size.
	 */
	public haxe.ds.StringMap<haxe.root.Font> storyTecFonts;
	
	/**
	 * Loaded videos keyed by their path without extension, like sounds.
	 */
	public haxe.ds.StringMap<kha.Video> videos;
	
	public haxe.ds.StringMap<kha.internal.BytesBlob> shaders;
	
}
