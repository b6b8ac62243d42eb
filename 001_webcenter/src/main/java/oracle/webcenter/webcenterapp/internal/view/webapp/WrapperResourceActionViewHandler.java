/*
 * Sends resource actions to one of two view handlers, chosen on each call. The constructor builds
 * the default handler once by loading the WebCenter handler class by name, falling back to
 * DefaultResourceActionViewHandler if that fails. It also loads an optional override handler named
 * by a system property. Any resource whose group id starts with "oracle.webcenter" always goes to
 * the default handler; every other resource goes to the override when one was loaded.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.resource.view.DefaultResourceActionViewHandler;
import oracle.webcenter.framework.resource.view.ResourceActionRenderContext;
import oracle.webcenter.framework.resource.view.ResourceActionViewHandler;
import oracle.webcenter.framework.service.Utility;

/**
 * Allows us to override the ResourceActionViewHandler. NOTE:
 * 
 * We always use the WebCenterResourceActionViewHandler for WebCenter
 * resources.
 * 
 * We have to make that the default. but also allow a user of the product
 * to override it if they need to.
 */
public class WrapperResourceActionViewHandler implements
    ResourceActionViewHandler {
  private static final ADFLogger ms_logger =
    ADFLogger.createADFLogger(WrapperResourceActionViewHandler.class);
  /**
   * After the constructor this is never null, because every load failure falls back to a new
   * DefaultResourceActionViewHandler.
   */
  private ResourceActionViewHandler m_defaultHandler;
  /**
   * Stays null when the system property is unset or its class cannot be loaded or instantiated.
   */
  private ResourceActionViewHandler m_overrideHandler;
  private static final String SERVICE_ID_PREFIX = "oracle.webcenter";
  private static final String HANDLER_CLASS_NAME =
    WebCenterResourceActionViewHandler.class.getName();
  private static final String OVERRIDE_CLASS_NAME =
    "oracle.fusion.resourcehandler.classname";


  
  public WrapperResourceActionViewHandler() {
    super();
    try {
        final Class handlerClass = Utility.loadClass(HANDLER_CLASS_NAME);
        // A ClassCastException from this cast is caught as well, so a class that is not a
        // ResourceActionViewHandler also leads to the fallback.
        m_defaultHandler = (ResourceActionViewHandler)handlerClass.newInstance();
    } catch (Exception e) {
      ms_logger.warning("FAILED_TO_LOAD_RESOURCE_ACTION_HANDLER",HANDLER_CLASS_NAME);
      ms_logger.fine(e);
      m_defaultHandler = new DefaultResourceActionViewHandler();
    }
    // The property is read only once, at construction, so later changes to it do not affect this
    // instance.
    final String overrideHandlerClassName =
      System.getProperty(OVERRIDE_CLASS_NAME);
    try {
      if (overrideHandlerClassName != null) {
        final Class overrideHandlerClass =
          Utility.loadClass(overrideHandlerClassName);
        m_overrideHandler =
            (ResourceActionViewHandler)overrideHandlerClass.newInstance();
      }
    } catch (Exception e) {
      ms_logger.warning("FAILED_TO_LOAD_RESOURCE_ACTION_HANDLER",overrideHandlerClassName);
      ms_logger.fine(e);
    }
  }    
   
  /**
   * For example, a group id of "oracle.webcenter.doclib" returns false; "custom.docs" or a null
   * group id returns true only when an override handler was loaded.
   */
  private boolean useOverride(ResourceActionRenderContext resource){
    
      String serviceId = resource.getGroupId();
      if(serviceId==null){
       // do nothing
        }else{
          if (serviceId.startsWith(SERVICE_ID_PREFIX)) {
            return false;
          }        
        }   
      return (m_overrideHandler!=null);    
  }
  
  
    /**
     * All three view methods share the same routing rule, so a resource always reaches the same
     * handler for every action.
     */
    public void viewTaskFlow(ResourceActionRenderContext resource,
                             TaskFlowId taskFlowId) {
        if (!useOverride(resource)) {
            m_defaultHandler.viewTaskFlow(resource, taskFlowId);
          }else{
            m_overrideHandler.viewTaskFlow(resource, taskFlowId);
          }      
    }

    public void viewPage(ResourceActionRenderContext resource) {
        if (!useOverride(resource)) {
            m_defaultHandler.viewPage(resource);
        }else{
          m_overrideHandler.viewPage(resource);
          }
    }

    public void viewResourceAsPage(ResourceActionRenderContext resource) {
        if (!useOverride(resource)) {
            m_defaultHandler.viewResourceAsPage(resource);
        }else{
          m_overrideHandler.viewResourceAsPage(resource);
        }
    }
}
