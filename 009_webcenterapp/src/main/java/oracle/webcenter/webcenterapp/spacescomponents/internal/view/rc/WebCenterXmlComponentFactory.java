/*
 * Turns an "xml" parameter and a "type" parameter into a catalog resource. createResource wraps
 * both strings in a WebCenterRCResource, stores it in a BasicTransferable under a custom data
 * flavor, and returns a ComponentResource that also carries the id, attributes and parameters.
 * CatalogException from the checks reaches the caller, while any other exception is logged and
 * yields null.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.rc;

import java.awt.datatransfer.DataFlavor;
import java.util.ArrayList;
import java.util.Collection;

import javax.naming.directory.Attributes;

import oracle.adf.rc.component.ComponentFactory;
import oracle.adf.rc.component.ComponentResource;
import oracle.adf.rc.exception.CatalogException;
import oracle.adf.rc.parameter.Parameter;
import oracle.adf.rc.parameter.ParameterDescriptor;
import oracle.adf.rc.parameter.Parameters;
import oracle.adf.rc.resource.Resource;
import oracle.adf.rc.transfer.BasicTransferable;
import oracle.adf.rc.util.CatalogUtils;
import oracle.adf.share.logging.ADFLogger;

/**
 * WebCenter XML ComponentFactory
 *
 */
public class WebCenterXmlComponentFactory implements ComponentFactory {

    private static final String CLASS_NAME = WebCenterXmlComponentFactory.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterXmlComponentFactory.class.getPackage());
    private static final String WC_XML = "WEBCENTER XML";
    /**
     * Key under which the resource sits in the transferable; readers must ask for this same flavor
     * to get the WebCenterRCResource back.
     */
    public static final DataFlavor WC_SPACES_COMPONENT_FLAVOR =
    new DataFlavor("application/x-oracle-webcenter-spaces-components;class=" +
      WebCenterRCResource.class.getName(), "WEBCENTER XML");
    private static final String XML_PARAMETER = "xml";
    private static final String TYPE_PARAMETER = "type";


    @Override
    public Resource createResource(String id, Attributes attributes, Parameters params) throws CatalogException {
        String METHOD_NAME = "createResource";
        _LOG.entering(CLASS_NAME, "createResource", params);
        Resource retval = null;
        try {
            // Checks params and then the xml parameter and its string before their values are
            // used, so failures surface here.
            CatalogUtils.checkNotNull(CLASS_NAME, "createResource", "params", params);
            Parameter xmlParam = params.get(XML_PARAMETER);
            Parameter typeParam = params.get(TYPE_PARAMETER);
            CatalogUtils.checkNotNull(CLASS_NAME, "createResource", "xmlParam", xmlParam);
            String xmlString = xmlParam.getValue();
            CatalogUtils.checkRequiredString(CLASS_NAME, "createResource", "xmlParam value", xmlString);
            // The type parameter has no check, so if it is absent the catch below logs the error
            // and retval stays null.
            String typeString = typeParam.getValue();
            WebCenterRCResource resource = new WebCenterRCResource(xmlString, typeString);
            BasicTransferable xfer = new BasicTransferable();
            xfer.addTransferData(WC_SPACES_COMPONENT_FLAVOR, resource);
            retval = new ComponentResource(id, xfer, attributes, params, CLASS_NAME);
        } catch (Exception e) {
            // Catalog exceptions are rethrown to the caller; every other exception is only logged,
            // so the method returns null.
            if (e instanceof CatalogException)
                throw (CatalogException)e;
            _LOG.severe(e);
        }
        _LOG.exiting(CLASS_NAME, "createResource", retval);
        return retval;
    }

    /**
     * Gets the parameter descriptors.
     */
    public Collection<ParameterDescriptor> getParameterDescriptors() {
        // No parameters are described; a new empty list is returned on each call.
        return new ArrayList<ParameterDescriptor>(0);
    }

}
