/*
 * Small helpers over W3C DOM elements: fetching the first descendant with a given tag, optionally
 * in a namespace, and collecting or testing for direct child elements.
 */
package com.tordafen.commons.utils;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XMLParsingUtils {

   private XMLParsingUtils() {
   }

   public static Element getElementByTagName(final Element container, final String tagName) {
      return getElementByTagName(container, tagName, null);
   }

   /**
    * getElementsByTagName searches all descendants in document order, so the result may be a
    * grandchild rather than a direct child. A null namespace selects the plain tag-name search,
    * and no match gives null.
    */
   public static Element getElementByTagName(final Element container, final String tagName, final String ns) {
      NodeList nodeList = null;

      if (ns == null) {
         nodeList = container.getElementsByTagName(tagName);
      } else {
         nodeList = container.getElementsByTagNameNS(ns, tagName);
      }

      Element element = null;

      if (nodeList.getLength() != 0) {
         final Node firstNode = nodeList.item(0);

         if (firstNode instanceof Element) {
            element = (Element) firstNode;
         }
      }

      return element;
   }

   /**
    * True when the element has no child elements; text and other non-element children are ignored,
    * so '<a>text</a>' counts as empty.
    */
   public static boolean isIntermediateEmptyElement(final Element element) {
      boolean ok = false;
      final List<Element> elements = XMLParsingUtils.getChildElements(element);
      if (elements.isEmpty()) {
         ok = true;
      }
      return ok;
   }

   public static List<Element> getChildElements(final Element element) {
      final List<Element> elements = new ArrayList<Element>();
      // Only direct children are examined, and they are kept in document order.
      final NodeList nodes = element.getChildNodes();
      for (int i = 0; i < nodes.getLength(); i++) {
         final Node node = nodes.item(i);
         if (node instanceof Element) {
            elements.add((Element) node);
         }
      }
      return elements;
   }
}
