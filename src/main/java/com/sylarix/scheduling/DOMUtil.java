package com.sylarix.scheduling;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DOMUtil {
    /**
     * Returns the value of the first child node of the first descendant element named tagName. It
     * returns an empty string when that element has no children.
     */
    public static String getEleText(Element element,
                                    String tagName) {
        String text = "";
        NodeList list = element.getElementsByTagName(tagName);
        if (list != null) {
            if (!list.item(0).hasChildNodes()) {
                return "";
            }
            text = list.item(0).getChildNodes().item(0).getNodeValue();
        }
        return text;
    }

}
