package oracle.webcenter.webcenterapp.sitetemplates.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

/**
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplatesImpl Java content class.
 * This class is a description of a complex type.
 * This class implements oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplates.
 * 
 */
public class SiteTemplatesImpl extends SiteTemplateMetaDataImpl
  implements SiteTemplates
{
  /**
   * Constructor used by reflection to instantiate the object
   */
  public SiteTemplatesImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    // The element name is "site-templates", but the type key is the inherited siteTemplateMetaData
    // key. Unmarshal type checks therefore see the same key for both classes.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates","site-templates",
          instance, _getStaticTypeKey());
  }
  /**
   * Constructor used internally by the schema runtime.
   */
  public SiteTemplatesImpl(MDSReference baseDocRef, String namespace,
                               String qname, ElementDef type,
                               XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    // Everything else, including the site-template child handling, is inherited from
    // SiteTemplateMetaDataImpl.
    super(baseDocRef, namespace, qname, type,
          xmlKey, configuredIdInfo);
  }

  public SiteTemplatesImpl(MDSReference baseDocRef, String namespace,
                              String qname, MDSInstance instance,
                              TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

    /**
     * Empty. _getSchemaObject is not overridden here, so the inherited _SiteTemplateMetaData array
     * is the one used.
     */
    static final Object[] _SiteTemplates = new Object[] 
    {
    };
}
