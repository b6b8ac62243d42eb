/*
 * Renders one user's presence indicator as a span that wraps a child ActionComponent. The child is
 * built on the first render and reused on later ones. Bean properties feed two places: the client
 * component (username, status, icon size and position, IM address) and the action child (value,
 * partial submit, controls flag, styles). The display property decides whether the icon, the name
 * text or both appear. When no IMP service configuration exists and no text is shown, only an
 * empty span carrying the id is written. The property keys used throughout are filled in by
 * findTypeConstants, and drawing the child is handed to its own renderer only when that renderer
 * is a RichRenderer.
 */
package oracle.webcenter.collab.rtc.internal.faces.renderkit;

import java.io.IOException;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.output.RichOutputText;
import oracle.adf.view.rich.component.rich.output.RichSpacer;
import oracle.adf.view.rich.render.ClientComponent;
import oracle.adf.view.rich.render.ClientMetadata;
import oracle.adf.view.rich.render.RichRenderer;
import oracle.webcenter.collab.rtc.internal.faces.component.RichRtcPresence;
import oracle.webcenter.collab.share.SessionType;
import oracle.webcenter.collab.share.internal.view.Utility;
import oracle.webcenter.collab.share.util.CollabServiceValidator;
import oracle.webcenter.collab.smarttag.internal.faces.component.ActionComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.context.RenderingContext;

/**
 * Renderer for the RtcPresence component
 */
public class RtcPresenceRenderer extends RichRenderer {
    /**
     * Final style class given to each action child created here; it replaces the one read from the
     * bean.
     */
    private final static String RTC_ROOT_STYLE_CLASS = "RtcPresence";
    private static final ADFLogger LOGGER = ADFLogger.createADFLogger(RtcPresenceRenderer.class);

    public RtcPresenceRenderer() {
        this(RichRtcPresence.TYPE);
    }

    protected RtcPresenceRenderer(FacesBean.Type type) {
        super(type);
        if (LOGGER.isFine()) {
            LOGGER.fine(new StringBuilder("Created a new instance of ").append(RtcPresenceRenderer.class.getName()).toString());
        }
    }

    /**
     * Most keys are looked up on the component type in findTypeConstants, but mDisabled and
     * mStatus are created standalone and are only ever sent to the client, never read from the
     * bean.
     */
    private PropertyKey mUsername;
    private PropertyKey mPartialSubmit;
    private PropertyKey mText;
    private PropertyKey mDisplay;
    private PropertyKey mIconPosition;
    private PropertyKey mControlsEnabled;
    private PropertyKey mDisabled;
    private PropertyKey mStatus;
    private PropertyKey mSmallIcon;
    private PropertyKey mImAddress;
    private PropertyKey mResolveToAddress;

    @Override
    protected void findTypeConstants(FacesBean.Type type,
            ClientMetadata clientMetadata) {
        super.findTypeConstants(type, clientMetadata);

        mUsername = type.findKey("username");
        mPartialSubmit = type.findKey("partialSubmit");
        mText = type.findKey("text");
        mDisplay = type.findKey("display");
        mIconPosition = type.findKey("iconPosition");
        mControlsEnabled = type.findKey("controlsEnabled");
        mSmallIcon = type.findKey("smallIcon");
        mImAddress = type.findKey("imAddress");
        mResolveToAddress = type.findKey("resolveToAddress");

        // These two keys are not declared on the type; encodeAll supplies the status value itself.
        mDisabled = PropertyKey.createPropertyKey("disabled");
        mStatus = PropertyKey.createPropertyKey("status");

        // Required properties go out with the client component, matching the
        // CREATE_WITH_REQUIRED_ATTRS type returned by getDefaultClientComponentType.
        clientMetadata.addRequiredProperty(mUsername);
        clientMetadata.addRequiredProperty(mPartialSubmit);
        clientMetadata.addRequiredProperty(mDisabled);
        clientMetadata.addRequiredProperty(mStatus);
        clientMetadata.addRequiredProperty(mIconPosition);
        clientMetadata.addRequiredProperty(mSmallIcon);
        clientMetadata.addRequiredProperty(mImAddress);

        // Username, partialSubmit and disabled are also marked secure in the client metadata.
        clientMetadata.addSecureProperty(mUsername);
        clientMetadata.addSecureProperty(mPartialSubmit);
        clientMetadata.addSecureProperty(mDisabled);
    }

    protected ClientComponent.Type getDefaultClientComponentType() {
        return ClientComponent.Type.CREATE_WITH_REQUIRED_ATTRS;
    }

    protected String getClientConstructor() {
        return "RtcPresence";
    }

