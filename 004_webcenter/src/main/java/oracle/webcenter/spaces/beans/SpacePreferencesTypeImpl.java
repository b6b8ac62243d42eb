/*
 * Implements SpacePreferencesType over an MDS element bean. The three string settings are
 * attributes, written through _setAttribute and read through _getAttributeValue.
 * navigatorPreferences and page-settings are child elements with fixed node-array slots, 0 and 1.
 * The setters attach the child and record its slot, the getters find it by name and namespace, and
 * _populateNodeArray refills the slots from the parsed children. page-settings lives in the
 * pagesettings namespace, not the spaces namespace.
 */
package oracle.webcenter.spaces.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBase;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.melement.MNode;
import oracle.mds.melement.MNodeList;
import oracle.mds.type.TypeKey;
import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;

public class SpacePreferencesTypeImpl extends MElementBeanImpl implements SpacePreferencesType
{
    /**
     * Built once at class load from a one-name element path and interned;
     * SpacePreferencesMetadataImpl reaches this same key through its inherited _getStaticTypeKey.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();
    private static TypeKey initTypeKey()
    {
        List elmNamePath = new ArrayList();
        
        elmNamePath.add(QualifiedName.getQualifiedName(
            "http://xmlns.oracle.com/webcenter/spaces", "SpacePreferencesType"));
        TypeKey key = TypeKey.createTypeKey(
            "http://xmlns.oracle.com/webcenter/spaces", "SpacePreferencesType", elmNamePath);
        return key;
    }

    /**
     * @return the interned type key of the SpacePreferencesType element.
     */
    public static TypeKey _getStaticTypeKey()
    {
      return sTypeKey;
    }
    public SpacePreferencesTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef,
            "http://xmlns.oracle.com/webcenter/spaces",
            "SpacePreferencesType",
            instance,
            _getStaticTypeKey());
    }

    public SpacePreferencesTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }
    
    public SpacePreferencesTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)    {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }
    
    /**
     * Stored as an attribute rather than a child element, so it takes no node-array slot; the same
     * holds for chromeLevel and subPagesSequence.
     */
    public void setLastAdminSubTab(String value)
    {
      super._setAttribute("",  "lastAdminSubTab", (String)value);
    }

    public String getLastAdminSubTab()
    {
      String obj = (String)super._getAttributeValue("", "lastAdminSubTab", (String)null);
       return obj;
    }

    public void setChromeLevel(String value)
    {
      super._setAttribute("",  "chromeLevel", (String)value);
    }

    public String getChromeLevel()
    {
      String obj = (String)super._getAttributeValue("", "chromeLevel", (String)null);
       return obj;
    }

    public void setSubPagesSequence(String value)
    {
      super._setAttribute("",  "subPagesSequence", (String)value);
    }

    public String getSubPagesSequence()
    {
      String obj = (String)super._getAttributeValue("", "subPagesSequence", (String)null);
       return obj;
    }


    public void setNavigatorPreferences(NavigatorPreferencesType value)
    {
 // The cast requires value to extend MElementBeanImpl, otherwise it throws ClassCastException.
 // Slot 0 must be the same here, in _setNodeArrayValue and in _populateNodeArray.
 super._setChild(
          (MElementBeanImpl)value,
          "http://xmlns.oracle.com/webcenter/spaces",
          "navigatorPreferences",
          0) ;

      super._setNodeArrayValue(0, value);
    }

    public NavigatorPreferencesType getNavigatorPreferences()
    {
      // Returns null when no navigatorPreferences child is present; the cast fails if the child
      // found is not a NavigatorPreferencesType.
      NavigatorPreferencesType obj =
          (NavigatorPreferencesType)super._getChildByName("navigatorPreferences",
                                   "http://xmlns.oracle.com/webcenter/spaces");
      return obj;
    }
    public void setPageSettings(PageSettingsMetadata value)
    {
 // page-settings is attached in the pagesettings namespace at slot 1. The getter and
 // _populateNodeArray must use that same namespace, or the child is not found.
 super._setChild(
          (MElementBeanImpl)value,
          "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings",
          "page-settings",
          1) ;

      super._setNodeArrayValue(1, value);
    }

    public PageSettingsMetadata getPageSettings()
    {
      PageSettingsMetadata obj =
          (PageSettingsMetadata)super._getChildByName("page-settings",
                                   "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings");
      return obj;
    }

    @Override
    public void _populateNodeArray()
    {
      // Scans the element children and puts navigatorPreferences in slot 0 and page-settings in
      // slot 1 before the superclass runs. A child that matches by name but sits in another
      // namespace gets no slot.
      MNodeList children = (MNodeList)super._getChildren();
      if( children != null )
      {
        int numChildren = children.length();
        for( int i = 0; i < numChildren; i++ )
        {
          MNode child = children.item(i);
          // 1 = element node
          if( child.getNodeType() == 1 )
          {
            String name = ((MElementBase)child)._getLocalName();
            String namespace = ((MElementBase)child)._getNamespaceURI();
            // A null namespace becomes empty so the equals tests below cannot throw
            // NullPointerException.
            if( namespace == null )
            {
              namespace = "";
            }

            if( name != null )
            {
                if( name.equals("navigatorPreferences") &&
                    namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
                {
                  super._setNodeArrayValue(0, (MNode)child);
                }
                if( name.equals("page-settings") &&
                    namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings"))
                {
                  super._setNodeArrayValue(1, (MNode)child);
                }
            }
          }
        }
      }
      super._populateNodeArray();
    }

    /**
     * Child names in slot order, returned by _getSchemaObject. The string attributes are not
     * listed because they are not child elements.
     */
    final static Object[] _SpacePreferencesType = { 
        
        "navigatorPreferences",  "page-settings"};

    protected Object[] _getSchemaObject()
    {
      return _SpacePreferencesType;
    }
}
