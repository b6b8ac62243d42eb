/*
 * Builds the metadata bean implementations of this package in three ways: typed create methods, a
 * lookup by runtime class name in newInstance, and the static unmarshal, which picks a bean type
 * by checking an XML element against each type key. The instance paths share the MDSReference and
 * MDSInstance held in mRef and mInstance, so every bean they build receives the same reference and
 * instance. Those two values come either from the constructor or from create, which reads them off
 * an existing metadata bean. The static paths, unmarshal and getMOClassName, use no instance
 * state. setProperty keeps name-value pairs in a table that is created on first use.
 */
package oracle.webcenter.spaces.beans;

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
 * A factory holds two references and caches nothing, so each call to a creating method builds a
 * fresh bean.
 */
public class ObjectFactory {

    /**
     * Document reference handed to every bean built by the instance methods; it is set once in the
     * constructor and never reassigned after that.
     */
    private MDSReference mRef;
    /**
     * MDS instance paired with mRef; both always go into each bean constructor together, so one
     * factory builds beans for a single reference and instance only.
     */
    private MDSInstance mInstance;

    /**
     * Neither argument is checked for null; a null is only stored and later passed on to every
     * bean this factory builds.
     */
    public ObjectFactory(MDSReference ref,
                         MDSInstance instance) {
        mRef = ref;
        mInstance = instance;
    }

    /**
     * This method creates a new instance of the ObjectFactory class based on the passed-in metadata bean.
     * @param beanMO metadata bean.
     * @return A new instance of ObjectFactory.
     */
    public static ObjectFactory create(BeanMetadataObject beanMO) {
        // Both values come from the given bean, so the new factory builds beans for the same
        // instance and document as beanMO; a null beanMO, or a null anywhere along the
        // getReference().getMOName() chain, fails here with NullPointerException.
        MDSInstance instance = beanMO.getMDSInstance();
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
        return new ObjectFactory(ref, instance);
    }

    /**
     * Each create method returns a new object on every call; two calls give two distinct beans
     * that share only mRef and mInstance.
     */
    public CustomMetadata
        createCustomMetadata(){
        CustomMetadata elem = new CustomMetadataImpl(mRef, mInstance);
        return elem;
    }

    /**
     * Nested types such as Attribute are built from static nested Impl classes with the same two
     * arguments as the top-level beans, so no enclosing bean instance is needed to create them.
     */
    public CustomMetadata.Attribute
        createCustomMetadataAttribute(){
        CustomMetadata.Attribute elem = new CustomMetadataImpl.AttributeImpl(mRef, mInstance);
        return elem;
    }

    public CustomMetadata.AttributeType
        createCustomMetadataAttributeType(){
        CustomMetadata.AttributeType elem = new CustomMetadataImpl.AttributeTypeImpl(mRef, mInstance);
        return elem;
    }

    public CatalogDefinitionsMetadata
        createCatalogDefinitionsMetadata(){
        CatalogDefinitionsMetadata elem = new CatalogDefinitionsMetadataImpl(mRef, mInstance);
        return elem;
    }

    public CatalogDefinitionsMetadata.CatalogType
        createCatalogDefinitionsMetadataCatalogType(){
        CatalogDefinitionsMetadata.CatalogType elem = new CatalogDefinitionsMetadataImpl.CatalogTypeImpl(mRef, mInstance);
        return elem;
    }

    public SpacePreferencesMetadata
        createSpacePreferencesMetadata(){
        SpacePreferencesMetadata elem = new SpacePreferencesMetadataImpl(mRef, mInstance);
        return elem;
    }

    public UnsubscriptionApprovalMetadata
        createUnsubscriptionApprovalMetadata(){
        UnsubscriptionApprovalMetadata elem = new UnsubscriptionApprovalMetadataImpl(mRef, mInstance);
        return elem;
    }

    public SpaceType
        createSpaceType(){
        SpaceType elem = new SpaceTypeImpl(mRef, mInstance);
        return elem;
    }

    public SpaceType.SupportedLanguagesType
        createSpaceTypeSupportedLanguagesType(){
        SpaceType.SupportedLanguagesType elem = new SpaceTypeImpl.SupportedLanguagesTypeImpl(mRef, mInstance);
        return elem;
    }

    /**
     * Three levels deep: LanguageTypeImpl sits inside SupportedLanguagesTypeImpl, which sits
     * inside SpaceTypeImpl, so the matching name in newInstance carries two '$' separators.
     */
    public SpaceType.SupportedLanguagesType.LanguageType
        createSpaceTypeSupportedLanguagesTypeLanguageType(){
        SpaceType.SupportedLanguagesType.LanguageType elem = new SpaceTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl(mRef, mInstance);
        return elem;
    }

