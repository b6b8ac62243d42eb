package oracle.webcenter.webcenterapp.internal.view.backing.page;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.model.RegionModel;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.internal.view.PageServiceBean;
import oracle.webcenter.page.internal.view.PageTemplate;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.backing.PageCreationTypeWrapper;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationType;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Backing bean for the page creation wizard.
 *
 */
public final class PageCreationBean implements Serializable {
    /**
     * Looks up the wizard's bean in the page flow scope of the region bound to regionModelRef, so
     * callers outside that task flow can reach the same instance. Returns null if the bean has not
     * been created in that scope yet.
     */
    public static PageCreationBean getInstance(String regionModelRef) {
        PageCreationBean pageCreationBean = null;
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        RegionModel regionModel =
            facesCtx.getApplication().evaluateExpressionGet(facesCtx, regionModelRef,
                                                                         RegionModel.class);
        // The page flow scope lookup only sees the region's scope between processBeginRegion and
        // processEndRegion, so the lookup must stay inside this pair.
        regionModel.processBeginRegion(facesCtx, null);
        try {
            pageCreationBean =
                    (PageCreationBean)RequestContext.getCurrentInstance().getPageFlowScope().get(_PAGE_FLOW_SCOPE_BEAN_NAME);
        } finally {
            // Ending the region in finally restores the caller's page flow scope even if the
            // lookup throws.
            regionModel.processEndRegion(facesCtx, null);
        }
        return pageCreationBean;
    }

    /**
     * Retrieve the page design settings from the associated space or site scope.
     */
    public PageCreationBean() {
        try {
          // Null or FALSE both mean not a business role page, because only Boolean.TRUE is tested
          // below.
          Boolean businessRolePage =(Boolean) RequestContext.getCurrentInstance().getPageFlowScope().get("businessRolePage");
          // The default scope is the application itself, not a space, so its settings come from
          // the application configuration.
          if (WCApplicationContext.getCurrentInstance().getCurrentScope().isDefault()) {
            if(Boolean.TRUE.equals(businessRolePage)){
            WebCenterType wpMetadata =
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
            PageCreationType pcType = wpMetadata.getPageSettings().getPageCreationSettings();
            mPageCreationTemplate = pcType.getPagetemplate();
            mPageCreationScheme = pcType.getPagescheme();
            mSchemeBGColor = pcType.getSchemeColor();
            mSchemeBGImage = pcType.getBackgroundImage();
            }else{
              PageCreationTypeWrapper pageCreationOptions = new PageCreationTypeWrapper();
               pageCreationOptions.initalize();
              mPageCreationTemplate = pageCreationOptions.getPagetemplate();
              mPageCreationScheme = pageCreationOptions.getPagescheme();
              mSchemeBGColor = pageCreationOptions.getSchemeColor();
              mSchemeBGImage = pageCreationOptions.getBackgroundImage();
            }
          } else {
                MDSSession mdsSess = WCApplicationContext.getCurrentInstance().getMDSSession();
                SpaceMetadata metadata = null;
                // A template scope has no space metadata of its own, so the settings are read from
                // the space template that the scope name refers to.
                if(SpacesUtils.isTemplateScope(SpacesContext.getCurrentInstance().getCurrentSpace().getName(mdsSess))){
                    SpacesTemplateManagerFactory templateManagerFactory = 
                        (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
                    SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
                    metadata = 
                            manager.getTemplate(SpacesUtils.getTemplateNameFromScope(SpacesContext.getCurrentInstance().getCurrentSpace().getName(mdsSess))).getMetadata(mdsSess, true);
                }else{
                     metadata = SpacesContext.getCurrentInstance().getCurrentSpace().getMetadata(mdsSess, true);
                }
                PageCreationType pcType = metadata.getPageSettings().getPageCreationSettings();
                mPageCreationTemplate = pcType.getPagetemplate();
                mPageCreationScheme = pcType.getPagescheme();
                mSchemeBGColor = pcType.getSchemeColor();
                mSchemeBGImage = pcType.getBackgroundImage();
            }

            // Publishing the initial template and scheme lets the page creation handler read them
            // from the page flow scope without needing this bean.
            RequestContext.getCurrentInstance().getPageFlowScope().put("pageservice_pagetemplate",
                                                                         mPageCreationTemplate);
            RequestContext.getCurrentInstance().getPageFlowScope().put("pageservice_pagescheme",
                                                                         mPageCreationScheme);
        } catch (WebCenterException wcex) {
            // Errors are shown to the user rather than thrown, so the bean is still created;
            // fields not yet assigned stay null.
            WCApplicationContext.getCurrentInstance().displayError(wcex);
        } catch (Exception ee) {
            WebCenterException presentableEx =
                new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, ee);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
    }

    public void setPageTitle(String title) {
        mPageTitle = title;
    }

    public String getPageTitle() {
        return mPageTitle;
    }

    /**
     * Return the first row of available page templates (as a list of PageTemplate beans).
     *
     * @return The first row of available page templates.
     */
    public List<PageTemplate> getTemplatesRow1() {
        // The template list is reloaded on every row request, so both rows are cut from the same
        // current list.
        mPageTemplates = _getPageServiceBean().getTemplates();
        return getTemplatesRow(1);
    }

    /**
     * Return the second row of available page templates (as a list of PageTemplate beans).
     *
     * @return The second row of available page templates.
     */
    public List<PageTemplate> getTemplatesRow2() {
        mPageTemplates = _getPageServiceBean().getTemplates();
        return getTemplatesRow(2);
    }

    /**
     * Returns one row of the templates in mPageTemplates, which must be loaded first. Up to
     * TEMPLATE_MAX_COLS templates fit in row 1 and row 2 stays empty; more are split into two
     * rows, with row 1 taking the extra one when the count is odd.
     */
    private List<PageTemplate> getTemplatesRow(int rowIndex) {
        final String METHOD_NAME = "getTemplatesRow";
        _LOG.entering(CLASS_NAME, METHOD_NAME, rowIndex);

        // define and populate the list of page template beans for the required row
        List<PageTemplate> row = new ArrayList<PageTemplate>();
        try {
            // set the default template list (first row),
            // if an invalid or no row index was provided
            if (rowIndex < 1 || rowIndex > TEMPLATE_MAX_ROWS) {
                rowIndex = 1;
            }

            // calculate the number of templates in a row (column count)
            int totalTemplates = mPageTemplates.size();
            int templatePerRow = totalTemplates;
            // Example: 7 templates give 4 per row, so row 1 holds indexes 0 to 3 and row 2 holds 4
            // to 6. Example: 5 templates give 5 per row, so row 2 starts at index 5 and is empty.
            if (totalTemplates > TEMPLATE_MAX_COLS) {
                // split the templates into columns on min 2 rows
                if (totalTemplates%2 == 0) {
                    templatePerRow = totalTemplates/2;
                } else {
                    templatePerRow = (totalTemplates + 1)/2;
                }
            }

            // define the start index and end index for the requested row of templates
            int rowStart = ((rowIndex - 1) * templatePerRow);
            int rowEnd =  rowStart + templatePerRow - 1;

            int index = 0;
            for (PageTemplate temp : mPageTemplates) {
                // The range is inclusive at both ends, and indexes past the list end simply never
                // match.
                if (index >= rowStart && index <= rowEnd) {
                    row.add(temp);
                }
                index++;
            }
        } catch (Exception ex) {
            WebCenterException presentableEx =
                new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_GETTING_PAGE_CREATION_TEMPLATES, null, ex);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, row);
        return row;
    }

