/*
 * Runs the service-level steps of creating, deleting and renaming a group space, and the rollback
 * for each step. On create, each configured service is copied from the template's scope into the
 * new space. Mandatory services are copied one after another under the admin subject, and optional
 * ones run as parallel tasks on the WebCenter executor. Three instance lists record what each
 * forward step finished: completedService, unProvisionedServices and renamedServices. The matching
 * rollback method undoes only those entries, so it works only on the same instance that ran the
 * forward step. Failures are turned into GroupSpaceOpsException when the whole operation must be
 * undone, into GroupSpaceOpsIgnorableException when the space stays but has errors, and into
 * GroupSpaceOpsRollbackException from the rollback methods.
 */
package oracle.webcenter.spaces.internal.model.operations;

import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import javax.security.auth.Subject;

import oracle.adf.share.perf.Timer;
import oracle.mds.core.MDSSession;
import oracle.security.jps.util.JpsSubject;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.CopyOptions;
import oracle.webcenter.command.NotConfiguredException;
import oracle.webcenter.command.NotProvisionedException;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.concurrent.CancellationException;
import oracle.webcenter.concurrent.DisabledException;
import oracle.webcenter.concurrent.ExecutionException;
import oracle.webcenter.concurrent.ExecutorService;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.concurrent.RunnableTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.TimeoutException;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.SensorUtils;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.operations.BaseGroupSpaceOpsHandlerPlugin;
import oracle.webcenter.spaces.operations.GroupSpaceOpsException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsIgnorableException;
import oracle.webcenter.spaces.operations.GroupSpaceOpsRollbackException;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WCServicesCommandCallsException;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

/**
 * Plugin whose methods come in pairs: a forward operation and its rollback. Each rollback reads
 * state that its forward method left in this object's fields.
 */
public class GroupSpaceOpsServicesHandlerPlugin extends BaseGroupSpaceOpsHandlerPlugin {
  public GroupSpaceOpsServicesHandlerPlugin() {
  }

