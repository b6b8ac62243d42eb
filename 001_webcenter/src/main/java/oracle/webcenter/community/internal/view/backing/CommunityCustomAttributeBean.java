/*
 * Backs the custom-attribute table for the current space and its add and edit popups. The bean
 * holds a name and value in custName and custValue. Each action fills these from the popup or from
 * the selected table row and then invokes the matching page binding (add, edit or delete) through
 * a no-argument EL method expression. On success it resets both to empty for the next popup.
 * Adding first checks the name against the attributes already in the space's metadata. Every
 * failure is turned into a WebCenterException and displayed rather than thrown.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXTable;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

public  class CommunityCustomAttributeBean implements Serializable

    {
        private static final String CLASS_NAME=CommunityCustomAttributeBean.class.getName();
        private static final ADFLogger _LOG =  ADFLogger.createADFLogger(CommunityCustomAttributeBean.class);
        
        /**
         * These are invoked as method expressions with no parameters and no expected return type.
         * The bean's custName and custValue must therefore be set before each invocation.
         */
        private static final String _CUST_ATTR_ADD =
            "#{bindings.addCustomAttribute.execute}";
        
        private static final String _CUST_ATTR_EDIT =
            "#{bindings.editCustomAttribute.execute}";

        private static final String _CUST_ATTR_DEL =
            "#{bindings.deleteCustomAttribute.execute}";
        
        /**
         * The popup IDs are resolved relative to the component that fired the action, not from the
         * view root.
         */
        private static final String _ADD_POUP_ID = "AddCustAttrPopup";
        
        private static final String _EDIT_POUP_ID = "EditCustAttrPopup";

        private static final long serialVersionUID = 110101L;

        /**
         * custName starts null and custValue starts empty. This means the uniqueness check in
         * addCustomAttribute is skipped until a name has been set.
         */
        private String custName;

        private String custValue= "";

        public void addCustomAttribute(ActionEvent event)
        {
            final String METHOD_NAME = "addCustomAttribute";
            _LOG.entering(CLASS_NAME, "addCustomAttribute");
            
            try
            {
                // Defaults to true, so when the check is skipped the add binding still runs.
                boolean validation = true;
                // validate uniqueness only when both name and value are set
                if(custName !=null && custValue!=null)
                    validation =  _validateInput(custName);
                if(validation)
                {
                    // The popup is closed and the table is marked for partial refresh before the
                    // binding runs. Both only add to the response, so the binding still executes
                    // within this request.
                    FacesContext facesCtx = FacesContext.getCurrentInstance();
                    // close the popup
                    _closePopup(event, _ADD_POUP_ID);  
                    // update the table
                    RequestContext.getCurrentInstance().addPartialTarget(custTable);
                    _LOG.fine(CLASS_NAME, "addCustomAttribute", "Invoking the addcustomAttribute methodin the the CommunityDC to add new entry in the metadata whose values are name={0} and value={1}", 
                              new Object[] {custName, custValue});
                    ELContext elCtx = facesCtx.getELContext();
                    // Runs the add binding, which takes no arguments and whose result is ignored.
                    facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx,_CUST_ATTR_ADD, null,  new Class[] {}).invoke(elCtx, new Object[]{});
                    // clean the input for next popup
                    setCustName("");
                    setCustValue("");
                    _LOG.exiting(CLASS_NAME, "addCustomAttribute");
                }
            }catch (Exception e)
            {
                
                // An existing WebCenterException is displayed as it is. Other exceptions are
                // wrapped with UNABLE_TO_ADD_ATTRIBUTE, using the name and value as message
                // arguments.
                WebCenterException ex;
                if ( e instanceof WebCenterException )
                    ex = (WebCenterException)e;
                else
                        ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                                    SpacesErrorBundle.UNABLE_TO_ADD_ATTRIBUTE,
                                                    new Object[] {custName, custValue},
                                                    e);

                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
        }
        
        public void deleteCustomAttribute(ActionEvent event)
            {
            final String METHOD_NAME = "deleteCustomAttribute";
            _LOG.entering(CLASS_NAME, "deleteCustomAttribute");
              // Declared outside the try so the catch can name the attribute. It is still null if
              // the failure happens before the row is read.
              String name = null;
                try
                {
                    // The selected row is read as a Map keyed by column name. If the cast or
                    // lookup fails, control goes to the catch with name still null.
                    Map row = (Map) custTable.getSelectedRowData();
                    name = (String) row.get("name");
                    // Only the name is needed to delete, so it alone is copied into the bean
                    // before the delete binding runs.
                    setCustName(name);
                    FacesContext facesCtx = FacesContext.getCurrentInstance();
                    _LOG.fine(CLASS_NAME, "deleteCustomAttribute", "Invoking the CommunityDC delete attribtue methodfor deleting the custom attribute whose name={0}", 
                              new Object[] {name});
                    ELContext elCtx = facesCtx.getELContext();
                    facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx,_CUST_ATTR_DEL, null,  new Class[] {}).invoke(elCtx, new Object[]{});
                    setCustName("");
                    setCustValue("");
                    _LOG.exiting(CLASS_NAME, "deleteCustomAttribute");
                }catch (Exception e)
                {
                    
                    WebCenterException ex;
                    if ( e instanceof WebCenterException )
                        ex = (WebCenterException)e;
                    else
                            ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                                        SpacesErrorBundle.UNABLE_TO_DELETE_CUTOM_ATTRIBUTE,
                                                        new Object[] {name},
                                                        e);

                    WCApplicationContext.getCurrentInstance().displayError(ex);
                } 
            }
        
        public void editCustomAttribute(ActionEvent event)
            {
            final String METHOD_NAME = "editCustomAttribute";
                _LOG.entering(CLASS_NAME, "editCustomAttribute");
              // Both are declared outside the try so the error message can carry them. Either one
              // is null if the failure happens before the row is read.
              String name = null;
                String value = null;
                try
                {
                    // Name and value come from the selected table row, not from the popup input
                    // fields. They are copied into the bean just before the edit binding runs.
                    Map row = (Map) custTable.getSelectedRowData();
                    name = (String) row.get("name");
                    value = (String) row.get("value");
                    FacesContext facesCtx = FacesContext.getCurrentInstance();
                    RequestContext.getCurrentInstance().addPartialTarget(custTable);
                    // The edit popup is hidden on the client. The table was already queued for
                    // refresh on the line above.
                    _closePopup(event, _EDIT_POUP_ID);
                    setCustName(name);
                    setCustValue(value);
                    _LOG.fine(CLASS_NAME, "editCustomAttribute", "Invoking the CommunityDC edit attribtue methodfor editing the custom attribute whose name={0} and new value={1}", 
                              new Object[] {name,value});
                    ELContext elCtx = facesCtx.getELContext();
                    facesCtx.getApplication().getExpressionFactory().createMethodExpression(elCtx, _CUST_ATTR_EDIT, null, new Class[] {}).invoke(elCtx, new Object[]{});
                    setCustName("");
                    setCustValue("");
                    _LOG.exiting(CLASS_NAME, "editCustomAttribute");
                }catch (Exception e)
                {
                    
                    WebCenterException ex;
                    if ( e instanceof WebCenterException )
                        ex = (WebCenterException)e;
                    else
                            ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                                        SpacesErrorBundle.UNABLE_TO_EDIT_CUTOM_ATTRIBUTE,
                                                        new Object[] {name,value},
                                                        e);

                    WCApplicationContext.getCurrentInstance().displayError(ex);
                }
            } 


        /**
         * Returns false, and queues an error message, only when the given name exactly equals an
         * existing custom attribute name of the current space. If an exception occurs, the error
         * is displayed and the method returns true.
         */
        private boolean _validateInput(String name)
            {
            final String METHOD_NAME="validateInput";
            _LOG.entering(CLASS_NAME, "validateInput");
            boolean success = true;
            String spaceName = null;
            try
            {
                MDSSession session =
                    WCApplicationContext.getCurrentInstance().getMDSSession();
                spaceName= SpacesUtils.getCurrentSpaceName();
                Space space = _getSpace(spaceName);
                // Loads the space's metadata with the request's MDS session. Its custom attribute
                // list is scanned below.
                SpaceMetadata metadata = space.getMetadata(session, false);
                   _LOG.fine(CLASS_NAME, "validateInput", "Retrieving the custom attributes fromfrom metadata for Group Space {0} for validating the metadata", 
                             new Object[] {spaceName});
                List<CustomMetadata.Attribute> list = 
                    metadata.getCustomAttributes().getAttribute();
                String names = null;
                for (Iterator iter = list.iterator(); iter.hasNext(); )
                {
                    CustomMetadata.Attribute current = 
                        (CustomMetadata.Attribute)iter.next();
                    names = current.getName();
                    // An exact, case-sensitive match. The setter has already trimmed the input, so
                    // " Owner " matches an existing "Owner", but "owner" does not.
                    if (names.equals(name))
                    {
                       
                            String warningMsg =
                                WebCenterUtils.getTranslatedMessage( 
                                                                    SpacesResourceBundle.class.getName(),
                                                                    SpacesResourceBundle.CUST_ATTRI_NOT_UNIQUE,
                                                                    new Object[] {name});
                            FacesContext facesCtx =
                                FacesContext.getCurrentInstance();
                            
                            // A null client ID attaches the message to the page as a whole rather
                            // than to one component.
                            facesCtx.addMessage(null,
                                                new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                                                 warningMsg,
                                                                 warningMsg));    
                            success = false;
                            _LOG.exiting(CLASS_NAME, "validateInput");
                            
                            // Returns on the first match; the remaining attributes are not
                            // checked.
                            return success;
                    }
                    
                    
                }
            }catch (Exception e)
            {
               
                WebCenterException ex;
                if ( e instanceof WebCenterException )
                    ex = (WebCenterException)e;
                else
                        ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                                        SpacesErrorBundle.UNABLE_TO_RETRIEVE_CUTOM_ATTRIBUTE,
                                                    new Object[] {spaceName},
                                                    e);

                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
            return success;
            
            }

        public void setCustName(String custName)
        {
            // The setter trims the input, so callers must pass a non-null string. The actions
            // reset the field with "", never with null.
            this.custName = custName.trim();
        }

        public String getCustName()
        {
            return custName;
        }

        public void setCustValue(String custValue)
        {
            // Trimmed like the name. The edit action passes the selected row's value here, so that
            // row must hold a non-null value.
            this.custValue = custValue.trim();
        }

        public String getCustValue()
        {
            return custValue;
        }
        
        public void setCustTable(UIXTable custTable)
        {
            this.custTable = custTable;
        }

        public UIXTable getCustTable()
        {
            return custTable;
        }
        
        // bound table component, not serialized
        private transient UIXTable custTable;
        
       /**
        * Looks up the spaces manager factory on every call and returns the manager's space for the
        * given name.
        */
       private Space _getSpace(String spaceName) throws SpacesException
        {
            final String METHOD_NAME="_GetSpace";
            _LOG.entering(CLASS_NAME, "_GetSpace");
            SpacesManagerFactory managerFactory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);

            SpacesManager manager = managerFactory.getSpacesManager();
            _LOG.exiting(CLASS_NAME, "_GetSpace");
            return manager.getSpace(spaceName);
        }
        
              /**
               * Finds the popup by ID relative to the component that fired the event and takes its
               * client ID. It then adds a script to the response that hides the popup in the
               * browser, so the closing happens on the client after this request completes.
               */
              private void _closePopup(ActionEvent event, String popup)
                {
                final String METHOD_NAME ="_closePopup";
                _LOG.entering(CLASS_NAME, "_closePopup");
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                String popupId = event.getComponent().findComponent(popup).getClientId(facesCtx);
                _LOG.fine(CLASS_NAME, "_closePopup", "Closing the popup whose ID={0}", new Object[] {popup});
                ExtendedRenderKitService service =
                    Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);
                service.addScript(facesCtx,
                                  "AdfPage.PAGE.findComponent('" + popupId + "').hide();");
                _LOG.exiting(CLASS_NAME, "_closePopup");
            }

    }
