/*
 * Offers a named group of EL expressions that describe the current page through pageDocBean:
 * title, authorship and dates, path, name, style settings and security details. Unlike the
 * application and space groups, the entry labels are resolved from PGUIBundle while the class is
 * initialized, so all instances share one set of labels.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.page.editor.elbuilder.ELParameter;
import oracle.adf.view.page.editor.elbuilder.ELParameterValue;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.view.resource.PGUIBundle;

public class PageInfoELParameter implements ELParameter {
    public PageInfoELParameter() {
        super();
    }

    public String getName() {
        return mName;
    }

    /**
     * On first use, wraps each precomputed {label, expression} row in an ELParameterValue, giving
     * 12 values in table order. Later calls return that same cached list object.
     */
    public List<ELParameterValue> getValues() {
        if(mValues == null) {
            mValues = new ArrayList<ELParameterValue>();
            for (String[] args : mValueList) {
                mValues.add(new ELParameterValue(args[0], args[1]));
            }
        }
        return mValues;
    }

    /**
     * Static fields initialize in textual order, so this must stay above mValueList, whose
     * initializer reads it.
     */
    private static final String VIEW_BUNDLE_CLASS = PGUIBundle.class.getName();
    /**
     * Column 0 already holds resolved label text rather than a bundle key, which is why getValues
     * uses it directly without another lookup.
     */
    private static String[][] mValueList = {        
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_TITLE"),"#{pageDocBean.title}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_CREATEDBY"),"#{pageDocBean.createdBy}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_CREATEDATESTRING"),"#{pageDocBean.createDateString}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_LASTUPDATEDBY"),"#{pageDocBean.lastUpdatedBy}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_LASTUPDATEDATESTRING"),"#{pageDocBean.lastUpdateDateString}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_PAGEPATH"),"#{pageDocBean.pagePath}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_NAME"),"#{pageDocBean.name}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_UICSSSTYLE"),"#{pageDocBean.UICSSStyle}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_UISCHEMEBGIMAGE"),"#{pageDocBean.UISchemeBGImage}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_UISCHEMEBGCOLORSTRING"),"#{pageDocBean.UISchemeBGColorString}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_PAGEPERMISSION"),"#{pageDocBean.pagePermission}"},
        {PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM_PAGESECURITYTARGET"),"#{pageDocBean.pageSecurityTarget}"}
    };    
    private String mName = PageUtils.getMessageB(VIEW_BUNDLE_CLASS,"PAGEINFO_EL_PARAM");
    private List<ELParameterValue> mValues;
}
