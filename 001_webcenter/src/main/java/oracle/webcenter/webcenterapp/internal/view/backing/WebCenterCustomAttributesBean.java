/*
 * Backing bean for a page that adds, edits and deletes custom name/value attributes kept in the
 * WebCenter metadata. It holds the entered name and value plus a binding to the attribute table.
 * Each action listener takes its values from the form fields or the selected table row, may close
 * a popup through a client script and refresh the table, and then runs an ADF binding's execute
 * method through an EL method expression. The fields are set before that call and reset to empty
 * after it succeeds. Any failure is wrapped as a WebCenterException and shown through the
 * application context.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXTable;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.CustomMetadata;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * JSF backing bean to support add, edit and delete custom attribute changes.
 *
 */
public class WebCenterCustomAttributesBean implements Serializable
{
    /**
     * Method to add the new custom attribute in the metadata
     */
  public void addCustomAttribute(ActionEvent event) 
  {
     final String METHOD_NAME = "addCustomAttribute";
     _LOG.entering(CLASS_NAME, METHOD_NAME);    
    
    try
    {
     // Defaults to true, so the duplicate check runs only when both fields hold values; custName
     // starts null until a setter runs, and in that case the add proceeds unchecked.
     boolean validation = true;
   
     if(custName != null && custValue!= null)
         validation = _validateInput(custName);
     
     if(validation)
     {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        // The popup-close script and the table's partial refresh are queued before the binding
        // runs, so they stay registered even if the invocation later throws.
        _closePopup(event, _ADD_POUP_ID);
        
        RequestContext.getCurrentInstance().addPartialTarget(this.custTable);
        
        // Log the information into the log file (fine level)
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Invoking the addcustomAttribute method" +
                                         "in the the WebCenterCustomAttributesDC to add new entry " +
                                         "in the metadata whose values are name={0} and value={1}", 
                                           new Object[]{custName, custValue});
        
        //invoke the DC method    
        ELContext elCtx = facesCtx.getELContext();
        ExpressionFactory exprFactory = facesCtx.getApplication().getExpressionFactory();
        // Builds a method expression with no parameter types and no expected return type, and
        // invokes it with an empty argument array.
        MethodExpression methodExpr = 
            exprFactory.createMethodExpression(elCtx, _CUST_ATTR_ADD, 
                            null, new Class[] {});
        methodExpr.invoke(elCtx, new Object[]{});
        // Fields are reset only after a successful invocation, leaving the form empty for the next
        // add; on failure the entered values remain.
        setCustName("");
        setCustValue("");
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
     }
  }
    catch(Exception e)
  {
    WebCenterException ex = null;
    
    // An existing WebCenterException is shown unchanged; any other exception is wrapped with the
    // add-failure key and the entered name and value as message arguments.
    if(e instanceof WebCenterException)
        ex = (WebCenterException)e;
     else
       ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.UNABLE_TO_ADD_ATTRIBUTE,
                                          new Object[]{custName, custValue}, e);
    
