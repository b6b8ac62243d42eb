/*
 * Serves three fixed script libraries, read through the class loader, as one aggregated JavaScript
 * resource. The constructor gives the aggregating superclass a copy of the library list and a
 * class-loader-based loader, then sets a newline as the separator. Every response produced here is
 * labelled as JavaScript.
 */
package oracle.webcenter.webcenterapp.internal.view.resource;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.myfaces.trinidad.resource.AggregatingResourceLoader;
import org.apache.myfaces.trinidad.resource.ClassLoaderResourceLoader;

public class ScriptsResourceLoader extends AggregatingResourceLoader {
  public ScriptsResourceLoader(String separator) {
    this(separator, null);
  }

  /**
   * The first argument goes to the superclass unchanged; WebCenterSpacesResourceLoader passes its
   * versioned all-spaces script URI here. libraryPrefix, which is null from the one-argument
   * constructor, is given to the class-loader loader that reads each library.
   */
  public ScriptsResourceLoader(String separator, String libraryPrefix) {
    super(separator,
          __getAllLibraries(),
          new ClassLoaderResourceLoader(libraryPrefix));

    // we use a newline to separate scripts
    setSeparator(_NEWLINE_SEPARATOR);
  }

  /**
   * The content type is fixed and ignores the connection.
   */
  protected String getContentType(URLConnection conn) {
    return "text/javascript";
  }

  @Override
  protected URL findResource(String path) throws IOException {
    return super.findResource(path);
  }

  /**
   * Returns a copy of _LIBRARIES, so changes to the returned array never reach the static list.
   */
  static String[] __getAllLibraries() {
    int length = _LIBRARIES.length;
    String[] libraries = new String[length];
    System.arraycopy(_LIBRARIES, 0, libraries, 0, length);

    return libraries;
  }

  private static final String[] _LIBRARIES = new String[] { "oracle/webcenter/webcenterapp/jsLibs/WebCenterTabPopup.js",  
                                                             "oracle/webcenter/webcenterapp/jsLibs/WebCenterUtils.js",
                                                            "oracle/webcenter/webcenterapp/jsLibs/WebCenterLogin.js",
    };

  private static final String _NEWLINE_SEPARATOR = "\n";
}