    public StateMetadata
        createStateMetadata(){
        StateMetadata elem = new StateMetadataImpl(mRef, mInstance);
        return elem;
    }

    public MailingListMetadata
        createMailingListMetadata(){
        MailingListMetadata elem = new MailingListMetadataImpl(mRef, mInstance);
        return elem;
    }

    public RoleWorkflowMetadata
        createRoleWorkflowMetadata(){
        RoleWorkflowMetadata elem = new RoleWorkflowMetadataImpl(mRef, mInstance);
        return elem;
    }

    public SubscriptionApprovalMetadata
        createSubscriptionApprovalMetadata(){
        SubscriptionApprovalMetadata elem = new SubscriptionApprovalMetadataImpl(mRef, mInstance);
        return elem;
    }

    public SpaceMetadata
        createSpaceMetadata(){
        SpaceMetadata elem = new SpaceMetadataImpl(mRef, mInstance);
        return elem;
    }

    public UiMetadata
        createUiMetadata(){
        UiMetadata elem = new UiMetadataImpl(mRef, mInstance);
        return elem;
    }

    public LifecycleMetadata
        createLifecycleMetadata(){
        LifecycleMetadata elem = new LifecycleMetadataImpl(mRef, mInstance);
        return elem;
    }

    public WorkflowApprovalMetadata
        createWorkflowApprovalMetadata(){
        WorkflowApprovalMetadata elem = new WorkflowApprovalMetadataImpl(mRef, mInstance);
        return elem;
    }

    public SelfRegistrationMetadata
        createSelfRegistrationMetadata(){
        SelfRegistrationMetadata elem = new SelfRegistrationMetadataImpl(mRef, mInstance);
        return elem;
    }

    public NavigatorPreferencesType
        createNavigatorPreferencesType(){
        NavigatorPreferencesType elem = new NavigatorPreferencesTypeImpl(mRef, mInstance);
        return elem;
    }

    /**
     * Adding a type only as a method here leaves newInstance and unmarshal unaware of it, since
     * both select types through their own explicit branches.
     */
    public SpacePreferencesType
        createSpacePreferencesType(){
        SpacePreferencesType elem = new SpacePreferencesTypeImpl(mRef, mInstance);
        return elem;
    }

    /**
     * Maps a runtime class to a new bean by comparing its binary name against a fixed list of
     * implementation class names; nothing is instantiated reflectively, and each match calls a
     * constructor directly with mRef and mInstance.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        // Stays null when no name matches, and that null is returned without any exception.
        Object newInstance = null;
        // Class.getName writes nested classes with '$', for example
        // "oracle.webcenter.spaces.beans.CustomMetadataImpl$AttributeImpl", so the nested names
        // below are written the same way to match the result of getName.
        String className = javaContentInterface.getName();

        try {
            // Matching is exact, case-sensitive string equality on the name, so a class of the
            // same name from any class loader matches, while an interface or subclass name does
            // not.
            if(className.equals("oracle.webcenter.spaces.beans.CustomMetadataImpl")){
                newInstance = new CustomMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.CustomMetadataImpl$AttributeImpl")){
                newInstance = new CustomMetadataImpl.AttributeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.CustomMetadataImpl$AttributeTypeImpl")){
                newInstance = new CustomMetadataImpl.AttributeTypeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.CatalogDefinitionsMetadataImpl")){
                newInstance = new CatalogDefinitionsMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.CatalogDefinitionsMetadataImpl$CatalogTypeImpl")){
                newInstance = new CatalogDefinitionsMetadataImpl.CatalogTypeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SpacePreferencesMetadataImpl")){
                newInstance = new SpacePreferencesMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.UnsubscriptionApprovalMetadataImpl")){
                newInstance = new UnsubscriptionApprovalMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SpaceTypeImpl")){
                newInstance = new SpaceTypeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SpaceTypeImpl$SupportedLanguagesTypeImpl")){
                newInstance = new SpaceTypeImpl.SupportedLanguagesTypeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SpaceTypeImpl$SupportedLanguagesTypeImpl$LanguageTypeImpl")){
                newInstance = new SpaceTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.StateMetadataImpl")){
                newInstance = new StateMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.MailingListMetadataImpl")){
                newInstance = new MailingListMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.RoleWorkflowMetadataImpl")){
                newInstance = new RoleWorkflowMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SubscriptionApprovalMetadataImpl")){
                newInstance = new SubscriptionApprovalMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SpaceMetadataImpl")){
                newInstance = new SpaceMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.UiMetadataImpl")){
                newInstance = new UiMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.LifecycleMetadataImpl")){
                newInstance = new LifecycleMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.WorkflowApprovalMetadataImpl")){
                newInstance = new WorkflowApprovalMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SelfRegistrationMetadataImpl")){
                newInstance = new SelfRegistrationMetadataImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.NavigatorPreferencesTypeImpl")){
                newInstance = new NavigatorPreferencesTypeImpl(mRef, mInstance);
            } else if(className.equals("oracle.webcenter.spaces.beans.SpacePreferencesTypeImpl")){
                newInstance = new SpacePreferencesTypeImpl(mRef, mInstance);
            }
        } catch(Exception e) {
            // Any exception from a constructor becomes a JAXBException carrying only e.toString()
            // as its message; the original exception is not attached as a cause, so its stack
            // trace is not kept.
            throw new JAXBException(e.toString());
        }

        // Null here means the class name was not in the list; for example, passing
        // java.lang.String returns null.
        return newInstance;
    }

    /**
     * Returns a bare class name with no package for exactly two element names, 'space-preferences'
     * and 'space'; any other name returns null, and a null elementName throws NullPointerException
     * because equals is called on it.
     */
    public static String getMOClassName(String elementName) {
        String className = null;
        // The comparison is case-sensitive and exact, so 'Space' or 'space ' with a trailing blank
        // gives null.
        if (elementName.equals("space-preferences")) {
            className = "SpacePreferencesMetadataMO";
        } else if (elementName.equals("space")) {
            className = "SpaceMetadataMO";
        }
        return className;
    }

