/*
 * Static helpers for spaces and space templates, built on the thread's current ADF, WebCenter
 * application and spaces contexts rather than on state of their own. They build MDS query
 * conditions by joining a shared space-element and name condition with an optional name or
 * display-name filter. They map template names to and from scope ids, collect comma-separated
 * e-mail or user-name lists from space or application security managers, and build translation
 * keys and metadata paths. They also lock MDS documents, move page titles into translation entries
 * and format elapsed time. getDistributionList falls back to getMembersMailingList when a space
 * has no mail alias.
 */
package oracle.webcenter.spaces.model.util;

import java.security.Principal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.PTransaction;
import oracle.mds.persistence.ResourceLockedException;
import oracle.mds.query.AttributeCondition;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.ElementCondition;
import oracle.mds.query.NameCondition;
import oracle.mds.query.QueryItem;
import oracle.mds.versioning.persistence.PTransactionVersionSupport;
import oracle.security.idm.Identity;
import oracle.security.idm.User;
import oracle.security.idm.UserProfile;
import oracle.webcenter.collab.mail.MailUtils;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.NamespacePolicy;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.framework.translations.exception.TranslationsException;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.PageServiceUtils;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.ObjectFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**
 * Holds only static members and no per-instance state, so every method depends only on its
 * arguments and the contexts bound to the calling thread.
 */
public class SpacesUtils {
  /**
   * Passed as the source class to LOGGER entering/exiting calls and to ERROR_LOGGER warnings, so
   * log records from every method name this class.
   */
  static final String CLASS_NAME = SpacesUtils.class.getCanonicalName();

