/*
 * Fetches XML from a WebCenter Portal REST API over authenticated HTTP GET and turns it into lists
 * of spaces and site resources, starting from a resource index URL held in the supplied
 * properties. getScopes follows the index link whose resourceType is the spaces URN and builds a
 * Scope per space element, keeping that space's siteresources link. getResources uses a scope's
 * link, or else the index's siteresources link, adds a query filter and builds SiteResource
 * objects. Every fetch runs getConnection, then getDocumentFromConnection, then reads links with
 * getLinkFromElement or child text with getTagValue.
 */
package oracle.webcenter.portal.dt.propagation.rest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.net.URLFactory;
import oracle.webcenter.portal.dt.propagation.dialogs.Scope;
import oracle.webcenter.portal.dt.propagation.dialogs.SiteResource;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.util.Base64;

public class RESTClient {

    private static final String CLASS_NAME = RESTClient.class.getName();
    private static final String SPACES_URN = "urn:oracle:webcenter:spaces";
    private static final String SITE_RESOURCES_URN = "urn:oracle:webcenter:spaces:siteresources";
    private static final String LINK_ATTR_HREF= "href";
    private static final String LINK_ATTR_RESOURCETYPE = "resourceType";
    private static final String ELEM_NAME_LINK = "link";
    private static final String ELEM_NAME_SPACE = "space";
    private static final String ELEM_NAME_SITERESOURCE  =  "siteresource";
    private static final String ATTR_DISPLAY_NAME = "displayName";
    private static final String ATTR_GUID = "guid";
    private static final String ATTR_NAME = "name";
    private static final String ATTR_RES_TYPE = "siteResourceType";
    /**
     * Query fragments joined after "&q=" in getResources, giving filters such as
     * "siteResourceType:equals:page;seeded:equals:false".
     */
    private static final String PARAM_RES_TYPE = "siteResourceType:equals:";
    private static final String PARAM_SEEDED_FALSE = ";seeded:equals:false";
    private static final String PARAM_RES_NONE_VALUE = "none";
    private static final ResourceBundle sResourceBundle =
            ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    private static final ADFLogger sLogger =
        ADFLogger.createADFLogger(CLASS_NAME);
    /**
     * Supplies the credentials and the resource index URN, so it must not be null once any fetch
     * method is called.
     */
    private RESTProperties mProperties  = null;
    
    public RESTClient(RESTProperties properties) {
        mProperties = properties;
    } // RESTClient
    
