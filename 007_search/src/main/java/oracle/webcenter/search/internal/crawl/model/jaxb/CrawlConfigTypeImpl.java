/*
 * Backs the CrawlConfigType interface with an MDS metadata element bean in the crawl namespace. A
 * type key built once at class load identifies the type to the base class. getSesInstance reads
 * the sesInstance children as a list. _populateNodeArray marks slot 0 for each matching
 * sesInstance child element and then defers to the base class.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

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

public class CrawlConfigTypeImpl extends MElementBeanImpl implements CrawlConfigType
{
  private static TypeKey sTypeKey = initTypeKey().intern();

  /**
   * Builds a key from the crawl namespace and the type name CrawlConfigType, with a one-step
   * element path that holds the same qualified name.
   */
  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add( QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/search/crawl","CrawlConfigType"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/search/crawl","CrawlConfigType", elmNamePath );
    return key;
  }
  /**
   * Static, so the subclass and the factory can reach the key without an instance;
   * JAXBCrawlConfigImpl passes this same key for its crawlConfig element.
   */
  public static TypeKey _getStaticTypeKey()
  {
     return sTypeKey;
  }

  /**
   * Uses the type name itself as the element name; the other two constructors take their names
   * from the caller.
   */
  public CrawlConfigTypeImpl(MDSReference baseDocRef,MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/search/crawl", "CrawlConfigType", instance, _getStaticTypeKey());
  }

  public CrawlConfigTypeImpl(MDSReference baseDocRef,String namespace, String qname, ElementDef type, XmlKey xmlKey,ConfigId configuredIdInfo)
  {
    super( baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo );
  }

  public CrawlConfigTypeImpl( MDSReference baseDocRef,String namespace, String qname, MDSInstance instance, TypeKey typeKey )
  {
    super(baseDocRef, namespace, qname, instance, typeKey );
  }

  /**
   * <i>Generated method</i> - Get method for property sesInstance of type {http://xmlns.oracle.com/webcenter/search/crawl}SESInstanceType.
   */
  public java.util.List getSesInstance()
  {
    // The trailing 0 is the same slot index that _populateNodeArray passes to _setNodeVectorValue.
    return super._getListChildrenByName( "http://xmlns.oracle.com/webcenter/search/crawl", "sesInstance", 0 );
  }

  @Override
  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();
    if(children != null)
    {
      int numChildren = children.length();
      for(int i = 0;i < numChildren;i++)
      {
        MNode child = children.item(i);
        // Only nodes with type code 1 are cast to MElementBase; all other children are skipped.
        if(child.getNodeType() == 1)
        {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();
          // A child with no namespace gets the empty string, so it fails the match below instead
          // of throwing on equals.
          if(namespace == null)
            namespace = "";
          if(name != null && name.equals("sesInstance") && namespace.equals("http://xmlns.oracle.com/webcenter/search/crawl")) {
            super._setNodeVectorValue( "http://xmlns.oracle.com/webcenter/search/crawl", "sesInstance", 0 );
          }
        }
      }
    }
    // The base call runs only after the sesInstance slot has been marked.
    super._populateNodeArray();
  }

  static final Object[] _SesInstance = new Object[0];
  /**
   * Has one entry per property, and sesInstance is the only one, held as an empty array;
   * _getSchemaObject returns this table.
   */
  static final Object[] _CrawlConfigType = new Object[]{  _SesInstance };

  protected Object[] _getSchemaObject()
  {
    return _CrawlConfigType;
  }
}
