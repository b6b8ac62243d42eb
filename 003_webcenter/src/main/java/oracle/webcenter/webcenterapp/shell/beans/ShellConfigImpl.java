/*
 * Top-level shellConfig element bean that only adds constructors; it inherits the four child
 * accessors, the slot mapping and the schema array from ShellConfigTypeImpl.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class ShellConfigImpl extends ShellConfigTypeImpl implements ShellConfig{
    /**
     * _getStaticTypeKey resolves to the inherited static method, so this element uses the
     * shellConfig key built in ShellConfigTypeImpl, under the same namespace and element name.
     */
    public ShellConfigImpl(MDSReference baseDocRef, MDSInstance instance) {
             super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shellConfig", instance, 
                   _getStaticTypeKey());
              }
            
      public ShellConfigImpl(MDSReference baseDocRef, String namespace, 
                          String qname, ElementDef type,
                          XmlKey xmlKey,
                          ConfigId configuredIdInfo) {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
         }
        
    public ShellConfigImpl(MDSReference baseDocRef, String namespace, 
                          String qname,MDSInstance instance, TypeKey typeKey) {
             super(baseDocRef, namespace, qname,instance, 
                   typeKey);
         }
            
/**
  * Part of the schema object array
  */
  static final Object[] _ShellConfig =  { 
              };

}
