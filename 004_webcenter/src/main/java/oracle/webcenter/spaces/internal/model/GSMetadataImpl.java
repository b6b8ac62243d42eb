/*
 * Holds one space's or space template's metadata as a serializable value object for callers of the
 * GSMetadata interface. It is filled either from raw flag strings passed to the long constructor,
 * or by fetching the live space or template from its manager through the current MDS session.
 * Custom attributes, provisioned service ids and service configuration data start out null and are
 * loaded on first read. They are loaded only when the logged-in user passed the view check at
 * construction or the space is published. Display name and description are looked up in resource
 * bundles by a key derived from the guid, falling back to the stored text.
 */
package oracle.webcenter.spaces.internal.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.metadata.GSCustomAttribute;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.GSServiceConfigData;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

public class GSMetadataImpl implements GSMetadata, Serializable
  {
  /**
   * Leaves every field at its declared default, so canViewSpaces is false, the lazy lists stay
   * null, and memberCount is 0 rather than the -1 marker, so getMemberCount returns 0 instead of
   * throwing.
   */
  public GSMetadataImpl()
  {
    
  }
  /**
   * Builds the object from values read elsewhere, with yes/no flags given as strings; the lazy
   * lists and mailing list stay null so they load on first access.
   */
  public GSMetadataImpl(  String Name, 
                        String DisplayName, 
                        String description, 
                        String guid,
                        String keywords,
                        String iconURL,
                        String logoURL,
                        String createdBy,
                        Calendar creationDate,
                        Calendar lastUpdateDate,
                        String isClosed,
                        String isOffline,
                        String isDiscoverable,
                        String isPublic,
                        String isSelfSubEnabled,
                        boolean isTemplate,
                        String isSeeded,
                        int childGSCount,
                        int memberCount,
                        Calendar lastActivityTime)
    {
    this.name = Name;
    this.displayName = DisplayName;
    this.description = description;
    this.guid = guid;
    this.keywords = keywords;
    this.iconURI = iconURL;
    this.logoURI = logoURL;
    this.createdBy = createdBy;
    this.createdDate =  creationDate;
    this.lastUpdatedDate = lastUpdateDate;
    // Each flag is true only for "Y" in any case: "y" gives true, while "N", "" or null give
    // false, because equalsIgnoreCase returns false for a null argument.
    this.closed =  "Y".equalsIgnoreCase(isClosed);
    this.offline =  "Y".equalsIgnoreCase(isOffline);
    this.discoverable =  "Y".equalsIgnoreCase(isDiscoverable);
    this.published =  "Y".equalsIgnoreCase(isPublic);
    // Public visibility and publication are the same flag here, so publiclyViewable always starts
    // equal to published.
    this.publiclyViewable = this.published;
    this.isSelfSubEnabled =  "Y".equalsIgnoreCase(isSelfSubEnabled);
    this.isTemplate =  isTemplate;
    this.isSeeded = "Y".equalsIgnoreCase(isSeeded);
    this.childGSCount = childGSCount;
    this.memberCount = memberCount;
    this.lastActivityTime = lastActivityTime;
    
    // canViewSpaces is only ever raised, never lowered, so a user who fails this check keeps false
    // and the lazy getters return null unless the space is published.
    String LoggedUser = WebCenterSecurityUtils.getUserName();
    if (SpacesSecurityUtils.canViewCommunity(LoggedUser, Name))
      this.canViewSpaces = true;    
    }
  
  /**
   * Loads everything from the live space or template. Any exception is logged and swallowed,
   * leaving the fields set so far and defaults for the rest; memberCount then stays 0 because the
   * -1 assignment at the end is never reached.
   */
  public GSMetadataImpl(String Name, boolean isTemplate)
    {
    try
      {
      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      
      this.isTemplate = isTemplate;
      BaseSpace sp;
      SpaceType spaceMet;
      // Spaces and templates come from different managers, each obtained through FactoryFinder by
      // the factory's canonical class name; the same split is repeated in getSpace.
      if ( !isTemplate )
        {
        final SpacesManagerFactory spacesManagerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
        SpacesManager spaceMngr = spacesManagerFactory.getSpacesManager();
        
        sp = spaceMngr.getSpace(Name);
        spaceMet = sp.getMetadata(mdsSession, true);
        }
      else
        {
        final SpacesTemplateManagerFactory spacesTemplateManagerFactory = (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
        SpacesTemplateManager spaceMngr = spacesTemplateManagerFactory.getSpacesTemplateManager();

        sp = spaceMngr.getTemplate(Name);
        spaceMet = sp.getMetadata(mdsSession, true);        
        }

      this.createdBy = spaceMet.getCreatedBy();
      this.description = spaceMet.getDescription();
      this.displayName = spaceMet.getDisplayName();
      this.guid = spaceMet.getGuid();
      this.iconURI = spaceMet.getIcon();
      this.logoURI = spaceMet.getLogo();
      this.keywords = spaceMet.getKeywords();
      this.lastUpdatedDate = spaceMet.getLastUpdatedDate();
      this.createdDate = spaceMet.getCreationDate();
      this.name = Name;
      this.closed =  spaceMet.isClosed();
      this.offline =  spaceMet.isOffline();
      this.discoverable =  spaceMet.isDiscoverable();
      this.isSelfSubEnabled =  spaceMet.isSelfRegistration();
      // Spaces take public visibility from the security manager's isPublic, templates from
      // isPublishedToSpacesUsers; in both cases published is kept equal to publiclyViewable.
      if ( !isTemplate )
        {
        this.publiclyViewable = sp.getSecurityManager().isPublic();
        this.published = this.publiclyViewable;
        }
      else
        {
        this.publiclyViewable = sp.getSecurityManager().isPublishedToSpacesUsers();
        this.published = this.publiclyViewable;
        }
      this.isSeeded = spaceMet.isSeeded();

      String LoggedUser = WebCenterSecurityUtils.getUserName();
      if (SpacesSecurityUtils.canViewCommunity(LoggedUser, Name))
        this.canViewSpaces = true;
      
      // -1 marks that the member count was not loaded
      this.memberCount = -1;
      }
    catch (Exception ex)
      {
      // Only the message is logged at warning level; the full stack trace is written only when
      // finest logging is on.
      _LOG.warning("Exception in initializing GSMetadata Impl : "+ex.getMessage());
 
      if (_LOG.isFinest())
        _LOG.finest(ex);
      }
    }
  
  /**
   * Looks the space or template up by the stored name and isTemplate flag, not by the argument. On
   * failure it logs and returns null, so each caller's sp.getMetadata then throws inside that
   * caller's own try block and is logged there.
   */
  private BaseSpace getSpace(String Name)
    {
    BaseSpace sp = null;
    try
      {
      WCApplicationContext.getCurrentInstance().getMDSSession();
      
      if ( !isTemplate )
        {
        final SpacesManagerFactory spacesManagerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
        SpacesManager spaceMngr = spacesManagerFactory.getSpacesManager();
        
        sp = spaceMngr.getSpace(this.name);
        }
      else
        {
        final SpacesTemplateManagerFactory spacesTemplateManagerFactory = (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
        SpacesTemplateManager spaceMngr = spacesTemplateManagerFactory.getSpacesTemplateManager();

        sp = spaceMngr.getTemplate(this.name);
        }
      }
    catch (Exception ex)
     {     
     _LOG.warning("Exception in initializing GSMetadata Impl : "+ex.getMessage());

     if (_LOG.isFinest())
       _LOG.finest(ex);
     }
    
    return sp;
    }
  
  /**
   * Copies name, value, type and description of each custom attribute on the space's metadata into
   * a fresh GSCustomAttribute list.
   */
  private void initLazyCustAttributes(String Name)
    {
    try
      {
      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      
      BaseSpace sp = getSpace(Name);
      SpaceType spaceMet = sp.getMetadata(mdsSession, true);
        
      // The list is assigned before the attributes are read, so a failure after this point leaves
      // a partial, non-null list that is not reloaded. A failure before it, for example a null
      // space, leaves the field null, and the next getCustomAttributes call retries.
      this.customAttributes = new ArrayList<GSCustomAttribute>();
      List<CustomMetadata.Attribute> inList = spaceMet.getCustomAttributes().getAttribute();

      for( CustomMetadata.Attribute attr : inList )
        {
        this.customAttributes.add(new GSCustomAttribute(attr.getName(),attr.getValue(),
                                                   attr.getType(),attr.getDescription()));
        }
      }
    catch (Exception ex)
      {
      _LOG.warning("Exception in initLazyCustAttributes : "+ex.getMessage());
 
      if (_LOG.isFinest())
        _LOG.finest(ex);
      }
    }
    
  /**
   * Resolves the space and its metadata, then hands off to the overload that fills both service
   * lists.
   */
  private void initLazyServiceAttributes(String Name)
    {
    try
      {
      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      
      BaseSpace sp = getSpace(Name);
      SpaceType spaceMet = sp.getMetadata(mdsSession, true);
      initLazyServiceAttributes(spaceMet,sp);
      }
    catch (Exception ex)
      {
      _LOG.warning("Exception in initLazyServiceAttributes: "+ex.getMessage());
 
      if (_LOG.isFinest())
        _LOG.finest(ex);
      }
    }
    
  /**
   * Replaces both service lists, first collecting the id of every provisioned service, then adding
   * one configuration entry per id in the same order. Example: two provisioned services give two
   * ids and two config entries. A failure part way leaves both lists partly filled and non-null.
   */
  private void initLazyServiceAttributes(SpaceType pSpaceMetadata, BaseSpace pSpace)
    {
    try
      {
      this.provisionedServiceIds = new ArrayList<String>();
      this.serviceConfigData = new ArrayList<GSServiceConfigData>();
      
      List<Service> provisionedServ = pSpace.getProvisionedServices();
      for (Service service : provisionedServ)
        {
        this.provisionedServiceIds.add(service.getServiceId());
        }
      for (String servId : this.provisionedServiceIds)
        {
        this.serviceConfigData.add(getServiceConfigData(servId));
        }
      }
    catch (Exception ex)
      {
      _LOG.warning("Exception in initLazyServiceAttributes: "+ex.getMessage());
 
      if (_LOG.isFinest())
        _LOG.finest(ex);
      }
    }
    
  /**
   * Null means not yet loaded; one load fills both service lists, so a later
   * getListServiceConfigData call does not load again. Returns null when the user cannot view the
   * space and it is unpublished.
   */
  public List<String> getProvisionedServicesId()
    {
    if ( (this.canViewSpaces || this.isPublished()) && this.provisionedServiceIds == null)
      {
      initLazyServiceAttributes(this.name);
      }
    return this.provisionedServiceIds;
    }
    
  public List<GSServiceConfigData> getListServiceConfigData()
    {
    if ( (this.canViewSpaces || this.isPublished()) && this.serviceConfigData == null)
      {
      initLazyServiceAttributes(this.name);
      }
    return this.serviceConfigData;
    }
    
  /**
   * Builds a new configuration object on each call without caching it, and returns null unless the
   * user can view the space or it is published.
   */
  public oracle.webcenter.spaces.metadata.GSServiceConfigData getServiceConfigData(String serviceId)
    {
    GSServiceConfigData servConfigData = null;
    if (this.canViewSpaces || this.isPublished())
      {
      servConfigData = new GSServiceConfigData(serviceId,this.name);
      }
      return servConfigData;
    }

  public String getCreatedBy()
    {
    return this.createdBy;
    }
    
  public List<GSCustomAttribute> getCustomAttributes()
    {
    if ( (this.canViewSpaces || this.isPublished()) && customAttributes == null)
      {
      initLazyCustAttributes(this.name);
      }
    return this.customAttributes;
    }
    
  /**
   * Resolution order: for seeded templates, the description stored in freshly loaded metadata is
   * used as a key into SpacesResourceBundle. Custom templates and spaces use a guid-derived key
   * into the MDS translations bundle. Because that bundle is loaded first, a missing bundle falls
   * back to the stored description even for seeded templates.
   */
  public String getDescription()
    {
    String translatedDesc = "";

    try
     {
     ResourceBundle translationsRB = ResourceBundle.
          getBundle("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle");
     if (isTemplate)
       { // For Seeded Templates, the description is resource string key
       if (isSeeded)
         {
         MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
         translatedDesc = WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                      getSpace(this.name).getMetadata(mdsSession, true).getDescription(), null);
         }
       // For custom templates, translations must be available in TranslationsMDSResourceBundle
       else
         translatedDesc = translationsRB.getString(
           SpacesUtils.getSpaceTemplateMetadataDescription(this.guid));
       }
     else
      {
      // ResourceBundle.getString throws MissingResourceException for an absent key, which the
      // catch below turns into the stored description.
      translatedDesc = translationsRB.getString(
                             SpacesUtils.getSpaceMetadataDescriptionString(this.guid));
      }
     }
    catch(Exception e)
      {
      // Unable to find translations. Return default description.
      translatedDesc = this.description;
      }
    
    // Translations file is found and the GUID is not a key
    if(translatedDesc == null || translatedDesc.length() == 0)
      translatedDesc = this.description;
      
    return translatedDesc;
    }
    
  /**
   * Same lookup scheme as getDescription but for the display name; a thrown lookup failure or an
   * empty translation both yield the stored display name.
   */
  public String getDisplayName()
    {
    String translatedDN = "";

    try
     {
      ResourceBundle translationsRB = ResourceBundle.
           getBundle("oracle.webcenter.framework.translations.TranslationsMDSResourceBundle");
      if (isTemplate)
        {
        if (isSeeded)
          { // For Seeded Templates, the DN is a resource string key
          MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
          translatedDN = 
          WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle", 
                getSpace(this.name).getMetadata(mdsSession, true).getDisplayName(),
                null);
          }
        // For custom Templates, translations must be available in translation MDS resource bundle
        else                                          
          translatedDN = translationsRB.getString(
            oracle.webcenter.spaces.model.util.SpacesUtils.getSpaceTemplateMetadataDisplayName(this.guid));
        }
      else
        translatedDN = translationsRB.getString(oracle.webcenter.spaces.model.util.SpacesUtils.getSpaceMetadataDisplayNameString(this.guid));
      }
    catch(Exception e)
      {
      // Unable to find translations. Return default display name
      translatedDN = this.displayName;
      }
    
    // Translations file is found and the GUID is not a key
    if(translatedDN.length() == 0)
      translatedDN = this.displayName;
    
    return translatedDN;
    }
    
  public boolean isClosed()
    {
    return this.closed;
    }
    
  public boolean isOffline()
    {
    return this.offline;
    }
    
  public String getGuid()
    {
    return this.guid;
    }
  
  public String getIconURI()
    {
    return this.iconURI;
    }
  
  public String getLogoURI()
    {
    return this.logoURI;
    }
  
  public String getKeywords()
    {
    return this.keywords;
    }
  
  public Calendar getLastUpdatedDate()
    {
    return this.lastUpdatedDate;
    }
  
  public boolean isSelfSubEnabled()
    {
    return this.isSelfSubEnabled;
    }
  
  public Calendar getCreatedDate()
    {
    return this.createdDate;
    }
   
  /**
   * Fetched once from the distribution list and cached; if the lookup returns null it is retried
   * on the next call.
   */
  public String getMailingList()
    {
    if(mailingList == null)
      {
      mailingList = SpacesUtils.getDistributionList(this.name);
      }
  
    return mailingList;
    }
  
  public String getName()
    {
    return this.name;
    }
  
  public boolean isDiscoverable()
    {
    return this.discoverable;
    }
  
  public boolean isPubliclyViewable()
    {
    return publiclyViewable;
    }
  
  public boolean isPublished()
    {
    return this.published;
    }

  /**
   * Only spaces get a computed URI, and only while the field is null or blank. Templates return
   * whatever was set, which is null by default.
   */
  public String getGroupSpaceURI()
    {
    if ( !this.isTemplate && (this.groupSpaceURI == null || this.groupSpaceURI.trim().equals("")))
      this.groupSpaceURI = WebCenterUtils.getContextURL(this.name);
    
    return this.groupSpaceURI;
    }
  
  public void setCreatedBy(String createdBy)
    {
    this.createdBy = createdBy;
    }

  public void setCustomAttributes(List<GSCustomAttribute> customAttributes)
    {
    this.customAttributes = customAttributes;
    }

  public void setDescription(String description)
    {
    this.description = description;
    }

  public void setDisplayName(String displayName)
    {
    this.displayName = displayName;
    }

  public void setGroupSpaceURI(String groupSpaceURI)
    {
    this.groupSpaceURI = groupSpaceURI;
    }

  public void setGuid(String guid)
    {
    this.guid = guid;
    }

  public void setIconURI(String iconURL)
    {
    this.iconURI = iconURL;
    }

  public void setKeywords(String keywords)
    {
    this.keywords = keywords;
    }

  public void setLastUpdatedDate(Calendar lastUpdatedDate)
    {
    this.lastUpdatedDate = lastUpdatedDate;
    }

  public void setCreatedDate(Calendar createdDate)
    {
    this.createdDate = createdDate;
    }

  public void setLogoURI(String logoURL)
    {
    this.logoURI = logoURL;
    }

  public void setMailingList(String mailingList)
    {
    this.mailingList = mailingList;
    }

  public void setName(String name)
    {
    this.name = name;
    }

  public void setClosed(boolean closed)
    {
    this.closed = closed;
    }

  public void setOffline(boolean offline)
    {
    this.offline = offline;
    }

  public void setDiscoverable(boolean discoverable)
    {
    this.discoverable = discoverable;
    }

  public void setPubliclyViewable(boolean publiclyViewable)
    {
    this.publiclyViewable = publiclyViewable;
    }

  public void setPublished(boolean published)
    {
    this.published = published;
    }

  public void setProvisionedServicesId(List<String> provisionedServiceIds)
    {
    this.provisionedServiceIds = provisionedServiceIds;
    }

  public void setSelfSubEnabled(boolean isSelfSubscribed)
    {
    this.isSelfSubEnabled = isSelfSubscribed;
    }

  public void setListServiceConfigData(List<GSServiceConfigData> serviceConfigData)
    {
    this.serviceConfigData = serviceConfigData;
    }

  /**
   * Reports the published flag, so it always agrees with isPublished.
   */
  public boolean isPublic()
    {
    return this.published;
    }

  public boolean isSeeded()
    {
    return isSeeded;
    }

  public int getChildGSCount()
    {
    return this.childGSCount;
    }

  public int getMemberCount()
    {
    // -1 means the member count was not loaded for this instance
    if (this.memberCount != -1)
      return this.memberCount;

    // Only the loading constructor sets the -1 marker, so objects built that way always throw
    // here. The long constructor stores the given count, for example 5, which is then returned.
    throw new UnsupportedOperationException(WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                SpacesErrorBundle.MEMBER_COUNT_NOT_SET, null));
    }

  public Calendar getLastActivityTime()
    {
    // The last activity time is only available together with the member count
    if (this.memberCount != -1)
      return this.lastActivityTime;

    throw new UnsupportedOperationException(WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                SpacesErrorBundle.LAST_ACTIVITY_TIME_NOT_SET, null));
    }
