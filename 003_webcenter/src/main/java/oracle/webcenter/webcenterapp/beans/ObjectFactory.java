/*
 * Builds the metadata bean objects for this package, either as new empty beans or from parsed XML
 * elements. Beans made by the instance methods are bound to the MDS reference and MDS instance the
 * factory was built with; create derives both from an existing bean metadata object. The static
 * unmarshal path instead takes the document reference and element details per call and picks the
 * bean class by asking TypeUtil which static type key the element matches. Construct the factory,
 * or call create, before using any instance method; the static methods need no factory.
 */
package oracle.webcenter.webcenterapp.beans;

import java.util.Hashtable;

import javax.xml.bind.JAXBException;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.internal.util.TypeUtil;
import oracle.mds.type.TypeManager;

/**
 * Each instance method hands its stored reference and instance to the Impl constructor, so every
 * bean from one factory points at the same MDS document and instance.
 */
public class ObjectFactory {
    /**
     * Reference to the metadata document that created beans belong to; set once in the constructor
     * and never reassigned in this class.
     */
    private MDSReference mRef;
    /**
     * MDS instance passed to every bean this factory creates, alongside mRef.
     */
    private MDSInstance mInstance;
    /**
     * Stays null until the first setProperty call, so a factory that never receives a property
     * allocates no table.
     */
    private Hashtable props = null;

    public ObjectFactory(MDSReference ref, MDSInstance instance) {
        mRef = ref;
        mInstance = instance;
    }

    /**
     * Reads the instance from the bean metadata object and walks reference, then MO name, then MDS
     * reference to find the document. New beans therefore attach to the same document and instance
     * as beanMO.
     */
    public static ObjectFactory create(BeanMetadataObject beanMO) {
        MDSInstance instance = beanMO.getMDSInstance();
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();

        return new ObjectFactory(ref , instance);
    }

    /**
     * Like the other create methods, returns the interface type but constructs the matching Impl
     * class with the shared reference and instance.
     */
    public WebCenterMetadata createWebCenterMetadata() {
        WebCenterMetadata elem = new WebCenterMetadataImpl(mRef , mInstance);
        return elem;
    }

    public CustomMetadata createCustomMetadata() {
        CustomMetadata elem = new CustomMetadataImpl(mRef , mInstance);
        return elem;
    }

    /**
     * Nested interfaces map one-to-one onto nested Impl classes, so CustomMetadata.Attribute is
     * built as CustomMetadataImpl.AttributeImpl.
     */
    public CustomMetadata.Attribute createCustomMetadataAttribute() {
        CustomMetadata.Attribute elem = new CustomMetadataImpl.AttributeImpl(mRef , mInstance);
        return elem;
    }

