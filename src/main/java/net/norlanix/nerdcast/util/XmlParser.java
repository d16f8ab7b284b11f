/*
 * Static helpers over the JDK DOM parser: one reads a whole XML string into a Document, and the
 * other reads a tag's text from an element of it, giving "" rather than null when the tag is
 * absent.
 */
package net.norlanix.nerdcast.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Operações de leitura de XML.
 */
public class XmlParser {

    /**
     * Monta o documento DOM do XML.
     *
     * @return Documento, ou null quando o XML é nulo ou mal formado.
     */
    public static Document getDomElement(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Recupera o texto do primeiro elemento filho com o nome informado.
     */
    public static String getValue(Element element, String tag) {
        NodeList nl = element.getElementsByTagName(tag);
        // getElementsByTagName searches all descendants in document order, so item(0) is the first
        // match at any depth. For example, asking <podcast><titulo>A</titulo></podcast> for titulo
        // gives A.
        return nl.getLength() > 0 ? nl.item(0).getTextContent() : "";
    }
}
