/*
 * Tracks which role is selected in a roles table and answers whether that role may be deleted. The
 * current role is read from the "getScopedRolesIterator" binding, both at construction and after
 * each selection event. A selection event first makes the clicked row current through an EL method
 * expression, then stores the role's value in session scope, where getSelectedRoleName reads it
 * back. setSelectedRole and getSelectedRolesRowKeySet find the table in request scope and set its
 * selected row keys through the shared mSelectedServicesRowKeySet. Every method that touches
 * bindings or scopes needs a live FacesContext and ADFContext for the current request.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ExpressionFactory;
import javax.el.MethodExpression;
import javax.faces.context.FacesContext;

import oracle.adf.model.bean.DCDataRow;
import oracle.adf.model.binding.DCIteratorBinding;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.UIXTable;
import oracle.adf.view.rich.component.rich.data.RichTable;
import oracle.binding.BindingContainer;
import oracle.webcenter.framework.view.JSFUtils;
import oracle.webcenter.webcenterapp.internal.model.security.RolesHeaderObject;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

public class SpacesRoleBacker implements Serializable {
    public SpacesRoleBacker() {
        super();
      // Any failure while reading the iterator is logged rather than thrown, so the bean is still
      // built, with currSelectedRole left null. The full exception is logged only when fine
      // logging is on.
      try{
        
        
        RolesHeaderObject currRole = getSelectedRowData();
        currSelectedRole = currRole;
        
        
      }catch(Exception e)
      {
          _LOG.info(e.getLocalizedMessage());
          if(_LOG.isFine())
           _LOG.warning(e);
      }
    }

    public void processRoleSelection(SelectionEvent selectionEvent) {
        
        // This must run before getSelectedRowData, because that method reads the iterator's
        // current row; called first, it would return the previously selected role.
        invokeMethodExpression("#{bindings.RolesHeaderObject.collectionModel.makeCurrent}",
                                 Object.class, selectionEvent.getClass(),
                                 selectionEvent);
        
        RolesHeaderObject currRole = getSelectedRowData();
        currSelectedRole = currRole;
        
      ADFContext.getCurrent().getRequestScope();
      Map sessScope=ADFContext.getCurrent().getSessionScope();
        // A null role stores nothing, so the session keeps the earlier name and
        // getSelectedRoleName goes on returning it.
        if(currRole!=null && sessScope!=null)
        {
            sessScope.put(SCOPED_SEC_CURR_ROLE,currRole.getValue());
        }
    
        

        
    }

    /**
     * Selects the row whose role value equals roleNameToSelect and makes it the current role. Every
     * row of the table's model is scanned, and if none match, the selection is left unchanged.
     */
    public void setSelectedRole(String roleNameToSelect) {
          Map requestScope = ADFContext.getCurrent().getRequestScope();
           // The table is looked up under this request-scope key, and its model is read from the
           // table's value.
           RichTable table =
                        (RichTable)requestScope.get("o_w_wa_scopeAdminSecRolesTab");
            RolesHeaderObject roleObj =null;
            int count = 0;
            CollectionModel model =
                null;
          model =
                    (CollectionModel)((UIXTable)table).getValue();
            // Scans forward until isRowAvailable is false; each row's data is a Map whose
            // "dataProvider" entry holds the RolesHeaderObject.
            for (count = 0; model.isRowAvailable(count); count++) {
                            roleObj = (RolesHeaderObject)((Map)model.getRowData(count)).get("dataProvider");

                            if (roleNameToSelect.equals(roleObj.getValue())) {
                              // set the current selected
                              currSelectedRole = roleObj;
                              // The row index must be set before getRowKey so that the key belongs
                              // to the matched row.
                              model.setRowIndex(count);
                              // A fresh set replaces any earlier selection, so only the matched
                              // row ends up selected.
                              mSelectedServicesRowKeySet =
                                      new RowKeySetImpl();
                              mSelectedServicesRowKeySet.add(model.getRowKey());
                              table.setSelectedRowKeys(mSelectedServicesRowKeySet);
                              break;
                            }
            }
               if (table != null){
                    // Registers the table as a partial target so that it re-renders with the new
                    // selection.
                    RequestContext.getCurrentInstance().addPartialTarget(table);
               
            }

        }

    /**
     * A pending role name on webcenterAdminSecurityBean wins and is reselected on every call while
     * it is set. Otherwise, an empty or null selection defaults to the first row, and an existing
     * selection is returned unchanged.
     */
    public RowKeySet getSelectedRolesRowKeySet() {
        WebCenterAdminSecurityBean sb = (WebCenterAdminSecurityBean)JSFUtils.resolveManagedBean("webcenterAdminSecurityBean");

        if (sb != null && sb.getRoleToBeCreated() != null) {
            setSelectedRole(sb.getRoleToBeCreated());
           

        } else if (mSelectedServicesRowKeySet == null ||
            mSelectedServicesRowKeySet.isEmpty()) {
            
            mSelectedServicesRowKeySet = new RowKeySetImpl();
           Map requestScope = ADFContext.getCurrent().getRequestScope();
             RichTable table =
                        (RichTable)requestScope.get("o_w_wa_scopeAdminSecRolesTab");

            CollectionModel model = null;
            model = (CollectionModel)((UIXTable)table).getValue();
            mSelectedServicesRowKeySet.clear();
            // select the first row by default
            int count = 0;
            // For an empty model the fresh set stays empty, and the table's selection is not
            // touched.
            if (model.isRowAvailable(count)) {
                mSelectedServicesRowKeySet.clear();
                model.setRowIndex(count);
                mSelectedServicesRowKeySet.add(model.getRowKey());
                table.setSelectedRowKeys(mSelectedServicesRowKeySet);
               
            }
        }

        
       
        return mSelectedServicesRowKeySet;
    }

    /**
     * Returns false when no role is selected, when the role is seeded, or when its value is
     * "Public-User", "Spaces-User" or "ALL-ROLES-SEEDED". For example, a non-seeded role "Editors"
     * gives true.
     */
    public boolean getDeleteAllowed() {
        boolean deleteAllowed = false;
        
        if (currSelectedRole == null){
            deleteAllowed = false;
        }else if(currSelectedRole.getSeededRole()) {
            deleteAllowed = false;
        }else if("Public-User".equals(currSelectedRole.getValue())
                 ||"Spaces-User".equals(currSelectedRole.getValue())
                 ||"ALL-ROLES-SEEDED".equals(currSelectedRole.getValue())
            ) {
            deleteAllowed = false;
        } else {
            deleteAllowed = true;
        }
        return deleteAllowed;
    }

   
    
    /**
     * Returns true only when a role is selected and its value is "Public-User" or "Spaces-User".
     */
    public boolean isSpacesOrPublicRole() {
        boolean spacesOrPublic = false;

        if (currSelectedRole != null) {
            if ("Public-User".equals(currSelectedRole.getValue())||
                "Spaces-User".equals(currSelectedRole.getValue())) {
                spacesOrPublic = true;
            } else {
                spacesOrPublic = false;
            }
        } else {
            spacesOrPublic = false;
        }
        return spacesOrPublic;
    }
    
    public RolesHeaderObject getSelectedRole() {
        return currSelectedRole;
    }


    /**
     * Reads the name from session scope, not from currSelectedRole, so it can differ from this
     * bean's selected role. When nothing is stored it falls back to "ALL-ROLES-SEEDED".
     */
    public String getSelectedRoleName() {
        String selectedRoleName="ALL-ROLES-SEEDED";
        Map sessScope= ADFContext.getCurrent().getSessionScope();
        if(sessScope!=null && sessScope.get(SCOPED_SEC_CURR_ROLE)!=null)
        {
            selectedRoleName=(String)sessScope.get(SCOPED_SEC_CURR_ROLE);
            
        }
            return selectedRoleName;
    }
    /**
     * Resolves "#{bindings}" against the current FacesContext, so the result is the binding
     * container of the page being processed.
     */
    private BindingContainer getBindings()
    {
    FacesContext fc = FacesContext.getCurrentInstance();
       
        return fc.getApplication().evaluateExpressionGet(fc,
                                                                         "#{bindings}",
                                                                         BindingContainer.class);
        }
    
    
    /**
     * Casts the iterator's current row to DCDataRow and returns its data provider, or null when
     * the iterator has no current row.
     */
    private RolesHeaderObject getSelectedRowData() {
        RolesHeaderObject role = null;
      BindingContainer bindings =getBindings(); 
 
        DCIteratorBinding res=(DCIteratorBinding) bindings.get("getScopedRolesIterator");
        DCDataRow roleRow = (DCDataRow)res.getCurrentRow(); 
        if (roleRow != null) {
            
            role = (RolesHeaderObject)roleRow.getDataProvider();

        }
        return role;
    }


    /**
     * Builds a new method expression on each call, using the given return and parameter types, and
     * invokes it with args in the current EL context.
     */
    private Object invokeMethodExpression(String expr, Class returnType, Class[] argTypes,
                                          Object[] args) {
           FacesContext fc = FacesContext.getCurrentInstance();
           ELContext elctx = fc.getELContext();
           ExpressionFactory elFactory =
               fc.getApplication().getExpressionFactory();
           MethodExpression methodExpr =
               elFactory.createMethodExpression(elctx, expr, returnType,
                                                argTypes);
           return methodExpr.invoke(elctx, args);
       }


    /**
     * Wraps a single argument and its type into one-element arrays for the general overload.
     */
    private Object invokeMethodExpression(String expr, Class returnType,
                                         Class argType, Object argument) {
      return invokeMethodExpression(expr, returnType, new Class[]
                                   {argType }, new Object[]
                                   {argument });
    }

    
    /**
     * Shared by setSelectedRole and getSelectedRolesRowKeySet; it is rebuilt whenever either one
     * changes the table's selection.
     */
    private RowKeySet mSelectedServicesRowKeySet = null;
    private RolesHeaderObject currSelectedRole =null;
    /**
     * Session key under which processRoleSelection stores the role value and from which
     * getSelectedRoleName reads it.
     */
    private static final String SCOPED_SEC_CURR_ROLE="o_w_wa_mem_RoleName";
    private static final long serialVersionUID = 110101L;
    private static final String ERROR_BUNDLE_CLASS_NAME =
                      WebCenterErrorBundle.class.getName();
    /**
     * Logger tied to WebCenterErrorBundle, used by the constructor to report failures.
     */
    private static final ADFLogger _LOG =
               ADFLogger.createADFLogger(SpacesRoleBacker.class,
                                         ERROR_BUNDLE_CLASS_NAME);
}
