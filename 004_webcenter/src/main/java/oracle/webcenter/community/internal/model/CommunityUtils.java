/*
 * Builds the metadata of a new space from a source template and copies the template's pages into
 * the new scope. The public setMetadata calls a series of private helpers. Each helper reads one
 * section of the source SpaceMetadata, builds a new bean for it and sets it on the target. The
 * basic step also copies the icon and logo images into the target's images folder as MDS streamed
 * objects. copyPageData recreates the source scope's pages under the target scope through a
 * PageService. getGUID resolves a scope name to the GUID stored in its space.xml.
 */
package oracle.webcenter.community.internal.model;

import java.util.Calendar;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.StreamedObject;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.mds.net.MDSURLHelper;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.DuplicateNameException;
import oracle.webcenter.page.model.InvalidNameException;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.CatalogDefinitionsMetadata;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.LifecycleMetadata;
import oracle.webcenter.spaces.beans.MailingListMetadata;
import oracle.webcenter.spaces.beans.ObjectFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SelfRegistrationMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadataMO;
import oracle.webcenter.spaces.beans.SpacePreferencesMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.beans.StateMetadata;
import oracle.webcenter.spaces.beans.SubscriptionApprovalMetadata;
import oracle.webcenter.spaces.beans.UiMetadata;
import oracle.webcenter.spaces.beans.UnsubscriptionApprovalMetadata;
import oracle.webcenter.spaces.beans.WorkflowApprovalMetadata;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationType;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.security.beans.MessageType;
import oracle.webcenter.webcenterapp.security.beans.SecurityType;
import oracle.webcenter.webcenterapp.security.beans.SeededRolesType;
import oracle.webcenter.webcenterapp.security.beans.SeededUsersType;
import oracle.webcenter.webcenterapp.security.beans.SubscriptionMessagesType;

/**
 *  This is an utility class to copy across the data from source template to 
 *  destination space.
 *  In some cases such as logos, data is copied over.
 */
