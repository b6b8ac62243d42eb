package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * Standard WebCenterShellTabModel implementation, used as a convenience.
 */
public final class WebCenterTransientTabModel extends WebCenterShellTabModel {
    public enum Operation {
        HIDETAB
    }
    
    
    /**
     * Constructs a WebCenterTransientTabModel.
     * 
     * @param label Tab label
     * @param tabDestination Tab destination, typically a task flow id.
     */
    public WebCenterTransientTabModel(String label, String tabDestination) {
        setLabel(label);
        // The label comes from the request or the page's title: it is shown as given, never evaluated.
        mLabelExpression = null;
        setTabDestination(tabDestination);
    }


    /**
     * Returns available operations for this tab.
     *
     * @return Map of operation names to whether they are allowed on this tab.
     */
    @Override
    public Map<String, Boolean> getAllowedOperations() {
        // Built lazily because the field is transient and is null again after deserialization.
        if (mAllowedOperations == null) {
            mAllowedOperations = new HashMap<String, Boolean>();
            // Every transient tab allows only HIDETAB, keyed by the enum name.
            mAllowedOperations.put(Operation.HIDETAB.toString(), true);            
        }
        return mAllowedOperations;
    }


    private transient Map<String, Boolean> mAllowedOperations;
    
    private static final long serialVersionUID = 110101L;
}
