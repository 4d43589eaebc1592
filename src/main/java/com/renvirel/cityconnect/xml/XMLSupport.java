package com.renvirel.cityconnect.xml;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * DOM helpers for XML replies.
 */
public class XMLSupport
{
	/**
	 * Parses the text into a DOM document; gives null when it cannot be parsed.
	 */
	public static Document getDomElement(String xml)
	{
		try
		{
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// Every external entity or DTD resolves to empty input, so a DOCTYPE reference is
			// never fetched and does not stop the parse.
			builder.setEntityResolver(new EntityResolver()
			{
				public InputSource resolveEntity(String publicId, String systemId)
				{
					return new InputSource(new StringReader(""));
				}
			});
			return builder.parse(new InputSource(new StringReader(xml)));
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Every descendant of the node with the given tag name, in document order.
	 */
	public static ArrayList<Node> getNodeByTagName(Node node, String tag)
	{
		ArrayList<Node> nodes = new ArrayList<Node>();
		NodeList children = node.getChildNodes();

		for(int i = 0; i < children.getLength(); i++)
		{
			Node child = children.item(i);
			// getNodeName gives the qualified name, so "a:item" does not match "item".
			if(tag.equals(child.getNodeName()))
				nodes.add(child);
			// Recurses into matches too, so nested tags of the same name are all listed, outer
			// first.
			nodes.addAll(getNodeByTagName(child, tag));
		}

		return nodes;
	}
}