    public CustomMetadata.AttributeType createCustomMetadataAttributeType() {
        CustomMetadata.AttributeType elem = new CustomMetadataImpl.AttributeTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType createWebCenterType() {
        WebCenterType elem = new WebCenterTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType.SupportedLanguagesType createWebCenterTypeSupportedLanguagesType() {
        WebCenterType.SupportedLanguagesType elem = new WebCenterTypeImpl.SupportedLanguagesTypeImpl(mRef , mInstance);
        return elem;
    }

    /**
     * Three-level nesting mirrors the XML structure: a language entry inside the
     * supported-languages list inside the WebCenter type.
     */
    public WebCenterType.SupportedLanguagesType.LanguageType createWebCenterTypeSupportedLanguagesTypeLanguageType() {
        WebCenterType.SupportedLanguagesType.LanguageType elem = new WebCenterTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType.IncludeSkinType createWebCenterTypeIncludeSkinType() {
        WebCenterType.IncludeSkinType elem = new WebCenterTypeImpl.IncludeSkinTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType.IncludeSkinType.SkinFamilyType createWebCenterTypeIncludeSkinTypeSkinFamilyType() {
        WebCenterType.IncludeSkinType.SkinFamilyType elem = new WebCenterTypeImpl.IncludeSkinTypeImpl.SkinFamilyTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType.DefaultGroupSpaceCatalogType createWebCenterTypeDefaultGroupSpaceCatalogType() {
        WebCenterType.DefaultGroupSpaceCatalogType elem = new WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType.DefaultGroupSpaceCatalogType.CatalogType createWebCenterTypeDefaultGroupSpaceCatalogTypeCatalogType() {
        WebCenterType.DefaultGroupSpaceCatalogType.CatalogType elem = new WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl.CatalogTypeImpl(mRef , mInstance);
        return elem;
    }

    public WebCenterType.CopyrightMessageType createWebCenterTypeCopyrightMessageType() {
        WebCenterType.CopyrightMessageType elem = new WebCenterTypeImpl.CopyrightMessageTypeImpl(mRef , mInstance);
        return elem;
    }

    /**
     * Chooses the class by comparing the class's binary name to fixed strings. For example,
     * passing WebCenterTypeImpl.IncludeSkinTypeImpl.class gives the name with a '$' separator, so
     * it hits the IncludeSkinTypeImpl branch.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {

        // Stays null when the class name equals none of the listed strings, and that null is what
        // the method returns.
        Object newInstance = null;

        // Class.getName gives binary names, so nested classes appear with '$' rather than '.',
        // which is why the literals below use '$'.
        String className = javaContentInterface.getName();

        try{
            if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterMetadataImpl")) {
                newInstance = new WebCenterMetadataImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.CustomMetadataImpl")) {
                newInstance = new CustomMetadataImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.CustomMetadataImpl$AttributeImpl")) {
                newInstance = new CustomMetadataImpl.AttributeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.CustomMetadataImpl$AttributeTypeImpl")) {
                newInstance = new CustomMetadataImpl.AttributeTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl")) {
                newInstance = new WebCenterTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$SupportedLanguagesTypeImpl")) {
                newInstance = new WebCenterTypeImpl.SupportedLanguagesTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$SupportedLanguagesTypeImpl$LanguageTypeImpl")) {
                newInstance = new WebCenterTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$IncludeSkinTypeImpl")) {
                newInstance = new WebCenterTypeImpl.IncludeSkinTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$IncludeSkinTypeImpl$SkinFamilyTypeImpl")) {
                newInstance = new WebCenterTypeImpl.IncludeSkinTypeImpl.SkinFamilyTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$DefaultGroupSpaceCatalogTypeImpl")) {
                newInstance = new WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$DefaultGroupSpaceCatalogTypeImpl$CatalogTypeImpl")) {
                newInstance = new WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl.CatalogTypeImpl(mRef, mInstance);
            }
            else if (className.equals("oracle.webcenter.webcenterapp.beans.WebCenterTypeImpl$CopyrightMessageTypeImpl")) {
                newInstance = new WebCenterTypeImpl.CopyrightMessageTypeImpl(mRef, mInstance);
            }

            return newInstance;
        }
        catch (Exception e) {
            throw new JAXBException(e.toString());
        }
    }

    /**
     * Maps an XML element name to the short name of its metadata object class. Only "webcenter"
     * maps, to "WebCenterMetadataMO"; any other name returns null, and a null elementName throws
     * NullPointerException from the equals call.
     */
    public static String getMOClassName(String elementName) {
        String className = null;
        if (elementName.equals("webcenter")) {
            className = "WebCenterMetadataMO";
        }

        return className;
    }

    /** Set a property on the ObjectFactory.
    */
    public void setProperty(String name, Object value)
    {
        // Creates the table on first use. A later call with a name already present replaces that
        // name's value.
        if (props == null)
            props = new Hashtable();

        // Hashtable throws NullPointerException for a null name or value, so neither may be null.
        props.put(name, value);
    }

    /**
    * Transform DOM document model information into a bean
    */
    public static Object unmarshal(MDSReference baseDocRef,
                                   String namespace,
                                   String qname,
                                   ElementDef elementDef,
                                   XmlKey xmlKey,
                                   TypeManager typeMgr,
                                   ConfigId configuredIdInfo)
        throws JAXBException
    {
        // Remains null if no type check below matches, and the caller then receives null instead
        // of an exception.
        Object bean = null;

        try {
            // The checks run in a fixed order and the first match wins. An element whose key
            // satisfied two checks would always be built as the earlier class, so moving a branch
            // can change which bean is produced.
            if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterMetadataImpl._getStaticTypeKey(), typeMgr)) {
                // The unmarshal constructors take the document reference, namespace, qualified
                // name, grammar definition, XML key and config id rather than an MDS instance.
                // This ties the bean to the parsed element instead of to a factory.
                bean = new WebCenterMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, CustomMetadataImpl._getStaticTypeKey(), typeMgr)) {
                bean = new CustomMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, CustomMetadataImpl.AttributeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new CustomMetadataImpl.AttributeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.SupportedLanguagesTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.SupportedLanguagesTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.IncludeSkinTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.IncludeSkinTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.IncludeSkinTypeImpl.SkinFamilyTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.IncludeSkinTypeImpl.SkinFamilyTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl.CatalogTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.DefaultGroupSpaceCatalogTypeImpl.CatalogTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }
            else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WebCenterTypeImpl.CopyrightMessageTypeImpl._getStaticTypeKey(), typeMgr)) {
                bean = new WebCenterTypeImpl.CopyrightMessageTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            }

            return bean;
        }
        catch (Exception e){
            throw new JAXBException(e.toString());
        }
    }
}
