package oracle.webcenter.collab.rtc.internal.faces.renderkit;

import java.io.IOException;
import java.text.MessageFormat;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.render.ClientComponent;
import oracle.adf.view.rich.render.ClientMetadata;
import oracle.adf.view.rich.render.RichRenderer;
import oracle.webcenter.collab.rtc.IMPConfigException;
import oracle.webcenter.collab.rtc.IMPConfigUtils;
import oracle.webcenter.collab.rtc.internal.faces.component.RtcPresenceData;
import oracle.webcenter.collab.share.config.ServiceConfig;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.context.RenderingContext;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * <p>Renderer class for RtcPresenceData component. It renders a span element
 * for the component and exposes the poll interval to the client component.</p>
 */
public class RtcPresenceDataRenderer extends RichRenderer {
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RtcPresenceDataRenderer.class);
    
    /**
     * Maximum inactivity time in milliseconds (15 minutes).
     */
    private final long maximumInactivityTime = 15 * 60 * 1000; //15 mins

    private PropertyKey mPollInterval;

    public RtcPresenceDataRenderer() {
        this(RtcPresenceData.TYPE);
    }

    protected RtcPresenceDataRenderer(FacesBean.Type type) {
        super(type);
        if (LOGGER.isFine()) {
            LOGGER.fine(new StringBuilder("Created a new instance of ").append(RtcPresenceDataRenderer.class.getName()).toString());
        }
    }

    @Override
    protected void findTypeConstants(FacesBean.Type type, ClientMetadata clientMetadata) {
        super.findTypeConstants(type, clientMetadata);
        // The poll interval is sent to the client component as a required property so it is always
        // present when the component is created.
        mPollInterval = type.findKey("pollInterval");
        clientMetadata.addRequiredProperty(mPollInterval);
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected ClientComponent.Type getDefaultClientComponentType() {
        return ClientComponent.Type.CREATE_WITH_REQUIRED_ATTRS;
    }

    /**
     * {@inheritDoc }
     */
    @Override
    protected String getClientConstructor() {
        return "RtcPresenceData";
    }

    private static final String JS_STRING = 
            "RtcProvider.getInstance().updatePollInterval(\"{0}\", {1});";

    /**
     * {@inheritDoc }
     */
    @Override
    protected void encodeAll(FacesContext facesContext, RenderingContext rc,
            UIComponent component, ClientComponent clientComponent, 
            FacesBean bean)
            throws IOException {
        
        ResponseWriter rwriter = facesContext.getResponseWriter();
        rwriter.startElement("span", component);

        renderId(facesContext, component, clientComponent);

        rwriter.endElement("span");

        // The client provider polls the presence of the page's users at this interval.
        String script = MessageFormat.format(JS_STRING, component.getClientId(facesContext),
                                             String.valueOf(getPollInterval(bean)));
        Service.getRenderKitService(facesContext, ExtendedRenderKitService.class).addScript(facesContext, script);
    }

    /**
     * Resolves the poll interval from the tag property first, then the "rtc.poll.interval" service
     * setting, then a 60 second default; a non-numeric value from either source also falls back to
     * 60.
     */
    private int getPollInterval(FacesBean bean) {
        String pollInterval = toString(bean.getProperty(mPollInterval));
        // If pollInterval property obtained from the tag is null or 0 length
        // then delegate the responsibility of finding a non-zero poll interval
        // to RtcServiceConfig bean. 
        if (pollInterval == null || pollInterval.length() == 0) {
            // A configuration failure is only logged at fine level, so the code below treats it
            // the same as an unset property.
            try {
                ServiceConfig rtcService = IMPConfigUtils.getRTCServiceConfig();
                pollInterval = rtcService.getProperty("rtc.poll.interval");
            }
            catch (IMPConfigException ex) {
                LOGGER.fine(ex);
            }
        }

        // Stays 0 only when nothing is configured and maximumInactivityTime is not positive; since
        // that field is fixed at 900000 here, an empty value always yields 60.
        int pollIntervalVal = 0;
        if (pollInterval == null || pollInterval.length() == 0) {
            // If the maximumInactivityTime is > 0, then default the pollInterval
            // to 60 secs. If maximumInactivityTime is -1, then don't enable
            // polling.
            if (maximumInactivityTime > 0) {
                pollIntervalVal = 60;
            }
        }
        else {
            try {
                // Any integer, including 0 or a negative value, is returned as given; only a parse
                // failure resets it to 60.
                pollIntervalVal = Integer.parseInt(pollInterval);
            }
            catch (NumberFormatException ex) {
                //This is a misconfiguration of poll interval or the tag value.
                //So reset it to default.
                LOGGER.fine(ex);
                pollIntervalVal = 60;
            }
        }
        return pollIntervalVal;
    }
}
