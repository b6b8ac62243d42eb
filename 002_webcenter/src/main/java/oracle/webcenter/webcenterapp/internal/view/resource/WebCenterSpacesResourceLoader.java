/*
 * Routes resource requests by regular expression. Paths naming an "all-spaces-…js" script go to
 * the aggregated ScriptsResourceLoader; image and cursor paths go to
 * WebCenterImagesResourceLoader. A static initializer reads the rich client version once; that
 * version is part of the aggregated script URI, e.g.
 * "/webcenter-spaces-resources/all-spaces-<version>.js".
 */
package oracle.webcenter.webcenterapp.internal.view.resource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import oracle.webcenter.framework.view.resource.WebCenterFrameworkResourceLoader;
import oracle.webcenter.webcenterapp.WCConstants;

import org.apache.myfaces.trinidad.resource.RegexResourceLoader;
import org.apache.myfaces.trinidad.util.ClassLoaderUtils;

public class WebCenterSpacesResourceLoader extends RegexResourceLoader {
    private static final String _SERVLET_PATH = "/webcenter-spaces-resources";
    private static final String _VERSION;

    static {
        // read in the _VERSION from the rich client version resource
        String version = "unknown";
        // If the version resource is missing or cannot be read, the value stays "unknown".
        // Assigning in finally sets the final field on every path.
        try {
            URL resource = ClassLoaderUtils.getResource("META-INF/versions/oracle.adf.view.rich");

            if (resource != null) {
                InputStream in = null;

                try {
                    in = resource.openStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in));
                    // Only the first line is used; an empty file makes readLine return null.
                    version = br.readLine();
                } catch (IOException e) {
                    WCConstants.LOGGER.severe(e);
                } finally {
                    if (in != null)
                        in.close();
                }
            }
        } catch (IOException e) {
            WCConstants.LOGGER.severe(e);
        } finally {
            _VERSION = version;
        }
    }

    public WebCenterSpacesResourceLoader() {
        super();
        // The pattern accepts any path containing "all-spaces-" and ending in ".js". The aggregate
        // loader is built with the same versioned URI that getSpacesScriptLibraryURI returns.
        register("(/.*all-spaces-.*\\.js)",
                 new ScriptsResourceLoader(getSpacesScriptLibraryURI()));
        // The extension match is case-sensitive, so ".PNG" is not routed here.
        register("(/.*\\.(jpg|gif|png|jpeg|cur))", new WebCenterImagesResourceLoader());
    }

    public static String getSpacesScriptLibraryURI() {
        return _SERVLET_PATH + _getRelativeLibraryURI("all-spaces");
    }
    
    public static String getServicesScriptLibraryURI() {
        return WebCenterFrameworkResourceLoader.getServicesScriptLibraryURI();
    }

    private static String _getRelativeLibraryURI(String baseName) {
        return _getRelativeLibraryURI(baseName, ".js");
    }

    /**
     * Builds "/" + baseName + "-" + _VERSION + extension; for example, "all-spaces" with ".js"
     * gives "/all-spaces-<version>.js".
     */
    private static String _getRelativeLibraryURI(String baseName,
                                                 String extension) {
        StringBuilder relativeUri = new StringBuilder();
        relativeUri.append("/");
        relativeUri.append(baseName);
        relativeUri.append("-");
        relativeUri.append(_VERSION);
        relativeUri.append(extension);
        return relativeUri.toString();
    }

    static String __getServletPath() {
        return _SERVLET_PATH;
    }

    static String __getVersion() {
        return _VERSION;
    }
}