  /*
   * For postCreateGroupSpace, it is not possible to atomically unprovision
   * all the services. We thus look if mandatory or optional services have
   * failed. If optional services have failed, it logs error messages and
   * throws an ignorable exception. But if mandatory services have failed then it throws the exception for roll backing.
   * So it will unprovision the completed services.
   * 
   * First it tries to provision all the mandatory services. These needs to be 
   * provisioned ALL, so we wait for all of them to complete. In case any of them fails, 
   * it activates the rollback process.
   * 
   * Then it attempts to provision all the optional services. It collects success/fail for each of them.
   * In case any of the services fails, it doesn't activate the rollback process.
   */
  public boolean postCreateGroupSpace(SpaceTemplate baseTemplate, Space space) throws GroupSpaceOpsException {
    // The mandatory phase must succeed for every service before the optional phase starts. A
    // mandatory failure leaves the successful copies in completedService so that
    // rollbackCreateGroupSpace can undo them.
    final String METHOD_NAME = "postCreateGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    // startTime acts as a moving checkpoint. Each timer log prints the time since the last
    // checkpoint and then resets it to now, so every logged figure covers one step rather than the
    // whole method.
    long startTime = System.currentTimeMillis();
    if(SpacesConstants.LOGGER_TIMER.isFiner()){
      SpacesConstants.LOGGER_TIMER.finer("Space Timer - ServicesHandlerPlugin: " + METHOD_NAME + " Start time for group space post create " +  
                                       "for copying services : " + startTime);
    }
    // Holds failures caught inside the optional task bodies, keyed by service id. Those bodies
    // never throw, so a failed copy shows up here and not through its future.
    WCServicesCommandCallsException cmdExceptionForOptionalServices =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.COPY, null);
    // Holds failures reported through the futures: timeouts, cancellation, disabled resources,
    // other task errors, and tasks not yet done when their results are read.
    WCServicesCommandCallsException cmdExceptionForOptionalProvisionServices =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.FUTURE, null);
    
    // Holds mandatory copy failures. The catch block at the end checks which of the three
    // collectors has causes to decide between a rollback exception and an ignorable one.
    WCServicesCommandCallsException cmdExceptionForMandatoryServices =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.COPY, null);
    InterruptedException threadInterruptedException = null;
  
    // Ignorable exceptions returned by futures are kept apart from the other future failures. If
    // this list is non-empty, the method ends with GS_CREATED_WITH_ERRORS instead of an aggregated
    // command exception.
    List<GroupSpaceOpsIgnorableException> ignorableExceptionList = new ArrayList<GroupSpaceOpsIgnorableException>();
  
    // source and target are declared outside the try so the catch block can put target into its
    // error message. Both stay null if the failure happens before they are read.
    String source = null;
    String target = null;
    try {      
      final MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
      // Fetched once and reused for every mandatory copy on this thread. The optional tasks fetch
      // their own subject inside the executor threads.
      Subject subject = WebCenterSecurityUtils.getAdminSubject();
      
      long currentTime = 0;
      if (SpacesConstants.LOGGER_TIMER.isFiner()) {
        currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + target + " - ServicesHandlerPlugin: " + METHOD_NAME + " " + 
                                         "Time taken to get the admin subject : " + (currentTime-startTime));
        startTime = currentTime;
      }
  
      
      // source is only the template's display name for logging. The copies themselves use the
      // scoped template name held in src.
      source = baseTemplate.getName(session);
      target = space.getName(session);
  
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "ServicesHandlerPlugin.postCreateGS called for "+" template:" + source + " space:" + target); 
      /** Provision mandatory services for Group Space */    
      Map<String, ServiceRefsType.ServiceRefType> servicesList =
        WebCenterConfig.getInstance().getWebCenterService("groupSpaceMandatoryService");
      
      if (SpacesConstants.LOGGER_TIMER.isFiner()) {
        currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +  target + " - ServicesHandlerPlugin: " + METHOD_NAME + " " + 
                                           "Time taken to get the list of services from WebCenter Config: " + (currentTime-startTime));
        startTime = currentTime;
      }
      // The space metadata lists the service ids whose data must be copied as well, separated by
      // commas. For example, "a,b" adds "a" and "b" to mCopyServiceData. Parts are added exactly
      // as split, without trimming, so they must match service ids character for character. This
      // has to run before any copyService call, because copyService reads the list.
      String copyServiceList = space.getMetadata(session,true).getServiceDataCopied();
      if (copyServiceList != null && !copyServiceList.equals("")) {
        String[] copyServiceLitsArr = copyServiceList.split(",");
        for (String serviceList: copyServiceLitsArr) {
          mCopyServiceData.add(serviceList);
        }
      }
      Collection<ServiceRefsType.ServiceRefType> mandatoryServices = servicesList.values();
      // Final copies let the anonymous PrivilegedAction and task classes below capture these
      // values.
      final String src = baseTemplate.getScopedNameForTemplate();
      final String tgt = target;


      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "ServicesHandlerPlugin.postCreateGS  Going to iterate over mandatory services "+" template:" + source + " space:" + target); 
      long totalTimeForCopyMandatoryServices = System.currentTimeMillis();      
      // The loop copies each mandatory service in turn and does not stop at a failure. Every
      // failing id is collected first, and the collector is thrown only after the loop.
      for (ServiceRefsType.ServiceRefType service : mandatoryServices) {
        final String serviceId = service.getId();
        // The copy runs as the admin subject. The action returns any exception instead of throwing
        // it, so a null result means the copy succeeded or copyService chose to skip the service.
        Exception ex = (Exception)JpsSubject.doAsPrivileged(subject, new PrivilegedAction(){

          public Object run() {
              try{
                if (SpacesConstants.LOGGER.isFiner()) {
                  SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Copy Service called for serviceId:" +serviceId +
                    " from source:" + src + " to target:" + tgt);
                }                                                                                           
                copyService(src, tgt, serviceId);      
              } catch (Exception e) {
                  return e;
              }
              return null;
            }
        }, null);    
        
        // A failure is logged and recorded, but the loop goes on to the next mandatory service.
        if (ex != null)
        {
            SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, "Error in provisioning mandatory service:" +serviceId);
            SpacesConstants.LOGGER.severe(ex);            
            cmdExceptionForMandatoryServices.addCause(serviceId, ex);
        }
        else
        {
          // Only mandatory services are recorded here. Optional services copied later are never
          // added, so rollbackCreateGroupSpace does not unprovision them.
          completedService.add(service); // this keeps all the completed services , so that they can be un-provisioned in rollback
        }
        if (SpacesConstants.LOGGER_TIMER.isFiner()) {
           currentTime = System.currentTimeMillis();
           SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +  target + " - ServicesHandlerPlugin: " + METHOD_NAME + "  Process mandatory service :" + serviceId  
                                              + " time is :  " + (currentTime-startTime));
           startTime=currentTime;
        }
      }
      if (SpacesConstants.LOGGER_TIMER.isFiner()) {
        currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +  target + "  - ServicesHandlerPlugin: " + METHOD_NAME + " " + 
                                           "Time taken to process all mandatory services :" + (currentTime-totalTimeForCopyMandatoryServices));
      }

      /* Throwing exceptions if mandatory services fail so that the whole GS creation is rolled back*/
      if (cmdExceptionForMandatoryServices.getCauses().size() > 0) {        
        // The catch block at the end sees mandatory causes and wraps this in a
        // GroupSpaceOpsException, the non-ignorable type. Optional provisioning therefore never
        // starts.
        throw cmdExceptionForMandatoryServices;                                                                          
      }
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "ServicesHandlerPlugin.postCreateGS  Successfully Provisioned mandatory services"+" template:" +source + " space:" + target); 
      // Now provision the optional services

      Map<String, ServiceRefsType.ServiceRefType> newServicesList =
        WebCenterConfig.getInstance().getWebCenterService("groupSpaceOptionalService");
      if (SpacesConstants.LOGGER_TIMER.isFiner()) {
        currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +  target + " - ServicesHandlerPlugin: " + METHOD_NAME + " " + 
                                           " Time taken to get list of optional services from WebCenterConfig : " + (currentTime-startTime));
        startTime = currentTime;
      }
      // Optional services go through a different failure path: whatever fails, the caller gets
      // only an ignorable exception.
      Collection<ServiceRefsType.ServiceRefType> optionalServices = newServicesList.values();
      List <Task<String>> tasks = new ArrayList<Task<String>>();
      ExecutorService ex = WebCenterExecutor.get();

      
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "ServicesHandlerPlugin.postCreateGS  Going to iterate over optional services "+" template:" + source + " space:" + target); 
      final long optionalServiceStartTime = System.currentTimeMillis();
      // Reads the per-task timeout, in milliseconds, from a system property. For example, "30000"
      // gives each optional task a requested 30-second limit. If the property is missing or not an
      // integer, timeOutOverride stays false and the tasks keep the executor's own timeout.
      int timeOutDurationMilli = 0;
      boolean timeOutOverride = false;
      String timeOut = System.getProperty("oracle.webcenter.spaces.thread.timeout");
      if (timeOut != null) {
         try{
           timeOutDurationMilli = Integer.parseInt(timeOut);
           timeOutOverride  = true;
           WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.SLEEPING_TIME, timeOutDurationMilli);
           
         }catch(NumberFormatException nfe){
           WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, "Concurr: Invalid sleep duration : " + timeOutDurationMilli);
           WCConstants.LOGGER.finest(nfe);
         }
      }
      
      // Check if its security parent space provisions the optional service or not
      Space secParentSpace  = space.getSecurityParent();
      // secParentName is set only when the space has a security parent. In that case, optional
      // services that the parent has not provisioned are left out of the new space.
      String secParentName = null;
      ScopeAPI cmd = null;
      if (secParentSpace != null) {
        secParentName = secParentSpace.getName(session);
      }
      
    
      /**
       * We use WebCenter Executor to run each of the operations into a separate thread.
       * This not only enables us to run the concurrent but also if any of the services 
       * during its provisioning posts some UI component then it will enable us to successfully
       * provision them (as the same task is being executed in another context/thread than that of Spaces)
       */
      for (ServiceRefsType.ServiceRefType service : optionalServices) {
        final String serviceId = service.getId();
         
        // A service is skipped only when it has a ScopeAPI that reports it as not provisioned in
        // the parent. A service with no ScopeAPI is still queued, and copyService then returns
        // early for it.
        if (secParentName != null) {          
          cmd = CommandService.getScopeAPI(serviceId);
          if (cmd != null && !cmd.isProvisioned(secParentName)) {
            SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Parent Space {0} does not provision service {1}, ignoring it...", 
                                   new Object[] {secParentName, serviceId});
            continue;
          }
        }
         
        RunnableTask task = new RunnableTask("oracle.webcenter.community",serviceId, new Thread(serviceId) {
          public void run() {              
            try{
              // The admin subject is fetched again inside the task because it runs on another
              // thread. Any copy error comes back as a CommandException, with other exceptions
              // wrapped in one, so the outer code only needs to handle that one type.
              CommandException ex = (CommandException)JpsSubject.doAsPrivileged(WebCenterSecurityUtils.getAdminSubject(), new PrivilegedAction(){
  
                  public Object run() {
                      try{
                        long optionalServiceStTime = System.currentTimeMillis();                      
                        if (SpacesConstants.LOGGER.isFine()) {
                          SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Concurr: Copy Service called for serviceId:" +
                                                      serviceId+
                                                      " from source:" + src + " to target:" + tgt);
                        }
                        copyService(src, tgt, serviceId);
                        if (SpacesConstants.LOGGER_TIMER.isFine()) {
                          long currTime = System.currentTimeMillis();
                          SpacesConstants.LOGGER_TIMER.fine("Space Timer:" +  tgt + " - ServicesHandlerPlugin: " + METHOD_NAME + " Process optional service : " + 
                                                     serviceId + " : " + (currTime-optionalServiceStTime));
                        }
                      } catch (Exception e) {
                          CommandException cmdException;
                          if (e instanceof CommandException) {
                            cmdException = (CommandException)e;
                          } else {
                            cmdException = new CommandException(e);
                          }
                          return cmdException;
                      }
                      return null;
                    }
                }, null);    
              
              // Copy failures are recorded in the shared collector rather than thrown. The task
              // still ends normally, and its future's get() succeeds.
              if (ex != null)
              {
                  SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, "Error in provisioning optional service:" +serviceId);
                  SpacesConstants.LOGGER.severe(ex);            
                  cmdExceptionForOptionalServices.addCause(serviceId, ex);
              }
            }catch(Exception e){
              SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME, "Error in provisioning optional service:" +serviceId);
              SpacesConstants.LOGGER.severe(e);            
              cmdExceptionForOptionalServices.addCause(serviceId, e);
            }
          }//run
        });
        // The requested timeout is set only when the system property parsed cleanly. Without it,
        // each task runs under the executor's default.
        if(timeOutOverride){
          task.setRequestedTimeoutPeriod(timeOutDurationMilli, TimeUnit.MILLISECONDS);
        }
        // Tasks are only collected here. Nothing runs until invokeAll is called below.
        tasks.add(task);

      }
      Collection<Future<String>> futures = null;
      try {
        // Submits all optional tasks together. The loop below still checks isDone() on every
        // future before reading its result, because a future may come back unfinished.
        futures = ex.invokeAll(tasks);            
      } catch (InterruptedException e) {
          // if this thread is interrupted the situation is rather extreme , probably application wants to shutdown
          // so in this case we do not attempt to roll back , just log the same and let exit.
        SpacesConstants.LOGGER.severe(e);
      }
      // futures stays null only when invokeAll was interrupted. In that case no task outcomes are
      // read, and only causes already recorded by finished task bodies can still lead to an
      // exception.
      if (futures != null )
      {
        for (Future<String> future: futures) {
          // The executor's Future exposes the task it came from, and the task's resource key names
          // the service in logs and causes.
          RunnableTask futureTask = (RunnableTask)future.getSource();
          String futureID =  futureTask.getResourceKey();
          WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.PROCESSING_TASK,futureID); 
          if (future.isDone()) {
            try{
               // get() rethrows whatever the executor recorded for the task. Copy errors are not
               // rethrown here, because the task body already stored them in
               // cmdExceptionForOptionalServices.
               future.get();
               SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CMD: ### SUCC: Concurr:" + futureID);
            }catch(Exception e){
              // An ignorable exception does not go into an aggregate. It is kept for the
              // GS_CREATED_WITH_ERRORS exception raised after the loop.
              if(e instanceof GroupSpaceOpsIgnorableException){
                ignorableExceptionList.add((GroupSpaceOpsIgnorableException)e);
              }else {               
                // The log text is chosen by exception type, checking the most specific types
                // first. Every one of these branches then records the exception under the same
                // future id.
                String logMessage = "";                
                if(e instanceof DisabledException){
                  logMessage = "Concurr: The service or the resource is current disabled for" + futureID + ":" + e.getMessage();                  
                }else if(e instanceof CancellationException) {
                  logMessage = "Concurr: The task is cancelled by caller for " + futureID + ":"+ e.getMessage();                  
                }else if(e instanceof TimeoutException) {
                  long actual = ((TimeoutException)e).getActualTimeoutMillis();
                  logMessage = "Concurr: The thread is timed out in " + actual + " milisec. for " + futureID + ":" + e.getMessage();                  
                }else if (e instanceof ExecutionException) {
                  logMessage = "Concurr: The thread pool is full and cannot perform any operation" + futureID + ":" + e.getMessage();                  
                }else {
                  logMessage = "Concurr: Error in processing optional service for " + futureID + ":" + e.getMessage(); 
                }
                WCConstants.LOGGER.warning(CLASS_NAME, METHOD_NAME, logMessage);
                if(WCConstants.LOGGER.isFinest()){
                  WCConstants.LOGGER.finest(e);
                }
                cmdExceptionForOptionalProvisionServices.addCause(futureID, e);
              }
            }
          }else{
            WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, WebCenterResourceBundle.IGNORE_INCOMPLETE, futureID);
            GroupSpaceOpsIgnorableException gsoieinternal = new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(), 
                                                                                                SpacesErrorBundle.INCOMPLETE_PROCESSING_IN_PROVISIONING_OPTIONAL_SERVICES,
                                                                                                  new Object[] { futureID }, null, null);
            SpacesConstants.LOGGER.severe(gsoieinternal);
            cmdExceptionForOptionalProvisionServices.addCause(futureID, gsoieinternal);
          }
        }//for
      }//if
      // The checks run in a fixed order: task-body copy failures, then future failures, then
      // ignorable exceptions. Only the first match is thrown, and every path ends as an ignorable
      // exception, because the mandatory collector is empty by this point.
      if (cmdExceptionForOptionalServices.getCauses().size() > 0) {        
        throw cmdExceptionForOptionalServices;                                                                          
      }
      if (cmdExceptionForOptionalProvisionServices.getCauses().size() > 0) {        
        throw cmdExceptionForOptionalProvisionServices;                                                                          
      }
      if (threadInterruptedException != null || ignorableExceptionList.size() > 0) {      
        throw new GroupSpaceOpsIgnorableException(SpacesErrorBundle.class.getName(), 
                                                  SpacesErrorBundle.GS_CREATED_WITH_ERRORS,
                                                  new Object[] { target, source }, null, null);
      }
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "ServicesHandlerPlugin.postCreateGS  Completed the provisioning of  optional services"+" template:" +source + " space:" + target); 
      
      if (SpacesConstants.LOGGER_TIMER.isFiner()) {
        currentTime = System.currentTimeMillis();
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" +  target + " - ServicesHandlerPlugin: " + METHOD_NAME + " " + 
                                           "Time taken to execute all future tasks for optional services : " + (currentTime-startTime));
        startTime = currentTime;
      }
          
      // True means every mandatory service was copied, and every optional service was copied,
      // skipped or absent, with no failure recorded.
      return true;
    } catch (Exception e) {
      if (e instanceof WCServicesCommandCallsException) {
        if (cmdExceptionForMandatoryServices.getCauses().size() > 0)
        {
          throw new GroupSpaceOpsException(null, null, null, e, null);
        }
        else if (cmdExceptionForOptionalServices.getCauses().size() > 0){
          SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "THROWING_EXCEPTION_FOR_IGNORABLE_EXCEPTION");
          throw new GroupSpaceOpsIgnorableException(null, null, null, e, null);
        } else if(cmdExceptionForOptionalProvisionServices.getCauses().size() > 0){
          throw new GroupSpaceOpsIgnorableException(null, null, null, e, null);
        }
      }
      if (e instanceof GroupSpaceOpsIgnorableException) {        
        throw (GroupSpaceOpsIgnorableException)e;
      } else {
        if (e instanceof WebCenterException) {
          throw new GroupSpaceOpsException(null, null, null, e, null);
        }
        // Any other failure becomes a rollback-triggering exception naming the target space.
        // target is null in the message if the failure came before the space name was read.
        throw new GroupSpaceOpsException(SpacesErrorBundle.class.getName(), 
                                         SpacesErrorBundle.UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_CREATE_GS,
                                         new Object[] { target }, e, null);
      }
    } 
  }

  /**
   * Unprovisions the mandatory services that postCreateGroupSpace recorded as copied, so it
   * depends on running on the same instance after that call.
   */
  public boolean rollbackCreateGroupSpace(SpaceTemplate baseTemplate, Space space) throws GroupSpaceOpsRollbackException {
    final String METHOD_NAME = "rollbackCreateGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    
    WCServicesCommandCallsException cmdException =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.UNPROVISION, null);

    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Going to rollback services provisioned as part of create GS:" + completedService.size());    
    // Nothing to undo, for example when the very first mandatory copy failed or
    // postCreateGroupSpace never ran. In that case the method returns true without touching the
    // MDS session.
    if (completedService.size() <= 0)
    {
      return true;
    } 
    
    String source = null;
    String target = null;
    try {
      
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
      source = baseTemplate.getName(session);
      target = space.getName(session);
  
      
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "ServicesHandlerPlugin.rollbackCreateGS called for "+" template:" + source + " space:" + target); 
      // One timer is reused for every service. It is started and stopped around each unprovision,
      // and a failed unprovision leaves the stop call unreached.
      Timer deleteServiceSpaceTimer =
                                          Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(GroupSpaceOpsServicesHandlerPlugin.SENSOR_GROUP, 
                                                                                                   GroupSpaceOpsServicesHandlerPlugin.SENSOR_GROUP_TYPE),
                                                            DELETE_SENSOR_SERVICE_NAME_TIMER, DELETE_SENSOR_SERVICE_DESC);
      
      /** Unprovision Services for Group Space */    
      
      for (ServiceRefsType.ServiceRefType service : completedService) {
        String serviceId = null;
        try {
          serviceId = service.getId();
          
          deleteServiceSpaceTimer.start();          
          if (SpacesConstants.LOGGER.isFiner()) {
            SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "UnProvision Service called for serviceId:" +serviceId +
              " from space:" + target);
          }
          
          // completedService holds configuration references rather than Service objects, so each
          // id is resolved through the service registry before unprovisioning.
          space.unProvisionService(ServiceContext.getContext().getServiceRegistry().getService(serviceId));
          deleteServiceSpaceTimer.stop();
        } catch (Exception e)  {
            cmdException.addCause(serviceId, e);
        } 
      }

      if (cmdException.getCauses().size() > 0)
      {        
        throw cmdException;
      }
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Completed rollbacking services provisioned as part of create GS:" + completedService.size());    

      return true;
    } catch(Exception ex) {
      // A WebCenterException from the loop, such as the aggregated cmdException, is wrapped with
      // no bundle key. Any other failure gets the generic unprovisioning error key.
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsRollbackException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsRollbackException(SpacesErrorBundle.class.getName(), 
                                               SpacesErrorBundle.UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES, null, ex, null);
    }
    
    
  }
  
  /**
   * Unprovisions every service of the space while holding the space's lock, then deletes its
   * translation bundle. It stops at the first failure, and the services already removed stay in
   * unProvisionedServices so rollbackDeleteGroupSpace can provision them again.
   */
  public boolean preDeleteGroupSpace(Space space) throws GroupSpaceOpsException {
    final String METHOD_NAME = "preDeleteGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    long startTime = System.currentTimeMillis();
    long currentTime = 0;
    long totalTime=startTime;
    // deleteServicesSpaceTimer measures the whole operation, and deleteServiceSpaceTimer below
    // measures each service. Only the per-service timer is cleaned up in the finally block.
    Timer deleteServicesSpaceTimer =
                                        Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(GroupSpaceOpsServicesHandlerPlugin.SENSOR_GROUP, 
                                                                                                 GroupSpaceOpsServicesHandlerPlugin.SENSOR_GROUP_TYPE),
                                                          DELETE_SENSOR_SERVICES_NAME_TIMER, DELETE_SENSOR_SERVICES_DESC);
    deleteServicesSpaceTimer.start();
    Timer deleteServiceSpaceTimer =
                                        Timer.createTimer(Level.INFO, SensorUtils.getSensorGroup(GroupSpaceOpsServicesHandlerPlugin.SENSOR_GROUP, 
                                                                                                 GroupSpaceOpsServicesHandlerPlugin.SENSOR_GROUP_TYPE),
                                                          DELETE_SENSOR_SERVICE_NAME_TIMER, DELETE_SENSOR_SERVICE_DESC);
    // gsWriteObj is declared outside the try so the finally block can release the lock on any
    // path. It stays null if acquisition was never reached.
    String spaceName = null;
    WCLockObject gsWriteObj = null;
    try {
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
      spaceName = space.getName(session);
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Unprovisioning provisioned services' usage metadata for Spaces: " + 
                                spaceName);
    
      List<Service> provisionedServices = space.getProvisionedServices();
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                "Unprovisioning provisioned services' usage metadata for Spaces: " + 
                                " provisionedServicesSize:" + ((provisionedServices == null) ? "0" : provisionedServices.size()));

      final String finalSpaceName = spaceName;
      if (SpacesConstants.LOGGER.isFinest()) {
        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Acquiring the lock before the deletion of space: " + spaceName);
      }
      
      // The lock is keyed by the space's scope MO path and is held for all the unprovisioning and
      // the bundle deletion. Release happens only in the finally block.
      gsWriteObj = WCApplicationContext.getCurrentInstance().getWCLockManager().acquireLock(SpacesUtils.getScopeMOPath(finalSpaceName), 
                                                                                            1);
      
      if (SpacesConstants.LOGGER.isFinest()) {
        SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Acquired the lock before the deletion of space: " + spaceName);
      }

      
      for (Service service : provisionedServices) {
        final String serviceId = service.getId();
        deleteServiceSpaceTimer.start();
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CMD: Unprovisioning " + serviceId);
        final Space mySpace = space;
        final Service myService = service;
        // Each unprovision runs as the admin subject. Any exception is returned as the result
        // rather than thrown, so this thread decides how to handle it.
        Exception ex = (Exception)JpsSubject.doAsPrivileged(WebCenterSecurityUtils.getAdminSubject(), new PrivilegedAction(){

            public Object run() {
                try{
                  if (SpacesConstants.LOGGER.isFiner()) {
                    SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "UnProvision Service called for serviceId:" + serviceId+
                                            " from space:" + finalSpaceName);
                  }
                  
                  mySpace.unProvisionService(myService);
                  
                } catch (Exception e) {
                    return e;
                }
                return null;
              }
        }, null); 
        if (ex != null) {
          SpacesConstants.LOGGER.severe("Error in un-provisioning " + serviceId, ex);
          // Rethrowing stops the loop at the first failure, unlike the create rollback. The catch
          // below wraps the error, while services removed earlier stay recorded for rollback.
          throw ex;
        } 
        // remember the service so that it can be provisioned back in rollback
        unProvisionedServices.add(service);
        SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CMD: SUCCESS " + serviceId);
        deleteServiceSpaceTimer.stop();        
        
      }



      // The space's translation bundle is deleted only after every service was unprovisioned. A
      // failure here still produces a GroupSpaceOpsException, with every service already recorded.
      Scope scope = ServiceContext.getContext().findScope(spaceName);
      TranslationsManager transMgr = new TranslationsManager(scope);
      transMgr.deleteScopeBundle();              
      return true;
    } catch(Exception ex) {
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsException(SpacesErrorBundle.class.getName(), 
                                       SpacesErrorBundle.UNKNWOWN_ERROR_IN_UNPROVISIONING_SERVICES, null, ex, null);
    }
    finally{
      if(gsWriteObj != null){
        WCApplicationContext.getCurrentInstance().getWCLockManager().releaseLock(gsWriteObj);
      }
      currentTime = System.currentTimeMillis();
      if (SpacesConstants.LOGGER_TIMER.isFiner()) {
        SpacesConstants.LOGGER_TIMER.finer("Space Timer:" + spaceName + " - ServicesHandlerPlugin: " + METHOD_NAME + " "+ 
                                           "Total Time is : " + (currentTime-totalTime));
        totalTime = currentTime;
      }
      deleteServiceSpaceTimer.cleanup();
    }
  }

  /**
   * Provisions back the services that preDeleteGroupSpace recorded. It tries every one even after
   * failures, then throws all failing ids together as one exception.
   */
  public boolean rollbackDeleteGroupSpace(Space space) throws GroupSpaceOpsRollbackException {
    final String METHOD_NAME = "rollbackDeleteGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    WCServicesCommandCallsException cmdException =
      new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.PROVISION, null);
    
    String spaceName = null;
    try {
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
      spaceName = space.getName(session);
  
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Provisioning un-provisioned services' usage metadata for Spaces: " + 
                                  spaceName+ " for servicesListSize:" + 
                                  ((unProvisionedServices == null) ? "0" : unProvisionedServices.size()));
      
      for (Service service: unProvisionedServices) {
        try {
          SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "CMD: provisioning back :" + service.getId());
          // The same Service objects captured during unprovisioning are passed back, so no
          // registry lookup is needed here.
          space.provisionService(service);                              
        } catch (Exception notRecoverable)
        {
          cmdException.addCause(service.getId(), notRecoverable);                    
        }        
      }
      if (cmdException.getCauses().size() > 0)
      {         
        throw cmdException;
      }
      return true;
    } catch(Exception ex) {
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsRollbackException(null, null, null, ex, null);
      }
      // The space name goes into the generic error message. It is null only if reading it from the
      // session failed.
      throw new GroupSpaceOpsRollbackException(SpacesErrorBundle.class.getName(), 
                                               SpacesErrorBundle.UNKNWON_ERROR_IN_PROVISIONING_SERVICES_WHILE_DELETE_GS, 
                                               new Object[] { spaceName }, ex, null);
    }
  }
  
  /**
   * Renames the scope of each service that has a ScopeAPI from the old space name to the new one.
   * The old space is still looked up by oldSpaceName, so it must exist under that name when this
   * runs.
   */
  public boolean preRenameGroupSpace(String oldSpaceName, String newSpaceName) throws GroupSpaceOpsException {
    final String METHOD_NAME = "preRenameGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    

    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                "ServicehandlerPlugin.preRenameGS called with oldSpace:"+
                                oldSpaceName + " and newSpace:" + newSpaceName);

    try {
      SpacesManagerFactory managerFactory =
        (SpacesManagerFactory) FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager spaceManager = managerFactory.getSpacesManager();  
      Space oldSpace = spaceManager.getSpace(oldSpaceName);
      List<Service> services = oldSpace.getProvisionedServices();

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                  "ServicehandlerPlugin.preRenameGS rename continuing with oldSpace:"+ oldSpaceName + " and newSpace:"+ newSpaceName + 
                                  " servicesList:"+ ((services == null) ? "0" : services.size()));

      // Services with no ScopeAPI are skipped and not recorded, so rollbackRenameGroupSpace leaves
      // them alone.
      for (Service service: services) {
        String serviceId = service.getId();

        try {  
          ScopeAPI cmd = CommandService.getScopeAPI(serviceId);
          if (cmd==null) {
            SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: Service "+serviceId+" does not implement cmd API");    
            continue;
          }
          cmd.rename(oldSpaceName, newSpaceName);
          SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: Sucessfully renamed "+serviceId+" from "+oldSpaceName +" to "+newSpaceName);
          // Recorded only after a successful rename, so the rollback reverses exactly the renames
          // that happened.
          renamedServices.add(service);                      
        } 
        catch (Exception ex)
        {
          // The first failure stops the loop. It is thrown as a RENAME command exception with one
          // cause, and the catch below wraps it in a GroupSpaceOpsException.
          WCServicesCommandCallsException cmdEx =
            new WCServicesCommandCallsException(WCServicesCommandCallsException.COMMAND_TYPE.RENAME, null);
          cmdEx.addCause(serviceId, ex);           
          throw cmdEx;           
        }
      }
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                  "ServicehandlerPlugin.preRenameGS rename completed with oldSpace:"+ oldSpaceName + " and newSpace:"+ newSpaceName);

      return true;
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw new GroupSpaceOpsException(null, null, null, e, null);
      }
      throw new GroupSpaceOpsException(SpacesErrorBundle.class.getName(), 
                                       SpacesErrorBundle.UNEXPECTED_ERROR_IN_RENAMING_SERVICES,
                                       new Object[] { oldSpaceName, newSpaceName }, e, null);
    }    
  }
  
  /**
   * Reverses each rename recorded by preRenameGroupSpace by renaming from newSpaceName back to
   * oldSpaceName.
   */
  public boolean rollbackRenameGroupSpace(String oldSpaceName, String newSpaceName) throws GroupSpaceOpsException {
    final String METHOD_NAME = "postRenameGroupSpace";
    SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
    

    SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                "ServicehandlerPlugin.rollbackRenameGS called with oldSpace:" +
                                oldSpaceName + " and newSpace:" + newSpaceName);

    try {
      MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();

      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                  "ServicehandlerPlugin.rollbackRenameGS rename continuing with oldSpace:" + oldSpaceName + " and newSpace:" + newSpaceName + 
                                  " servicesList:" + ((renamedServices == null) ? "0" : renamedServices.size()));

      // This loop has no per-service catch. The first failing rename-back ends the loop, and any
      // later recorded services keep the new name.
      for (Service service: renamedServices) {
        String serviceId = service.getId();
          ScopeAPI cmd = CommandService.getScopeAPI(serviceId);
        if (cmd == null) {
          SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: Service "+serviceId+" does not implement cmd API");    
          continue;
        }
        cmd.rename(newSpaceName, oldSpaceName);
        SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: Sucessfully renamed back "+serviceId+" from "+newSpaceName +" to "+oldSpaceName);
      }
      SpacesConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, 
                                  "ServicehandlerPlugin.rollbackRenameGS rename completed with oldSpace:"+ oldSpaceName + " newSpace:"+ newSpaceName);

      return true;

    } catch(Exception ex) {
      if (ex instanceof WebCenterException) {
        throw new GroupSpaceOpsRollbackException(null, null, null, ex, null);
      }
      throw new GroupSpaceOpsRollbackException(SpacesErrorBundle.class.getName(), 
                                               SpacesErrorBundle.UNEXPECTED_ERROR_IN_RENAMING_SERVICES, 
                                               new Object[] { oldSpaceName, newSpaceName }, ex, null);
    }    
  }
  
  
  /**
   * Copies one service from the source scope to the target. The service's data is included only
   * when its id is in mCopyServiceData. A service with no ScopeAPI, or one not configured or not
   * provisioned in the source, is skipped without error, so callers count it as done. Any other
   * CommandException reaches the caller.
   */
  private void copyService(String source, String target, String serviceID) throws CommandException
  {
    final String METHOD_NAME="copyService";
    Timer createServiceCommunityTimer =
      Timer.createTimer(Level.FINER, SensorUtils.getSensorGroup(SENSOR_GROUP, SENSOR_GROUP_TYPE), 
                        CREATE_SENSOR_SERVICE_NAME_TIMER, CREATE_SENSOR_SERVICE_DESC);
    if (SpacesConstants.LOGGER.isFiner()) {
      SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "enter copyService: " + serviceID);
    }
    createServiceCommunityTimer.start();
    try {
    ScopeAPI cmd = null;
    cmd = CommandService.getScopeAPI(serviceID);
    if (cmd==null) {
      if (SpacesConstants.LOGGER.isFiner()) {
        SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: Service : "+ serviceID +" does not implement cmd API");
      }
      // Returning with no exception makes postCreateGroupSpace record this mandatory service as
      // completed, so a rollback will still try to unprovision it.
      return;
    }

    try {
      // If the space requested the data of this service to be copied,
      // copy the service along with all its data.
      if (mCopyServiceData != null && mCopyServiceData.size()> 0 && mCopyServiceData.contains(serviceID)) {
        // CopyMode.ALL asks the service to copy its data as well as its setup. The copy without
        // options below is used for every other service.
        cmd.copy(source, target, new CopyOptions(CopyOptions.CopyMode.ALL));
        if (SpacesConstants.LOGGER_TIMER.isFine()) {
          SpacesConstants.LOGGER_TIMER.fine(CLASS_NAME, METHOD_NAME, "Space Timer:" +  target + " - sucessfully copied  data from service" + ": " + 
                                            serviceID + " from " + source + " to " + target);
        }
      } else {
        // data copy not requested for this service, copy it without data
        cmd.copy(source, target);
        if (SpacesConstants.LOGGER_TIMER.isFine()) {
          SpacesConstants.LOGGER_TIMER.fine(CLASS_NAME, METHOD_NAME, "Space Timer:" +  target + " -  sucessfully copied  : "+  serviceID + " from " 
                                            + source + " to " + target +  " without data");
        }
      }
    } catch(NotConfiguredException ne) {      
      // probably no need to log or throw back
      if (SpacesConstants.LOGGER.isFiner()) {
        SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: skipping "+serviceID+" as it is not configured in" + source);    
      }
      
    } 
    catch(NotProvisionedException npe) {      
      // probably it was conditionally provisioned
      if (SpacesConstants.LOGGER.isFiner()) {      
        SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "CMD: skipping "+serviceID+" as it is not provisioned in " + source);    
      }
    }     
    createServiceCommunityTimer.stop();
    } finally {
      createServiceCommunityTimer.cleanup();
      if (SpacesConstants.LOGGER.isFiner()) {
        SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "exit copyService: " + serviceID);
      }   
    }
  } 
  /**
   * Filled only by the mandatory phase of postCreateGroupSpace and read by
   * rollbackCreateGroupSpace. Package-private instance state shared by those two calls.
   */
  List<ServiceRefsType.ServiceRefType> completedService = new ArrayList<ServiceRefsType.ServiceRefType>();
  /**
   * Filled by preDeleteGroupSpace with each service it unprovisioned, and read by
   * rollbackDeleteGroupSpace to provision them back.
   */
  List<Service> unProvisionedServices = new ArrayList<Service>();
  /**
   * Filled by preRenameGroupSpace with each service it renamed, and read by
   * rollbackRenameGroupSpace to rename them back.
   */
  List<Service> renamedServices = new ArrayList<Service>();
    
  /**
   * Group name and type passed to SensorUtils.getSensorGroup for every timer created in this
   * class.
   */
  private static final String SENSOR_GROUP = "groupSpace";
  private static final String SENSOR_GROUP_TYPE = "webcenter_groupSpace";
  private static final String CREATE_SENSOR_DESC = "Group Space Creation";
  private static final String CREATE_SENSOR_NAME_TIMER = "createGroupSpaceTime";
  
  /**
   * Description and name of the per-service copy timer created in copyService.
   */
  private static final String CREATE_SENSOR_SERVICE_DESC = "Group Space Service Copy";
  private static final String CREATE_SENSOR_SERVICE_NAME_TIMER = "provisionService";
  
  /**
   * Description and name of the timer covering a whole delete in preDeleteGroupSpace.
   */
  private static final String DELETE_SENSOR_SERVICES_DESC = "Group Space Services Deletion";
  private static final String DELETE_SENSOR_SERVICES_NAME_TIMER = "deleteServicesGroupSpaceTime";
  /**
   * Per-service unprovision timer, used both in preDeleteGroupSpace and in
   * rollbackCreateGroupSpace.
   */
  private static final String DELETE_SENSOR_SERVICE_DESC = "Group Space Service Deletion";
  private static final String DELETE_SENSOR_SERVICE_NAME_TIMER = "deleteServiceGroupSpaceTime";
  /**
   * Service ids whose data must be copied with the service. It is filled from the space metadata
   * in postCreateGroupSpace before any copy and read by copyService, including from executor
   * threads.
   */
  private List<String> mCopyServiceData = new ArrayList<String>();
  /**
   * Class name passed to every logger call here, so log entries identify this plugin.
   */
  private static final String CLASS_NAME = GroupSpaceOpsServicesHandlerPlugin.class.getCanonicalName();
  
}