    protected void encodeAll(
            FacesContext facesContext,
            RenderingContext rc,
            UIComponent component,
            ClientComponent clientComponent,
            FacesBean bean) throws IOException {

        // Whether an IMP session configuration exists drives both the early exit below and the
        // initial status reported to the client.
        boolean serviceConfigExists =
                CollabServiceValidator.validADFConfigExists(SessionType.IMP_SESSION);

        // Example: with no configuration and display "icon", only an empty span with the id is
        // written, with no client properties and no action child.
        if (!serviceConfigExists && !isTextVisible(bean)) {
            ResponseWriter rw = facesContext.getResponseWriter();

            rw.startElement("span", component);
            renderId(facesContext, component, clientComponent);
            rw.endElement("span");
            return;
        }


        clientComponent.addProperty(mUsername, getUsername(bean));

        ResponseWriter rw = facesContext.getResponseWriter();
        rw.startElement("span", component);
        renderId(facesContext, component, clientComponent);

        // Initial status sent to the client is "offline" when the configuration exists and
        // "unknown" when it does not.
        if (serviceConfigExists)
            clientComponent.addProperty(mStatus, "offline");
        else
            clientComponent.addProperty(mStatus, "unknown");

        String imAddress = getIMAddress(bean);
        clientComponent.addProperty(mImAddress, imAddress);

        boolean smallIcon = isSmallIcon(bean);
        boolean isIconVisible = isIconVisible(bean);
        boolean iconPositionBegin = isIconPositionBegin(bean);

        // The child's id is this component's id plus "action". A child found there is reused, so
        // spacers and text are added only on the first render, while value, objectId and text are
        // refreshed on every render.
        ActionComponent smartAction =
                findActionComponent(facesContext, rc, component, bean);

        boolean smartActionExists = true;
        if (smartAction == null) {
            smartAction =
                    createActionComponent(facesContext, rc, component, bean);
            component.getChildren().add(smartAction);

            smartActionExists = false;
        }

        // objectId becomes the client id plus "action", replacing the username that
        // createActionComponent stored there.
        smartAction.setValue(getUsername(bean));
        smartAction.setObjectId(this.getClientId(facesContext, component).concat("action"));

        if (isIconVisible) {
            if (smallIcon) {
                //Size for small image
                clientComponent.addProperty(mSmallIcon, "true");
            }

            if (iconPositionBegin) {
                // The spacer is added only to a freshly created child, so repeated renders never
                // stack spacers. Adding it before the text keeps it first for start placement.
                // Sizes are 14x16 for small icons and 18x18 otherwise.
                if (serviceConfigExists && !smartActionExists) {
                    RichSpacer spacer = new RichSpacer();
                    if (smallIcon) {
                        spacer.setWidth("14");
                        spacer.setHeight("16");
                    } else {
                        spacer.setWidth("18");
                        spacer.setHeight("18");
                    }
                    smartAction.getChildren().add(spacer);
                }

                clientComponent.addProperty(mIconPosition, "start");
            }
        }

        findText:
        {
            // On a reused child, only the first RichOutputText gets the new text and the labeled
            // block is exited; if there is none, no text is added. On a new child, a
            // RichOutputText is appended after any start spacer.
            if (isTextVisible(bean)) {

                if (smartActionExists) {
                    List<UIComponent> children = smartAction.getChildren();
                    for (UIComponent child : children) {
                        if (child instanceof RichOutputText) {
                            RichOutputText text = (RichOutputText) child;
                            text.setValue(getText(bean));
                            break findText;
                        }
                    }
                } else {
                    RichOutputText text = new RichOutputText();
                    text.setValue(getText(bean));
                    smartAction.getChildren().add(text);
                }
            }
        }

        // For end placement the spacer is appended after the text, so it follows the name. Any
        // icon position other than exactly "begin" ends up here.
        if (isIconVisible && !iconPositionBegin) {
            clientComponent.addProperty(mIconPosition, "end");

            if (serviceConfigExists && !smartActionExists) {
                RichSpacer spacer = new RichSpacer();
                if (smallIcon) {
                    spacer.setWidth("14");
                    spacer.setHeight("16");
                } else {
                    spacer.setWidth("18");
                    spacer.setHeight("18");
                }
                smartAction.getChildren().add(spacer);
            }
        }

        // The renderer is looked up by the child's family and renderer type. Only a RichRenderer
        // receives the delegation; otherwise the span closes without this method rendering the
        // child.
        Renderer renderer =
                facesContext.getRenderKit().getRenderer(smartAction.getFamily(),
                                                        smartAction.getRendererType());

        if (renderer != null && renderer instanceof RichRenderer) {

            if (LOGGER.isFine()) {
                LOGGER.fine("Delegating the rendering to the SmartTagAction Component");
            }
            delegateRenderer(facesContext, rc, smartAction, ((RichRenderer) renderer));
        }

        rw.endElement("span");
    }

