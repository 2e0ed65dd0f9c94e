// Stand-in for the Kha engine: a storage file; a missing or empty file reads as null, objects go through haxe.Serializer/Unserializer.
package kha;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

public class StorageFile {
	final File file;

	StorageFile(File file) { this.file = file; }

	public String readString() {
		try {
			byte[] b = Files.readAllBytes(file.toPath());
			return b.length == 0 ? null : new String(b, StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	public void writeString(String data) { save(data.getBytes(StandardCharsets.UTF_8), false); }
	public void appendString(String data) { save(data.getBytes(StandardCharsets.UTF_8), true); }
	public void write(kha.internal.BytesBlob data) { save(data.bytes, false); }

	public Object readObject() {
		String s = readString();
		return s == null ? null : new haxe.Unserializer(s).unserialize();
	}

	public void writeObject(Object object) {
		haxe.Serializer s = new haxe.Serializer();
		s.serialize(object);
		writeString(s.toString());
	}

	void save(byte[] data, boolean append) {
		try {
			file.getParentFile().mkdirs();
			Files.write(file.toPath(), data, StandardOpenOption.CREATE, StandardOpenOption.WRITE, append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
