// Stand-in for the Kha engine: font style flags.
package kha;

public class FontStyle {
	public static final FontStyle Default = new FontStyle(false, false, false);
	final boolean bold, italic, underlined;

	public FontStyle(boolean bold, boolean italic, boolean underlined) {
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
	}

	public boolean getBold() { return bold; }
	public boolean getItalic() { return italic; }
	public boolean getUnderlined() { return underlined; }
}
