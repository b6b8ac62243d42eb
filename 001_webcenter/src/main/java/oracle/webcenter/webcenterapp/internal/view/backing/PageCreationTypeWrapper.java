/*
 * Holds page-creation defaults in plain fields and moves them to and from the user's ADF
 * preferences node /oracle/webcenter/webcenterapp/pagesettings. The defaults are template, scheme,
 * scheme colour, background image, instant-create and public visibility. initalize reads the
 * stored values and fills any empty ones from the application's configured page-creation settings.
 * flushChanges writes the fields back and flushes the node. Setters only change fields, so nothing
 * persists until flushChanges runs. mPubliclyViewable is neither loaded nor stored by either
 * method.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.awt.Color;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import oracle.adf.share.prefs.ADFPreferences;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationType;

/**
 * Implementation of PageCreationType backed by user preferences
 */
public final class PageCreationTypeWrapper implements PageCreationType
{
    String mPagetemplate;
    String mPagescheme;
    String mInstantCreate;
    /**
     * Kept as a string. setSchemeBackgroundColor and getSchemeBackgroundColor convert through
     * PageUtils, so both colour accessor pairs share this one field.
     */
    String mSchemeColor;
    String mBackgroundImage;
    boolean mPubliclyViewable;

    public PageCreationTypeWrapper()
    {
    }

    /**
     * Leaves the scheme colour and background image null and publiclyViewable false. A later
     * flushChanges then stores an empty schemeColor and skips backgroundImage.
     */
    public PageCreationTypeWrapper(String pagetemplate, String pagescheme,
                                   String instantCreate)
    {
        mPagetemplate = pagetemplate;
        mPagescheme = pagescheme;
        mInstantCreate = instantCreate;
    }

    public void setPagetemplate(String value)
    {
        mPagetemplate = value;
    }

    public String getPagetemplate()
    {
        return mPagetemplate;
    }
    
    public void setBackgroundImage(String value)
    {
        mBackgroundImage = value;
    }

    public String getBackgroundImage()
    {
        return mBackgroundImage;
    }
    
    public void setSchemeBackgroundColor(Color bgcolor)
    {
        mSchemeColor = PageUtils.colorToString(bgcolor);
    }

    public Color getSchemeBackgroundColor()
    {
        return PageUtils.stringToColor(mSchemeColor);
    }

    public void setSchemeColor(String value)
    {
        mSchemeColor = value;
    }

    public String getSchemeColor()
    {
        return mSchemeColor;
    }

    public void setPagescheme(String value)
    {
        mPagescheme = value;
    }

    public String getPagescheme()
    {
        return mPagescheme;
    }

    public void setInstantCreate(String value)
    {
        mInstantCreate = value;
    }

    public String getInstantCreate()
    {
        return mInstantCreate;
    }

    public void setPubliclyViewable(boolean publiclyViewable)
    {
        mPubliclyViewable = publiclyViewable;
    }

    public boolean isPubliclyViewable()
    {
        return mPubliclyViewable;
    }

    public void initalize() throws WebCenterException
    {
        final String METHOD_NAME = "initalize";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        Preferences userPreference =
            ADFPreferences.userRoot().node("/oracle/webcenter/webcenterapp/pagesettings");
            
        // A default of empty string means a missing key and a stored empty value are treated
        // alike.
        mInstantCreate= userPreference.get("instantCreate","");
        mPagescheme = userPreference.get("pageScheme","");
        mPagetemplate = userPreference.get("pageTemplate","");
        mBackgroundImage = userPreference.get("backgroundImage","");
        mSchemeColor = userPreference.get("schemeColor","");
        // The fallback runs when any of scheme, template, background image or colour is empty. An
        // empty instantCreate alone does not trigger it; for example, with only instantCreate
        // unset, mInstantCreate stays "".
        if ( mPagescheme.equals("") || mPagetemplate.equals("") || mBackgroundImage.equals("") || mSchemeColor.equals(""))
        {
            // Inside the fallback, each empty field is replaced on its own with the configured
            // value, so non-empty stored user values keep priority.
            WebCenterType wpMetadata = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig(); 
            PageCreationType pcTypeWC =  wpMetadata.getPageSettings().getPageCreationSettings();
            if(mInstantCreate.equals(""))
                mInstantCreate = pcTypeWC.getInstantCreate();
            if(mPagescheme.equals(""))
                mPagescheme = pcTypeWC.getPagescheme();
            if(mPagetemplate.equals(""))
                mPagetemplate = pcTypeWC.getPagetemplate();
            if(mSchemeColor.equals(""))
               mSchemeColor=pcTypeWC.getSchemeColor();
            if(mBackgroundImage.equals(""))
              mBackgroundImage = pcTypeWC.getBackgroundImage();   
        }
                
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);                      
    }

    public void flushChanges() throws BackingStoreException
    {
        final String METHOD_NAME = "flushChanges";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        Preferences userPreference =
        ADFPreferences.userRoot().node("/oracle/webcenter/webcenterapp/pagesettings");
        
        userPreference.put("instantCreate",mInstantCreate);
        userPreference.put("pageScheme",mPagescheme);
        userPreference.put("pageTemplate",mPagetemplate);
        // A null colour is turned into empty in both the field and the store, so a later initalize
        // treats it as unset and falls back to the configuration.
        if (mSchemeColor == null)
        {
            mSchemeColor="";
            userPreference.put("schemeColor",mSchemeColor);
        }else{
        userPreference.put("schemeColor",mSchemeColor);
        }
        // A null background image leaves any value already stored under backgroundImage in place
        // instead of overwriting it.
        if(mBackgroundImage != null)
        userPreference.put("backgroundImage",mBackgroundImage);
        // flush pushes the puts to the backing store; a BackingStoreException goes to the caller.
        userPreference.flush();

        WCConstants.LOGGER.fine("Following default page settings were setInstantCreate = " +
                                mInstantCreate + "PagesScheme = " +
                                mPagescheme + "PageTemplate = " +
                                mPagetemplate + "Color Scheme = " +
                                mSchemeColor + "BackgroundImage = "+mBackgroundImage);
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
    }

    private static final String CLASS_NAME =
        PageCreationTypeWrapper.class.getName();

}
