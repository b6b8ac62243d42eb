/*
 * Copies service data from a base space into a new space template, and unprovisions or
 * reprovisions the template's services around creation and deletion, as the service stage of
 * template operations. postCreateGroupSpaceTemplate walks every configured mandatory and optional
 * service and calls copyService for each under the admin subject, collecting failures and
 * reporting them together. preDeleteGroupSpaceTemplate unprovisions the template's services under
 * a lock and records each success in unProvisionedServices. rollbackDeleteGroupSpaceTemplate
 * provisions those services back, so both must run on the same instance in that order.
 * rollbackCreateGroupSpaceTemplate unprovisions whatever the template has provisioned.
 */
package oracle.webcenter.spaces.internal.model.operations.template;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import oracle.mds.core.MDSSession;
import oracle.security.jps.util.JpsSubject;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.CopyOptions;
import oracle.webcenter.command.NotConfiguredException;
import oracle.webcenter.command.NotProvisionedException;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.operations.templates.BaseGroupSpaceTemplateOpsHandlerPlugin;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WCServicesCommandCallsException;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**
 * handler plugin for space template ops - Services initialization part. All
 * the resource initialization and their rollbacks exist in this class.
 */
public class GroupSpaceTemplateOpsServiceHandlerPlugin extends
    BaseGroupSpaceTemplateOpsHandlerPlugin {

  private static final String CLASS_NAME =
    GroupSpaceTemplateOpsServiceHandlerPlugin.class.getCanonicalName(); //$NON-NLS-1$

  // Services un-provisioned while deleting the template, provisioned back on rollback.
  List<Service> unProvisionedServices = new ArrayList<Service>();

  // list of services for which data will copied from source to target
  List<String> mCopyServiceData = new ArrayList<String>();

  @Override
  public boolean postCreateGroupSpaceTemplate(Space baseSpace,
                                              SpaceTemplate template) throws
                                                                      GroupSpaceOpsException {

    final String METHOD_NAME = "postCreateGroupSpaceTemplate"; //$NON-NLS-1$
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    // Collects one cause per failing service id so every service is attempted before the method
    // fails; it is thrown only if at least one cause was added.
    WCServicesCommandCallsException cmdExceptionForMandatoryServices =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.COPY,
                                          null);

    String spaceName = null;
    String templateName = null;

    try {
      MDSSession session =
        (WCApplicationContext.getCurrentInstance()).getMDSSession();
      
      Subject subject =
        WebCenterSecurityUtils.getAdminSubject();
      
      templateName = template.getName(session);
      spaceName = baseSpace.getName(session);

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "ServicesHandlerPlugin.postCreateGS called for " +
                         " template:" + templateName + " space:" + spaceName);

      Map<String, ServiceRefsType.ServiceRefType> mandatoryList =
        WebCenterConfig.getInstance().getWebCenterService("groupSpaceMandatoryService");
      Map<String, ServiceRefsType.ServiceRefType> optionalList =
        WebCenterConfig.getInstance().getWebCenterService("groupSpaceOptionalService");

      // Because optional entries are put last, a key present in both maps keeps the optional
      // entry. For example, mandatory x→A and optional x→B leave x→B, so each key yields one copy
      // attempt.
      Map<String, ServiceRefsType.ServiceRefType> allServicesMap =
        new HashMap<String, ServiceRefsType.ServiceRefType>();
      allServicesMap.putAll(mandatoryList);
      allServicesMap.putAll(optionalList);

      Collection<ServiceRefsType.ServiceRefType> allServices = allServicesMap.values();


      // The template metadata holds a comma-separated list of services whose data is copied in
      // full. A null or empty value leaves mCopyServiceData unchanged.
      String copyServiceList =
        template.getMetadata(session, true).getServiceDataCopied();
      if (copyServiceList != null && !copyServiceList.equals("")) {
        // "a,b" adds "a" and "b"; entries are not trimmed, so they match service ids in
        // copyService only when written exactly. The list lives on the instance so copyService can
        // read it.
        String[] copyServiceLitsArr = copyServiceList.split(",");
        for (String serviceList : copyServiceLitsArr) {
          mCopyServiceData.add(serviceList);
        }
      }
      
      // Data flows from the base space, addressed by name, into the template's scoped name; both
      // are final so the anonymous action can read them.
      final String src = spaceName;
      final String tgt = template.getScopedNameForTemplate();

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "ServicesHandlerPlugin.postCreateGS Going to iterate over " +
                         " services for template:" + templateName +
                         " space:" + spaceName);


      for (ServiceRefsType.ServiceRefType service : allServices) {
        String serviceId = service.getId();
 
        final String finalServiceId = serviceId;
        // Each copy runs under the admin subject; run cannot throw checked exceptions, so a
        // failure comes back as the return value and null means success.
        Exception ex =
          (Exception)JpsSubject.doAsPrivileged(subject, new PrivilegedAction() {
              public Object run() {
                try {
                  if (SpacesConstants.LOGGER.isFiner()) {
                    SpacesConstants.LOGGER.finer(CLASS_NAME, 
                                        METHOD_NAME,
                                        "9747566: Copy Service called for serviceId:" +
                                        finalServiceId + " from source:" +
                                        src + " to target:" + tgt);
                  }
                  copyService(src, tgt, finalServiceId);
                  return null;
                } catch (Exception e) {
                  return e;
                }
              }
            }, null);

        // A failed service is logged and recorded, but the loop goes on, so one bad service does
        // not stop the rest from being copied.
        if (ex != null) {          
          SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME,
                               SpacesErrorBundle.ERROR_PROVISIONING_SERVICE,
                               new Object[] { serviceId });
          SpacesConstants.LOGGER.severe(ex);
          cmdExceptionForMandatoryServices.addCause(serviceId, ex);
        }
      }

      if (cmdExceptionForMandatoryServices.getCauses().size() > 0) {
        throw cmdExceptionForMandatoryServices;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "ServicesHandlerPlugin.postCreateGS Successfully Provisioned services " +
                         "for template:" + templateName + " space:" + spaceName);
    } catch (Exception e) {
      // The aggregated exception is wrapped only when it carries causes. Other WebCenterExceptions
      // are wrapped as they are, and any other exception gets the generic provisioning error
      // naming the template.
      if (e instanceof WCServicesCommandCallsException) {
        if (cmdExceptionForMandatoryServices.getCauses().size() > 0) {
          throw new GroupSpaceOpsException(null, null, null, e, null);
        }
      } else if (e instanceof WebCenterException) {
        throw new GroupSpaceOpsException(null, null, null, e, null);
      } else {
        throw new GroupSpaceOpsException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                         SpacesErrorBundle.UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_TEMPL,
                                         new Object[]
                                         { templateName }, e, null);
      }
    }

    // Also reached when a caught WCServicesCommandCallsException has no causes, since that branch
    // throws nothing.
    return true;
  }

  @Override
  public boolean rollbackCreateGroupSpaceTemplate(Space baseSpace,
                                                  SpaceTemplate template) throws
                                                                           GroupSpaceOpsRollbackException {
    final String METHOD_NAME = "rollbackCreateGroupSpaceTemplate"; //$NON-NLS-1$
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    // Gathers unprovision failures per service id so that each provisioned service gets an
    // attempt.
    WCServicesCommandCallsException cmdException =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.UNPROVISION,
                                          null);

    try {
      List<Service> provisionedList = template.getProvisionedServices();
      // Nothing provisioned means nothing to undo, so the method returns before touching the MDS
      // session.
      if (provisionedList.size() <= 0) {
        return true;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "Going to rollback services provisioned as part of create Template:" +
                         provisionedList.size());

      String target = null;
      final MDSSession session =
        (WCApplicationContext.getCurrentInstance()).getMDSSession();

      target = template.getName(session);

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "ServicesHandlerPlugin.rollbackCreateTemplate called for " +
                         " template:" + target);

      for (Service service : provisionedList) {
        String serviceId = null;
        try {

          serviceId = service.getId();

          if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.finer(CLASS_NAME, 
                                METHOD_NAME,
                                "UnProvision Service called for serviceId:" +
                                serviceId + " from template:" + target);
          }
          // The service is looked up again by id in the service registry, and that registry
          // instance, not the list element, is unprovisioned. Unlike the other loops, this runs in
          // the caller's own context, not under the admin subject.
          template.unProvisionService(ServiceContext.getContext().getServiceRegistry().getService(serviceId));


        } catch (Exception e) {
          // serviceId stays null if getId itself threw, so the cause is then recorded under a null
          // id.
          cmdException.addCause(serviceId, e);
        }
      }

      if (cmdException.getCauses().size() > 0) {
        throw cmdException;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME,
                         "Completed rollbacking services provisioned as part of create GS:" +
                         provisionedList.size());

      return true;
    } catch (Exception ex) {
      // WebCenterExceptions, including the aggregated one above, keep their own message; anything
      // else gets the generic unprovisioning error.
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsRollbackException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsRollbackException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                               SpacesErrorBundle.UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES,
                                               null, ex, null);
    }
  }

  @Override
  public boolean preDeleteGroupSpaceTemplate(SpaceTemplate template) throws
                                                                     GroupSpaceOpsException {
    final String METHOD_NAME = "preDeleteGroupSpaceTemplate"; //$NON-NLS-1$
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    String templateName = null;
    // Held across the whole unprovision loop and released in the finally block; null means the
    // lock was never acquired.
    WCLockObject gsWriteObj = null;

    try {
      MDSSession session =
        (WCApplicationContext.getCurrentInstance()).getMDSSession();
      templateName = template.getName(session);
      
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                         "Unprovisioning provisioned services' usage metadata for Spaces: " +
                         templateName);

      List<Service> provisionedServices = template.getProvisionedServices();
      // With no provisioned services the method returns at once, without taking the lock or
      // deleting the translations bundle below.
      if (provisionedServices.size() <= 0) {
        return true;
      }

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                         "Unprovisioning provisioned services' usage metadata for Spaces: " +
                         " provisionedServicesSize:" +
                         provisionedServices.size());

      final String finalTemplateName = templateName;
      
      if (SpacesConstants.LOGGER.isFinest())
        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, 
                             "Acquiring the lock before the deletion of space template: " +
                             templateName);
      // Lock on the template's scope object path, taken before any service is unprovisioned and
      // held until the method exits.
      gsWriteObj =
          WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(template.getScopedNameForTemplate()),
                                                                                   1);
      if (SpacesConstants.LOGGER.isFinest())
        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, 
                             "Acquired the lock before the deletion of space: " +
                             templateName);
      for (Service service : provisionedServices) {
        String serviceId = service.getId();
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CMD: Unprovisioning " +
                           serviceId);

        final SpaceTemplate myTemplate = template;
        final Service myService = service;
        final String finalServiceId = serviceId;

        Exception ex =
          (Exception)JpsSubject.doAsPrivileged(WebCenterSecurityUtils.getAdminSubject(),
                                               new PrivilegedAction() {
            public Object run() {
              try {
                if (SpacesConstants.LOGGER.isFiner()) {
                  SpacesConstants.LOGGER.finer(CLASS_NAME, 
                                      METHOD_NAME,
                                      "UnProvision Service called for serviceId:" +
                                      finalServiceId + " from space:" +
                                      finalTemplateName);
                }
                myTemplate.unProvisionService(myService);
                return null;
              } catch (Exception e) {
                return e;
              }
            }
          }, null);

        // Unlike the other loops, the first failure stops this one. Services already unprovisioned
        // stay recorded for rollbackDeleteGroupSpaceTemplate.
        if (ex != null) {
          SpacesConstants.LOGGER.severe("Error in un-provisioning " + serviceId, ex);
          throw ex;
        }

        // Added only after a successful unprovision, so the rollback reprovisions only services
        // this loop removed.
        unProvisionedServices.add(service);
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CMD: SUCCESS " +
                           serviceId);
      }
      
      //delete scope bundle.
     Scope templateScope = ServiceContext.getContext().findScope("spacetemplate/"+templateName);
     // The scope is found by the plain template name under "spacetemplate/". Its translations
     // bundle is deleted only after every service was unprovisioned.
     TranslationsManager transMgr = new TranslationsManager(templateScope);
     transMgr.deleteScopeBundle(); 

      return true;
    } catch (Exception ex) {
      if (ex instanceof WebCenterException) {

        throw new GroupSpaceOpsException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                       SpacesErrorBundle.UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES,
                                       null, ex, null);

    } finally {
      // Released only if acquired, so a failure before the lock, such as reading the name, does
      // not release a lock that was never taken.
      if (gsWriteObj != null) {
        WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteObj);
      }
    }
  }

  @Override
  public boolean rollbackDeleteGroupSpaceTemplate(SpaceTemplate template) throws
                                                                          GroupSpaceOpsRollbackException {
    final String METHOD_NAME = "rollbackDeleteGroupSpace"; //$NON-NLS-1$
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    WCServicesCommandCallsException cmdException =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.PROVISION,
                                          null);

    String templateName = null;
    try {
      MDSSession session =
        (WCApplicationContext.getCurrentInstance()).getMDSSession();

      templateName = template.getName(session);

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                         "Provisioning un-provisioned services' usage metadata for Spaces: " +
                         templateName +
                         " for servicesListSize:" + (unProvisionedServices==null?"0":unProvisionedServices.size()));

      // Provisions back each service recorded by preDeleteGroupSpaceTemplate on this instance; an
      // empty list succeeds without provisioning anything.
      for (Service service : unProvisionedServices) {
        try {
          SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                             "CMD: provisioning back :" + service.getId());
          template.provisionService(service);

        } catch (Exception notRecoverable) {
          // A failure is collected and the loop continues, so every recorded service gets a
          // provisioning attempt before the aggregated error is thrown.
          cmdException.addCause(service.getId(), notRecoverable);
        }
      }

      if (cmdException.getCauses().size() > 0) {
        throw cmdException;
      }

      return true;
    } catch (Exception ex) {
      // WebCenterExceptions, including the aggregated one, keep their own message; anything else
      // gets the generic rollback error naming the template.
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsRollbackException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsRollbackException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                               SpacesErrorBundle.UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_TEMPL_ROLLBACK,
                                               new Object[]
                                               { templateName }, ex, null);
    }

  }
  
  /**
   * Copies one service's data from source to target through the service's ScopeAPI. Services
   * listed in mCopyServiceData get a full copy and all others the default copy. A service without
   * a ScopeAPI, or one not configured or provisioned in the source, is skipped. A CommandException
   * is rethrown to the calling action, and any other exception is only logged.
   */
  private void copyService(String source, String target, String serviceID)
    throws CommandException {

    final String METHOD_NAME = "copyService";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    try {

      ScopeAPI cmd = null;

      cmd = CommandService.getScopeAPI(serviceID);
      // Null means the service offers no command API, so there is nothing to copy and this is not
      // treated as a failure.
      if (cmd == null) {
        SpacesConstants.LOGGER.finer("CMD: Service : " + serviceID +
                            " does not implement cmd API");
        return;
      }

      try {        
        // mCopyServiceData is filled by postCreateGroupSpaceTemplate from the template metadata
        // before the loop that calls this method.
        if(mCopyServiceData!=null && mCopyServiceData.size() > 0 && 
           mCopyServiceData.contains(serviceID)){            
            SpacesConstants.LOGGER.fine("CMD 9747566: TO  copied  : " + serviceID +
                                " from " + source + " to " + target);
            cmd.copy(source, target, new CopyOptions(CopyOptions.CopyMode.ALL));
            SpacesConstants.LOGGER.fine("CMD 9747566: sucessfully copied  "+
                                "data from service: " + serviceID + " from " + 
                                source + " to " + target);
        }else{
            SpacesConstants.LOGGER.fine("CMD 9747566: TO  copied  : " + serviceID +
                                    " from " + source + " to " + target);
            cmd.copy(source, target);
            SpacesConstants.LOGGER.fine("CMD 9747566: sucessfully copied  : " +
                                    serviceID + " from " + source + " to " +
                                    target);
        }
      } catch (NotConfiguredException ne) {
            // These two cases cover services the source space does not use. They are listed before
            // the general CommandException handler, so they are skipped rather than rethrown.
            SpacesConstants.LOGGER.fine("CMD: skipping " + serviceID +
                            " as it is not configured in" + source);
      } catch (NotProvisionedException npe) {
            SpacesConstants.LOGGER.fine("CMD: skipping " + serviceID +
                            " as it is not provisioned in " + source);
      } catch (CommandException e) {
            SpacesConstants.LOGGER.severe(e);
        throw e;
      } catch (Exception e) {
        // Other exceptions are logged and dropped, so the calling action returns null and the
        // caller treats that service as copied.
        SpacesConstants.LOGGER.severe("CMD 9747566: " + e.toString());
      }


    } finally {
      SpacesConstants.LOGGER.finer("exit copyService: " + serviceID);
    }
    SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
  }
}
