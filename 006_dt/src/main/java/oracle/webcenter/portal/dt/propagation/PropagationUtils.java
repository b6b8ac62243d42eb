package oracle.webcenter.portal.dt.propagation;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import oracle.ide.model.Workspace;
import oracle.javatools.data.HashStructure;
import oracle.webcenter.portal.dt.propagation.rest.RESTClient;
import oracle.webcenter.portal.dt.propagation.rest.RESTProperties;

/**
 * Propagation of portal resources between the design time and a portal server. Propagation is
 * enabled per workspace, in the workspace settings that also hold the server's resource index
 * address; resource archives move over REST at {resource index}/siteresources/{guid}/archive.
 */
public final class PropagationUtils {
    /** Workspace settings node of the propagation. */
    public static final String PROPAGATION_SETTINGS = "oracle.webcenter.portal.dt.propagation";
    public static final String ENABLED = "enabled";
    public static final String RESOURCE_INDEX_URL = "resourceIndexUrl";

    private PropagationUtils() {
    }

    public static boolean isPropagationEnabled(Workspace ws) {
        return ws != null && settings(ws).getBoolean(ENABLED, false);
    }

    /** The server's REST resource index address, or null when none is set. */
    public static String getResourceIndexURL(Workspace ws) {
        return ws == null ? null : settings(ws).getString(RESOURCE_INDEX_URL, null);
    }

    /** Address of the export archive of a resource on the server. */
    public static String getArchiveURL(RESTProperties props, String guid) {
        return props.getProperty(RESTProperties.RESOURCE_INDEX_URN_PROPERTY) + "/siteresources/" + guid + "/archive";
    }

    /** Downloads the archive of the resource to the target file. */
    public static void downloadArchive(RESTProperties props, String guid, File target) throws Exception {
        HttpURLConnection con = new RESTClient(props).getConnection(getArchiveURL(props, guid));
        con.setRequestProperty("Accept", "application/octet-stream");
        try (InputStream in = con.getInputStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            con.disconnect();
        }
    }

    /** Uploads an archive of the resource to the server; returns the HTTP status. */
    public static int uploadArchive(RESTProperties props, String guid, File archive) throws Exception {
        HttpURLConnection con = new RESTClient(props).getConnection(getArchiveURL(props, guid));
        con.setRequestMethod("PUT");
        con.setRequestProperty("Content-Type", "application/octet-stream");
        try (OutputStream out = con.getOutputStream()) {
            Files.copy(archive.toPath(), out);
        }
        try {
            return con.getResponseCode();
        } finally {
            con.disconnect();
        }
    }

    private static HashStructure settings(Workspace ws) {
        return ws.getProperties().getOrCreateHashStructure(PROPAGATION_SETTINGS);
    }
}