    /**
     * Return the site page template selected by the user.
     *
     * @return The selected site page template.
     */
    public String getPageCreationSiteTemplate() {
        return mPageCreationSiteTemplate;
    }

    public void setPageCreationSiteTemplate(String siteTemplate) {
        mPageCreationSiteTemplate = siteTemplate;
    }

    /**
     * Return the page template selected by the user.
     * <p>
     * The user typically makes a template selection prior to creating a new page from it,
     * however an empty page template is manually set if none could be found.
     *
     * @return The selected page template, else an empty template if none is selected.
     */
    public String getPageCreationTemplate() {
        // Returns the chosen template, falling back to a blank template for the current scope type
        // when nothing is set.
        final String METHOD_NAME = "getPageCreationTemplate";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // find the user-selected page template
            for (PageTemplate temp : mPageTemplates) {
                if (temp.getSelected()) {
                    mPageCreationTemplate = temp.getName();
                }
            }

            // if the user didn't select anything, set the empty page template
            // as a fallback (for the current site type)
            if (mPageCreationTemplate == null) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "No page creation template selected, so using fallback");
                if (ShellUtils.isPersonalScope()) {
                    mPageCreationTemplate = "TemplateBlank.jspx";
                } else {
                    mPageCreationTemplate = "GroupSpaceTemplateBlank.jspx";
                }
            }
        } catch (Exception ex) {
            WebCenterException presentableEx =
                new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_DETERMINING_SELECTED_PAGE_CREATION_TEMPLATE, null, ex);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mPageCreationTemplate);
        return mPageCreationTemplate;
    }

    /**
     * Set the scheme selected by the user.  This is stored as a member variable.  It is also written directly to the page
     * flow scope, in order to ensure that the selection is available to the page creation handler.
     * @param scheme The scheme selected by the user.
     */
    public void setPageCreationScheme(String scheme) {
        mPageCreationScheme = scheme;
        RequestContext.getCurrentInstance().getPageFlowScope().put("pageservice_pagescheme",
                                                                     mPageCreationScheme);
    }

    /**
     * Return the scheme selected by the user.
     * <p>
     * If no scheme has been selected, the "no scheme" value is set and returned.
     *
     * @return The selected scheme, else "WCSchemeNone".
     */
    public String getPageCreationScheme() {
        // Null is replaced with the "no scheme" value and stored, so later reads agree with what
        // was returned.
        if (mPageCreationScheme == null) {
            mPageCreationScheme = "WCSchemeNone";
        }
        return mPageCreationScheme;
    }

    /**
     * Set the path of the custom background image.
     * @param bgimage The path of the custom background image.
     */
    public void setSchemeBGImage(String bgimage) {
        mSchemeBGImage = bgimage;
    }

    /**
     * Return the path of the custom background image.
     * @return The path of the custom background image.
     */
    public String getSchemeBGImage() {
        return mSchemeBGImage;
    }

    /**
     * Set the custom background color.
     * @param bgcolor The background color to set.
     */
    public void setSchemeBGColor(Color bgcolor) {
        // The color is kept as a string, which keeps the bean serializable and matches the form
        // the settings use.
        mSchemeBGColor = PageUtils.colorToString(bgcolor);
    }

    /**
     * Return the custom background color.
     * @return The custom background color.
     */
    public Color getSchemeBGColor() {
        return PageUtils.stringToColor(mSchemeBGColor);
    }

    /**
     * Return the custom background color as a hex color string.
     * @return The custom background color string.
     */
    public String getSchemeBGColorString() {
        return mSchemeBGColor;
    }

    /**
     * Is the current scheme the custom theme?
     * @return True if the current scheme is the custom theme.
     */
    public boolean getRenderSchemeBGImage() {
        final String CUSTOM_SCHEME = "WCSchemeCustom";
        // Only the custom scheme uses a background image, so the image input is shown just for it.
        return CUSTOM_SCHEME.equals(mPageCreationScheme);
    }

    /**
     * Set whether to show the page wizard on the create page dialog, or add the
     * page directly.
     * @param param True, to show the page wizard on the create page dialog
     */
    public void setShowCreateWizard(boolean param) {
        mShowCreateWizard = param;
    }

    /**
     * Get whether to show the page wizard on the create page dialog, or add the
     * page directly.
     * @return True, to show the page wizard on the create page dialog
     */
    public boolean isShowCreateWizard() {
        return mShowCreateWizard;
    }

    /**
     * Getter for the page service bean used to handle page creation tasks.
     *
     * @return The page service bean used to handle page creation tasks.
     */
    private PageServiceBean _getPageServiceBean() {
        final String METHOD_NAME = "_getPageServiceBean";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        if (mPageServiceBean == null) {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Constructing PageServiceBean");
            mPageServiceBean =
                    new PageServiceBean(WCApplicationContext.getCurrentInstance().getCurrentScope());
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mPageServiceBean);
        return mPageServiceBean;
    }

    private boolean mShowCreateWizard = false;

    private String mPageTitle;
    private String mPageCreationSiteTemplate;
    private String mPageCreationTemplate;
    private String mPageCreationScheme;
    private String mSchemeBGImage;
    private String mSchemeBGColor;
    private List<PageTemplate> mPageTemplates;
    /**
     * Transient because the service bean is rebuilt on demand and is not part of the saved wizard
     * state.
     */
    private transient PageServiceBean mPageServiceBean;

    private static final int TEMPLATE_MAX_COLS = 6;
    private static final int TEMPLATE_MAX_ROWS = 2;
    /**
     * Must match the key under which the bean is stored in the page flow scope, or getInstance
     * returns null.
     */
    private static final String _PAGE_FLOW_SCOPE_BEAN_NAME =
        "o_w_wa_pageCreationBean";
    private static final String _WP_RESOURCE_BUNDLE =
        WebCenterResourceBundle.class.getName();
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String CLASS_NAME = PageCreationBean.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(PageCreationBean.class.getPackage(),
                                  WebCenterErrorBundle.class.getName());
    private static final long serialVersionUID = 110101L;
}
