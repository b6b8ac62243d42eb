package oracle.webcenter.webcenterapp.spacescomponents.internal.view.rc;

import java.io.Serializable;

/**
 * The data an application XML catalog component hands over when it is dropped on a page: the
 * component's XML fragment and its type.
 */
public class WebCenterRCResource implements Serializable {

    public WebCenterRCResource(String xml, String type) {
        mXml = xml;
        mType = type;
    }

    /**
     * @return the XML fragment of the component
     */
    public String getXml() {
        return mXml;
    }

    /**
     * @return the component type, may be null
     */
    public String getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "WebCenterRCResource[type=" + mType + "]";
    }

    private final String mXml;
    private final String mType;
    private static final long serialVersionUID = 1L;
}
