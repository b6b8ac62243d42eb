/*
 * Gathers elements with a given tag name from every classpath resource at one path, keeping only
 * elements whose key attribute values were not seen before. The public method finds the resources
 * through the context class loader, parses each one with a shared DOM parser, and hands each
 * document to the helper. For each key attribute, the helper keeps a map from a value to the file
 * where it first appeared. These maps persist across files, so duplicates are caught between files
 * as well. Any read or parse failure returns null for the whole call instead of a partial list.
 */
package oracle.webcenter.webcenterapp.model.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLParseException;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class WCXmlParser {

    public static List<Node> getUniqueElementsByTagName(String xmlFileURL, 
                                                        String elementName, 
                                                        List<String> uniqueKeyList) {
      List<Node> elementsToReturn = new ArrayList<Node>();
      // listOfKeySets - This list contains a map of key-value pairs for each key
      List<Map<String, String>> listOfKeySets = new ArrayList<Map<String, String>>();
      // There is one map per key, in the same order as uniqueKeyList, so position i holds the
      // values already seen for key i.
      for (int i = 0; i < uniqueKeyList.size(); i++) {
        listOfKeySets.add(new HashMap<String, String>());
      }
      Enumeration<URL> metaFiles;
      ClassLoader cl = Thread.currentThread().getContextClassLoader();

      try {
        metaFiles = cl.getResources(xmlFileURL);
      } catch (IOException e) {
        _LOG.severe(e);
        return null;
      }

      // The same parser is reused for every file, so each document is read from it right after
      // that file's own parse.
      DOMParser parser = new DOMParser();
      parser.setPreserveWhitespace(true);

      while (metaFiles.hasMoreElements()) {
        URL currentUrl = metaFiles.nextElement();
        String filePath = currentUrl.getPath();
        _LOG.fine("Parsing file - " + filePath);

        try (InputStream in = currentUrl.openStream()) {
          parser.parse(in);
        } catch (XMLParseException e) {
          _LOG.severe(e);
          return null;
        } catch (SAXException e) {
          _LOG.severe(e);
          return null;
        } catch (IOException e) {
          _LOG.severe(e);
          return null;
        }

        XMLDocument documentObj = parser.getDocument();

        addUniqueElementsFromFile(documentObj, filePath, elementName, 
                                  uniqueKeyList, 
                                  listOfKeySets, elementsToReturn);
      }
      return elementsToReturn;
    }

  private static void addUniqueElementsFromFile(XMLDocument documentObj, String xmlPathUrl, String elementName, 
                                                List<String> uniqueKeyList, List<Map<String, String>> listOfKeySets, 
                                                List<Node> elementsToReturn) {
    NodeList matchingElementsList = 
      documentObj.getElementsByTagName(elementName);
    for (int elemCnt = 0; elemCnt < matchingElementsList.getLength(); 
         elemCnt++) {
      Node matchingElem = matchingElementsList.item(elemCnt);
      boolean isElemUnique = true;

      NamedNodeMap attrList = matchingElem.getAttributes();
      // Keys are checked in order, and the loop stops at the first value seen before. Values of
      // earlier keys in that pass are already recorded, so a rejected element can still block
      // later ones. Example with keys [id, name]: id=a name=x is kept. Then id=b name=x records b,
      // finds x, and is dropped. A later id=b is then dropped too.
      for (int uKeyCnt = 0; uKeyCnt < uniqueKeyList.size(); uKeyCnt++) {
        Node attr = 
            attrList.getNamedItem(uniqueKeyList.get(uKeyCnt));
        String attrValue = attr.getNodeValue();
        String fileWithAttr =
          listOfKeySets.get(uKeyCnt).get(attrValue);

        if (fileWithAttr != null) {

            isElemUnique = false;
            _LOG.info("Node <" + matchingElem.getNodeName() + " " +
                        attr.getNodeName() + "=" + 
                        attrValue + "> already present in " + 
                        fileWithAttr);
            break;
          } else {
            // The current attribute value was not seen yet, add to map
            listOfKeySets.get(uKeyCnt).put(attrValue, xmlPathUrl);
          }
        
      }
      // keep the element only if none of its key values was seen before
      if (isElemUnique) {
        // Add the element to return list
        elementsToReturn.add(matchingElem);
      }
    }
  }

  private static final ADFLogger _LOG =
        WCConstants.LOGGER;
  
}
