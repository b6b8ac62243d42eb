/*
 * Lists the pages of the current space as expression-builder choices, each labelled with the page
 * name and carrying a /faces URL to its content. Unlike the other parameter classes, it rebuilds
 * the list from the request-scoped pageServiceBean on every call.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.ArrayList;
import java.util.List;

import oracle.adf.view.page.editor.elbuilder.ELParameter;
import oracle.adf.view.page.editor.elbuilder.ELParameterValue;
import oracle.adfinternal.view.page.editor.utils.Utility;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.internal.view.PageServiceBean;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.view.resource.PGUIBundle;

public class GroupSpacePageELParameter implements ELParameter {
    public GroupSpacePageELParameter() {
        super();
    }

    public String getName() {
        return mName;
    }

    /**
     * Each call makes a new list, so the result follows the current request's pages. A null bean
     * or page list gives an empty list, and if anything throws midway, the entries added before
     * the failure are returned. Example: content reference /x/Home.jspx gives /faces/x/Home.jspx.
     */
    public List<ELParameterValue> getValues() {
        mValues = new ArrayList<ELParameterValue>();
        try{
            PageServiceBean pageSvcBean = (PageServiceBean) Utility.getRequestBean("pageServiceBean", PageServiceBean.class, true);
            List<PageDef> gsPages = null;
            if(pageSvcBean != null){
                gsPages = pageSvcBean.getPages();    
            }      
            if(gsPages != null){
                for(PageDef pageDef : gsPages){
                    String name = pageDef.getName();
                    String value = "/faces"+pageDef.getContentMRef();
                    mValues.add(new ELParameterValue(name,value));
                }
            }
        }catch(Exception e){
            //ignored
        }     
        return mValues;
    }

    private static final String VIEW_BUNDLE_CLASS = PGUIBundle.class.getName();
    private String mName = PageUtils.getMessageB(VIEW_BUNDLE_CLASS, "GROUPSPACEPAGE_EL_PARAM");
    private List<ELParameterValue> mValues;
}
