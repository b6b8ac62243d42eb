/*
 * Finds every copy of a named resource on the thread's class path under three folders and merges
 * them into one DOM document. A single shared instance holds one XML parser, set up to skip
 * external entities and DTDs where the parser allows it. getCollatedDocument gathers the URLs,
 * parses each one under a lock on that parser, and appends the contents to the first document it
 * parsed. Files that fail to parse are skipped, and the method throws only when nothing could be
 * read.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class WebCenterResourceLoader 
{    
    /**
     * Runs once, while _THIS is initialized, so a parser setup failure is wrapped in a
     * RuntimeException and breaks class loading.
     */
    private WebCenterResourceLoader()
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            
            // Do not resolve external entities or DTDs while parsing
            _setFeatureIfSupported(factory, "http://xml.org/sax/features/external-general-entities", false);
            _setFeatureIfSupported(factory, "http://xml.org/sax/features/external-parameter-entities", false);
            _setFeatureIfSupported(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            
            mXmlParser = factory.newDocumentBuilder();
        }
        catch (ParserConfigurationException ex)
        {
            throw new RuntimeException(
                new WebCenterException("Unable to setup WebCenterResourceLoader", ex));
        }
    }
    
    /**
     * setFeature throws ParserConfigurationException when the parser does not know a feature, and
     * swallowing it lets construction go on with that parser's default.
     */
    private static void _setFeatureIfSupported(DocumentBuilderFactory factory, String feature, boolean value)
    {
        try
        {
            factory.setFeature(feature, value);
        }
        catch (ParserConfigurationException ex)
        {
            // Feature not supported by this parser; keep its default
        }
    }
    
    public static WebCenterResourceLoader getInstance()
    {
        return _THIS;
    }

    /**
     * Merges every copy of resourceURI into one document, with files read in COLLATION_PATHS order
     * and, within a path, in class loader order.
     */
    public Document getCollatedDocument(String resourceURI)
        throws WebCenterException
    {    
        final String METHOD_NAME = "getCollatedDocument";
        
        _LOG.entering(CLASS_NAME, "getCollatedDocument", resourceURI);
        
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
         
        List<URL> urls = new LinkedList<URL>();
        
        for(int i = 0; i < COLLATION_PATHS.length; i++)
        {
            try
            {
                if (_LOG.isFinest())
                {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, 
                        "Gathering resources URL's on search path {0}", COLLATION_PATHS[i]);
                }
                
                // A resource shipped in several jars yields one URL per copy, so all of them are
                // merged.
                urls.addAll(Collections.list(
                    loader.getResources(COLLATION_PATHS[i] + resourceURI)));
            }
            catch (IOException ex) 
            {
                _LOG.warning("Unable to obtain files for '" + resourceURI + 
                    "' in the '" + COLLATION_PATHS[i] + "' folder");
            }
        }
        
        Document collated = null;
        Document d;
        Iterator<URL> i = urls.iterator();
        
        while (i.hasNext())
        {
            URL url = i.next();
            
            try
            {
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Reading document for URL {0}", url);
                // DocumentBuilder is not thread-safe, and this single instance is shared, so parse
                // and newDocument are serialized on it.
                synchronized (mXmlParser) { d = mXmlParser.parse(url.toString()); }
            }             
            catch (Exception ex)
            {
                _LOG.warning("Unable to parse '" + url + "', skipping it", ex);
                // One unreadable or malformed file only drops that file, and merging goes on with
                // the rest.
                continue;
            }
            
            if (collated == null)
            {
                // The first document that parses well supplies the root element, imported deeply
                // with its name and attributes.
                synchronized (mXmlParser) { collated = mXmlParser.newDocument(); }
                
                collated.appendChild(collated.importNode(
                    d.getDocumentElement(), true) );
            }
            else
            {
                // Later files add only their root's children, so their own root tags and
                // attributes are dropped; for example, A/x, then B/y and B/z, gives A holding x, y
                // and z.
                Element e = collated.getDocumentElement();
                
                NodeList children = d.getDocumentElement().getChildNodes();
                
                for (int j = 0; j < children.getLength(); j++)
                    e.appendChild(collated.importNode(children.item(j), true));
            }
        }
        
        // Still null when no URL was found or every URL failed to parse.
        if (collated == null)
            throw new WebCenterException(_WC_ERROR_BUNDLE,
                                         WebCenterErrorBundle.CANNOT_LOCATE_RESOURCE_DOCUMENT,
                                         new Object[] { resourceURI });
        
        _LOG.exiting(CLASS_NAME, "getCollatedDocument", collated);
        
        return collated;
    }
    
    private DocumentBuilder mXmlParser; 
    
    private static final WebCenterResourceLoader _THIS = new WebCenterResourceLoader();
    
    /**
     * The empty prefix searches the class path root, so results from there come before META-INF/
     * and WEB-INF/ copies.
     */
    private static final String[] COLLATION_PATHS =
    {
        "",
        "META-INF/", 
        "WEB-INF/"         
    };
    
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterResourceLoader.class.getPackage());
    private static final String CLASS_NAME = WebCenterResourceLoader.class.getName();
    private static final String _WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
}