// private attributes
  private String logoURI = "";
  /**
   * Both constructors keep this equal to published, but the two setters can change them
   * independently.
   */
  private boolean publiclyViewable = false;
  private boolean closed = false;
  private boolean offline = false;
  private boolean published = false;
  /**
   * Null means not loaded yet and triggers initLazyCustAttributes on the next read;
   * setCustomAttributes with a list bypasses the load.
   */
  private List<GSCustomAttribute> customAttributes = null;
  private String mailingList = null;
  private String groupSpaceURI = null;
  private String createdBy = "";
  private String description = "";
  private String displayName = "";
  private boolean isTemplate = false;
  private boolean discoverable = false;
  private boolean isPublic = false;
  private boolean isSelfSubEnabled = false;
  private String guid = "";
  private boolean isSeeded = false;
  private String iconURI = "";
  private String keywords = "";
  private Calendar lastUpdatedDate;
  private Calendar createdDate;
  private String name = "";
  /**
   * Null means not loaded; it is filled together with serviceConfigData by
   * initLazyServiceAttributes.
   */
  private List<String> provisionedServiceIds = null;
   private static final ADFLogger _LOG = ADFLogger.createADFLogger(GSMetadataImpl.class);
     
  private List<GSServiceConfigData> serviceConfigData = null;
  private int childGSCount;
  /**
   * -1 marks a count that was never loaded and makes both getMemberCount and getLastActivityTime
   * throw.
   */
  private int memberCount;
  private Calendar lastActivityTime;
  /**
   * Set from the view check in either filling constructor and never reset; together with published
   * it gates every lazy load.
   */
  private boolean canViewSpaces = false;
    

  }
