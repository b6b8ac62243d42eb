/*
 * Builds the endpoint URLs for the community workflows hosted on a SOA/BPEL server, decides
 * role-based approval rules, and sends notifications through that server's generic message web
 * service. The BPEL connection is looked up once and then cached in a static field that every
 * caller shares. Each web service endpoint getter joins three parts: the BPEL URL from getBPELURL,
 * which pings the server on every call, the base path from getBaseUrl, and a service suffix.
 * sendNotificationInThread hands a task to the WebCenter executor. That task calls
 * sendNotification once per user, and sendNotification collects the space details and calls the
 * message client through reflection.
 */
package oracle.webcenter.community.utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.net.ssl.HttpsURLConnection;

import oracle.adf.mbean.share.connection.webcenter.bpel.BPELConnection;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.concurrent.ExecutorService;
import oracle.webcenter.concurrent.RunnableTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.beans.WorkflowApprovalMetadata;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Utils class for Spaces Workflows
 *
 */
public final class CommunityWorkflowUtil {


    /**
     * Returns community URL.
     * 
     * @param communityName community for which URL is requested.
     */
    public static String getCommunityURL(String communityName) {

        // The result is a plain concatenation of the application URL and the group space URL for
        // the name, so any separator between them must already be part of one of those two values.
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        StringBuilder urlBuilder =
            new StringBuilder(128).append(appCtx.getApplicationURL()).
            append(appCtx.getGroupSpaceURL(communityName));
        return urlBuilder.toString();
    }


    /**
     * To check if Spaces Workflow is configured
     *
     * @return
     */
    public static boolean isSpacesWorkflowConfigured() {


        // The result is cached in HTTP session scope under _IS_WORKFLOW_CONFIGURED, and any
        // non-empty stored value counts as configured. Only a positive answer is stored, so an
        // unconfigured session looks up the connection again on every call.
        boolean isConfigured = false;
        Map sessionScope = ADFContext.getCurrent().getSessionScope();
        String workFlowConfigured = (String)sessionScope.get(_IS_WORKFLOW_CONFIGURED);

        if (workFlowConfigured != null && workFlowConfigured.length() > 0) {

            isConfigured = true;

        } else {

            try {
                // This only checks that the connection has a non-empty URL and does not ping the
                // server the way getBPELURL does. Any exception from the lookup, such as a missing
                // connection name or a failed JNDI lookup, falls to the catch below and yields
                // false.
                String soaURL = getBPELConnection().getURL();

                if (soaURL != null && soaURL.length() > 0) {

                    isConfigured = true;
                    sessionScope.put(_IS_WORKFLOW_CONFIGURED, "configured");

                }

            } catch (Exception e) {

                isConfigured = false;
            }
        }
        return isConfigured;
    }

    /**
     * Retruns Spaces Web service endpoint.
     *
     * @return
     */
    public static String getCommunityWebServiceEndpoint() {

        // No slash is inserted, so the result is the application URL with "/SpacesWebService"
        // appended directly.
        StringBuilder urlBuilder =
            new StringBuilder(WCApplicationContext.getCurrentInstance().getApplicationURL()).
            append("/SpacesWebService");
        return urlBuilder.toString();

    }

    public static String getUnsubscribeWebServiceEndpoint() throws WebCenterException {

        // getBPELURL pings the SOA server first, so this throws WebCenterException when the server
        // is unreachable. With no base-url system property set, the suffix is
        // "/soa-infra/services/default/CommunityWorkflows/Unsubscribe?WSDL".
        return getBPELURL() + getBaseUrl() + "/Unsubscribe?WSDL";
    }

    public static String getGenericMessageWebServiceEndpoint() throws WebCenterException {

        return getBPELURL() + getBaseUrl() + "/Message?WSDL";
    }


