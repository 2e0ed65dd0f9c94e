/*
 * Persists the current story state to named storage and reads it back. save builds a StoryStatus
 * snapshot through createStoryStatus and writes it as an object, load reads that object back and
 * can empty the file afterwards, and clear empties the file by writing a zero-length blob. Errors
 * in save and clear are caught, traced and reported as false, while load has no handler and lets
 * them propagate.
 */
package utility;

public class SaveHandler extends haxe.lang.HxObject
{
    
    /**
     * Builds an instance without running the initializer, for the reflective __hx_createEmpty
     * path.
     */
    public  SaveHandler(haxe.lang.EmptyObject __hx_empty) {
	}
	
    
    public  SaveHandler() {
		utility.SaveHandler.__hx_ctor_utility_SaveHandler(this);
	}
	
	
	public static  void __hx_ctor_utility_SaveHandler(utility.SaveHandler __hx_this) {
	}
    
    
    /**
     * Returns true whenever no exception occurs, including when the write is skipped; taking the
     * snapshot pauses the player's play timer and the game timer before anything is written.
     */
    public static  boolean save(java.lang.String storageFile) {
		try 
		{
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (("Saving story status to \"" + storageFile) + "\""), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"utility.SaveHandler", "SaveHandler.hx", "save"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (17) )}));
			kha.StorageFile writer = kha.Storage.namedFile(storageFile);
			utility.StoryStatus storyStatus = utility.SaveHandler.createStoryStatus();
			// Nothing is written while the story is still on the placeholder scene
			if (! (haxe.lang.Runtime.valEq(storyStatus.currentSceneName, "DummyScene") )) 
			{
				writer.writeObject(((java.lang.Object) (storyStatus) ));
			}
			
			return true;
		}
		catch (java.lang.Throwable e)
		{
			haxe.lang.Exceptions.setException(e);
			// Unwraps the payload of a HaxeException so the trace shows the thrown value rather
			// than the wrapper.
			java.lang.Object e1 = ( (e instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (e) ).obj : e );
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (((("ERROR saving to \"" + storageFile) + "\": ") + haxe.root.Std.string(e1))), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"utility.SaveHandler", "SaveHandler.hx", "save"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (25) )}));
			return false;
		}
		
		
	}
	
	/**
	 * Returns null when storage yields no file, and the read object is cast to StoryStatus; with
	 * clearAfterReading set, only a non-null status is followed by writing a zero-length blob, so
	 * the stored status is emptied after one read.
	 */
	public static  utility.StoryStatus load(java.lang.String storageFile, boolean clearAfterReading) {
		kha.StorageFile reader = kha.Storage.namedFile(storageFile);
		utility.StoryStatus belroLin = ( (reader == null) ? null : ((utility.StoryStatus) (reader.readObject()) ) );
		if ((clearAfterReading && ! (((belroLin == null))) )) 
		{
			reader.write(kha.internal.BytesBlob.alloc(0));
		}
		
		return belroLin;
	}
	
	public static  boolean clear(java.lang.String storageFile) {
		try 
		{
			kha.StorageFile writer = kha.Storage.namedFile(storageFile);
			// Overwrites the content with a zero-length blob instead of removing the named file.
			writer.write(kha.internal.BytesBlob.alloc(0));
			return true;
		}
		catch (java.lang.Throwable e)
		{
			haxe.lang.Exceptions.setException(e);
			java.lang.Object e1 = ( (e instanceof haxe.lang.HaxeException) ? ((haxe.lang.HaxeException) (e) ).obj : e );
			haxe.Log.trace.__hx_invoke2_o(((double) (0) ), (((("ERROR clearing \"" + storageFile) + "\": ") + haxe.root.Std.string(e1))), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"utility.SaveHandler", "SaveHandler.hx", "clear"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (47) )}));
			return false;
		}
		
		
	}
	
	
	/**
	 * Delegates to StoryStatus.create, which snapshots the current player, its scene chain and
	 * both timers.
	 */
	public static  utility.StoryStatus createStoryStatus() {
		return utility.StoryStatus.create();
		
		
	}
	
	public static  java.lang.Object __hx_createEmpty() {
		return new utility.SaveHandler(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr) {
		return new utility.SaveHandler();
	}
	
	
}