public class CommunityUtils {
  /**
   * Method to copy the basic metadata to the target space
   */
  private static void setBasicMetadata(ObjectFactory objectFactory, 
                                       SpaceMetadata sourceMetadata,  
                                       SpaceMetadata targetMetadata, 
                                       String description, 
                                       String metadataRootDir) {
    String communityGUID ;
    try {
      ServiceContext ctx    = ServiceContext.getContext();    
      // The GUID comes from the scope registered under the target's name, so the caller must set
      // that name before calling setMetadata. Any exception during the lookup falls back to a
      // random UUID, so a GUID is set either way.
      communityGUID = ctx.findScope(targetMetadata.getName()).getGUID();      

    } catch (Exception e) {
      _LOG.finer(" AutoGenerating GUID as getting it from The Scope Service failed !! ");
      communityGUID = UUID.randomUUID().toString() ;
    }
    // One Calendar instance feeds both the creation and last-update dates, so a new space starts
    // with the two equal.
    Calendar  currTime           = Calendar.getInstance() ;  
    targetMetadata.setDescription(description);
    // The creator is the user running this call, not whoever created the template.
    targetMetadata.setCreatedBy(WebCenterSecurityUtils.getUserName()); //make this runtime user
    //copy of Basic metadata
    targetMetadata.setSpaceTemplateName(sourceMetadata.getName());
    targetMetadata.setCreationDate(currTime);
    targetMetadata.setLastUpdatedDate(currTime);
    targetMetadata.setDiscoverable(sourceMetadata.isDiscoverable());
    // A null landing page in the template leaves the target's existing value in place rather than
    // clearing it.
    if (sourceMetadata.getLandingPage()!=null){
      targetMetadata.setLandingPage(sourceMetadata.getLandingPage());
    } 
    String srcIcon = sourceMetadata.getIcon() ;
    String srcLogo = sourceMetadata.getLogo() ;
    if (srcIcon !=null){
      // The substring keeps the leading slash. For an icon "/t/images/icon.png", a root "/r" and a
      // target named "s", the new path is "/r/s/images/icon.png". A path with no slash makes
      // lastIndexOf return -1, and substring then throws.
      String iconName = srcIcon.substring(srcIcon.lastIndexOf('/'), srcIcon.length()) ;
      StringBuilder builder = new StringBuilder(metadataRootDir);
      builder.append('/');
      builder.append(targetMetadata.getName());
      builder.append("/images");
      builder.append(iconName);
      targetMetadata.setIcon(builder.toString());
      // The icon path is set on the target before the copy runs, and copyImageFile catches its own
      // exceptions, so the path is kept even when the copy fails.
      copyImageFile( srcIcon, builder.toString());
    } else {
      // With no source icon, null is written, so the target carries no icon.
      targetMetadata.setIcon(srcIcon);
    }
    if (srcLogo != null ){
      // Same path building as for the icon, with the logo's file name as the last segment.
      String logoName = srcLogo.substring(srcLogo.lastIndexOf('/'), srcLogo.length()) ;
      StringBuilder builder = new StringBuilder(metadataRootDir);
      builder.append('/');
      builder.append(targetMetadata.getName());
      builder.append("/images");
      builder.append(logoName);
      targetMetadata.setLogo(builder.toString());
      copyImageFile( srcLogo, builder.toString());
    } else {
      targetMetadata.setLogo(srcLogo);
    }
    // These flags and the display name are taken from the template unchanged.
    targetMetadata.setSelfRegistration(sourceMetadata.isSelfRegistration());
    targetMetadata.setPublishRSS(sourceMetadata.isPublishRSS());
    targetMetadata.setDisplayName(sourceMetadata.getDisplayName());
    // The GUID found or generated at the start of this method.
    targetMetadata.setGuid(communityGUID);
    targetMetadata.setClosed(sourceMetadata.isClosed());
    targetMetadata.setOffline(sourceMetadata.isOffline());
    targetMetadata.setBlockAllAccess(sourceMetadata.isBlockAllAccess());

    //Write default mailing list metadata.
   MailingListMetadata mailingList =  objectFactory.createMailingListMetadata();
    // A new mailing-list bean gets the template's admin and all values. If getMailingList()
    // returns null, the call here throws a NullPointerException.
    mailingList.setAdmin(sourceMetadata.getMailingList().getAdmin());
    mailingList.setAll(sourceMetadata.getMailingList().getAll());
    targetMetadata.setMailingList(mailingList);
    // The list of supported Languages.
    // Copy the destination as well
    // Setup Supported Languages..
    SpaceType.SupportedLanguagesType templateLangs = objectFactory.createSpaceTypeSupportedLanguagesType();
    // Languages are appended to the list returned by getLanguage(), and only templateLangs is set
    // on the target afterwards. The copy therefore relies on that list being the bean's own.
    List tLangIter =  templateLangs.getLanguage();
    SpaceType.SupportedLanguagesType communityLangs  = sourceMetadata.getSupportedLanguages();
    ListIterator cLangIter = communityLangs.getLanguage().listIterator();
    while (cLangIter.hasNext())
    {
      // Each language is rebuilt as a new bean that carries only its locale and name, keeping the
      // template's order.
      SpaceType.SupportedLanguagesType.LanguageType cLang = (SpaceType.SupportedLanguagesType.LanguageType)cLangIter.next();
      SpaceType.SupportedLanguagesType.LanguageType tLang = objectFactory.createSpaceTypeSupportedLanguagesTypeLanguageType();
      tLang.setLocale(cLang.getLocale());
      tLang.setName(cLang.getName());
      tLangIter.add(tLang);
    }
    targetMetadata.setSupportedLanguages(templateLangs);
  }

