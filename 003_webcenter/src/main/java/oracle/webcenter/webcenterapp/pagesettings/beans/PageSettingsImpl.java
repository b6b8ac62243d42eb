/*
 * Implements the page-settings root element by reusing PageSettingsMetadataImpl and adds only
 * constructors that pass through to it.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class PageSettingsImpl extends PageSettingsMetadataImpl implements PageSettings
{

    
    public PageSettingsImpl(MDSReference baseDocRef, 
                       MDSInstance instance)
                       {
    // Names the new element page-settings, but _getStaticTypeKey is inherited, so the key is the
    // pageSettingsMetadata one.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "page-settings", 
         instance, _getStaticTypeKey());
  }
    
  public PageSettingsImpl(MDSReference baseDocRef,
                                String namespace,
                                String qname, 
                                ElementDef type, 
                                XmlKey xmlKey, 
                                ConfigId configuredIdInfo)
  {
    // Used by ObjectFactory.unmarshal for a parsed page-settings element.
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }
    
  public PageSettingsImpl(MDSReference baseDocRef, 
                              String namespace, 
                              String qname, 
                              MDSInstance instance,
                              TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }
  
  
  
  /**
   * _getSchemaObject is not overridden, so the parent's list naming page-creation-settings applies
   * instead of this empty array.
   */
  static final Object[] _PageSettings =     new Object[] {
  };

}
