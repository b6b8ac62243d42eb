package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import oracle.webcenter.webcenterapp.WCConstants;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

/**
 * Supports the "Add members to space" task flow. <p> This include the
 * processing required for the "Role" page that is displayed to the user
 * when they add users or groups to a WebCenter Space. It keeps track of
 * the selected row keys and also keeps track of what the currently
 * selected role is.
 */
public class AddMemberSpaceBean
  implements Serializable
{
    /**
     * Chooses the first offered role when the page flow scope has none yet. If the chooser offers
     * no roles, null is stored, so later calls try to choose a default again.
     */
    public void initTaskFlow() {
        final String METHOD_NAME = "initTaskFlow";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        Map pfs = RequestContext.getCurrentInstance().getPageFlowScope();
        Object roleName = pfs.get("roleName");
        
        if (roleName == null) {
            // Default to the first role offered by the chooser.
            
            List<SelectItem> items = getRoleChooserItems();
            if ((items != null) && !(items.isEmpty())) {
                  roleName = items.get(0).getValue();
            }
            pfs.put("roleName", roleName);
        }
        
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Returns a RowKeySet containing the keys selected in the people/groups table.
     * @return the RowKeySet containing the selected keys.
     */
    public RowKeySet getSelectedRowKeys()
    {
      return mSelectedRowKeys;
    }

    /**
     * Clears the list of selected row keys.
     */
    public void clearSelection()
    {
        mSelectedRowKeys.clear();
    }
    
    /**
     * Returns a list of SelectItems that can be used in a <bold>selectOneChoice</bold> tag
     * for choosing the role name.
     * @return a list of SelectItems.
     */
    public List<SelectItem> getRoleChooserItems()
    {
        final String METHOD_NAME = "getRoleChooserItems";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        
        // The role items are built once per bean instance. The field is transient, so after
        // deserialization they are rebuilt for the current "scopeName".
        if (mRoleChooserItems == null)
        {
            if (WCConstants.LOGGER.isFine()) {
                WCConstants.LOGGER.fine(CLASS_NAME, METHOD_NAME, "Initializing role chooser items");
            }  

            String scopeName = 
                (String)RequestContext.getCurrentInstance().getPageFlowScope().get("scopeName");
            mRoleChooserItems = SpaceMembersBean.createRoleSelectItems(scopeName);
        }

        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, mRoleChooserItems);
        return mRoleChooserItems;
    }

    public List<String> getSelectedGroupNames() 
    {
        return _getSelectedIdentityNames(IdentityType.GROUP);
    }
    
    public List<String> getSelectedUserNames() 
    {
        return _getSelectedIdentityNames(IdentityType.USER);
    }

    /**
     * Maps each selected row key to a user name or group name by moving the shared collection
     * model onto that row. Users are read from the nested userProfile map and groups from the
     * row's "name" entry.
     */
    private List<String> _getSelectedIdentityNames(IdentityType idtype) 
    {
        final String METHOD_NAME = "getSelectedIdentities";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, idtype);
        
        List<String> selectedIdentityNames = 
            new ArrayList<String>(mSelectedRowKeys.size());

        String expr = null;
        switch (idtype) {
            case USER:
                expr = _SEARCHED_USERS_EXPRESSION;
                break;
                
            case GROUP:
                expr = _SEARCHED_GROUPS_EXPRESSION;
                break;
        }
        
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        CollectionModel cm = (CollectionModel)facesCtx.getApplication().
            evaluateExpressionGet(facesCtx, expr, CollectionModel.class);

        // The model's current row is saved so it can be restored after the loop; other components
        // rendering the same model would otherwise see the last selected row.
        Object rowKeyBackup = cm.getRowKey();

        try {
            for (Object rk : this.getSelectedRowKeys()) {
                cm.setRowKey(rk);
                Map<String,Object> row = (Map)cm.getRowData();            
                String name = null;
                switch (idtype) {
                    case USER :
                        Map<String, Object> userProfile = (Map)row.get("userProfile");
                        name = (String)userProfile.get("userName");
                        break;
                        
                    case GROUP:
                        name = (String)row.get("name");
                        break;
                }
                if (WCConstants.LOGGER.isFinest()) {
                    WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "Adding identity {0} found in row key {1}", new Object[]{name, rk});
                }
                selectedIdentityNames.add(name);
            }
        } finally {
            // Restore key in case anyone else is using collectionModel
            cm.setRowKey(rowKeyBackup);
        }
        
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME, selectedIdentityNames);
        return selectedIdentityNames;
    }

    private final static String CLASS_NAME = AddMemberSpaceBean.class.getName();
    private final static String _SEARCHED_USERS_EXPRESSION =
        "#{bindings.Users.collectionModel}";
    private final static String _SEARCHED_GROUPS_EXPRESSION =
        "#{bindings.Groups.collectionModel}";
    
    private enum IdentityType {USER, GROUP};
    /**
     * Keeps the RowKeys of the selected users/groups.
     */
    private RowKeySet mSelectedRowKeys = new RowKeySetImpl();
    private transient List<SelectItem> mRoleChooserItems;
    
    
    /**
     * Serial Version constant.
     */
    private static final long serialVersionUID = 110101L;
}