  /**
   * Copies one image inside MDS: it reads the contents stored at oldPath and creates a streamed
   * object with them at newPath, using a session it opens itself. If an image already exists at
   * newPath, the method ends quietly. Any other exception is logged at SEVERE and swallowed, so
   * callers never see a copy failure.
   */
  private static void copyImageFile(String oldPath, String newPath) {
    final String METHOD_NAME = "copyImageFile";
    _LOG.entering(CLASS_NAME, "copyImageFile");
    try {
      _LOG.fine(CLASS_NAME, "copyImageFile", 
               WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                    SpacesResourceBundle.COPY_IMAGE_INFO,
                                    new Object[]{oldPath,newPath}));

      // A fresh session is created for the copy rather than reusing the application's current one.
      // It stays registered with MDSURLHelper until the finally block removes it.
      MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
      MOName soName = (MOName)DocumentName.create(oldPath);
      MOReference.create(soName , null);
      MDSURLHelper.setMDSSession(session);
      // The source contents are read through the same session that creates the target object.
      StreamedObject.createStreamedObject(session, newPath,
                                          StreamedObject.getStreamedObject(session,
                                                                           oldPath).getContents());

      // The flush writes the new streamed object. Without it the object stays pending in this
      // session.
      session.flushChanges();

    } catch (Exception exception) {
      // the image already exists at the target path
      if (exception instanceof MetadataExistsException){
        // Returning here still runs the finally block, so the session is removed on this path too.
        return ;
      }
      // The exception is logged with its stack trace and not rethrown, so setBasicMetadata goes on
      // to the next field.
      _LOG.logp(Level.SEVERE, CLASS_NAME, "copyImageFile", null,
                  exception);
    } finally {
      // Runs after success, after the early return and after logging, so every exit of the method
      // removes the session from MDSURLHelper.
      MDSURLHelper.removeMDSSession();
      _LOG.exiting(CLASS_NAME, "copyImageFile");
    }
  }

  /**
   * Method to handle the security meta data ..
   * @param targetMetadataMO
   * @param sourceMetadata
   * @param targetMetadata
   */
  private static void setSecurityMetadata(SpaceMetadataMO targetMetadataMO,
                                   SpaceMetadata sourceMetadata,  
                                   SpaceMetadata targetMetadata) {
    // The security factory is created from the target MO, so the beans it builds are tied to the
    // target document.
    oracle.webcenter.webcenterapp.security.beans.ObjectFactory securityFactory = 
    oracle.webcenter.webcenterapp.security.beans.ObjectFactory.create(targetMetadataMO);         
    SecurityType targetSecurityType = securityFactory.createSecurityType() ;
    SeededRolesType targetSeededRolesType = securityFactory.createSeededRolesType() ;
    List targetSeededRoles = targetSeededRolesType.getRole();
    SeededRolesType srcSeededRoles = sourceMetadata.getSecurity().getSeededRoles() ;
    // The source's role entries themselves are added to the new roles list; they are not rebuilt
    // as new beans.
    ListIterator seededRoles = srcSeededRoles.getRole().listIterator();
    while (seededRoles.hasNext()){
      targetSeededRoles.add(seededRoles.next())  ;
    }
    targetSecurityType.setSeededRoles(targetSeededRolesType);

    SeededUsersType targetSeededUsersType = securityFactory.createSeededUsersType() ;
    List targetSeededUsers = targetSeededUsersType.getUser();
    SeededUsersType srcSeededUsers = sourceMetadata.getSecurity().getSeededUsers() ;
    // Seeded users are carried over the same way as roles, by adding the source entries directly.
    ListIterator seededUsers = srcSeededUsers.getUser().listIterator();
    while (seededUsers.hasNext()){
      targetSeededUsers.add(seededUsers.next())  ;
    }
    targetSecurityType.setSeededUsers(targetSeededUsersType); ;

    //Subscription messages.
    SubscriptionMessagesType tgtSubMesgType = securityFactory.createSubscriptionMessagesType();

    MessageType tgtAddMemberType = securityFactory.createMessageType();
    MessageType tgtInviteMemberType = securityFactory.createMessageType();
    MessageType tgtInviteNonMemberType = securityFactory.createMessageType();
    //Check if bundle key is present...
    String key =
       sourceMetadata.getSecurity().getSubscriptionMessages().getAddMember().getKey();
    // A non-empty resource key takes precedence, and only the key is set. A null or empty key
    // falls back to copying the literal message text. For example, key "msg.add" gives a key-only
    // message, while key "" gives the text-only form.
    if (key != null && !key.equals("")) {
      tgtAddMemberType.setKey(key);
    } else {
      tgtAddMemberType.setMessage(sourceMetadata.getSecurity().getSubscriptionMessages().getAddMember().getMessage());
    }
    // The invite-member message follows the same key-or-text rule.
    key = sourceMetadata.getSecurity().getSubscriptionMessages().getInviteMember().getKey();
    if (key != null && !key.equals("")) {
      tgtInviteMemberType.setKey(key);
    } else {
      tgtInviteMemberType.setMessage(sourceMetadata.getSecurity().getSubscriptionMessages().getInviteMember().getMessage());
    }
    // The invite-non-member message follows the same rule. All three messages must exist in the
    // source, because the chained getters have no null checks.
    key = sourceMetadata.getSecurity().getSubscriptionMessages().getInviteNonMember().getKey();
    if (key != null && !key.equals("")) {
      tgtInviteNonMemberType.setKey(key);
    } else {
      tgtInviteNonMemberType.setMessage(sourceMetadata.getSecurity().getSubscriptionMessages().getInviteNonMember().getMessage());
    }
    tgtSubMesgType.setAddMember(tgtAddMemberType);
    tgtSubMesgType.setInviteMember(tgtInviteMemberType);
    tgtSubMesgType.setInviteNonMember(tgtInviteNonMemberType);
    targetSecurityType.setSubscriptionMessages(tgtSubMesgType);

    // Replaces the target's whole security section with the rebuilt one.
    targetMetadata.setSecurity(targetSecurityType);
  }

  /**
   * Method to handle custom meta data..
   * @param objectFactory
   * @param sourceMetadata
   * @param targetMetadata
   */
  private static void setCustomMetadata(ObjectFactory objectFactory, 
                                 SpaceMetadata sourceMetadata,  
                                 SpaceMetadata targetMetadata) {
    //Handle Custom Attributes
    CustomMetadata cCustomMetadata = sourceMetadata.getCustomAttributes();
    // A null source section returns early and leaves the target's custom attributes as they were.
    if (cCustomMetadata == null) {
      // nothing to set as source template has no custom attributes
      return;
    }
    CustomMetadata tCustomMetadata = objectFactory.createCustomMetadata();
    List tCustList =  tCustomMetadata.getAttribute();
    ListIterator cCustIter = cCustomMetadata.getAttribute().listIterator();
    while (cCustIter.hasNext())
    {
      CustomMetadata.Attribute cAttr =  
          (CustomMetadata.Attribute)cCustIter.next();
      // Each attribute is rebuilt with its name, description, type and value, keeping the
      // template's order.
      CustomMetadata.Attribute tAttr =  objectFactory.createCustomMetadataAttribute();

      tAttr.setName(cAttr.getName());
      tAttr.setDescription(cAttr.getDescription());
      tAttr.setType(cAttr.getType());
      tAttr.setValue(cAttr.getValue());
      tCustList.add(tAttr);
    }
    targetMetadata.setCustomAttributes(tCustomMetadata);
  }


  /**
   * method to setup lifecycle metadata for the target space
   * @param objectFactory
   * @param sourceMetadata
   * @param targetMetadata
   */
  private static void setLifeCycleMetadata(ObjectFactory objectFactory, 
                                    SpaceMetadata sourceMetadata, 
                                    SpaceMetadata targetMetadata) {
    //Handle Lifecycle metadata
    StateMetadata cState = 
         sourceMetadata.getLifecycleMetadata().getState();
 
    // Only the state mode comes from the template. The change date is now and the changer is the
    // current user, so a new space records its own creation as its last state change. The source
    // must have lifecycle metadata with a state, because both are read without null checks.
    LifecycleMetadata tLifecycle = objectFactory.createLifecycleMetadata() ;
    StateMetadata tState = objectFactory.createStateMetadata();
    tState.setMode( cState.getMode());
    Calendar  currTime   = Calendar.getInstance() ;
    tState.setStateChangeDate(currTime);
    tLifecycle.setState(tState);
    tState.setStateLastChangedBy(WebCenterSecurityUtils.getUserName());
    // Replaces any lifecycle section the target already had.
    targetMetadata.setLifecycleMetadata(tLifecycle); 
  }

  /**
   * build the metadata for page seetings for target space.
   * @param targetMetadataMO
   * @param sourceMetadata
   * @param targetMetadata
   */
  private static void setPageSettingsMetadata( SpaceMetadataMO targetMetadataMO, 
                                        SpaceMetadata sourceMetadata, 
                                        SpaceMetadata targetMetadata) { 
    //page settings metadata
    oracle.webcenter.webcenterapp.pagesettings.beans.ObjectFactory pageSettingsFactory = oracle.webcenter.webcenterapp.pagesettings.beans.ObjectFactory.create(targetMetadataMO); 
    
    // Only the page creation settings carry over: instant create, page scheme and page template.
    // Like the security factory, this factory is created from the target MO.
    PageSettingsMetadata psm = pageSettingsFactory.createPageSettingsMetadata();
    PageCreationType pcT = pageSettingsFactory.createPageCreationType();
    pcT.setInstantCreate(sourceMetadata.getPageSettings().getPageCreationSettings().getInstantCreate());
    pcT.setPagescheme(sourceMetadata.getPageSettings().getPageCreationSettings().getPagescheme());
    pcT.setPagetemplate(sourceMetadata.getPageSettings().getPageCreationSettings().getPagetemplate());
    psm.setPageCreationSettings(pcT);
    targetMetadata.setPageSettings(psm);
  }

  /**
   * 
   * Setup catalog entries for the space from the source template
   * @param objectFactory
   * @param sourceMetadata
   * @param targetMetadata
   */

  private static void setCatalogDefinitionsMetadata( ObjectFactory objectFactory, 
                                              SpaceMetadata sourceMetadata,  
                                              SpaceMetadata targetMetadata) {
    //Handle Catalog attributes
    CatalogDefinitionsMetadata sCatalogMetadata  =
         sourceMetadata.getCatalogDefinitions();
    // There are two early exits. A missing catalog section, or a null catalog list, both leave the
    // target's catalog definitions unchanged.
    if (sCatalogMetadata == null) {
      //Nothing to set as source template has no catalog definitions
      return;
    }
    CatalogDefinitionsMetadata tCatalogMetadata  =
         objectFactory.createCatalogDefinitionsMetadata();
    List tCatalogList = tCatalogMetadata.getCatalog();
    List sCatalogList = sCatalogMetadata.getCatalog();
    // This check comes after the target bean is built, so on this path the new bean is never set
    // on the target.
    if (sCatalogList == null) {
      // return as no catalog definitions avaialble in source template 
      return;
    }
    CatalogDefinitionsMetadata.CatalogType sType = null;
    CatalogDefinitionsMetadata.CatalogType tType = null;
    ListIterator catalogIter =  sCatalogList.listIterator();    
    while (catalogIter.hasNext())
    {
      // Each entry is rebuilt with its name, display name and selected flag, keeping the
      // template's order.
      sType = (CatalogDefinitionsMetadata.CatalogType)catalogIter.next();
      tType = objectFactory.createCatalogDefinitionsMetadataCatalogType(); 
      tType.setName(sType.getName());
      tType.setDisplayName(sType.getDisplayName());
      tType.setSelected(sType.isSelected());
      tCatalogList.add(tType);
    }
    targetMetadata.setCatalogDefinitions(tCatalogMetadata);
  }

  /**
   * Copy the workflow approval metadata from the source template to the created space
   * @param objectFactory
   * @param sourceMetadata
   * @param targetMetadata
   */

  private static void setWorkflowApprovalMetadata( ObjectFactory objectFactory, 
                                            SpaceMetadata sourceMetadata,  
                                            SpaceMetadata targetMetadata) {
    final String METHOD_NAME = "setWorkflowApprovalMetadata" ;
    _LOG.entering(CLASS_NAME, METHOD_NAME) ;
    //Handle Subsription and unsubscription approval setup
    WorkflowApprovalMetadata sApprovalMetadata =  sourceMetadata.getWorkflowApproval() ;
    // With no workflow section in the template, the method returns early. Otherwise both the
    // subscription and unsubscription parts must be present, since both are read without null
    // checks.
    if (sApprovalMetadata == null) {
      if (_LOG.isFiner()) {
        _LOG.finer("Workflow Approval metadata not available from source template");
      }
      return ;
    }
    WorkflowApprovalMetadata tApprovalMetadata = objectFactory.createWorkflowApprovalMetadata();

    //Subscription..
    SubscriptionApprovalMetadata tSub = objectFactory.createSubscriptionApprovalMetadata();
    SubscriptionApprovalMetadata sSub =  sApprovalMetadata.getSubscriptionApproval();    
    tSub.setApprovalRequired(sSub.isApprovalRequired());
    tSub.setEnableAllRoles(sSub.isEnableAllRoles());
    
    List<RoleWorkflowMetadata> sSubRoles = sSub.getRoleWorkflow();
    List<RoleWorkflowMetadata> tSubRoles = tSub.getRoleWorkflow(); 
    RoleWorkflowMetadata tRole = null;
    // Each subscription role copies four flags: can-request, moderator approval, request change
    // membership and moderator approval for change membership. It also copies the role name.
    for(RoleWorkflowMetadata currRole: sSubRoles){
      tRole = objectFactory.createRoleWorkflowMetadata();
      tRole.setCanRequest(currRole.isCanRequest());
      tRole.setIsModeratorApprovalRequired(currRole.isIsModeratorApprovalRequired());
      tRole.setRequestChangeMembership(currRole.isRequestChangeMembership());
      tRole.setModeratorApprovalRequiredForChangeMembership(currRole.isModeratorApprovalRequiredForChangeMembership());
      tRole.setRoleName(currRole.getRoleName());
      tSubRoles.add(tRole);
      if (_LOG.isFiner()) {
        _LOG.finer("Added subscription workflow approval data for role"+ currRole.getRoleName());  
      }
    }
    // The subscription part is attached before the unsubscription part is built. Both parts live
    // on the same new approval bean.
    tApprovalMetadata.setSubscriptionApproval(tSub);
    // UnSubscription 
    UnsubscriptionApprovalMetadata tUnsub = objectFactory.createUnsubscriptionApprovalMetadata();
    UnsubscriptionApprovalMetadata sUnsub =  sApprovalMetadata.getUnsubscriptionApproval();
    tUnsub.setApprovalRequired(sUnsub.isApprovalRequired()); 
    tUnsub.setEnableAllRoles(sUnsub.isEnableAllRoles()); 
    List<RoleWorkflowMetadata> sUnsubRoles = sUnsub.getRoleWorkflow();
    List<RoleWorkflowMetadata> tUnsubRoles = tUnsub.getRoleWorkflow(); 
    tRole = null;
    // Unsubscription roles carry only the can-request flag, the moderator approval flag and the
    // role name. The two change-membership flags set for subscription roles are not set here.
    for(RoleWorkflowMetadata currRole: sUnsubRoles){
      tRole = objectFactory.createRoleWorkflowMetadata();
      tRole.setCanRequest(currRole.isCanRequest());
      tRole.setIsModeratorApprovalRequired(currRole.isIsModeratorApprovalRequired());
      tRole.setRoleName(currRole.getRoleName());
      tUnsubRoles.add(tRole);
      if (_LOG.isFiner()) {
        _LOG.finer("Added unsubscription workflow approval data for role"+ currRole.getRoleName());  
      }
    }
    tApprovalMetadata.setUnsubscriptionApproval(tUnsub);
    // Replaces the target's workflow section with the rebuilt one.
    targetMetadata.setWorkflowApproval(tApprovalMetadata);
    _LOG.exiting(CLASS_NAME, METHOD_NAME) ;
  }

  /**
   * Copy the UI metadata 
   * @param objectFactory
   * @param targetMetadataMO
   * @param sourceMetadata
   * @param targetMetadata
   */
  private static void setUIMetadata( ObjectFactory objectFactory,
                                            SpaceMetadataMO targetMetadataMO, 
                                            SpaceMetadata sourceMetadata, 
                                            SpaceMetadata targetMetadata) {
      //UI metadata copy from source template
      UiMetadata tUIMetadata  = objectFactory.createUiMetadata();
      // The template's UI section and its self-registration part are read without null checks, so
      // both must be present.
      UiMetadata cUIMetadata = sourceMetadata.getUiMetadata();
      tUIMetadata.setHelpPage(cUIMetadata.getHelpPage());
      tUIMetadata.setLoginFailedPage(cUIMetadata.getLoginFailedPage());
      tUIMetadata.setLoginPage(cUIMetadata.getLoginPage());
      tUIMetadata.setOfflinePage(cUIMetadata.getOfflinePage());
      tUIMetadata.setGsSiteTemplateId(cUIMetadata.getGsSiteTemplateId());
      tUIMetadata.setSkin(cUIMetadata.getSkin());
      //SelfRegistration Metadata
      SelfRegistrationMetadata tSelfReg = objectFactory.createSelfRegistrationMetadata();
      SelfRegistrationMetadata cSelfReg =  cUIMetadata.getSelfRegistration();
      tSelfReg.setDefaultRole(cSelfReg.getDefaultRole());
      tSelfReg.setPage(cSelfReg.getPage());
      tUIMetadata.setSelfRegistration(tSelfReg);
      tUIMetadata.setCopyrightMessage(cUIMetadata.getCopyrightMessage());
      tUIMetadata.setPrivacyPolicyUrl(cUIMetadata.getPrivacyPolicyUrl());
      tUIMetadata.setFooterHidden(cUIMetadata.isFooterHidden()) ;
      //gs metadata
      tUIMetadata.setGsSiteStructureId(cUIMetadata.getGsSiteStructureId());
      tUIMetadata.setGsSiteTemplateId(cUIMetadata.getGsSiteTemplateId());
      tUIMetadata.setRcForGSPages(cUIMetadata.getRcForGSPages());
      tUIMetadata.setRcForGSSiteTemplates(cUIMetadata.getRcForGSSiteTemplates());
      // Replaces the target's whole UI section.
      targetMetadata.setUiMetadata(tUIMetadata);
    }

  /**
   * This methods sets up the meta data to be saved by calling 
   * the methods that set the security , customMetadata and lifecycle metadata.
   * @param objectFactory
   * @param targetMetadataMO
   * @param sourceMetadata
   * @param targetMetadata
   * @param description
   * @param metadataRootDir
   */
  public static void setMetadata(ObjectFactory objectFactory, 
                                 SpaceMetadataMO targetMetadataMO,
                                 SpaceMetadata sourceMetadata,  
                                 SpaceMetadata targetMetadata, 
                                 String description, 
                                 String metadataRootDir){
    final String METHOD_NAME = "setMetadata";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Each call fills one section of targetMetadata from sourceMetadata. The basic step reads the
    // target's name for both the GUID lookup and the image paths. Exceptions from any step other
    // than the image copy and the GUID lookup propagate to the caller.
    setBasicMetadata(objectFactory, sourceMetadata, targetMetadata, description, metadataRootDir);
    setCustomMetadata(objectFactory, sourceMetadata, targetMetadata) ;
    // Page settings and security build their beans with factories created from targetMetadataMO.
    // The other steps use the objectFactory passed in.
    setPageSettingsMetadata( targetMetadataMO, sourceMetadata, targetMetadata);
    setLifeCycleMetadata(objectFactory, sourceMetadata, targetMetadata) ;
    setSecurityMetadata(targetMetadataMO, sourceMetadata, targetMetadata) ;
    setUIMetadata(objectFactory, targetMetadataMO, sourceMetadata, targetMetadata);   
    setWorkflowApprovalMetadata(objectFactory, sourceMetadata, targetMetadata);
    setCatalogDefinitionsMetadata( objectFactory, sourceMetadata,  targetMetadata); 
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Method to copy pages (both shared and private) from the source scope to
   * the target scope.
   * @param targetMO
   * @param targetScope
   * @param sourceScope
   * @param session
   * @throws SpacesException
   * @throws DuplicateNameException
   * @throws InvalidNameException
   */

  public static void copyPageData(SpaceMetadataMO targetMO,  
                                String targetScope, 
                                String sourceScope,
                                MDSSession session ) 
                                        throws SpacesException, 
                                        DuplicateNameException, 
                                        InvalidNameException {
      PageService service;
      final String METHOD_NAME = "copyPageData";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
 
     //get the PageService.
      service = 
        PageServiceFactory.createInstance(new PageServiceConfig(session, sourceScope));
      // Scoped MDS base paths for both scopes. The source path tells copyPageForGroupSpace where a
      // private page lives, and the destination path tells it where to put the copy.
      StringBuilder srcPath = PageUtils.constructScopedMDSPath(sourceScope);
      StringBuilder destPath = PageUtils.constructScopedMDSPath(targetScope);

      String firstPageName = null;
      // The service was configured with the source scope, so this loop walks the template's pages.
      // Service exceptions such as DuplicateNameException stop the loop and reach the caller.
      for (PageDef page : service.getAllPages()) {
         String pageName = page.getName();       
         // A shared page gets only new page metadata at the destination, pointing at the same
         // content reference and keeping its title, hidden and shared flags. Any other page is
         // copied under the same name and title.
         if(page.isShared()){
          service.createPageMetadata(destPath.toString(), page.getTitle(), page.getContentMRef(), page.isHidden(), page.isShared());
         } else {
           service.copyPageForGroupSpace(pageName, srcPath.toString(), pageName, destPath.toString(),page.getTitle());
         }
         if (firstPageName == null) {
            firstPageName = pageName;
         }
      }
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }


  /**
  * Method to fetch GUID for scope
  * @param scope
  * @return the GUID
  */
  public static String getGUID(String scope) {
    final String METHOD_NAME = "getGUID";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
  
    if (_LOG.isFine()) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
               WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                                   SpacesResourceBundle.FETCHING_GUID, 
                                                   new Object[]{scope}));
    }
    
    // Uses the application's current MDS session rather than opening a new one, unlike
    // copyImageFile.
    MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession() ;
    String scopeGuid ;    
    try {
      // The scope "webcenter" is its own GUID and needs no lookup.
      if (scope.compareTo("webcenter") == 0)  {
        scopeGuid = scope ;
      }else{
        // For scope "sales" this reads /oracle/webcenter/space/metadata/spaces/sales/space.xml and
        // takes the GUID stored in it.
        MetadataObject readMO =  session.getMetadataObject("/oracle/webcenter/space/metadata/spaces/" + scope + "/" + 
                                                            "space.xml");
        SpaceMetadata myCommunity = (SpaceMetadata)readMO.getBean();
        scopeGuid = myCommunity.getGuid() ;
      }
    } catch (Exception e) {
        // Any failure, such as a missing document, is logged at SEVERE, and the scope name itself
        // is returned in place of a GUID. A null scope fails at compareTo and so returns null.
        scopeGuid = scope ;
        _LOG.severe(CLASS_NAME, METHOD_NAME, 
                    WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(),
                                                        SpacesErrorBundle.ERROR_FETCHING_GUID_MSGID, null) + " : " +
                    WebCenterUtils.getTranslatedMessage(SpacesErrorBundle.class.getName(),
                                                        SpacesErrorBundle.ERROR_FETCHING_GUID,
                                                        new Object[]{scope}), e);               
    }  
    // Logs the resolved value whichever branch produced it.
    _LOG.finer("guid is "+scopeGuid + " for "+scope);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return scopeGuid ;
  }

 public static void setPreferencesMetadata( ObjectFactory objectFactory,
                                            SpacePreferencesMetadata sourceMetadata,
                                            SpacePreferencesMetadata targetMetadata) { 
                                            // Only logs a warning; it writes nothing to
                                            // targetMetadata.
                                            _LOG.warning("setPreferencesMetadata is never expected to be called"); 
                                          }
  /**
   * Class name passed to the logger's entering, exiting and logp calls.
   */
  private static final String CLASS_NAME = CommunityUtils.class.getName() ;
  /**
   * One logger, created for the class's package and shared by every method here.
   */
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(CommunityUtils.class.getPackage()) ;
}
