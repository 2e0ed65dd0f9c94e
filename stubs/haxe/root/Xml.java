// Replacement for the Haxe 3 standard library class Xml (hxjava target); parsing is done by the JDK's DOM parser.
package haxe.root;

import haxe.lang.HaxeException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class Xml
{
	public static final int Element = 0, PCData = 1, CData = 2, Comment = 3, DocType = 4, ProcessingInstruction = 5, Document = 6;

	public int nodeType;
	/**
	 * Null on non-elements, just as get and exists give null or false there; Haxe's Xml throws on
	 * nodeName, get or exists for a non-element, and on nodeValue for an element or document.
	 */
	public String nodeName;
	public String nodeValue;
	private final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
	private final ArrayList<Xml> children = new ArrayList<>();

	private Xml(int nodeType, String nodeName, String nodeValue)
	{
		this.nodeType = nodeType;
		this.nodeName = nodeName;
		this.nodeValue = nodeValue;
	}

	/** Parses a document; a leading byte order mark is ignored and no external DTD is loaded. */
	public static Xml parse(String str)
	{
		try
		{
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			if (str.startsWith("\uFEFF")) str = str.substring(1);
			javax.xml.parsers.DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler());
			return convert(b.parse(new InputSource(new java.io.StringReader(str))));
		}
		catch (Exception e)
		{
			throw HaxeException.wrap("Xml parse error: " + e.getMessage());
		}
	}

	private static Xml convert(Node n)
	{
		Xml x;
		switch (n.getNodeType())
		{
			case Node.DOCUMENT_NODE: x = new Xml(Document, null, null); break;
			case Node.ELEMENT_NODE:
				x = new Xml(Element, n.getNodeName(), null);
				NamedNodeMap a = n.getAttributes();
				for (int i = 0; i < a.getLength(); i++) x.attributes.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
				break;
			case Node.TEXT_NODE: return new Xml(PCData, null, n.getNodeValue());
			case Node.CDATA_SECTION_NODE: return new Xml(CData, null, n.getNodeValue());
			case Node.COMMENT_NODE: return new Xml(Comment, null, n.getNodeValue());
			// Haxe's parser also keeps the <?xml?> declaration as a ProcessingInstruction child;
			// the DOM has no node for it, so it never appears here.
			case Node.PROCESSING_INSTRUCTION_NODE: return new Xml(ProcessingInstruction, null, n.getNodeName() + " " + n.getNodeValue());
			case Node.DOCUMENT_TYPE_NODE: return new Xml(DocType, null, n.getNodeName());
			default: return null;
		}
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
		{
			Xml cx = convert(c);
			if (cx != null) x.children.add(cx);
		}
		return x;
	}

	public String get(String att)
	{
		return attributes.get(att);
	}

	public boolean exists(String att)
	{
		return attributes.containsKey(att);
	}

	public boolean removeChild(Xml x)
	{
		return children.remove(x);
	}

	public Xml firstElement()
	{
		for (Xml c : children) if (c.nodeType == Element) return c;
		return null;
	}

	/** Iterator (dynamic hasNext/next) over a snapshot of the element children. */
	public _Array.ArrayIterator<Xml> elements()
	{
		return elementsNamed(null);
	}

	public _Array.ArrayIterator<Xml> elementsNamed(String name)
	{
		Array<Xml> r = new Array<Xml>();
		for (Xml c : children) if (c.nodeType == Element && (name == null || name.equals(c.nodeName))) r.push(c);
		return r.iterator();
	}
}
