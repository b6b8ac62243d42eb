package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.model.RegionModel;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

public final class PreferenceRegionSupportBean implements Serializable {
    /**
     * Method returns the active taskflow ID, defaulting to the general preference taskflow
     * @return  Active Taskflow ID
     */
    public String getServiceTaskflowID() {
        if (mServiceTaskflowID == null) {
            mServiceTaskflowID = DEFAULT_TASKFLOW_ID;
        }
        return mServiceTaskflowID;
    }

    /**
     * Method sets the active taskflow ID
     * @param taskflowId
     */
    public void setServiceTaskflowID(final String taskflowId) {
        this.mServiceTaskflowID = taskflowId;
    }

    /**
     * Returns this instance of preference backing bean
     * @return Current preference backing bean instance
     */
    public PreferenceBackingBean getPreferenceBackingBean() {
        return mPreferenceBackingBean;
    }

    /**
     * Sets current preference backing bean instance to this class
     * @param pbb preference backing bean instance
     */
    public void setPreferenceBackingBean(PreferenceBackingBean pbb) {
        mPreferenceBackingBean = pbb;
    }
    
    /**
     * Method is called on processing table selection and modify the taskflow region
     * @param event select event generated on table service row selection
     */
    public void processServiceSelection(SelectionEvent event) {
        UIXTable tableComp = (UIXTable)event.getComponent();
        if (tableComp != null) {
            Object oldRowKey = tableComp.getRowKey();
            RowKeySet selectedRowKeySet = tableComp.getSelectedRowKeys();
            if (selectedRowKeySet != null) {
                Iterator rksIter = selectedRowKeySet.iterator();
                if (rksIter != null && rksIter.hasNext()) {
                    Object rowKey = rksIter.next();
                    if (rowKey != null) {
                        tableComp.setRowKey(rowKey);
                        Object rowData = tableComp.getRowData();
                        tableComp.setRowKey(oldRowKey);
                        if (rowData != null) {
                            WebCenterShellTabModel row = (WebCenterShellTabModel)rowData;
                            setServiceTaskflowID(row.getTabDestination());
                            setHelpTopicId(row.getHelpTopicId());
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Returns the selected row keys of the services table; if none are selected yet,
     * the first service is selected and made active.
     * @return Selected row key set, or null if there are no services.
     */
    public RowKeySet getSelectedServicesRowKeySet() {
        if (mSelectedServicesRowKeySet != null && !mSelectedServicesRowKeySet.isEmpty()) {
            return mSelectedServicesRowKeySet;
        }
        
        List<WebCenterShellTabModel> allServicesList = getPreferenceBackingBean().getLinks();
        mSelectedServicesRowKeySet = null;
        if (allServicesList != null && (!allServicesList.isEmpty())) {
            mSelectedServicesRowKeySet = new RowKeySetImpl();
            final CollectionModel tableDataModel =
                ModelUtils.toCollectionModel(allServicesList);
            tableDataModel.setRowIndex(0);
            setServiceTaskflowID(allServicesList.get(0).getTabDestination()); 
            setHelpTopicId(allServicesList.get(0).getHelpTopicId());
            mSelectedServicesRowKeySet.setCollectionModel(tableDataModel);
            mSelectedServicesRowKeySet.add(tableDataModel.getRowKey());
        }
        
        return mSelectedServicesRowKeySet;
    }
    
    /**
     * Method is called on apply button press
     * @param event Action event from the apply button
     */
    public void applyChanges(final ActionEvent event) {
        FacesContext ctx = FacesContext.getCurrentInstance();
        Application app = ctx.getApplication();
        ELContext elCtx = ctx.getELContext();
               
        //TODO: Try to figure out a way to get region binding from pageDef instead of hardcoding the binding name.
        final RegionModel regionModel = (RegionModel)app.createValueBinding(REGION_BINDING_EXPR).getValue(ctx);
        
        //Enter the region before invoking the listener.
        regionModel.processBeginRegion(ctx, null);
        
        //Get apply listener for the current taskflow ID
        Map applyListenerMap = (Map)app.createValueBinding(APPLY_LISTENER_EXPR).getValue(ctx);
        String applyListener = (String)applyListenerMap.get(mServiceTaskflowID);
        
        //Create method binding from current apply listener 
        MethodExpression mb =
            app.getExpressionFactory().createMethodExpression(elCtx, applyListener, null, new Class[] { ActionEvent.class });
        
        //Invoke the apply listener
        mb.invoke(elCtx, new Object[] { event });
        regionModel.processEndRegion(ctx, null);
        setTemplLangRefresh(true);
    }
    
    /**
     * Reloads the current page with the locale-changed parameter, unless
     * there are error messages on the page.
     * @return Always null.
     */
    public String refreshViewOnPrefChange() {
        
        FacesContext ctx = FacesContext.getCurrentInstance();
        Iterator iter = ctx.getMessages();
        while (iter.hasNext()){
            FacesMessage facesMsg = (FacesMessage)iter.next();
            FacesMessage.Severity sev = facesMsg.getSeverity();
            if (sev.equals(FacesMessage.SEVERITY_ERROR)){
                //Error on page, don't navigate.
                return null;
            }
        }
        
        String currentURI = WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();
        currentURI = WebCenterShellTabModel.appendParameter(currentURI, "wcapp_localechanged", "1");
        WCApplicationContext.getCurrentInstance().navigateToURI(currentURI);
        return null;
    }     
    
    /**
     * Method checks if the apply button is enabled, i.e. if an apply listener
     * is registered for the active taskflow.
     *
     * @return Flag specfying if apply button in enabled
     */
    public boolean isApplyEnabled() {
        FacesContext ctx = FacesContext.getCurrentInstance();
        Application app = ctx.getApplication();
        Map applyListenerMap = (Map)app.createValueBinding(APPLY_LISTENER_EXPR).getValue(ctx);
        String applyListener = (String)applyListenerMap.get(mServiceTaskflowID);
        return applyListener != null;
    }
    
    /**
     * Method to obtain help topic id (if any) for a given preference service selection
     * @return Help topic id or null
     */
    public String getHelpTopicId() {
        return mHelpTopicId;
    }
    
    
    public boolean isTemplLangRefresh() {
        if (templLangRefresh) {
            templLangRefresh = false;
            return true;
        }
        return false;
    }

    public void setTemplLangRefresh(boolean templRefreshFlag) {
        this.templLangRefresh = templRefreshFlag;
    }

    private void setHelpTopicId(String helpTopicId) {
        this.mHelpTopicId = helpTopicId;
    }
        
    //==============================================================================
    // This is the flag to indicate if a full page reload should be done.
        private transient boolean templLangRefresh;
    //===============================================================================

    private String mServiceTaskflowID = null;
    private String mHelpTopicId       = null;
    private static final String DEFAULT_TASKFLOW_ID           = "oracle/webcenter/webcenterapp/view/taskflows/preference/DynamicPreferenceTaskflow#General";
    private static final String TASKFLOW_ID_FROM_UI           = "taskflowID";
    private static final String REGION_BINDING_EXPR           = "#{bindings.dynamicTF.regionModel}";
    private static final String APPLY_LISTENER_EXPR           = "#{preferenceBean.applyListenerMap}";
    private transient PreferenceBackingBean mPreferenceBackingBean = null;
    private RowKeySet mSelectedServicesRowKeySet = null;
    private static final long serialVersionUID = 110101;
}
