/*
 * Exposes one named parameter to the page editor's EL builder, whose values are
 * application-context EL expressions, each paired with a label from the PGUIBundle resource
 * bundle. The name is resolved when an instance is created. The value list is built on the first
 * getValues call from the static key/expression table and then reused.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.page.editor.elbuilder.ELParameter;
import oracle.adf.view.page.editor.elbuilder.ELParameterValue;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.view.resource.PGUIBundle;

public class AppInfoELParameter implements ELParameter {
    public AppInfoELParameter() {
        super();
    }

    public String getName() {
        return mName;
    }

    /**
     * Built lazily on the first call and kept in mValues, so later calls return the same list
     * instance without resolving the labels again.
     */
    public List<ELParameterValue> getValues() {
        if(mValues == null) {
            mValues = new ArrayList<ELParameterValue>();
            for (String[] args : mValueList) {
                // args[0] is the bundle key used to get the display label and args[1] is the EL
                // expression inserted when that value is picked.
                mValues.add(new ELParameterValue(PageUtils.getMessageB(VIEW_BUNDLE_CLASS, args[0]), args[1]));
            }
        }
        return mValues;
    }

    private static final String VIEW_BUNDLE_CLASS = PGUIBundle.class.getName();
    /**
     * Each row is {bundle key, EL expression}; the row order here is the order of the values
     * getValues returns.
     */
    private static String[][] mValueList={
        {"WCAPPINFO_EL_PARAM_CURRENTSCOPE","#{serviceContext.scope}"},
        {"WCAPPINFO_EL_PARAM_CURRENTPAGETEMPLATE","#{WCAppContext.currentPageTemplate}"},
        {"WCAPPINFO_EL_PARAM_PREVIOUSLYSETPAGETEMPLATE","#{WCAppContext.previouslySetPageTemplate}"},  
        {"WCAPPINFO_EL_PARAM_APPLICATION","#{WCAppContext.application}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONURL","#{WCAppContext.applicationURL}"},
        {"WCAPPINFO_EL_PARAM_CURRENTWEBCENTERURI","#{WCAppContext.currentWebCenterURI}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIG","#{WCAppContext.application.applicationConfig}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIGTITLE","#{WCAppContext.application.applicationConfig.title}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIGLOGO","#{WCAppContext.application.applicationConfig.logo}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIGHELPPAGE","#{WCAppContext.application.applicationConfig.helpPage}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIGCOPYRIGHTMESSAGECUSTOMVALUE","#{WCAppContext.application.applicationConfig.copyrightMessage.customValue}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIGPRIVACYPOLICYURL","#{WCAppContext.application.applicationConfig.privacyPolicyUrl}"},
        {"WCAPPINFO_EL_PARAM_APPLICATIONCONFIGSKIN","#{WCAppContext.application.applicationConfig.skin}"}
    };    
    /**
     * Localized parameter label, resolved once per instance when the field initializer runs.
     */
    private String mName = PageUtils.getMessageB(VIEW_BUNDLE_CLASS, "WCAPPINFO_EL_PARAM");
    private List<ELParameterValue> mValues;
}
