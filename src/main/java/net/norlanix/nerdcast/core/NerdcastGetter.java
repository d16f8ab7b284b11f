package net.norlanix.nerdcast.core;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.norlanix.nerdcast.model.Podcast;
import net.norlanix.nerdcast.model.PodcastLegacy;
import net.norlanix.nerdcast.util.XmlParser;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Define operações de recuperação de dados do XML.
 */
public class NerdcastGetter {

    /**
     * Eagerly created single instance; it holds no state, so every caller shares it.
     */
    private static final NerdcastGetter INSTANCE = new NerdcastGetter();

    private NerdcastGetter() {
    }

    public static NerdcastGetter getInstance() {
        return INSTANCE;
    }

    /**
     * Recupera uma lista de informações do XML.
     *
     * @param xml XML cujo conteúdo será recuperado
     * @return Lista de podcasts recuperados e processados.
     */
    public List<Podcast> getNerdcasts(String xml) {
        Document doc = XmlParser.getDomElement(xml);
        List<Podcast> resultado = new ArrayList<Podcast>();
        // A null document yields an empty list, as in getNerdcastsLegacy.
        if (doc == null) {
            return resultado;
        }
        NodeList nl = doc.getElementsByTagName("item");
        // Each item element becomes one podcast holding its title, an empty second field and the
        // current time as its date.
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            resultado.add(new Podcast(XmlParser.getValue(e, "title"), "", new Date()));
        }

        return resultado;
    }

    /**
     * Recupera uma lista de informações do XML da versão anterior.
     *
     * @param xml XML cujo conteúdo será recuperado
     * @return Lista de podcasts recuperados e processados.
     */
    public List<PodcastLegacy> getNerdcastsLegacy(String xml) {
        List<PodcastLegacy> resultado = new ArrayList<PodcastLegacy>();
        Document doc = XmlParser.getDomElement(xml);
        // A null document yields an empty list, so callers always get a list, never null.
        if (doc != null) {
            NodeList nl = doc.getElementsByTagName("podcast");
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                PodcastLegacy pc = new PodcastLegacy();
                // The imagem element fills the foto field; the other child elements map to setters
                // of the same name.
                pc.setTitulo(XmlParser.getValue(e, "titulo"));
                pc.setFoto(XmlParser.getValue(e, "imagem"));
                pc.setData(XmlParser.getValue(e, "data"));
                pc.setDescricao(XmlParser.getValue(e, "descricao"));
                pc.setLink(XmlParser.getValue(e, "link"));

                resultado.add(pc);
            }
        }

        return resultado;
    }
}
