package oracle.webcenter.spaces.internal;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;

/**
 * Handler class for the SpaceManager dynamic proxy objects returned to the
 * Space with SpaceMetadata data.
 */
public class SpaceMetadataProxyHandler
  implements InvocationHandler 

{
  /**
   * Constructor 
   */
  public SpaceMetadataProxyHandler(Object delegate, MDSSession session) 

  { 
    // The handler keeps one delegate and one MDS session; the session is shared by save, cancel
    // and custom attribute creation.
    super();
    
    this.delegate = delegate;
    this.session = session;
  }

  
  /**
   * InvocationHandler.invoke implementation.
   * 
   * @param proxy
   * @param  method
   * @param  args
   * @return result of method call on the delegate
   * @throws java.lang.Throwable if the delegate method invocation throws or
   * the delegate is null indicating application attempted to use a SpaceMetadata instance
   * after save or cancel.
   */
  public Object invoke(Object proxy, Method method, Object[] args)
    throws Throwable
  {
    final String METHOD_NAME = "invoke";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
      
    String methodName = method.getName();
    _LOG.finer(CLASS_NAME, METHOD_NAME, "Calling methodName on SpaceMetadataProxyHandler");
      
    // Methods are matched by name only, so any overload of saveChanges, cancelChanges or
    // createCustomAttribute takes these branches regardless of parameters.
    if (methodName.equals("saveChanges")) 
      {        
      // The MDS session is flushed before the database row is updated; a database failure is
      // logged and thrown to the caller, while the MDS changes stay committed.
      session.flushChanges();
       
      try
        {
        // delegate is cast without a null check, so calling saveChanges a second time fails with a
        // cast of null passed to updateSpace rather than the IllegalAccessException below.
        SpaceRepositoryUtils.updateSpace((SpaceMetadata)delegate);        
        }
      catch (Exception e)
        {
        _LOG.warning("unexpected error saving space in db " + e.getLocalizedMessage());
        
        if (_LOG.isFine())
          {
          _LOG.warning(e);
          }
        throw e;
        }
        
      // set delegate null. Any subsequent method invocations will throw an 
      // exception
      delegate = null;
      } 
    else if (methodName.equals("cancelChanges")) 
      {         
      // cancel changes to the SpaceMetadata
      session.cancelChanges(); 
    
      // set delegate null. Any subsequent method invocations will throw an 
      // exception
      delegate = null;
      } 
    else if (methodName.equals("createCustomAttribute")) 
      {         
      // Expects args[0] as the attribute name and args[1] as its value, both Strings; the type is
      // always String and the description empty.
      CustomMetadata.Attribute att = SpacesUtils.createCustomMetadata(
        ((SpaceMetadata)delegate).getName(), 
        (String)args[0],"", String.class.getCanonicalName(), (String)args[1],
        session
        );    
    
      return att;
      }
    else
      {
      if(delegate == null)
        {
        throw new IllegalAccessException("SpaceMetadataBean is null");
        } 
      else 
        {  
        Object result;
        
        try 
          {
          // The delegate is called reflectively, so the proxy exposes exactly the delegate's
          // methods; args may be null for no-argument methods, which Method.invoke accepts.
          result = method.invoke(delegate, args);   
          }
        catch (InvocationTargetException e) 
          {
          // Unwrap the actual exception thrown by the method called.
          throw e.getTargetException();
          }
        
        return result;
        }   
      }

    // Only the saveChanges and cancelChanges branches reach here, so they always return null; the
    // other branches return or throw earlier.
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return null;
  }

    
  private Object delegate;
  private MDSSession session;
  
  
  // Logger
  private final static String CLASS_NAME =
                                       SpaceMetadataProxyHandler.class.getName();
  private final static ADFLogger _LOG =
                          ADFLogger.createADFLogger(SpaceMetadataProxyHandler.class.getPackage());

}