    /**
     * 
     * @param urn REST endpoint URL
     * @return HttpURLConnection
     * @throws Exception
     */
    public HttpURLConnection getConnection(String urn) throws Exception {
        // Credentials are read from the properties on every call, so a changed property takes
        // effect on the next connection.
        HttpURLConnection connection;
        String appUserName = mProperties.getProperty("webcenter.app.user");
        String appUserPassword = mProperties.getProperty("webcenter.app.pwd");
        // These checks run only when Java assertions are enabled.
        assert (appUserName != null && !appUserName.isEmpty());
        assert (appUserPassword != null && !appUserPassword.isEmpty());
        try{
            URL restUrl = URLFactory.newURL(urn);
            connection = (HttpURLConnection)restUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);
            // Read timeout in milliseconds, so a response that stalls for 10 seconds fails with an
            // exception.
            connection.setReadTimeout(10000);
            // Basic credentials are "name:password" in the platform default charset, Base64
            // encoded; for example "a:b" becomes the header "Basic YTpi".
            byte[] encodedCredentials = (appUserName + ":" + appUserPassword).getBytes();
            String authProperty = "Basic " + Base64.getEncoder().encodeToString(encodedCredentials);
            connection.setRequestProperty  ("Authorization", authProperty);
            // Asks for XML because every caller parses the body with a DOM parser.
            connection.setRequestProperty("Accept", "application/xml");
            sLogger.fine("Successfully created REST connection for url:"+restUrl);
        } catch(Exception e){
            // Logs and rethrows the same exception, so callers still see the original failure.
            sLogger.logp(Level.WARNING, CLASS_NAME, "getConnection", e.getMessage(),
                         e.getCause());
            throw e;
        }
        return connection;
    }// getConnection
    
    /**
     * Connects, parses the body, then disconnects. Parse errors are thrown to the caller.
     */
    private Document getDocumentFromConnection(HttpURLConnection connection) throws Exception {
        Document dom = null;
        try {
            // For HttpURLConnection, getInputStream throws an IOException when the server answers
            // with an error status, so such responses reach the outer catch instead of being
            // parsed.
            connection.connect();
            InputStream is = connection.getInputStream();
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            DocumentBuilder db = null;
            try {
                // Reject DOCTYPE declarations to prevent external entity resolution
                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                db = dbf.newDocumentBuilder();
                dom = db.parse(is);
            } catch (ParserConfigurationException pce) {
                throw pce;
            } catch (SAXException se) {
                throw se;
            } catch (IOException ioe) {
                throw ioe;
            }
            finally{
                // The stream is closed whether or not parsing succeeds, but the disconnect below
                // runs only after a successful parse.
                is.close();
            }
            connection.disconnect();
        }catch (Exception e) {
            // Logged under the method name "getDocument", and the stack trace is also printed
            // before rethrowing.
            sLogger.logp(Level.WARNING, CLASS_NAME, "getDocument",e.getMessage(),e.getCause());
            e.printStackTrace();
            throw e;
        }
        return dom;
    }
    
    /**
     * Fetches the document at urn and returns attrName of the first link element under the root
     * whose resourceType equals resourceType, or null if none matches.
     */
    public String getLink(String resourceType, String attrName, String urn) throws Exception {
        HttpURLConnection resIndexConnection  = getConnection(urn);
        Document dom = getDocumentFromConnection(resIndexConnection);
        // A failed parse throws before this point, so the document is not null here.
        Element docElem = dom.getDocumentElement();
        String attrValue = getLinkFromElement(docElem, resourceType, attrName);
        
        return attrValue;
    }
    
    public String getLinkFromResourceIndex(String resourceType, String attrName) throws Exception {        
        // The index URN comes from the properties each call, so the index is fetched again every
        // time a link is needed.
        String resourceIndexUrn = mProperties.getProperty(RESTProperties.RESOURCE_INDEX_URN_PROPERTY);
        return getLink(resourceType, attrName, resourceIndexUrn);
    }
    
    public List<Scope>  getScopes() throws Exception {
        NodeList nl;
        Element el;
        ArrayList<Scope> scopeList = null;
        
        // get href for  spaces under resourceIndex
        String spacesHref  = getLinkFromResourceIndex(SPACES_URN,LINK_ATTR_HREF);
        
        // get connection for spaces
        HttpURLConnection linkConnection = getConnection(spacesHref);
        
        Document dom  =  getDocumentFromConnection(linkConnection);
        Element docElem = dom.getDocumentElement();        
        
        // get a nodelist of <space> elements                                     
        nl = docElem.getElementsByTagName(ELEM_NAME_SPACE);
        int nlLength = nl.getLength();        
        // When there are no space elements the method returns null, not an empty list, so callers
        // must check for null.
        if (nl != null && nlLength > 0) {
            scopeList = new ArrayList<Scope>(nlLength);
            for (int i = 0; i < nlLength; i++) {
                //get the space element
                el = (Element)nl.item(i);
                // Each field is the text of a direct child element; a missing child gives null for
                // that field.
                String displayName = getTagValue(ATTR_DISPLAY_NAME, el);
                String guid = getTagValue(ATTR_GUID, el);
                String name = getTagValue(ATTR_NAME, el);
                // Searches links inside this space element only, so each Scope gets its own
                // siteresources URL, or null if that space has none.
                String  resourcesUrn = getLinkFromElement(el, SITE_RESOURCES_URN,LINK_ATTR_HREF);
                scopeList.add(new Scope(displayName, guid, name, resourcesUrn));
            }
        }
        
        return scopeList;
    } // getScopes
    
    public List<SiteResource> getResources(Scope scope, String resourceType) throws Exception {
        NodeList nl;
        Element el;  
        ArrayList<SiteResource>  resList = null;
        String resourcesHref = null;
        String parameterResType = "&q=";
        
        // get href for resources under current space. Default to resources under the resource index
        if (scope != null && scope.getName() != null && !scope.getName().isEmpty()) { // specific space
            resourcesHref  = scope.getResourcesUrn();
        } else {
            // get resourceIndex children
            resourcesHref  = getLinkFromResourceIndex(SITE_RESOURCES_URN,LINK_ATTR_HREF);
        }
        
        // The scope's stored link or the index lookup can be null, and fetching it would fail less
        // clearly.
        if (resourcesHref == null) {
            throw new Exception(sResourceBundle.getString("RESOURCE_URN_NULL_MSG"));
        }
        // The filter begins with "&", so the href is expected to already contain a query string;
        // for resourceType "page" the suffix is
        // "&q=siteResourceType:equals:page;seeded:equals:false".
        if (resourceType != null && !resourceType.isEmpty()) {
            // Matches the localized "all" label case-insensitively and leaves the type value
            // empty, keeping only the seeded=false condition.
            if (resourceType.equalsIgnoreCase(sResourceBundle.getString("RES_TYPE_ALL"))){ // ALL
                resourcesHref += parameterResType + PARAM_RES_TYPE + PARAM_SEEDED_FALSE;
            } else {
                resourcesHref += parameterResType + PARAM_RES_TYPE + resourceType + PARAM_SEEDED_FALSE;
            }
        } else {
            // This will not return any resources
            resourcesHref += parameterResType + PARAM_RES_TYPE + PARAM_RES_NONE_VALUE;
        }


        // get connection for resources
        HttpURLConnection linkConnection = getConnection(resourcesHref);
        
        Document dom  =  getDocumentFromConnection(linkConnection);
        Element docElem = dom.getDocumentElement();        
        
        // get a nodelist of <siteresource> elements                                     
        nl = docElem.getElementsByTagName(ELEM_NAME_SITERESOURCE);
        int nlLength = nl.getLength();
        // As in getScopes, no matching elements yields null rather than an empty list.
        if(nl != null && nlLength > 0) {
            resList = new ArrayList<SiteResource>(nlLength);
            for(int i = 0 ; i < nlLength;i++) {
                //get the siteresource element
                el = (Element)nl.item(i);
                String displayName = getTagValue(ATTR_DISPLAY_NAME, el);
                String guid = getTagValue(ATTR_GUID, el);
                String resType = getTagValue(ATTR_RES_TYPE, el);
                resList.add(new SiteResource(displayName, guid, resType));
            }
        }
        return resList;        
    } // getResources
    
    // returns TextContent of the first immediate child element with the given tag name
    private static String getTagValue(String tagName, Element element) throws Exception {
        // Unlike getElementsByTagName, this looks only at direct children, so a same-named element
        // nested deeper is ignored.
        String value = null;
        NodeList nlList = element.getChildNodes();// get child nodes

        for(int i = 0; i < nlList.getLength(); i++) { // loop through children of the element
            Node childNode = nlList.item(i); // get the child tag
            if(childNode instanceof Element) { //  looking for only element types. Ex:  text node will return empty string
                String nodeName = childNode.getNodeName();
                // Names are compared exactly, including any namespace prefix; the first matching
                // child wins and its full text content, nested text included, is returned.
                if (!nodeName.isEmpty() && nodeName.equals(tagName)) {
                    value = childNode.getTextContent();
                    break;
                }
            }
        }
        return value;
    } // getTagValue
    
    /**
     * Looks at every link element below the given element at any depth and returns attrName from
     * the first one whose resourceType matches exactly.
     */
    private String getLinkFromElement(Element element, String resourceType, String attrName) {
        Element el;
        String attrValue = null;       
        
        //Get the link elements from the given element
        NodeList nl = element.getElementsByTagName(ELEM_NAME_LINK);
        if (nl != null && nl.getLength() > 0) {
            for (int i = 0; i < nl.getLength(); i++) {
                //get the link element
                el = (Element)nl.item(i);
                // get the resourceType attribute value
                String resourceTypeValue = el.getAttribute(LINK_ATTR_RESOURCETYPE); 
                // getAttribute returns an empty string for a missing attribute, so links without
                // resourceType never match a non-empty type.
                if(resourceTypeValue.equals(resourceType)){
                    // If the matching link lacks attrName, the result is an empty string rather
                    // than null.
                    attrValue = el.getAttribute(attrName);
                    break;
                }
            }
        }        
        return attrValue;
    } // getLinkFromElement
}