    /**
     * Find the child ActionComponent
     */
    private ActionComponent findActionComponent(FacesContext facesContext,
                                                RenderingContext rc,
                                                UIComponent component,
                                                FacesBean bean) {
        // A child with this id that is not an ActionComponent yields null, which makes encodeAll
        // create and add a new one.
        String id = component.getId().concat("action");
        UIComponent child = Utility.findChild(component, id);
        if (child instanceof ActionComponent) {
            ActionComponent actionComponent =  (ActionComponent)child;
            if (LOGGER.isFiner()) {
                LOGGER.finer("findActionComponent: found the ActionComponent "
                            + " in the child tree, so won't create a new "
                            + "ActionComponent: " + child);
            }
            return (ActionComponent) child;
        }

        return null;
    }

    /**
     * Create the child ActionComponent
     */
    private ActionComponent createActionComponent(FacesContext facesContext,
                                                  RenderingContext rc,
                                                  UIComponent component,
                                                  FacesBean bean) {
        if (LOGGER.isFiner()) {
            LOGGER.finer("createActionComponent: Not found in the tree, so"
                    + " creating a new instance of ActionComponent.");
        }
        // The child is set up as a "person" action with action id "default" under the RTC service
        // id. Its actions are disabled exactly when controlsEnabled is false.
        ActionComponent smartAction = new ActionComponent();
        String id = component.getId().concat("action");
        smartAction.setId(id);
        smartAction.setType("person");
        smartAction.setObjectId(getUsername(bean));
        smartAction.setActionId("default");
        smartAction.setServiceId("oracle.webcenter.collab.rtc");
        smartAction.setValue(getUsername(bean));
        smartAction.setDisableActions(!isControlsEnabled(bean));
        smartAction.setDisplay("text");
        smartAction.setPartialSubmit(isPartialSubmit(bean));
        // The bean's style class is set and then overwritten, so the child ends up with
        // "RtcPresence" as its style class.
        smartAction.setInlineStyle(getInlineStyle(bean));
        smartAction.setStyleClass(getStyleClass(bean));
        smartAction.setStyleClass(RTC_ROOT_STYLE_CLASS);
        return smartAction;
    }

    private String getUsername(FacesBean bean) {
        return toString(bean.getProperty(mUsername));
    }

    /**
     * Falls back to the key's default, and only Boolean.TRUE counts, so a String "true" gives
     * false.
     */
    private boolean isPartialSubmit(FacesBean bean) {
        Object o = bean.getProperty(mPartialSubmit);
        if (o == null)
            o = mPartialSubmit.getDefault();
        return Boolean.TRUE.equals(o);
    }

    private String getText(FacesBean bean) {
        return toString(bean.getProperty(mText));
    }

    /**
     * True for "both" or "name". isIconVisible is true for "both" or "icon", so "both" shows the
     * icon and the text together.
     */
    private boolean isTextVisible(FacesBean bean) {
        String display = getDisplay(bean);
        if ("both".equals(display) || "name".equals(display))
            return true;
        return false;
    }

    private boolean isIconVisible(FacesBean bean) {
        String display = getDisplay(bean);
        if ("both".equals(display) || "icon".equals(display))
            return true;
        return false;
    }

    /**
     * A null value takes the key's default unchanged. A set value is lowercased, and any value
     * outside the three known ones becomes "both". Example: "ICON" gives "icon", while "label"
     * gives "both".
     */
    private String getDisplay(FacesBean bean) {
        Object o = bean.getProperty(mDisplay);
        String display = null;
        if (o == null)
            display = mDisplay.getDefault().toString();
        else {
            display = o.toString().toLowerCase();
            if (!"both".equals(display) & !"icon".equals(display) &
                !"name".equals(display))
                display = "both";
        }
        return display;
    }

    /**
     * Only the exact string "begin" selects the start position; "BEGIN" or any other value places
     * the icon at the end.
     */
    private boolean isIconPositionBegin(FacesBean bean) {
        Object o = bean.getProperty(mIconPosition);
        if (o == null)
            o = mIconPosition.getDefault();
        return "begin".equals(o);
    }

    /**
     * Uses the same Boolean.TRUE rule as isPartialSubmit. A false result sets disableActions to
     * true on the created child.
     */
    private boolean isControlsEnabled(FacesBean bean) {
        Object o = bean.getProperty(mControlsEnabled);
        if (o == null)
            o = mControlsEnabled.getDefault();
        return Boolean.TRUE.equals(o);
    }

    private String getIMAddress(FacesBean bean) {
        return toString(bean.getProperty(mImAddress));
    }

    /**
     * Unlike the other accessors, this one consults no default: anything but a Boolean, including
     * null, means a normal-size icon.
     */
    private boolean isSmallIcon(FacesBean bean) {
        Object o = bean.getProperty(mSmallIcon);
        if (o != null && o instanceof Boolean)
            return (Boolean)o;
        return false;
    }
}