    /**
     * This method stores the value under the passed-in property name.
     * @param name The name of the property.
     * @param value The value of the property.
     */
    public void setProperty(String name, Object value) {
        // The table is created on the first call, so a factory that never receives a property
        // holds no table; Hashtable rejects a null name or null value with NullPointerException,
        // and a repeated name replaces the earlier value.
        if (props == null) {
            props = new Hashtable();
        }
        props.put(name, value);
    }

    /**
     * Raw Hashtable, so names and values are held only as Object; the field is declared after
     * setProperty, which Java allows, and starts as null.
     */
    private Hashtable props = null;

    /**
     * This method returns the created metadata bean.
     * @param baseDocRef instance of MDSReference.
     * @param namespace String instance.
     * @param qname String instance.
     * @param elementDef instance of ElementDef.
     * @param xmlKey instance of XmlKey.
     * @param typeMgr instance of TypeManager.
     * @param configuredIdInfo instance of ConfigId.
     * @return null or created metadata bean.
     */
    public static Object unmarshal(MDSReference baseDocRef,
                String namespace, String qname, ElementDef elementDef,
                XmlKey xmlKey,
                TypeManager typeMgr, ConfigId configuredIdInfo) throws JAXBException {
        // Builds a bean for a parsed element through the document-based constructors, which take
        // the reference, namespace, qname, element definition, key and config id rather than the
        // reference and instance pair, so this method needs no factory instance.
        Object bean = null;
        try {
            // Each branch asks TypeUtil whether the element's key and definition match one Impl's
            // static type key under typeMgr; as an else-if chain, the first key accepted decides
            // the bean, so reordering branches can change which type is built if more than one key
            // could match.
            if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            CustomMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                // Arguments are passed straight through; baseDocRef, not any factory's mRef,
                // becomes the bean's reference.
                bean = new CustomMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            CustomMetadataImpl.AttributeImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new CustomMetadataImpl.AttributeImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            CatalogDefinitionsMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new CatalogDefinitionsMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            CatalogDefinitionsMetadataImpl.CatalogTypeImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new CatalogDefinitionsMetadataImpl.CatalogTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            SpacePreferencesMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new SpacePreferencesMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            UnsubscriptionApprovalMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new UnsubscriptionApprovalMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            SpaceTypeImpl.SupportedLanguagesTypeImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new SpaceTypeImpl.SupportedLanguagesTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            SpaceTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new SpaceTypeImpl.SupportedLanguagesTypeImpl.LanguageTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            StateMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new StateMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            MailingListMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new MailingListMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            RoleWorkflowMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new RoleWorkflowMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            SubscriptionApprovalMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new SubscriptionApprovalMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            SpaceMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new SpaceMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            UiMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new UiMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            LifecycleMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new LifecycleMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            WorkflowApprovalMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new WorkflowApprovalMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            SelfRegistrationMetadataImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new SelfRegistrationMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType(xmlKey,
                                            elementDef,
                                            NavigatorPreferencesTypeImpl._getStaticTypeKey(),
                                            typeMgr)) {
                bean = new NavigatorPreferencesTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                              configuredIdInfo);
            }
        } catch (Exception e) {
            // As in newInstance, failures from TypeUtil or a constructor surface as a
            // JAXBException that holds only the text of the original exception.
            throw new JAXBException(e.toString());
        }
        // Null when no listed type key matches the element, so callers see null rather than an
        // exception for an unknown element type.
        return bean;

    }
}