    /*
     * Returns the BPEL Connection
     *@return BPEL Connection
     *@throws WebCenterException
     */
    private static BPELConnection getBPELConnection() throws WebCenterException {

        final String METHOD_NAME = "getBPELConnection";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // The connection is looked up only while the static cache is null. Once a lookup succeeds,
        // later calls return the same object without reading the configuration again, and a failed
        // lookup leaves the field null so the next call tries again.
        if (mBPELConnection == null) {
            try {

                WCApplicationFactory factory =
                    (WCApplicationFactory)FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());

                String soaConnectionName =
                    factory.getWebCenterApplication().getConnectionConfig().getConnectionName();

                // A null connection name means no SOA connection is configured, and that case is
                // reported with its own error key, SOA_NOT_CONFIGURED.
                if (soaConnectionName == null) {

                    throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.SOA_NOT_CONFIGURED,
                                                 null, null);
                }

                // The name is trimmed so that surrounding whitespace in the configured value does
                // not make the JNDI lookup fail.
                soaConnectionName = soaConnectionName.trim();

                try {

                    // Any failure here is reported as SOA_SERVER_INFO_INCORRECT. That includes a
                    // failed lookup and a ClassCastException when the bound object is not a
                    // BPELConnection.
                    Context ctx = ADFContext.getCurrent().getConnectionsContext();
                    mBPELConnection = (BPELConnection)ctx.lookup(soaConnectionName);

                } catch (Exception e) {

                    throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                                 SpacesErrorBundle.SOA_SERVER_INFO_INCORRECT, null, null);
                }


            } catch (Exception exception) {

                // A WebCenterException thrown in the try block is rethrown unchanged so its
                // specific error key reaches the caller. Any other exception, such as a failure to
                // get the factory, is wrapped with its cause as BPEL_ENDPOINT_FETCH_ERROR.
                if (exception instanceof WebCenterException) {

                    throw (WebCenterException)exception;
                }

                throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                             SpacesErrorBundle.BPEL_ENDPOINT_FETCH_ERROR, null, exception);
            }
        }
        return mBPELConnection;
    }


    /*
     * Returns the BPEL URL
     *@return BPEL URL
     *@throws WebCenterException
     */
    public static String getBPELURL() throws WebCenterException {

        final String METHOD_NAME = "getBPELURL";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // validConnection stays false when the URL is null, so a null URL is reported as
        // SOA_SERVER_DOWN, the same as a failed ping.
        boolean validConnection = false;

        try {

            String BPELUrl = getBPELConnection().getURL();

            if (BPELUrl != null) {

                // This makes a network request on every call, with a three-second connect timeout.
                // Every endpoint getter and getWorkListURL pays that cost.
                validConnection = checkIfConnectionIsValid(BPELUrl);
            }

            if (!validConnection) {

                throw new WebCenterException(SpacesErrorBundle.class.getName(), SpacesErrorBundle.SOA_SERVER_DOWN, null,
                                             null);
            }


            SpacesConstants.LOGGER.finer("Got BPEL URL : " + BPELUrl);
            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            return BPELUrl;

        } catch (Exception exception) {

            // A WebCenterException is passed through as is, and any other exception is wrapped as
            // BPEL_ENDPOINT_FETCH_ERROR, following the same pattern as getBPELConnection.
            if (exception instanceof WebCenterException) {
                throw (WebCenterException)exception;
            }

            throw new WebCenterException(SpacesErrorBundle.class.getName(),
                                         SpacesErrorBundle.BPEL_ENDPOINT_FETCH_ERROR, null, exception);
        }
    }


    /*
     * Returns the BPEL Link URL
     *@return BPEL URL
     *@throws WebCenterException
     */
    public static String getBPELLinkURL() throws WebCenterException {
        // The link URL is preferred. A null or empty link URL falls back to the connection URL,
        // and unlike getBPELURL no ping is made.
        String result = getBPELConnection().getLinkURL();
        if (result == null || result.equals(""))
            result = getBPELConnection().getURL();
        return result;
    }

    public static String getSubscribeWebServiceEndpoint() throws WebCenterException {

        // This has the same structure as the other endpoint getters and ends in "/Subscribe?WSDL".
        return getBPELURL() + getBaseUrl() + "/Subscribe?WSDL";
    }

    public static String getInviteWebServiceEndpoint() throws WebCenterException {

        return getBPELURL() + getBaseUrl() + "/Invitation?WSDL";
    }


    /**
     * Gets the list of roles of a user
     * @param userName
     * @param communityName
     * @param community
     * @return
     * @throws SpacesException
     * @throws oracle.webcenter.webcenterapp.WebCenterException
     */
    public static String getRoles(String userName, String communityName,
                                  Space community) throws SpacesException, WebCenterException {

        // Role names come from the space's own security manager, so the result covers this user's
        // roles in this space only.
        WCSecurityManager security = community.getSecurityManager();

        Collection coll = security.getRoles(userName);


        // A null collection returns null, while an empty collection returns "", so callers can
        // tell the two apart.
        if (coll == null) {

            return null;
        }

        WebCenterApplicationRoleWrapper current = null;
        Iterator iter = coll.iterator();
        StringBuffer roles = new StringBuffer();
        String role = null;

        while (iter.hasNext()) {

            current = (WebCenterApplicationRoleWrapper)iter.next();

            if (current != null) {

                role = current.getName();
                if (role != null) {
                    roles.append(role);
                }
                // The comma test looks only at whether another element follows, not whether that
                // element yields a name. Roles A, an entry with a null name, and B give "A,,B",
                // and a null last entry gives a trailing comma, as in "A,".
                if (iter.hasNext()) {
                    roles.append(",");
                }

            }

        }

        return roles.toString();
    }


    /**
     * Gets isApprovalRequired from community metadata for a given role
     * @param role
     * @param communityName
     * @param metaData
     * @param changeMembership
     * @return
     * @throws SpacesException
     */
    public static boolean getApprovalRequired(String role, String communityName,
                                              SpaceMetadata metaData,
                                              boolean changeMembership) throws SpacesException {


        List<RoleWorkflowMetadata> roles = null;

        RoleWorkflowMetadata currentRole = null;

        // Any null argument is treated as approval required, so the method returns true.
        if (role == null || communityName == null || metaData == null) {

            return true;

        } else {


            WorkflowApprovalMetadata approvalMetadata = metaData.getWorkflowApproval();

            SubscriptionApprovalMetadata sSub = approvalMetadata.getSubscriptionApproval();

            roles = sSub.getRoleWorkflow();

            boolean enableAllRoles = sSub.isEnableAllRoles();

            boolean approvalRequired = sSub.isApprovalRequired();

            // When enableAllRoles is set, the single approvalRequired flag applies to every role
            // and the per-role list is never read.
            if (enableAllRoles) {

                return approvalRequired;
            }

            Iterator it = roles.iterator();

            while (it.hasNext()) {

                currentRole = (RoleWorkflowMetadata)it.next();

                // The first entry whose role name matches decides the result. changeMembership
                // picks the flag for a change of membership instead of the general
                // moderator-approval flag.
                if (role.equals(currentRole.getRoleName())) {

                    return (changeMembership) ? currentRole.isModeratorApprovalRequiredForChangeMembership() :
                           currentRole.isIsModeratorApprovalRequired();
                }
            }

            // A role that is not in the list also defaults to approval required.
            return true;

        }

    }


    public static String getWorkListURL() {

        String beplURL;

        try {
            // The worklist path is appended to the pinged BPEL URL. Any WebCenterException,
            // including one for a server that is down, turns into an empty string instead of being
            // thrown.
            beplURL = getBPELURL() + "/integration/worklistapp/";
        } catch (WebCenterException e) {

            beplURL = "";

        }
        return beplURL;
    }

    public static void sendNotificationInThread(final List<String> users, final String spaceName,
                                                final String message) {

        final String METHOD_NAME = "sendNotificationInThread";

        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // The task holds a reference to the caller's list, not a copy, and iterates it when the
        // executor runs the task.
        final List<String> members = users;
        final String scopeName = spaceName;
        final String notificationMessage = message;


        try {

            ExecutorService ex = WebCenterExecutor.get();
            // A Thread subclass named after the space is passed as the body of the RunnableTask.
            // It is not started here, and its run method executes when the executor runs the task.
            RunnableTask task =
                    new RunnableTask("oracle.webcenter.community", "oracle.webcenter.spaces.workflow.notification",
                                         new Thread(spaceName) {
                        @Override
                        public void run() {
                            // Each user is handled separately. A failure for one user is logged at
                            // info level, with the stack trace only at finer level, and the loop
                            // moves on to the next user.
                            for (String userName : members) {
                                String user = userName;
                                try {
                                    sendNotification(user, notificationMessage, scopeName);
                                    _LOG.fine("Sent notification sucessfully to user :" + user);
                                } catch (Exception ex) {
                                    _LOG.info("Error occurred while sending notification to user :" + user);
                                    if (_LOG.isFiner()) {
                                        _LOG.finer(ex);
                                    }
                                }
                            }
                        }
                    });
            // submit returns without waiting, so the caller gets no result or error from the
            // notifications. Only a failure to get the executor or to submit the task reaches the
            // catch below, where it is logged and not rethrown.
            ex.submit(task);
        } catch (Exception e) {

            _LOG.info("Error occurred while sending notification to users in group space" + spaceName);
            if (_LOG.isFiner()) {
                _LOG.finer(e);
            }

        } finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);

        }
    }


    private static void sendNotification(String userName, String message,
                                         String communityName) throws WebCenterException {

        final String METHOD_NAME = "sendNotification";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {

            SpaceMetadata metaData = null;

            String communityURL = "";

            String communityDisplayName = "";

            // The scope name "defaultScope" is treated as the user's home. Its URL is the
            // application URL plus the spaces URL plus "/home", and its display name is the
            // translated My Workplace label. Any other name is loaded as a space, and its metadata
            // is read.
            if (!communityName.equals("defaultScope")) {

                MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
                Space community = getSpace(communityName);
                metaData = community.getMetadata(mdsSession, true);
                communityDisplayName = communityName;
                communityURL = getCommunityURL(communityName);

            } else {

                WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                StringBuilder urlBuilder =
                    new StringBuilder(128).append(appCtx.getApplicationURL()).append(appCtx.getSpacesURL()).append("/home");
                communityURL = urlBuilder.toString();
                communityDisplayName =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                            WebCenterResourceBundle.LABEL_MY_WORKPLACE, null);

            }

            String communityDesc = null;

            String communityModeratorMailingList = null;

            String communityMailingList = null;

            String communityStatus = null;


            // Metadata is null only for defaultScope, so in that case the description, mailing
            // lists and status stay null and are then set to empty strings below.
            if (metaData != null) {

                communityDesc = metaData.getDescription();

                communityModeratorMailingList = metaData.getMailingList().getAdmin();

                communityMailingList = metaData.getMailingList().getAll();

                boolean isClosed = metaData.isClosed();

                // The status is sent as a translated label, either closed or active, and not as a
                // boolean.
                if (isClosed) {

                    communityStatus =
                            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                                SpacesResourceBundle.LABEL_COMMUNITY_STATUS_CLOSED,
                                                                null);

                } else {

                    communityStatus =
                            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                                SpacesResourceBundle.LABEL_COMMUNITY_STATUS_ACTIVE,
                                                                null);

                }
            }

            // Each string sent to the web service is changed from null to "", so no null reaches
            // the reflective call.
            if (communityDesc == null) {
                communityDesc = "";
            }

            if (communityModeratorMailingList == null) {
                communityModeratorMailingList = "";
            }

            if (communityMailingList == null) {
                communityMailingList = "";
            }

            if (communityStatus == null) {
                communityStatus = "";
            }

            if (communityURL == null) {
                communityURL = "";
            }

            // This call pings the SOA server and throws when the server is down. The throw is
            // caught by the Throwable handler below, so it becomes this method's generic
            // WebCenterException.
            String webServiceEndPoint = getGenericMessageWebServiceEndpoint();

            if (webServiceEndPoint == null) {

                throw new WebCenterException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                             SpacesErrorBundle.GENERIC_MESSAGE_ENDPOINT_NULL,
                                             new String[] { communityName });
            }

            // requester is the current user, the one sending the notification, and userName is the
            // recipient.
            String requester = WebCenterSecurityUtils.getUserName();

            String displayName = WebCenterSecurityUtils.getDisplayName(requester);

            if (displayName == null) {
                displayName = "";
            }

            // The message service takes the full set of workflow fields. Fields that do not apply
            // to a generic message are sent as empty strings or as false.
            final String SPACE_TYPE = "";

            String spaceNameDisplay = communityDisplayName;

            String spaceDescription = communityDesc;

            String spaceURL = communityURL;

            String moderatorsEmail = communityModeratorMailingList;

            final boolean isMember = false;

            final String MEMBER_ROLES = "";

            String spaceStatus = communityStatus;

            String spaceEmail = communityMailingList;

            final String APPROVER_EMAIL = "";

            final String APPROVER_DISPLAY_NAME = "";

            final String PURPOSE = "";

            String notificationTitle = message;

            final String ADDITIONAL_CONTENT = "";

            final String WORKLIST_URL = "";


            Object client = null;
            // The client class is loaded by name through the context class loader, and its methods
            // are also found by name. A missing class or a changed signature therefore shows up
            // only at run time, as an exception caught below.
            Class ipcc =
                Class.forName("oracle.webcenter.community.internal.view.ws.message.GenericMessagePortClient", true,
                              Thread.currentThread().getContextClassLoader());
            client = ipcc.newInstance();

            //Set the endpoint address
            ipcc.getMethod("setEndpoint", String.class).invoke(client, webServiceEndPoint);

            if (_LOG.isFiner()) {
                _LOG.finer("Invoking notification with following params: " + "Notifier = " + requester +
                           "Notification displayName = " + displayName + "Notification communityName = " +
                           communityName + "Notification communityDisplayName = " + communityDisplayName +
                           "Notification recipient = " + userName);
            }

            //Invoke Notification
            ipcc.getMethod("initiate", String.class, String.class, String.class, String.class, String.class,
                           String.class, String.class, boolean.class, String.class, String.class, String.class,
                           String.class, String.class, String.class, String.class, String.class, String.class,
                           String.class).invoke(client, requester, displayName, SPACE_TYPE,
                                                spaceNameDisplay, spaceDescription, spaceURL, userName, isMember,
                                                MEMBER_ROLES, spaceStatus, spaceEmail, moderatorsEmail,
                                                APPROVER_EMAIL, APPROVER_DISPLAY_NAME, PURPOSE,
                                                notificationTitle, ADDITIONAL_CONTENT, WORKLIST_URL);

            if (_LOG.isFiner()) {
                _LOG.finer("Invoked notification successfully");
            }

        } catch (Throwable exception) {

            _LOG.warning("Error ocurred while sending notification" + exception.getLocalizedMessage());
            if (_LOG.isFiner()) {
                _LOG.finer(exception);
            }
            throw new WebCenterException(null);

        } finally {

            _LOG.exiting(CLASS_NAME, METHOD_NAME);

        }

    }

    /*
     * Checks for the BPEL connectivity
     *@return isConValid
     */
    private static boolean checkIfConnectionIsValid(String BPELUrl) {

        final String METHOD_NAME = "checkIfConnectionIsValid";

        _LOG.entering(CLASS_NAME, METHOD_NAME, "Input BPELUrl=" + BPELUrl);

        boolean isConValid = false;

        try {


            // The ping checks the WSDL of the same message service URL that
            // getGenericMessageWebServiceEndpoint builds.
            String notificationURl = BPELUrl + getBaseUrl() + "/Message?WSDL";

            URL url = new URL(notificationURl);


            _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: Pinging the url = " + notificationURl);

            URLConnection urlCon = url.openConnection();

            // Only the connect timeout is set, to three seconds. The read timeout keeps the
            // connection's default.
            urlCon.setConnectTimeout(3000); //timing out after three seconds of no response

            // The HTTPS and HTTP branches apply the same checks. The else branch casts to
            // HttpURLConnection, so a URL with another scheme throws a ClassCastException, which
            // is caught below and returns false.
            if (urlCon instanceof HttpsURLConnection) {

                HttpsURLConnection hc = (HttpsURLConnection)urlCon;

                if (_LOG.isFine()) {

                    _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: Https URL Connection");

                    // When fine logging is on, getResponseCode sends the request here, before the
                    // validity check below asks for the same code.
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: The Https reponse code = " + hc.getResponseCode());

                    _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: The Https content Type = " + hc.getContentType());

                }

                // The connection counts as valid only when the status is 200, the content type
                // contains "text/xml", and some line of the body contains _NAME_SPACE. For
                // example, a 200 page served as text/html fails. A null content type throws a
                // NullPointerException, which is caught and returns false.
                if (hc.getResponseCode() == 200 && hc.getContentType().contains(_CONTENT_TYPE)) {

                    if (_LOG.isFine()) {

                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "BPEL_URL_PING:" + "Searching for the keyword = " + _NAME_SPACE + " in the WSDL");
                    }

                    InputStream stream = hc.getInputStream();

                    BufferedReader br = new BufferedReader(new InputStreamReader(stream));

                    String inputLine;

                    while ((inputLine = br.readLine()) != null) {


                        if (_LOG.isFinest()) {

                            _LOG.finest(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING:" + inputLine);
                        }

                        // Reading stops at the first line that contains the namespace. A body
                        // without it leaves isConValid false.
                        if (inputLine.contains(_NAME_SPACE)) {

                            isConValid = true;

                            _LOG.info(CLASS_NAME, METHOD_NAME, "Spaces Workflows: check for SOA server successful");

                            break;
                        }

                    }
                }

            } else {

                HttpURLConnection hc = (HttpURLConnection)urlCon;

                if (_LOG.isFine()) {

                    _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: Http URL Connection");

                    _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: The Http reponse code = " + hc.getResponseCode());

                    _LOG.fine(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING: The Http content Type = " + hc.getContentType());

                }

                // This mirrors the HTTPS check above for plain HTTP connections.
                if (hc.getResponseCode() == 200 && hc.getContentType().contains(_CONTENT_TYPE)) {

                    if (_LOG.isFine()) {

                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "BPEL_URL_PING: " + "Searching for the keyword = " + _NAME_SPACE + " in the WSDL");
                    }

                    InputStream stream = hc.getInputStream();

                    BufferedReader br = new BufferedReader(new InputStreamReader(stream));

                    String inputLine;

                    while ((inputLine = br.readLine()) != null) {


                        if (_LOG.isFinest()) {

                            _LOG.finest(CLASS_NAME, METHOD_NAME, "BPEL_URL_PING:" + inputLine);
                        }

                        if (inputLine.contains(_NAME_SPACE)) {

                            isConValid = true;

                            _LOG.info(CLASS_NAME, METHOD_NAME, "Spaces Workflows: check for SOA server successful");

                            break;
                        }

                    }
                }

            }

        } catch (Exception e) {

            // Any exception, including timeouts and connection refusals, is logged at warning
            // level and results in false, so getBPELURL reports SOA_SERVER_DOWN.
            _LOG.warning("Spaces Workflows: check for SOA server failed due to " + e.getMessage());

            if (_LOG.isFiner()) {
                _LOG.finer(e);
            }

            isConValid = false;

        } finally {

            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }

        return isConValid;
    }


    /*
     *Returns the Space for a given name
     *@return Space
     *@throws SpacesException
     */

    private static Space getSpace(String spaceName) throws SpacesException {

        // The spaces manager is looked up through the factory on each call, with nothing cached.
        // The space is then fetched by name.
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }


    /**
     * Get the base URL for invoking the services
     * @return
     */
    private static String getBaseUrl() {

        String baseUrl = null;

        // A non-empty system property replaces the default base path for every endpoint and for
        // the ping, and an empty value counts as unset. For example, with the property unset, the
        // message endpoint is the BPEL URL plus
        // "/soa-infra/services/default/CommunityWorkflows/Message?WSDL".
        String sysBaseUrl = System.getProperty("oracle.webcenter.spaces.workflow.base.url");

        if (sysBaseUrl != null && sysBaseUrl.length() > 0) {

            baseUrl = sysBaseUrl;

        } else {

            baseUrl = "/soa-infra/services/default/CommunityWorkflows";
        }

        return baseUrl;
    }

    private static final String CLASS_NAME = CommunityWorkflowUtil.class.getName();

    private static final String ERROR_BUNDLE_CLASS_NAME = WebCenterErrorBundle.class.getName();

    private static final ADFLogger _LOG = ADFLogger.createADFLogger(CommunityWorkflowUtil.class, ERROR_BUNDLE_CLASS_NAME);

    /**
     * This static cache is shared by every caller and thread. It stays null until a lookup
     * succeeds and is never reset in this class.
     */
    private static BPELConnection mBPELConnection = null;

    private static final String _ERROR_BUNDLE = "oracle.webcenter.community.resource.SpacesErrorBundle";

    private static final String ERROR_BUNDLE_CLASS = "oracle.webcenter.spaces.resource.SpacesErrorBundle";

    /**
     * This is matched as a substring, so a content type such as "text/xml; charset=UTF-8" also
     * passes.
     */
    private static final String _CONTENT_TYPE = "text/xml";

    private static final String _WORKLISTAPP = "/integration/worklistapp/";

    /**
     * This is the session-scope key that holds the cached positive answer from
     * isSpacesWorkflowConfigured.
     */
    private static final String _IS_WORKFLOW_CONFIGURED = "isWorkflowConfigured";

    /**
     * The ping marks the server valid only when a line of the WSDL contains this namespace.
     */
    private static final String _NAME_SPACE =
        "http://xmlns.oracle.com/WebCenterWorkflows/CommunityWorkflows/GenericMessage";

}
