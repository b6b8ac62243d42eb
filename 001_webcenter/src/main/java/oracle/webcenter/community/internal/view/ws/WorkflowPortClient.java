/*
 * Builds an XML request from eighteen fixed fields and posts it over HTTP to an endpoint that must
 * be set first; subclasses supply only the workflow name, which goes into the root element's
 * workflow attribute. initiate pairs each argument with the field name at the same position,
 * escapes it, wraps it in an element of that name and hands the document to post. post sends it as
 * UTF-8 and accepts only a 2xx status. Any IOException on the way, a missing endpoint included,
 * surfaces as WebServiceException.
 */
package oracle.webcenter.community.internal.view.ws;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.ws.WebServiceException;

/**
 * Client of a space workflow service: posts one "initiate" request, the workflow's fields as
 * XML elements, to the configured endpoint. Failures are reported as WebServiceException.
 */
public abstract class WorkflowPortClient {
    /**
     * Element names in the exact order of initiate's parameters; the values array is matched to
     * this one by index, so the two must change together.
     */
    private static final String[] FIELDS = {
        "requester", "requesterDisplayName", "justification", "spaceName", "spaceDescription",
        "spaceURL", "recipients", "approvalRequired", "role", "spaceStatus", "spaceMailingList",
        "moderatorsMailingList", "successMessage", "rejectMessage", "callbackEndpoint", "title",
        "extra", "errorTitle" };

    private String mEndpoint;

    public void setEndpoint(String endpoint) {
        mEndpoint = endpoint;
    }

    public String getEndpoint() {
        return mEndpoint;
    }

    /** The name of the workflow, the root element of the request. */
    protected abstract String getWorkflowName();

    public void initiate(String requester, String requesterDisplayName, String justification,
                         String spaceName, String spaceDescription, String spaceURL,
                         String recipients, boolean approvalRequired, String role,
                         String spaceStatus, String spaceMailingList, String moderatorsMailingList,
                         String successMessage, String rejectMessage, String callbackEndpoint,
                         String title, String extra, String errorTitle) {
        Object[] values = { requester, requesterDisplayName, justification, spaceName, spaceDescription,
                            spaceURL, recipients, approvalRequired, role, spaceStatus, spaceMailingList,
                            moderatorsMailingList, successMessage, rejectMessage, callbackEndpoint, title,
                            extra, errorTitle };
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><initiate workflow=\"")
            .append(getWorkflowName()).append("\">");
        for (int i = 0; i < FIELDS.length; i++) {
            // For example spaceName "R&D" becomes <spaceName>R&amp;D</spaceName>, and
            // approvalRequired true becomes <approvalRequired>true</approvalRequired>.
            xml.append('<').append(FIELDS[i]).append('>').append(escape(values[i]))
               .append("</").append(FIELDS[i]).append('>');
        }
        xml.append("</initiate>");
        try {
            post(xml.toString());
        } catch (IOException e) {
            throw new WebServiceException(e.getMessage(), e);
        }
    }

    private void post(String body) throws IOException {
        if (mEndpoint == null) {
            throw new IOException("No endpoint set for the " + getWorkflowName() + " workflow");
        }
        HttpURLConnection con = (HttpURLConnection)new URL(mEndpoint).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        try (OutputStream out = con.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int code = con.getResponseCode();
        con.disconnect();
        // Integer division keeps only the status class: 204 passes, while 302 or 500 fail.
        if (code / 100 != 2) {
            throw new IOException("Workflow " + getWorkflowName() + " at " + mEndpoint + " answered " + code);
        }
    }

    private static String escape(Object value) {
        String s = value == null ? "" : String.valueOf(value);
        // The ampersand is replaced first so the entities made by the later replacements are not
        // escaped again: "<" gives "&lt;", not "&amp;lt;". A null value becomes an empty element.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
