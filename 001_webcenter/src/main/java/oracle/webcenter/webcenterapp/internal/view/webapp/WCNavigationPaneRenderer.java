/*
 * Renders the navigation pane through the inherited renderer, then works out which tab is
 * selected. For an authenticated user it queues a client script with the pane's client id and the
 * selected tab's position counted among visible tabs only. The position is found by moving the
 * component's current row to the focus row, climbing to this pane's level, and counting visible
 * rows up to it. The original row key is restored afterwards. Any failure after the markup is
 * written is logged, and the rendered output stands.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.IOException;
import java.text.MessageFormat;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.view.rich.render.ClientComponent;
import oracle.adfinternal.view.faces.renderkit.rich.NavigationPaneRenderer;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.component.UIXNavigationLevel;
import org.apache.myfaces.trinidad.context.RenderingContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Renderer for NavigationPane component.
 *
 * After the pane is rendered, a script is pushed to the client with the
 * index of the selected tab among the visible tabs.
 */
public class WCNavigationPaneRenderer extends NavigationPaneRenderer 
{
    /**
     * Create a PaneRenderer with the given type.
     *
     * @param props the faces bean type
     */
    public WCNavigationPaneRenderer(FacesBean.Type props)
    {
        super(props);
        final String METHOD_NAME = "<init>";
        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Constructed using faces bean {0}", props);        
    }

    public WCNavigationPaneRenderer()
    {
        super();
        final String METHOD_NAME = "<init>";
        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Constructed without args");        
    }

    @Override
    protected void encodeAll(
                    FacesContext        context,
                    RenderingContext    rc,
                    UIComponent         component,
                    ClientComponent     client,
                    FacesBean           bean)
        throws IOException
    {
        final String METHOD_NAME = "encodeAll";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[] {context, rc,
                                             component, client, bean});

        // The pane markup is written before the selection script is computed and queued.
        super.encodeAll(context, rc, component, client, bean);

        try
        {
            // Stays -1 when there is no focus row key, and -1 is then still sent to the client.
            int selectedTabClientIndex = -1;
            UIXNavigationLevel navPane = (UIXNavigationLevel)component;
            Object focusRowKey = navPane.getFocusRowKey();
            if (WCConstants.LOGGER.isFiner())
                WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                        "Focus row key is {0}", focusRowKey);
            if (focusRowKey != null)
            {
                int paneLevel = navPane.getLevel();
                if (WCConstants.LOGGER.isFiner())
                    WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                            "navPane level is {0}",
                                            Integer.valueOf(paneLevel));
                // The component's current row is moved below, so it is saved here and restored in
                // the finally block; otherwise later rendering would see the focus row instead of
                // the original one.
                Object rowKeyBackup = navPane.getRowKey();
                try
                {
                    navPane.setRowKey(focusRowKey);

                    if (WCConstants.LOGGER.isFinest())
                        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                                 "navPane current depth is {0}",
                                                 Integer.valueOf(navPane.getDepth()));

                    // The focus row may be nested below this pane's level. Each exitContainer
                    // steps up one level until the depth equals the pane level, so the current row
                    // is the tab this pane shows. When the depth is already below the level,
                    // nothing changes.
                    if (paneLevel <= navPane.getDepth())
                    {
                      while(paneLevel < navPane.getDepth())
                      {
                        navPane.exitContainer();
                      }
                    }

                    // If the selected tab is not visible then don't switch tab.
                    if(!((WebCenterShellTabModel)navPane.getRowData()).isVisible())
                        return;
                    // Reaching here means the selected tab is visible. A hidden one returns above
                    // after the finally block restores the row key, so no script is queued. The
                    // server index counts hidden tabs too.
                    final int selectedTabServerIndex = navPane.getRowIndex();
                    
                    if (WCConstants.LOGGER.isFinest())
                        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                                "selectedTabServerIndex={0}",
                                                 Integer.valueOf(selectedTabServerIndex));
                                                 
                    // Find out how many visible tabs are 
                    // to the left of the selected tab
                    selectedTabClientIndex = -1;
                    // Counts visible tabs from the first through the selected one, starting at -1
                    // so the result is zero-based. Example: tabs visible, hidden, visible with the
                    // third selected (server index 2) give two visible tabs, so the client index
                    // is 1.
                    for (int i = 0 ; i<= selectedTabServerIndex; i++)
                    {
                        navPane.setRowIndex(i);            
                        WebCenterShellTabModel tabModel = (WebCenterShellTabModel)navPane.getRowData();
                        if (tabModel.isVisible())
                            selectedTabClientIndex++;
                    }                                                    
                    if (WCConstants.LOGGER.isFinest())
                        WCConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME,
                                                "selectedTabClientIndex = {0}",
                                                Integer.valueOf(selectedTabClientIndex));                                                 
                }
                finally
                {
                    navPane.setRowKey(rowKeyBackup);
                }
            }

            if (WebCenterSecurityUtils.isAuthenticated())
            {
                
                // We send the index of the visible tab we want selected.
                String jscript =
                     MessageFormat.format(_ON_RENDER_JSCRIPT_FORMAT,
                                          component.getClientId(context),
                                          Integer.valueOf(selectedTabClientIndex));
                if (WCConstants.LOGGER.isFiner())
                    WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                            "Pushing script to client side: {0}",
                                            jscript);


                // The script is handed to the render kit service, which adds it to the response
                // for the client to run.
                ExtendedRenderKitService rks =
                            Service.getRenderKitService(context,
                                                        ExtendedRenderKitService.class);
                rks.addScript(context, jscript);
            }
        }
        catch (Exception ex)
        {
            // Errors after super.encodeAll are only logged; the pane markup already written is
            // kept.
            WCConstants.LOGGER.severe(ex);
        }
        WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);        
    }

    private static final String CLASS_NAME = WCNavigationPaneRenderer.class.getName();    
    /**
     * MessageFormat turns the doubled quotes into literal single quotes, so the client id arrives
     * as a JavaScript string and the index as a bare number, e.g.
     * wcOnRenderNavigationPane('pt1:nav', 1);
     */
    private static final String _ON_RENDER_JSCRIPT_FORMAT =
        "wcOnRenderNavigationPane(''{0}'', {1});";
}
