/*
 * Backing bean that lazily reads the product version and label from the main attributes of the
 * manifest belonging to the jar or folder this class was loaded from. Each getter calls init while
 * its value is null or blank, and one init call fills both fields, so lookups repeat on every call
 * until a non-blank value is found. The fields are transient, so a deserialized bean starts with
 * nulls and reloads on first access.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.beans.Beans;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;

public class AboutUIBean implements Serializable {
    private transient String mProductVersion = null;
    private transient String mProductLabel = null;
    private static final ADFLogger _LOG = WCConstants.LOGGER;
    private static final String _PRODUCT_VERSION = "Implementation-Version";
    private static final String _PRODUCT_LABEL = "Implementation-Label";
    private static final String CLASS_NAME = AboutUIBean.class.getName();

    public AboutUIBean() {
    }
    
    /**
     * Reads version and label from the manifest of the jar (or folder) this class was loaded from; failures
     * are logged and leave the values null.
     */
    private void init() {
        final String METHOD_NAME = "init";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // In design mode nothing is read, so both getters return null.
        if(Beans.isDesignTime())
        {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "In design mode.  This code cannot be executed in design mode.");
            return;
        }
        File location = new File(AboutUIBean.class.getProtectionDomain().getCodeSource().getLocation().getFile());
        // Classes in a folder (the application run unpacked) have their manifest in its META-INF.
        try(JarFile jarFile = location.isDirectory() ? null : new JarFile(location);
            InputStream in = location.isDirectory() ? new FileInputStream(new File(location, "META-INF/MANIFEST.MF")) : null){
        // Exactly one of jarFile and in is non-null, chosen by the same isDirectory test.
        Manifest manifest = jarFile != null ? jarFile.getManifest() : new Manifest(in);
        // An attribute absent from the manifest yields null, which makes the next getter call try
        // again.
        mProductVersion = manifest.getMainAttributes().getValue(_PRODUCT_VERSION);
        mProductLabel = manifest.getMainAttributes().getValue(_PRODUCT_LABEL);
        }catch (Exception e) {
            _LOG.severe(e);
        }
      
        _LOG.exiting(CLASS_NAME, METHOD_NAME, new Object[] { mProductVersion, mProductLabel });

    }

    public String getProductVersion() {
        // A value of only spaces, such as "  ", trims to length zero and also triggers a reload.
        if (mProductVersion == null || mProductVersion.trim().length() == 0) {
            init();
        }
        return mProductVersion;
    }

    public String getProductLabel() {
        if (mProductLabel == null || mProductLabel.trim().length() == 0) {
            init();
        }
        return mProductLabel;
    }


}