  /**
   * Returns query Condition matching against space elements with the given
   * namespace
   * and file name. Subclass can add addition query to provide finer control over
   * the query result.
   *
   * @param namespace
   * @param mdFile
   * @return query Condition matching against space elements with the given
   *         namespace
   */
  public static Condition getCommonSpacesCondition(String namespace,
                                                   String mdFile) {
    final String METHOD_NAME = "getCommonSpacesCondition";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME,
                                    new Object[] { namespace, mdFile });
    // The result matches documents whose root is the "space" element in the given XML namespace
    // and whose name fits namespace and mdFile; the template conditions below reuse this helper,
    // only changing namespace and file name.
    NameCondition nameCondition =
      ConditionFactory.createNameCondition(namespace, mdFile, true);
    QueryItem communityElem =
      new QueryItem("http://xmlns.oracle.com/webcenter/spaces", "space");
    ElementCondition communityCond =
      ConditionFactory.createElementCondition(communityElem);
    // The and() call is evaluated again inside this guard, so the logged Condition is a separate
    // object built the same way as the returned one; without fine logging it is built only once.
    if (SpacesConstants.LOGGER.isFine()) {
      SpacesConstants.LOGGER.fine("Common Spaces constion = " +
                                  communityCond.and(nameCondition));
    }
    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    return communityCond.and(nameCondition);
  }

  public static CustomMetadata.Attribute createCustomMetadata(String spaceName,
                                                              String name,
                                                              String description,
                                                              String type,
                                                              Object value,
                                                              MDSSession session) throws SpacesException {
    try {
      // The space is resolved by name, its metadata path opened as a writable metadata object, and
      // an ObjectFactory bound to that document creates the attribute; the attribute is only
      // returned, and attaching it to the space's custom metadata is left to the caller.
      ObjectFactory objFact =
        ObjectFactory.create((BeanMetadataObject)getWritableMOForPath(session,
                                                                      getSpace(spaceName).getMetadataPath()));
      CustomMetadata.Attribute attribute =
        objFact.createCustomMetadataAttribute();
      attribute.setName(name);
      attribute.setDescription(description);
      attribute.setType(type);
      // Every value is stored as its toString() text, so the declared type is just a label; a null
      // value raises NullPointerException, which the MDSException handler below does not convert.
      attribute.setValue(value.toString());
      return attribute;
    } catch (MDSException e) {
      // Any MDS failure while opening the space document, including from getWritableMOForPath, is
      // reported as METADATA_OBJECT_NOT_FOUND with the space name as its argument.
      throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                SpacesErrorBundle.METADATA_OBJECT_NOT_FOUND,
                                new Object[] { spaceName }, e, null);
    }
  }

  /**
   * Returns the default <code>Condition</code> for spaces in the current
   * application <code>MetadataStore</code>, matching the namespace and the file
   * name
   * defined in the AMD metadata schema
   * @return <code>Condition</code> for spaces in the current application
   *         <code>MetadataStore</code>
   */
  public static Condition getSpacesQueryCondition(String searchCriteria) {
    Condition queryCondition =
      SpacesUtils.getCommonSpacesCondition("/oracle/webcenter/space/metadata/spaces",
                                           "space.xml");
    // Empty namespace selects the unqualified "name" attribute on the root element.
    QueryItem nameAttribute = new QueryItem("", "name");

    // A null criteria leaves only the common condition, so every space document matches; otherwise
    // it becomes a substring pattern, e.g. "team" gives "%team%" and an empty string gives "%%".
    if (searchCriteria != null) {
      String searchString = "%" + searchCriteria + "%";
      AttributeCondition searchName =
        ConditionFactory.createAttributeCondition(nameAttribute, "~LIKE",
                                                  searchString);
      queryCondition = queryCondition.and(searchName);
    }
    return queryCondition;
  }


  /**
   * Same shape as getSpacesQueryCondition but with the "~=" operator and the criteria passed
   * unchanged without wildcards, so it targets one exact name; null still matches all spaces.
   */
  public static Condition getSpacesEqualityQueryCondition(String searchCriteria) {
    Condition queryCondition =
      SpacesUtils.getCommonSpacesCondition("/oracle/webcenter/space/metadata/spaces",
                                           "space.xml");
    QueryItem nameAttribute = new QueryItem("", "name");

    if (searchCriteria != null) {
      AttributeCondition searchName =
        ConditionFactory.createAttributeCondition(nameAttribute, "~=",
                                                  searchCriteria);
      queryCondition = queryCondition.and(searchName);
    }
    return queryCondition;
  }

  /**
   * Exact-name match against space-template documents instead of space documents; null criteria
   * returns every template.
   */
  public static Condition getTemplatesEqualityQueryCondition(String searchCriteria) {
    Condition queryCondition =
      SpacesUtils.getCommonSpacesCondition("/oracle/webcenter/space/metadata/spacetemplate",
                                           "space-template.xml");
    QueryItem nameAttribute = new QueryItem("", "name");

    if (searchCriteria != null) {
      AttributeCondition searchName =
        ConditionFactory.createAttributeCondition(nameAttribute, "~=",
                                                  searchCriteria);
      queryCondition = queryCondition.and(searchName);
    }
    return queryCondition;
  }

  /**
   * Like getTemplatesEqualityQueryCondition but compares the "display-name" attribute rather than
   * "name".
   */
  public static Condition getTemplatesDisplayNameEqualityQueryCondition(String searchCriteria) {
    Condition queryCondition =
      SpacesUtils.getCommonSpacesCondition("/oracle/webcenter/space/metadata/spacetemplate",
                                           "space-template.xml");
    QueryItem nameAttribute = new QueryItem("", "display-name");

    if (searchCriteria != null) {
      AttributeCondition searchName =
        ConditionFactory.createAttributeCondition(nameAttribute, "~=",
                                                  searchCriteria);
      queryCondition = queryCondition.and(searchName);
    }
    return queryCondition;
  }

  /**
   * Returns the writable metadata object for the given metadata path.
   * @param session The MDS session to use.
   * @param metadataPath The path of the object.
   * @return the writable MO
   * @throws MDSException
   */
  public static MetadataObject getWritableMOForPath(MDSSession session,
                                                    String metadataPath) throws MDSException {
    // The read-only object is fetched first only to obtain its reference, which getMutableMO needs
    // to hand back an editable object for the same path.
    MetadataObject readMO = session.getMetadataObject(metadataPath);
    return session.getMutableMO(readMO.getReference());
  }


  public static String getCurrentSpaceName() {
    // Reads flags that must already be set in the request scope; if the personal-scope flag is
    // absent, toString() throws NullPointerException.
    Map requestScope = ADFContext.getCurrent().getRequestScope();
    boolean bPersonalScope =
      Boolean.valueOf(requestScope.get("oracle.adf.context.application.isPersonalScope").toString());
    // Personal scope has no space, so null is returned instead of a scoping id.
    if (bPersonalScope) {
      return null;
    } else {
      // The scoping id is stored as a String array and only its first entry is returned.
      return ((String[])(String[])requestScope.get("oracle.adf.context.application.scopingId"))[0];
    }
  }


  /**
   * Substring match on "display-name" of template documents, e.g. "sales" becomes "%sales%"; null
   * criteria returns all templates.
   */
  public static Condition getTemplateQueryCondition(String searchCriteria) {
    Condition queryCondition =
      SpacesUtils.getCommonSpacesCondition("/oracle/webcenter/space/metadata/spacetemplate",
                                           "space-template.xml");
    QueryItem displayNameAttribute = new QueryItem("", "display-name");

    if (searchCriteria != null) {
      String searchString = "%" + searchCriteria + "%";
      AttributeCondition searchName =
        ConditionFactory.createAttributeCondition(displayNameAttribute, "~LIKE",
                                                  searchString);
      queryCondition = queryCondition.and(searchName);
    }
    return queryCondition;
  }

  public static boolean isTemplateScope(String scopeId) {
    if (scopeId == null) {
      return false;
    }
    // Only the exact prefix counts: "spacetemplate/sales" is a template scope, while
    // "spacetemplate" without the slash and null are not.
    if (scopeId.startsWith("spacetemplate/")) {
      return true;
    }
    return false;
  }

  public static String getTemplateScopeNameFromId(String templateName) {
    // Inverse of getTemplateNameFromScope: "sales" gives "spacetemplate/sales"; a null name gives
    // "spacetemplate/null" through string concatenation.
    return "spacetemplate/" + templateName;
  }

  public static String getTemplateNameFromScope(String scopeId) {
    // The 14-character prefix must be followed by at least one character, so "spacetemplate/"
    // alone returns null; the prefix text itself is not checked, only its length is stripped.
    if (scopeId == null ||
        scopeId.length() < "spacetemplate/".length() + 1) {
      return null;
    }
    // e.g. "spacetemplate/sales" yields "sales".
    return scopeId.substring("spacetemplate/".length(), scopeId.length());
  }

  /**
   * Null or blank names throw IllegalArgumentException before the try block, so that exception
   * reaches the caller; any later failure is logged and turned into "".
   */
  public static String getDistributionList(String spaceName) {
    final String METHOD_NAME = "getDistributionList";
    SpacesConstants.LOGGER.entering(SpacesUtils.class.getCanonicalName(),
                                    METHOD_NAME);

    // Validating the spaceName parameter
    if ((spaceName == null) || (spaceName.trim().length() < 1))
      throw new IllegalArgumentException(spaceName);

    try {
      String distributionList = "";
      // Fetching list from mailid attribute of the community
      distributionList = MailUtils.getDistributionList(spaceName);

      // Logic to fall back on members mail ids if no group alias exists on community
      if ((distributionList == null) || (distributionList.equals(""))) {
        // No mail alias, either null or empty, falls back to the members' business e-mails; that
        // helper may itself return null, which is passed on unchanged.
        distributionList = getMembersMailingList(spaceName);
      }
      return distributionList;
    } catch (Exception e) {
      SpacesConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                           SpacesErrorBundle.UNABLE_TO_RETRIEVE_COMMUNITY_DISTRIBUTION_LIST,
                                           new Object[] { spaceName,
        e.getLocalizedMessage() });
      if (SpacesConstants.ERROR_LOGGER.isFinest())
        SpacesConstants.ERROR_LOGGER.finest(e);
      return "";
    }

  }

  /**
   * Acquires an MDS write lock on the document at metadataPath through the session's persistence
   * transaction, so it must be called on the same session that will write the document.
   */
  public static void setLock(MDSSession mySession,
                             String metadataPath) throws ResourceLockedException,
                                                         MDSException {
    final String METHOD_NAME = "setLock";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    PTransaction pt = mySession.getPTransaction();
    PTransactionVersionSupport ptv = pt.getVersionSupport();
    // Without version support on the transaction no lock is taken and the method returns without
    // error.
    if (ptv != null) {
      DocumentName docName = DocumentName.create(metadataPath);
      ptv.acquireWriteLock(docName);

    }


    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
  }

  public static String getScopeMOPath(String scope) {
    // Builds the scope.xml file path for the named scope under the framework scope namespace,
    // following NamespacePolicy's naming rules.
    return NamespacePolicy.constructMOName("oracle.webcenter.framework.scope",
                                           scope, "scope.xml",
                                           NamespacePolicy.MOType.FILE);
  }


  /**
   * Method to get comma separated list of email Id's of moderators of a
   * community.
   *
   * @param spaceName
   * @return
   */
  public static String getModeratorsList(String spaceName) {
    // Despite the name, the list is built from the business e-mails of the space security
    // manager's administrators.
    final String METHOD_NAME = "getModeratorsList";
    SpacesConstants.LOGGER.entering(SpacesUtils.class.getCanonicalName(),
                                    METHOD_NAME);
    String moderatorsList = null;

    // Validating the spaceName parameter
    if ((spaceName == null) || (spaceName.trim().length() < 1))
      throw new IllegalArgumentException(spaceName);

    try {

      WCApplicationContext.getCurrentInstance().getMDSSession();
      SpacesManager spaceManager =
        SpacesContext.getCurrentInstance().getSpacesManager();
      Space currentSpace = null;
      Collection<Identity> currentSpaceIdentities = null;

      // Any failure looking up the space or its administrators falls to the outer catch, which
      // logs it and leaves the result null.
      currentSpace = spaceManager.getSpace(spaceName);
      currentSpaceIdentities =
          currentSpace.getSecurityManager().getAdministrators();

      // A null administrator collection returns null, while administrators with no usable e-mail
      // give an empty string.
      if (currentSpaceIdentities == null) {
        return null;
      }
      StringBuilder buildMailingList = new StringBuilder();
      // Each identity gets its own try so one failing profile is logged and skipped rather than
      // ending the whole list; non-User identities and blank e-mails are skipped silently.
      for (Identity currIdentity : currentSpaceIdentities) {
        try {
          if (currIdentity instanceof User) {
            String emailId = null;
            UserProfile profile = ((User)currIdentity).getUserProfile();
            if (profile != null) {
              emailId = profile.getBusinessEmail();
            }
            if (emailId != null && emailId.trim().length() != 0) {
              buildMailingList.append(emailId).append(',');
            }
          }
        } catch (Exception e) {
          // The identity's name is logged only when it is a Principal; the instanceof test also
          // rules out null.
          if (currIdentity != null &&
              currIdentity instanceof Principal) {
            SpacesConstants.ERROR_LOGGER.warning(CLASS_NAME,
                                                 METHOD_NAME, SpacesErrorBundle.UNABLE_TO_GET_EMAILID,
                                                 new Object[] {
                                                  ((Principal)currIdentity).getName(),
              spaceName, e.getLocalizedMessage() });
          }
          if (SpacesConstants.ERROR_LOGGER.isFinest())
            SpacesConstants.ERROR_LOGGER.finest(e);
        }
      }
      // remove last commma from string
      int length = buildMailingList.length();
      if (length > 0) {
        buildMailingList.delete(length - 1, length);
      }

      moderatorsList = buildMailingList.toString();


    } catch (Exception e) {
      SpacesConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                           SpacesErrorBundle.UNABLE_TO_RETRIEVE_COMMUNITY_MODERATORS_LIST,
                                           new Object[] { spaceName,
        e.getLocalizedMessage() });
      if (SpacesConstants.ERROR_LOGGER.isFinest())
        SpacesConstants.ERROR_LOGGER.finest(e);
    }

    return moderatorsList;
  }

  /**
   * Method to get comma separated list of user names of the WebCenter
   * administrators.
   *
   * @return
   */
  public static String getWCAdministratorsList() {
    // Collects user names, not e-mails, of the application-level administrators, using a session
    // from this class's getMDSSession helper.
    final String METHOD_NAME = "getWCAdministratorsList";
    SpacesConstants.LOGGER.entering(SpacesUtils.class.getCanonicalName(),
                                    METHOD_NAME);
    String wcAdminsList = null;
    Collection<Identity> currentSpaceIdentities = null;

    try {
      WCSecurityManager secManager =
        WebCenterConfig.getInstance().getSecurityManager(getMDSSession());
      currentSpaceIdentities = secManager.getAdministrators();

      // Null administrators give null; any exception inside the loop has no per-identity handler,
      // so it aborts the whole list and the method returns null after logging.
      if (currentSpaceIdentities == null) {
        return null;
      }
      StringBuilder buildAdminsList = new StringBuilder();
      for (Identity currIdentity : currentSpaceIdentities) {
        if (currIdentity instanceof User) {
          String userName = null;
          UserProfile profile = ((User)currIdentity).getUserProfile();
          if (profile != null) {
            userName = profile.getUserName();
          }
          if (userName != null && userName.trim().length() != 0) {
            buildAdminsList.append(userName).append(',');
          }
        }
      }
      // remove last commma from string
      int length = buildAdminsList.length();
      // Drops the comma left after the last user name, e.g. "alice,bob," becomes "alice,bob".
      if (length > 0) {
        buildAdminsList.delete(length - 1, length);
      }

      wcAdminsList = buildAdminsList.toString();
    } catch (Exception e) {
      SpacesConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                           SpacesErrorBundle.UNABLE_TO_RETRIEVE_WC_ADMIN_LIST,
                                           new Object[] { e.getLocalizedMessage() });
      if (SpacesConstants.ERROR_LOGGER.isFinest())
        SpacesConstants.ERROR_LOGGER.finest(e);
    }

    return wcAdminsList;
  }

  /**
   * Method to get comma separated list of email Id's of members of a community.
   *
   * @param spaceName
   * @return
   */
  public static String getMembersMailingList(String spaceName) {
    // Unlike the other list builders, validation sits inside the try, so a null or blank name is
    // logged and "" is returned instead of throwing.
    final String METHOD_NAME = "getMembersMailingList";
    SpacesConstants.LOGGER.entering(SpacesUtils.class.getCanonicalName(),
                                    METHOD_NAME);
    String membersMailingList = null;
    Collection<Identity> currentSpaceIdentities = null;

    try {
      // Validating the spaceName parameter
      if ((spaceName == null) || (spaceName.trim().length() < 1))
        throw new IllegalArgumentException(spaceName);

      WCApplicationContext.getCurrentInstance().getMDSSession();

      // The reserved name "defaultScope" reads identities from the application-wide security
      // manager; any other name reads them from that space's security manager.
      if (!(spaceName.equals("defaultScope"))) {
        SpacesManagerFactory factory =
          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
        SpacesManager manager = factory.getSpacesManager();
        Space currentSpace = null;

        currentSpace = manager.getSpace(spaceName);
        currentSpaceIdentities =
            currentSpace.getSecurityManager().getIdentities(null);
      } else {
        WCSecurityManager secManager =
            WebCenterConfig.getInstance().getSecurityManager(getMDSSession());
        currentSpaceIdentities = secManager.getIdentities(null);
      }

      // A null identity collection yields null, whereas any failure in the try yields "" through
      // the catch below.
      if (currentSpaceIdentities == null) {
        return null;
      }
      StringBuilder buildMailingList = new StringBuilder();
      // Same per-identity handling as getModeratorsList: only User identities with a non-blank
      // business e-mail are added, and a failing identity is logged and skipped.
      for (Identity currIdentity : currentSpaceIdentities) {
        try {
          if (currIdentity instanceof User) {
            String emailId = null;
            UserProfile profile = ((User)currIdentity).getUserProfile();
            if (profile != null) {
              emailId = profile.getBusinessEmail();
            }
            if (emailId != null && emailId.trim().length() != 0) {
              buildMailingList.append(emailId).append(',');
            }
          }
        } catch (Exception e) {
          if (currIdentity != null &&
              currIdentity instanceof Principal) {
            SpacesConstants.ERROR_LOGGER.warning(CLASS_NAME,
                                                 METHOD_NAME, SpacesErrorBundle.UNABLE_TO_GET_EMAILID,
                                                 new Object[] {
                                                  ((Principal)currIdentity).getName(),
              spaceName, e.getLocalizedMessage() });
          }
          if (SpacesConstants.ERROR_LOGGER.isFinest())
            SpacesConstants.ERROR_LOGGER.finest(e);
        }
      }
      // remove last commma from string
      int length = buildMailingList.length();
      // Removes the trailing comma added after the last e-mail.
      if (length > 0) {
        buildMailingList.delete(length - 1, length);
      }

      membersMailingList = buildMailingList.toString();
    } catch (Exception e) {
      SpacesConstants.ERROR_LOGGER.warning(CLASS_NAME, METHOD_NAME,
                                           SpacesErrorBundle.UNABLE_TO_RETRIEVE_MEMBERS_MAILIDS,
                                           new Object[] { spaceName,
        e.getLocalizedMessage() });
      if (SpacesConstants.ERROR_LOGGER.isFinest())
        SpacesConstants.ERROR_LOGGER.finest(e);
      return "";
    }

    return membersMailingList;
  }

  /**
   * Util method to derive Group Space Name from Display name specified by the user.
   * @param displayName
   * @return
   * @throws SpacesException
   */
  public static String getGSNameFromDisplayName(String displayName) throws SpacesException {
    try{
      // SpacesException from the lookup is rethrown unchanged; any other exception is wrapped as
      // UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE with the display name as its argument.
      return SpacesSearchUtils.getNameByLiveMDSQuery(displayName);
    }
    catch(Exception ex){
      if(ex instanceof SpacesException){
        throw (SpacesException)ex;
      }
      else{
        throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                  SpacesErrorBundle.UNEXPECTED_ERROR_IN_RETRIEVING_GROUP_SPACE,new String[]{displayName}, ex, null);
      }
    }


  }


  /**
   * Picks a display title for a service reference: a non-empty titleKey is translated through the
   * resource bundle named in the service configuration, otherwise the literal title is used.
   */
  public static String getServiceTitle(ServiceRefsType.ServiceRefType svcRef) {
    final String METHOD_NAME = "getServiceTitle";

    SpacesConstants.LOGGER.entering(SpacesUtils.class.getCanonicalName(),
                                    METHOD_NAME);
    String svcTitle = null;

    try {
      MDSSession session =
        WCApplicationContext.getCurrentInstance().getMDSSession();
      ServiceConfig servMetadata =
        WebCenterConfig.getInstance().getServiceConfigMetadata(session, true);
      String mSvcCfgResourceBundleName =
        servMetadata.getResourceBundleClassName();

      // get service title to display it in UI
      String titleKey = svcRef.getTitleKey();
      if (titleKey != null && titleKey.length() > 0) {
        svcTitle = WebCenterUtils.getTranslatedMessage(mSvcCfgResourceBundleName,
                                                       titleKey, null);
      } else {
        svcTitle = svcRef.getTitle();
      }
    } catch (Exception e) {
      // Any failure, such as loading the service configuration or translating the key, falls back
      // to the service id so the caller always gets a label.
      svcTitle = svcRef.getId();
      SpacesConstants.LOGGER.warning("Error occurred while fetching title" +
                                     "for service " + svcRef.getId() + "due to " +
                                     e.getLocalizedMessage());
      if (SpacesConstants.LOGGER.isFinest()) {

        SpacesConstants.LOGGER.finest(e);
      }
    }
    return svcTitle;

  }


  public static final String getSpaceMetadataDisplayNameString(String guid) {
    // Builds the translation key for a space's display name, e.g. guid "g1" gives
    // "SCOPEGUID:g1:SERVICEID:oracle.webcenter.community:OBJECTTYPE:groupSpace:SPACE.DISPLAY_NAME".
    StringBuilder sb = new StringBuilder();
    return sb.append("SCOPEGUID:")
             .append(guid)
             .append(":SERVICEID:")
             .append("oracle.webcenter.community")
             .append(":OBJECTTYPE:")
             .append("groupSpace")
             .append(":SPACE.")
             .append("DISPLAY_NAME")
             .toString();
  }


  public static final String getSpaceMetadataDescriptionString(String guid) {
    // Same key layout as the display-name key, ending in SPACE.DESCRIPTION instead.
    StringBuilder sb = new StringBuilder();
    return sb.append("SCOPEGUID:")
             .append(guid)
             .append(":SERVICEID:")
             .append("oracle.webcenter.community")
             .append(":OBJECTTYPE:")
             .append("groupSpace")
             .append(":SPACE.")
             .append("DESCRIPTION")
             .toString();
  }


  public static final String getSpaceTemplateMetadataDisplayName(String guid) {
    StringBuilder sb = new StringBuilder();
    // Template keys differ from space keys in object type "spaceTemplate" and the "TEMPLATE."
    // prefix, e.g. guid "t1" ends in ":OBJECTTYPE:spaceTemplate:TEMPLATE.DISPLAY_NAME".
    return sb.append("SCOPEGUID:")
             .append(guid) // community id
             .append(":SERVICEID:")
             .append("oracle.webcenter.community") // provider name
             .append(":OBJECTTYPE:")
             .append("spaceTemplate") // object type
             .append(":TEMPLATE.")
             .append("DISPLAY_NAME")
             .toString();
  }

  public static final String getSpaceTemplateMetadataDescription(String guid) {
    StringBuilder sb = new StringBuilder();
    // Template key ending in TEMPLATE.DESCRIPTION, otherwise the same as
    // getSpaceTemplateMetadataDisplayName.
    return sb.append("SCOPEGUID:")
             .append(guid) // community id
             .append(":SERVICEID:")
             .append("oracle.webcenter.community") // provider name
             .append(":OBJECTTYPE:")
             .append("spaceTemplate") // object type
             .append(":TEMPLATE.")
             .append("DESCRIPTION")
             .toString();
  }

  public static String getSpaceLanguageMetadataLocation(String spaceName) {
    // The name is not checked: "sales" gives
    // "/oracle/webcenter/space/metadata/spaces/sales/supported-languages.xml" and null gives
    // ".../spaces/null/supported-languages.xml".
    return new StringBuilder("/oracle/webcenter/space/metadata/spaces").append("/")
            .append(spaceName).append("/")
            .append("supported-languages.xml").toString();
  }

  /**
   * Translates all the scope pages for a given scope
   * @param scope Scope for which pages need to be translated
   * @throws TranslationsException
   *
   */
  public static void translatePagesForAScope(Scope scope) throws TranslationsException {
    // The translations manager and page service both work on the same scope, the page service
    // through the current MDS session.
    TranslationsManager transMgr = new TranslationsManager(scope);
    MDSSession session =
      WCApplicationContext.getCurrentInstance().getMDSSession();
    PageService pageService =
      PageServiceFactory.createInstance(new PageServiceConfig(session,
                                                              scope.getName()));

    for (PageDef pageDef : pageService.getAllPages()) {
      // Each page's key is derived from page name and scope GUID, so pages keep distinct entries
      // within a scope.
      String pageDefTitleKey =
        PageServiceUtils.getPagesMetadataTitleString(pageDef.getName(),
                                                     scope.getGUID());
      // The current title is stored under the key before the page is pointed at the translations
      // bundle, so the entry holds the title text as it was.
      transMgr.addEntry(pageDefTitleKey, pageDef.getTitle());
      pageDef.setTitleBundleName("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle");
      pageDef.setTitleKey(pageDefTitleKey);
    }
    // The scope's page cache is cleared once, after every page has its new bundle and key.
    pageService.invalidateScopeCache();
  }

  /**
   * Returns elapsed time since lastActivityTime in the largest whole unit with a translated label;
   * null, a future time or the current instant give "".
   */
  public static String getLastActivityTime(Calendar lastActivityTime){
    if(lastActivityTime == null)
      return "";
      
        
       // Both times are compared in epoch milliseconds, so the calendars' time zones do not affect
       // the difference.
       final Calendar currentTime = Calendar.getInstance();
       long currentMillSec =  currentTime.getTimeInMillis();
       long activityMillSec = lastActivityTime.getTimeInMillis();
        
       long diff = currentMillSec - activityMillSec;
        
       String diffTime = "";
        
        
       if (diff > 0) {
            
        // Thresholds are one minute, one hour and one day in milliseconds, and integer division
        // truncates, e.g. 90,000 ms gives "1" plus the minute label and 59,999 ms gives "59" plus
        // the seconds label.
        if (diff < 60000)
          diffTime = diff/1000 + " " + oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),SpacesResourceBundle.TITLE_SEC, null);
        else if (diff < 3600000)
          diffTime = diff/60000 + " " + oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),SpacesResourceBundle.TITLE_MIN, null);
        else if (diff < 86400000)
          diffTime = diff/3600000 + " " + oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),SpacesResourceBundle.TITLE_HOURS, null);
        else
          diffTime = diff/86400000 + " " + oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),SpacesResourceBundle.TITLE_DAYS, null);
        }
        return diffTime;            
  }

  
  /**
   * Looks the space up through a SpacesManager obtained from FactoryFinder on every call rather
   * than through the SpacesContext used by getModeratorsList.
   */
  private static Space getSpace(String spaceName) throws SpacesException {
    final String METHOD_NAME = "getSpace";

    SpacesManagerFactory factory =
      (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
    SpacesManager manager = factory.getSpacesManager();
    Space space = manager.getSpace(spaceName);

    return space;
  }


  /**
   * Calls createMDSSession on the application context, unlike the getMDSSession used elsewhere in
   * this class; getWCAdministratorsList and the defaultScope branch of getMembersMailingList use
   * it.
   */
  private static MDSSession getMDSSession() {
    return WCApplicationContext.getCurrentInstance().createMDSSession();
  }
 }
