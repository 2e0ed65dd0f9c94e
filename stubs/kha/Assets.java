// Stand-in for the Kha engine: loads asset files relative to Assets.basePath; `done` gets the asset at the start of the next frame (a missing file: error on stderr and a blank placeholder).
package kha;

import haxe.lang.Function;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import kha.internal.BytesBlob;

public class Assets {
	/** The story folder that asset paths are relative to. */
	public static String basePath = ".";
	static final String[] SOUND = { "wav", "ogg", "mp3" }, VIDEO = { "mp4", "webm", "wmv", "mov", "ts" };

	/** The file for path; when absent, the same name with another of the given extensions that exists. */
	static File file(String path, String... exts) {
		File f = new File(path).isAbsolute() ? new File(path) : new File(basePath, path);
		int dot = f.getName().lastIndexOf('.');
		if (!f.exists() && dot > 0) {
			String stem = f.getPath().substring(0, f.getPath().length() - f.getName().length() + dot + 1);
			for (String e : exts) if (new File(stem + e).exists()) return new File(stem + e);
		}
		return f;
	}

	static byte[] read(File f) {
		try {
			return Files.readAllBytes(f.toPath());
		} catch (Exception e) {
			java.lang.System.err.println("kha.Assets: cannot read " + f.getAbsolutePath() + " (" + e + "); using a blank placeholder");
			return null;
		}
	}

	static void done(Function done, Object asset) { System.post(() -> done.__hx_invoke1_o(0.0, asset)); }

	public static void loadBlobFromPath(String path, Function done) {
		byte[] b = read(file(path));
		done(done, new BytesBlob(b == null ? new byte[0] : b));
	}

	/**
	 * readable is ignored here; in Kha it decides whether the loaded image keeps pixel data that
	 * code can read back.
	 */
	public static void loadImageFromPath(String path, boolean readable, Function done) {
		File f = file(path);
		Image img = Image.create(1, 1, null, null);
		try {
			BufferedImage src = javax.imageio.ImageIO.read(f);
			if (src == null) throw new java.io.IOException("unknown image format");
			img = Image.create(src.getWidth(), src.getHeight(), null, null);
			java.awt.Graphics2D g = img.img.createGraphics();
			g.drawImage(src, 0, 0, null);
			g.dispose();
		} catch (Exception e) {
			java.lang.System.err.println("kha.Assets: cannot read image " + f.getAbsolutePath() + " (" + e + "); using a blank placeholder");
		}
		done(done, img);
	}

	public static void loadSoundFromPath(String path, Function done) {
		byte[] b = read(file(path, SOUND));
		done(done, new Sound(b == null ? new byte[0] : b));
	}

	public static void loadFontFromPath(String path, Function done) {
		File f = file(path);
		java.awt.Font font;
		try {
			font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, f);
		} catch (Exception e) {
			String name = f.getName();
			// Example: a missing DejaVuSerif-Italic.ttf contains Serif but not Sans, so it becomes
			// the JDK Serif family, italic, at size 12.
			String family = name.contains("Mono") || name.contains("Courier") ? "Monospaced" : name.contains("Serif") && !name.contains("Sans") ? "Serif" : "SansSerif";
			java.lang.System.err.println("kha.Assets: cannot read font " + f.getAbsolutePath() + " (" + e + "); using the JDK font " + family);
			font = new java.awt.Font(family, (name.contains("Bold") ? java.awt.Font.BOLD : 0) | (name.contains("Italic") ? java.awt.Font.ITALIC : 0), 12);
		}
		done(done, new Font(font));
	}

	public static void loadVideoFromPath(String path, Function done) {
		File f = file(path, VIDEO);
		if (!f.exists()) java.lang.System.err.println("kha.Assets: missing video " + f.getAbsolutePath() + "; using a blank placeholder");
		// This is a blank Video even when the file exists, whereas Kha would load the file and
		// play it.
		done(done, new Video());
	}

	static haxe.root.Array<String> array(String[] items) {
		haxe.root.Array<String> a = new haxe.root.Array<>();
		for (String s : items) a.push(s);
		return a;
	}

	public static haxe.root.Array<String> get_soundFormats() { return array(SOUND); }
	public static haxe.root.Array<String> get_videoFormats() { return array(VIDEO); }
}
