// Stand-in for the Kha engine: named storage files in one folder (system property kha.storage.dir, default ~/.icml-story-player/storage).
package kha;

import java.io.File;

public class Storage {
	public static StorageFile namedFile(String name) {
		String dir = java.lang.System.getProperty("kha.storage.dir", java.lang.System.getProperty("user.home") + "/.icml-story-player/storage");
		return new StorageFile(new File(dir, name));
	}
}
