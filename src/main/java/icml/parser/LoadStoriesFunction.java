/*
 * One-argument callback that receives the loaded story blob, parses it as JSON into the parser and
 * starts loading a container room. It reads width, height, preload and multilingual from the JSON.
 * It then builds a room holding the first stories entry as a blob asset plus two fonts, resizes
 * the loader and the display, and loads that room. When loading completes, the parser either lets
 * the user pick a language or starts the stories with its first selectable language.
 */
package icml.parser;

import haxe.ds.StringMap;
import haxe.format.JsonParser;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Room;

import kha.internal.BytesBlob;

public class LoadStoriesFunction extends Function
{
	public IcmlParser parser;
	public LoadStoriesFunction(IcmlParser parser) {
		super(1, 0);
		this.parser = parser;
	}

	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object storiesObject)
	{
		// the loaded blob comes in as the dynamic argument unless it was passed as a number
		BytesBlob stories;
		if (storiesObject == Runtime.undefined) stories = (BytesBlob) (Object) Double.valueOf(__fn_float1);
		else stories = (BytesBlob) storiesObject;
		
		// The whole JSON document is kept on the parser; the field lookups below read from this
		// dynamic object.
		parser.stories = new JsonParser(Runtime.toString(stories.toString())).parseRec();
		
		parser.width = Runtime.toInt(Runtime.getField(parser.stories,"width", true));
		parser.height = Runtime.toInt(Runtime.getField(parser.stories,"height", true));
		parser.preload = Runtime.toBool(Runtime.getField(parser.stories,"preload", true));
		boolean multilingual = Runtime.toBool(Runtime.getField(parser.stories,"multilingual", true));
		StringMap<Room> rooms = new StringMap<>();
		Room storyRoom = new Room("StoryTec Story-Container");
		
		// Only index 0 of the stories array is used, both as the asset name and as its single
		// file.
		Object firstLevel = Runtime.callField(Runtime.getField(parser.stories, "stories", true), "__get", new Array<Object>(new Object[]{0}));
		Array<Object> files = new Array<Object>(new Object[]{Runtime.callField(Runtime.getField(parser.stories, "stories", true), "__get", new Array<Object>(new Object[]{0}))});
		DynamicObject storyAsset = new DynamicObject(new String[]{"files", "name", "type"}, new Object[]{files/*Haxe array type*/, firstLevel, "blob"}, new String[0], new double[0]);
		storyRoom.assets.push((DynamicObject) storyAsset);
		parser.addFont("Liberation Mono", 20, false, false, storyRoom);
		parser.addFont("Liberation Sans", 20, false, false, storyRoom);
		rooms.set("StoryTec Story-Container", storyRoom);
	
		// Loader and system resolution both take the story's declared size.
		Loader.the.setSize(parser.width, parser.height);
		kha.System.changeResolution(parser.width, parser.height);
		
		Loader.the.addRooms(rooms);
		Function roomLoadedFunction;
		if (multilingual) {
			roomLoadedFunction = new Closure(parser, "letUserSelectLanguage");
		} else {
			Function callInitStories = new Closure(parser, "initStories");
			// The first selectable language is picked and bound into a zero-argument callback for
			// the loader.
			String language = parser.selectableLanguages.__get(0);
			roomLoadedFunction = new InitStoriesWithLanguage(callInitStories, language);
		}
		Loader.the.loadRoom(0, "StoryTec Story-Container", roomLoadedFunction);
		return null; 
	}
}