    WCApplicationContext.getCurrentInstance().displayError(ex);
  }
    
    
  }

  /**
   * Deletes the attribute in the selected table row: its name is copied into custName before the
   * bound delete operation runs, and unlike add and edit no popup is closed and no table refresh
   * is queued here.
   */
  public void deleteCustomAttribute(ActionEvent event) {
      final String METHOD_NAME = "deleteCustomAttribute";
      _LOG.entering(CLASS_NAME, METHOD_NAME);    
      String name = null;
      try {  
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      
      // The selected row data is cast to a Map and read by its "name" key.
      Map row = (Map)custTable.getSelectedRowData();
      name = (String)row.get("name");
      setCustName(name);
      
      // Log the information into the log file (fine level)
      _LOG.fine(CLASS_NAME, METHOD_NAME, "Invoking the WebCenterCustomAttributesDC " +
                                       "delete attribtue methodfor deleting the custom attribute " +
                                       "whose name={0}", 
                                    new Object[]{name});      
      
      //invoke the DC method
      ELContext elCtx = facesCtx.getELContext();
      ExpressionFactory exprFactory = facesCtx.getApplication().getExpressionFactory();
      MethodExpression methodExpr = 
          exprFactory.createMethodExpression(elCtx, _CUST_ATTR_DEL, 
                           null, new Class[] {});
      methodExpr.invoke(elCtx, new Object[]{});
      setCustName("");
      setCustValue("");
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    catch(Exception e)
  {
    WebCenterException ex = null;
    
    if(e instanceof WebCenterException)
        ex = (WebCenterException)e;
     else
       ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.UNABLE_TO_DELETE_CUTOM_ATTRIBUTE,
                                          new Object[]{name}, e);
    
    WCApplicationContext.getCurrentInstance().displayError(ex);
  }
      
   
    
  }
  /**
   * Takes name and value from the selected table row, queues the table refresh, closes the edit
   * popup and then runs the bound edit operation with those values copied into the fields.
   */
  public void editCustomAttribute(ActionEvent event) {
      final String METHOD_NAME = "editCustomAttribute";
      _LOG.entering(CLASS_NAME, METHOD_NAME);    
      String name = null;
      String value = null;
    try
    {
                    
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      Map row = (Map)custTable.getSelectedRowData();
      name = (String)row.get("name");
      value = (String)row.get("value");
      RequestContext.getCurrentInstance().addPartialTarget(this.custTable);
      _closePopup(event, _EDIT_POUP_ID);
      setCustName(name);
      setCustValue(value);
      
      // Log the information into the log file (fine level)
      _LOG.fine(CLASS_NAME, METHOD_NAME, "Invoking the WebCenterCustomAttribtuesDC " +
                                       "edit attribtue methodfor editing the custom attribute " +
                                       "whose name={0} and new value={1}", 
                                    new Object[]{name, value});      
      
      // invoke the DC method
      ELContext elCtx = facesCtx.getELContext();
      ExpressionFactory exprFactory = facesCtx.getApplication().getExpressionFactory();
      MethodExpression methodExpr = 
          exprFactory.createMethodExpression(elCtx, _CUST_ATTR_EDIT, 
                           null, new Class[] {});
       methodExpr.invoke(elCtx, new Object[]{});
       setCustName("");
       setCustValue("");
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    catch(Exception e)
  {
    WebCenterException ex = null;
    
    if(e instanceof WebCenterException)
        ex = (WebCenterException)e;
     else
       ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.UNABLE_TO_EDIT_CUTOM_ATTRIBUTE,
                                          new Object[]{name, value}, e);
    
    WCApplicationContext.getCurrentInstance().displayError(ex);
  }
      
   
    
  } 
  
  /**
   * Compares the proposed name with every custom attribute stored in the WebCenter metadata read
   * through the current MDS session; a match adds an error message and returns false. The
   * comparison is exact and case-sensitive: with an existing "Region", adding "Region" fails while
   * "region" passes.
   */
  private boolean _validateInput(String name)
  {
      final String METHOD_NAME = "validateInput";
      _LOG.entering(CLASS_NAME, METHOD_NAME);
      boolean success = true;
      try
      { 
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        WebCenterType metadata = WebCenterConfig.getInstance().getWebCenterMetadata(session, true);
        List<CustomMetadata.Attribute> list = metadata.getCustomAttributes().getAttribute();
        String names = null;
        
        for(CustomMetadata.Attribute cusAttr : list)
        {
            names = cusAttr.getName();
            // The loop stops at the first match, since one duplicate is enough to reject the name.
            if(names.equals(name))
            { 
                String warningMsg = WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                                                   SpacesResourceBundle.CUST_ATTRI_NOT_UNIQUE, 
                                                                   new Object[]{name});
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                // A null client id attaches the message to the page as a whole rather than to one
                // component.
                facesCtx.addMessage(null, new FacesMessage(FacesMessage.SEVERITY_ERROR, warningMsg , warningMsg));
                success = false;
                _LOG.exiting(CLASS_NAME, METHOD_NAME);    
                break;
            }
        }
        
        return success;
      
      }
     catch(Exception e)
    {
        WebCenterException ex = null;
        
        if(e instanceof WebCenterException)
        {
            ex = (WebCenterException)e;
        }
        else
        {
            ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                          SpacesErrorBundle.UNABLE_TO_RETRIEVE_CUSTOM_ATTRIBUTE,
                                          new Object[] {}, e);
        }
        WCApplicationContext.getCurrentInstance().displayError(ex);
        // After the lookup error is shown, the flag is returned as it stood, still true, so the
        // add goes ahead.
        return success;
      }
  }
  
  /**
   * Input is trimmed on every set, so "  Dept " is stored as "Dept"; the argument must not be null
   * because trim is called on it.
   */
  public void setCustName(String custName) {
      this.custName = custName.trim();
  }

  public String getCustName() {
      return custName;
  }

  public void setCustValue(String custValue) {
      this.custValue = custValue.trim();
  }

  public String getCustValue() {
      return custValue;
  }

  public void setCustTable(UIXTable custTable) {
      this.custTable = custTable;
  }

  public UIXTable getCustTable() {
      return custTable;
  }

  /**
   * Finds the popup relative to the component that fired the event, converts it to its client id,
   * and queues a script that hides it in the browser when the response arrives.
   */
  private void _closePopup(ActionEvent event, String popup) 
  {
    final String METHOD_NAME = "_closePopup";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    String popupId =  event.getComponent().findComponent(popup).getClientId(facesCtx);
    _LOG.info(CLASS_NAME, METHOD_NAME, "Closing the popup whose ID={0}", new Object[]{popup});
      
    ExtendedRenderKitService service = (ExtendedRenderKitService)
                                 Service.getRenderKitService(facesCtx, 
                                                             ExtendedRenderKitService.class);
    
    service.addScript(facesCtx, "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
 
  /**
   * custName has no initial value and stays null until a setter runs, while custValue starts as an
   * empty string.
   */
  private String custName;

  
  private String custValue = "";
  /**
   * The table binding is transient, so it is not kept when the bean is serialized.
   */
  private transient UIXTable custTable;

  /**
   * EL expressions naming the execute methods of the page's add, edit and delete custom-attribute
   * bindings; the popup ids below are resolved by _closePopup.
   */
  private static final String _CUST_ATTR_ADD = 
      "#{bindings.addCustomAttribute.execute}";
  private static final String _CUST_ATTR_EDIT = 
      "#{bindings.editCustomAttribute.execute}";
  private static final String _CUST_ATTR_DEL = 
      "#{bindings.deleteCustomAttribute.execute}";
  private static final String _ADD_POUP_ID = "AddCustAttrPopup";
  private static final String _EDIT_POUP_ID = "EditCustAttrPopup";
  private static final long serialVersionUID = 110101L;

  private static final String CLASS_NAME = 
      WebCenterCustomAttributesBean.class.getName();

  private static final ADFLogger _LOG = 
      ADFLogger.createADFLogger(WebCenterCustomAttributesBean.class);
}
