/*
 * Backs the flow that saves a space as a template. Callers set the base space name, template name
 * and description, read getServiceList to show which of the space's data can be copied, change
 * each option's selected flag, and then call saveAsTemplate or overrideTemplate. getServiceList
 * builds its options once and caches them in serviceList, and saveAsTemplate reads that same list
 * back, so selections made on the returned beans are the ones used. refreshDC clears the inputs
 * and the cached list. Failures in template creation set a request-scope error flag before the
 * exception is rethrown.
 */
package oracle.webcenter.community.internal.model.communitytemplate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.resource.IconUtils;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.model.SpacesManagerImpl;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType.ServiceRefType;

public class CreateTemplateDC {

  /**
   * These are inputs set through the accessors below; spaceName names the existing space the
   * template is copied from.
   */
  private String newTemplateName;
  private String newTemplateDesc;
  private String spaceName;

  /**
   * Returns the cached list when it already holds entries. Otherwise it keeps only the configured
   * copy-data services that the base space has provisioned, appends the member data and site
   * resources options, and sorts the result by title. Any failure is logged, and whatever was
   * added up to that point is returned, which may be nothing.
   */
  public List<CopyServiceDataBean> getServiceList() {
    CopyServiceDataBean servDataBean = null;

    // An empty list counts as not yet built, so a build that added nothing is tried again on the
    // next call.
    if (serviceList.size() <= 0) {
      try {
        Map<String, ServiceRefType> servicesList =
          WebCenterConfig.getInstance().getWebCenterService("groupSpaceCopyServicesData");
        WebCenterConfig wcConfig = WebCenterConfig.getInstance();
        String resourceBundle = wcConfig.getServiceConfig().getResourceBundleClassName();

        SpacesManagerFactory managerFactory =
          (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();

        //Get provisioned services of base group space
        String baseSpaceName = getSpaceName();
        Space space = manager.getSpace(baseSpaceName);
        List<Service> provisionedServices = space.getProvisionedServices();

        // IDs are gathered into a list so that each configured service can be matched against the
        // space by ID with contains.
        List<String> provisionedServiceIds = new ArrayList<String>();
        for (Service serv : provisionedServices) {
          provisionedServiceIds.add(serv.getId());
        }

        //Get list of services configured to be copied when gs is copied
        Collection<ServiceRefType> copyDataServices = servicesList.values();
        String serviceId = null;
        String icon = null;


        // For example, if the configuration lists page, content and discussions but the space
        // provisions only page and discussions, only page and discussions become options here.
        for (ServiceRefType service : copyDataServices) {
          serviceId = service.getId();
          if (provisionedServiceIds.contains(serviceId)) {
            try {
              icon = IconUtils.getIconPath(serviceId, null, null);
              servDataBean = new CopyServiceDataBean();
              servDataBean.setTitle(getServiceTitle(service, resourceBundle));
              servDataBean.setIcon(icon);
              servDataBean.setServiceId(serviceId);
              servDataBean.setHintText(getServiceHintText(service, resourceBundle));
              // Page and content options start selected; every other service option starts
              // cleared.
              if ("oracle.webcenter.page".equals(serviceId) |
                  "oracle.webcenter.content".equals(serviceId)) {
                servDataBean.setSelected(true);
              } else {
                servDataBean.setSelected(false);
              }
              if (service.isHidden()) {
                servDataBean.setHidden(true);
              } else {
                servDataBean.setHidden(false);
              }
              serviceList.add(servDataBean);
            } catch (Exception e) {
              _LOG.warning("Exception occurred while getting service data for service" + serviceId);
              if (_LOG.isFinest()) {
                _LOG.finest(e);
              }
              // ignore exception
            }
          }
        }

        /*Add options other than service  */

        servDataBean = new CopyServiceDataBean();
        // Member data is offered under a pseudo service ID rather than as a provisioned service,
        // and it starts unselected.
        servDataBean.setTitle(WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                  SpacesResourceBundle.MEMBER_DATA_LABEL,
                                                                  null));
        servDataBean.setServiceId("oracle.webcenter.spaces.security");
        servDataBean.setIcon(_MEM_LOGO);
        servDataBean.setSelected(false);
        servDataBean.setHidden(false);
        serviceList.add(servDataBean);

        servDataBean = new CopyServiceDataBean();
        servDataBean.setTitle(WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(),
                                                                  SpacesResourceBundle.SITE_RES_LABEL,
                                                                  null));
        // Site resources appears here as a single option, which saveAsTemplate expands into
        // several service IDs.
        servDataBean.setServiceId("oracle.webcenter.siteresources");
        servDataBean.setIcon(_SITE_RES_LOGO);
        servDataBean.setSelected(false);
        servDataBean.setHidden(false);
        serviceList.add(servDataBean);

        // Sorting uses CopyServiceDataBean.compareTo, so configured services and the two extra
        // options are mixed together alphabetically by title, ignoring case.
        Collections.sort(serviceList);
      } catch (Exception e) {
        _LOG.warning("Exception occurred while preparing list of service to copy");
        if (_LOG.isFinest()) {
          _LOG.finest(e);
        }
      }
    }
    return serviceList;
  }

  /**
   * Creates a template from the space named by spaceName, copying only the services whose options
   * are selected in the list from getServiceList. After creation it invalidates the space cached
   * under the new template's name. Any failure sets the createTemplateError request flag. A
   * WebCenterException is rethrown unchanged, and any other exception is wrapped with the base
   * space and template names.
   */
  public void saveAsTemplate() throws WebCenterException {
    final String METHOD_NAME = "saveAsTemplate";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Declared outside the try so the catch can name the base space in its message; it stays empty
    // if the failure happens before the name is read.
    String baseSpaceName = "";
    try {

      if (_LOG.isFine()) {
        String messageSummary =
          WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                              SpacesResourceBundle.INFO_SAVE_AS_TEMPLATE,
                                              new Object[] { newTemplateName, getSpaceName(), newTemplateDesc });
        _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
      }

      SpacesManagerFactory managerFactory =
        (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesTemplateManagerFactory templateManagerFactory =
        (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
      SpacesManager manager = managerFactory.getSpacesManager();
      SpacesTemplateManager templateManager =
        templateManagerFactory.getSpacesTemplateManager();

      baseSpaceName = getSpaceName();
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Creating new template " + newTemplateName + " with description: " +
                newTemplateDesc + ", based on the group space: " +
                baseSpaceName);

      // Reuses the cached list so selections made on the returned beans are honored. If the list
      // was never built, it is built now with its defaults, meaning page and content selected.
      List<CopyServiceDataBean> dataBean = getServiceList();
      List<String> servID = new ArrayList<String>();

      // For example, with page and site resources selected, servID holds the page ID followed by
      // every ID in SpacesConstants.siteResourcesSerivceList; selecting member data adds
      // oracle.webcenter.spaces.security.
      for (CopyServiceDataBean cpyBean : dataBean) {
        if (cpyBean.getSelected()) {
          if ("oracle.webcenter.siteresources".equals(cpyBean.getServiceId())) {
            servID.addAll(SpacesConstants.siteResourcesSerivceList);
          } else {
            servID.add(cpyBean.getServiceId());
          }
        }
      }
      templateManager.createTemplate(newTemplateName, newTemplateDesc,
                                     manager.getSpace(baseSpaceName),
                                     servID);

      if (_LOG.isFine()) {
        String messageSummary =
          WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getCanonicalName(),
                                              SpacesResourceBundle.INFO_SAVE_GS_ADMIN_CHANGES,
                                              null);
        _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
      }
      if (_LOG.isFinest()) {
        _LOG.fine(CLASS_NAME, "Invaliding the Template space", "Object : {0} ", newTemplateName);

      }
      // The cast to SpacesManagerImpl is needed to reach invalidateSpace, which runs only after
      // createTemplate has returned without error.
      SpacesManagerImpl spMgr =
        (SpacesManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager();
      spMgr.invalidateSpace(newTemplateName);
    } catch (Exception ex) {
      // Records the failure in request scope under createTemplateError before rethrowing.
      ADFContext.getCurrent().getRequestScope().put(_ERR_CREATE_TEMPLATE, new Boolean(true));

      if (ex instanceof WebCenterException) {
        throw (WebCenterException)ex;
      } else {
        throw new WebCenterException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                     SpacesErrorBundle.COULD_NOT_SAVE_AS_TEMPLATE,
                                     new Object[] { baseSpaceName, newTemplateName },
                                     ex, null);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

  }

  /**
   * Replaces the template found under scopeName by deleting it and then running saveAsTemplate
   * with the current name, description, space and selections. Deletion has to succeed first; if it
   * fails, creation is not attempted. If deletion succeeds and saveAsTemplate then fails, the old
   * template has already been removed.
   */
  public void overrideTemplate(String scopeName) throws WebCenterException {
    final String METHOD_NAME = "overrideTemplate";
    _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] { scopeName });
        try {
      SpaceTemplate template = null;
      SpacesTemplateManagerFactory templateManagerFactory =
        (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
      SpacesTemplateManager templateManager =
        templateManagerFactory.getSpacesTemplateManager();
      try {
        template = templateManager.getTemplate(scopeName);
        templateManager.deleteTemplate(template);
        if (_LOG.isFiner())
          _LOG.finer(CLASS_NAME, METHOD_NAME,
                     " Deleted the template " + newTemplateName + "successfully");
      } catch (Exception ex) {
        // Deletion errors that are not WebCenterException are wrapped with the delete-specific
        // message; the outer catch then passes the resulting WebCenterException through unchanged.
        if (ex instanceof WebCenterException) {
          throw (WebCenterException)ex;
        } else {
          throw new WebCenterException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                       SpacesErrorBundle.OVERRIDE_DELETE_TEMPLATE_ERROR,
                                       new Object[] { newTemplateName }, ex, null);
        }
      }

      if (_LOG.isFiner())
        _LOG.finer(CLASS_NAME, METHOD_NAME, " Creating the template " + newTemplateName);
      saveAsTemplate();
      if (_LOG.isFiner())
        _LOG.finer(CLASS_NAME, METHOD_NAME,
                   " Successfully creating the template " + newTemplateName);
    } catch (Exception e) {
      // saveAsTemplate may already have set this flag, and putting it again leaves it true.
      // Failures that are not WebCenterException are wrapped with the override message.
      ADFContext.getCurrent().getRequestScope().put(_ERR_CREATE_TEMPLATE, new Boolean(true));

      if (e instanceof WebCenterException) {
        throw (WebCenterException)e;
      } else {
        throw new WebCenterException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                     SpacesErrorBundle.UNABLE_OVERRIDE_TEMPLATE,
                                     new Object[] { newTemplateName }, e, null);
      }
    }
  }

  public void setNewTemplateName(String newTemplateName) {
    this.newTemplateName = newTemplateName;
  }

  public String getNewTemplateName() {
    return newTemplateName;
  }

  public void setNewTemplateDesc(String newTemplateDesc) {
    this.newTemplateDesc = newTemplateDesc;
  }

  public String getNewTemplateDesc() {
    return newTemplateDesc;
  }

    public void setMemberData(Boolean memberData) {
        this.memberData = memberData;
    }

    public Boolean getMemberData() {
        return memberData;
    }

  public void setSpaceName(String spaceName) {
    this.spaceName = spaceName;
  }

  public String getSpaceName() {
    return spaceName;
  }

  /**
   * To refresh data control
   */
  public void refreshDC() {
    setNewTemplateDesc("");
    setNewTemplateName("");
    setSpaceName("");
    setMemberData(false);
    serviceList = new ArrayList<CopyServiceDataBean>();
  }


  /**
   * Prefers the configured title key, looked up in the given resource bundle. Without a key, it
   * falls back to the service registry's name for the service in the ADF locale. Any exception
   * along either path yields null.
   */
  private String getServiceTitle(ServiceRefType svcRef, String resourceBundle) {
    String svcTitle = null;
    try {
      String titleKey = svcRef.getTitleKey();
      if (titleKey != null && titleKey.length() > 0)
        svcTitle =
            WebCenterUtils.getTranslatedMessage(resourceBundle, titleKey, null);
      else {
        ServiceRegistry registry = null;
              ServiceContext context = ServiceContext.getContext();
              registry = context.getServiceRegistry();
        svcTitle =
            registry.getService(svcRef.getId()).getName(Utility.getADFLocale());
      }
    } catch (Exception ex) {
      svcTitle = null;
    }
    return svcTitle;
  }

    /**
     * Returns the translated hint only when a non-empty hint key is configured, and null
     * otherwise.
     */
    private String getServiceHintText(ServiceRefType svcRef,
                                  String resourceBundle) {
        String hintText = null;
        String hintTextKey = svcRef.getHintTextKey();
        if (hintTextKey != null && hintTextKey.length() > 0)
            hintText =
                    WebCenterUtils.getTranslatedMessage(resourceBundle, hintTextKey, null);
        return hintText;
    }


    private Boolean memberData = false;
  /**
   * Package-private cache shared by getServiceList and saveAsTemplate; refreshDC replaces it with
   * a new empty list.
   */
  List<CopyServiceDataBean> serviceList = new ArrayList<CopyServiceDataBean>();

  /**
   * Request-scope key that is set to true when creating or overriding a template fails.
   */
  private static String _ERR_CREATE_TEMPLATE = "createTemplateError";
  /**
   * Icon paths for the member data and site resources options, which do not come from IconUtils
   * like the service options.
   */
  private static String _MEM_LOGO = "/adf/webcenter/people_ena.png";
  private static String _SITE_RES_LOGO = "/adf/webcenter/taskflowdefinition_qualifier.png";
  private static ADFLogger _LOG =
    ADFLogger.createADFLogger(CreateTemplateDC.class.getPackage());
  private static final String CLASS_NAME = CreateTemplateDC.class.getName();
}
