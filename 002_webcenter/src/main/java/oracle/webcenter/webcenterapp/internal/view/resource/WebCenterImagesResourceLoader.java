/*
 * Resolves image requests under the spaces resource servlet path to MDS URLs. A matching path has
 * its prefix cut off, leaving a leading slash. Blank remainders and metadata-type extensions are
 * rejected. The object must exist as a streamed object in the current ADF context's MDS session.
 * Its URL string is then built by MDSURLHelper while that session is bound to the helper. Paths
 * without the marker, and every failure, yield null, so callers only ever see a URL or "not
 * found".
 */
package oracle.webcenter.webcenterapp.internal.view.resource;

import java.io.IOException;
import java.net.URL;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataNotFoundException;
import oracle.mds.core.StreamedObject;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.naming.ReferenceException;
import oracle.mds.net.MDSURLHelper;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.resource.ResourceLoader;

public class WebCenterImagesResourceLoader extends ResourceLoader {
    /**
     * Document types that are never served through this loader, even when they exist in MDS.
     */
    private static final String _XML = ".xml";
    private static final String _JSFF = ".jsff";
    private static final String _CPX = ".cpx";
    private static final String _DCX = ".dcx";
    private static final String _JSPX = ".jspx";
    private static final String[] _UNSUPPORTED_EXTENSIONS =
        { _XML, _JSFF, _CPX, _DCX, _JSPX };

    public WebCenterImagesResourceLoader() {
        super();
    }


    @Override
    protected URL findResource(String resourceName) {
        final String _METHOD_NAME = "findResource";
        WCConstants.LOGGER.entering(_CLASS_NAME, _METHOD_NAME);

        URL url = null;

        try {
            if (resourceName == null) {
                return null;
            }

            if (WCConstants.LOGGER.isFine()) {
                WCConstants.LOGGER.fine(_CLASS_NAME,  _METHOD_NAME, WebCenterResourceBundle.RESOURCE_LOADER_FIND_RESOURCE,  resourceName);
            }

            if (resourceName.contains("/webcenter-spaces-resources/")) {
                // The cut starts at the marker's final slash, so the leading slash is kept:
                // "/webcenter-spaces-resources/" has 28 characters, and
                // "/webcenter-spaces-resources/images/a.png" becomes "/images/a.png" (substring
                // from index 27).
                resourceName = resourceName.substring("/webcenter-spaces-resources/".length() - 1,
                                                      resourceName.length());
                if (WCConstants.LOGGER.isFiner()) {
                    WCConstants.LOGGER.finer(_CLASS_NAME,  _METHOD_NAME,  "MDS path derived for requested resource : " + resourceName );
                }
                // A length of one means only "/" remains, as for a request to the bare servlet
                // folder.
                if (resourceName.length() <= 1) {
                    return null;
                }

                // The check is case-insensitive because the name is lower-cased first, so
                // "/x/Page.JSPX" is rejected as well.
                for (String currExtension : _UNSUPPORTED_EXTENSIONS) {
                    if (resourceName.toLowerCase().endsWith(currExtension)) {
                        return null;
                    }
                }

                ADFContext adfCtx = ADFContext.getCurrent();

                MDSSession session = (MDSSession)adfCtx.getMDSSessionAsObject();

                // Serves as an existence check; a null here ends the lookup before any URL is
                // built.
                StreamedObject soObj = StreamedObject.getStreamedObject(session,  resourceName);

                if (soObj == null) {
                    return null;
                }

                MOName soName = (MOName)(Object)DocumentName.create(resourceName);

                MOReference ref = MOReference.create(soName, null);

                // The helper needs the session to produce the URL string; the finally block always
                // unbinds it, including on the early returns taken before this point.
                MDSURLHelper.setMDSSession(session);

                url = new URL(MDSURLHelper.getURLString(ref));            
                if (WCConstants.LOGGER.isFiner()) {
                    WCConstants.LOGGER.finer(_CLASS_NAME,  _METHOD_NAME,  "URL returned by WebCenterImagesResourceLoader : " + MDSURLHelper.getURLString(ref) );
                }
            }

            return url;
        }
        catch (MetadataNotFoundException mnf) {
            if (WCConstants.LOGGER.isFinest()) {
                WCConstants.LOGGER.finest(mnf);
            }
            return null;
        } catch (IOException ioe) {
            if (WCConstants.LOGGER.isFinest()) {
                WCConstants.LOGGER.finest(ioe);
            }
            return null;
        } catch (ReferenceException refe) {
            if (WCConstants.LOGGER.isFinest()) {
                WCConstants.LOGGER.finest(refe);
            }
            return null;
        }
        catch (Exception ex) {
            if (WCConstants.LOGGER.isFiner()) {
                WCConstants.LOGGER.finer(_CLASS_NAME,  _METHOD_NAME, "Unexpected error  while loading images",  ex.getMessage());
            }
            if (WCConstants.LOGGER.isFinest()) {
                WCConstants.LOGGER.finest(ex);
            }
            return null;
        } finally {
            MDSURLHelper.removeMDSSession();
            WCConstants.LOGGER.exiting(_CLASS_NAME, _METHOD_NAME, url);
        }


    }

    /**
     * Used as the source class name in every log call above.
     */
    private static final String _CLASS_NAME =
        WebCenterImagesResourceLoader.class.getName();
    
}
