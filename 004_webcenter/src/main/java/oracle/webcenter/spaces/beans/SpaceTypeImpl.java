/*
 * Binds a SpaceType XML element from MDS metadata to a typed bean. Scalar properties are read and
 * written as unqualified attributes on the element, and the boolean getters return false when the
 * attribute is missing. Nested elements each own a fixed slot from 0 to 9 in the inherited node
 * array. Their setters fill that slot directly, and _populateNodeArray fills the same slots by
 * scanning the children already present, in the order _SpaceType lists them. Two nested classes
 * model the supported-languages list and each language entry, which has a locale and a name.
 */
package oracle.webcenter.spaces.beans;

import java.util.ArrayList;
import java.util.Calendar;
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
import oracle.webcenter.webcenterapp.security.beans.SecurityType;

/**
 * Each property string here must match the XML attribute or element name exactly. If one is
 * renamed, values already stored under the old name are no longer read through this bean.
 */
public class SpaceTypeImpl extends MElementBeanImpl implements SpaceType
{

	/**
	 * The key is built once when the class loads and then interned, so every instance shares it;
	 * the two-argument constructor passes it to the superclass through _getStaticTypeKey.
	 */
	private static TypeKey sTypeKey = initTypeKey().intern();

	/**
	 * The element path holds a single entry, the root SpaceType name in the spaces namespace. Each
	 * nested class below adds one step to this path per nesting level.
	 */
	private static TypeKey initTypeKey()
	{
		List elmNamePath = new ArrayList();
		elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "SpaceType"));
		TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces", "SpaceType", elmNamePath);
		return key;
	}

	public static TypeKey _getStaticTypeKey()
	{
		return sTypeKey;
	}

	/**
	 * Creates a bean for a new SpaceType root element in the spaces namespace, using the shared
	 * static type key.
	 */
	public SpaceTypeImpl(MDSReference baseDocRef, MDSInstance instance)
	{
		super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "SpaceType", instance, _getStaticTypeKey());
	}


	/**
	 * Used when the caller already holds the element definition and key; every argument goes to
	 * the superclass unchanged.
	 */
	public SpaceTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
	{
		super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
	}


	/**
	 * Lets a caller supply its own namespace, name and type key in place of the SpaceType
	 * defaults.
	 */
	public SpaceTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
	{
		super(baseDocRef, namespace, qname, instance, typeKey);
	}

	public void setTemplate(boolean value)
	{
		// The boolean is stored boxed under the template attribute, and isTemplate unboxes it
		// again.
		super._setAttribute("", "template", new Boolean(value));
	}

	public boolean isTemplate()
	{
		// A missing attribute comes back as null, so the method returns false instead of failing
		// when it unboxes the value.
		Boolean obj = (Boolean) super._getAttributeValue("", "template", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setIcon(String value)
	{
		super._setAttribute("", "icon", value);
	}

	public String getIcon()
	{
		// Returns null when the icon attribute was never set; the other string getters here follow
		// the same pattern.
		String obj = (String) super._getAttributeValue("", "icon", null);
		return (obj);
	}

	public void setLogo(String value)
	{
		super._setAttribute("", "logo", value);
	}

	public String getLogo()
	{
		String obj = (String) super._getAttributeValue("", "logo", null);
		return (obj);
	}

	public void setKeywords(String value)
	{
		super._setAttribute("", "keywords", value);
	}

	public String getKeywords()
	{
		String obj = (String) super._getAttributeValue("", "keywords", null);
		return (obj);
	}

	public void setDisplayName(String value)
	{
		// The XML attribute name is display-name with a hyphen, unlike the camel-case landingPage
		// and unsubscriptionApprovalRequired, so each string must be kept exactly as written.
		super._setAttribute("", "display-name", value);
	}

	public String getDisplayName()
	{
		String obj = (String) super._getAttributeValue("", "display-name", null);
		return (obj);
	}

	public void setServiceDataCopied(String value)
	{
		super._setAttribute("", "service-data-copied", value);
	}

	public String getServiceDataCopied()
	{
		String obj = (String) super._getAttributeValue("", "service-data-copied", null);
		return (obj);
	}

	public void setSelfRegistration(boolean value)
	{
		super._setAttribute("", "self-registration", new Boolean(value));
	}

	public boolean isSelfRegistration()
	{
		// This follows the same rule as isTemplate: an absent attribute means false.
		Boolean obj = (Boolean) super._getAttributeValue("", "self-registration", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setDefaultLanguage(String value)
	{
		super._setAttribute("", "default-language", value);
	}

	public String getDefaultLanguage()
	{
		String obj = (String) super._getAttributeValue("", "default-language", null);
		return (obj);
	}

	public void setCreationDate(Calendar value)
	{
		super._setAttribute("", "creation-date", value);
	}

	public Calendar getCreationDate()
	{
		// Casts whatever is stored under creation-date to Calendar and returns null when nothing
		// is set; getLastUpdatedDate does the same for last-updated-date.
		Calendar obj = (Calendar) super._getAttributeValue("", "creation-date", null);
		return (obj);
	}

	public void setCreatedBy(String value)
	{
		super._setAttribute("", "created-by", value);
	}

	public String getCreatedBy()
	{
		String obj = (String) super._getAttributeValue("", "created-by", null);
		return (obj);
	}

	public void setLandingPage(String value)
	{
		// The attribute is landingPage in camel case; a hyphenated spelling would address a
		// different attribute.
		super._setAttribute("", "landingPage", value);
	}

	public String getLandingPage()
	{
		String obj = (String) super._getAttributeValue("", "landingPage", null);
		return (obj);
	}

	public void setUnsubscriptionApprovalRequired(boolean value)
	{
		super._setAttribute("", "unsubscriptionApprovalRequired", new Boolean(value));
	}

	public boolean isUnsubscriptionApprovalRequired()
	{
		Boolean obj = (Boolean) super._getAttributeValue("", "unsubscriptionApprovalRequired", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setOffline(boolean value)
	{
		super._setAttribute("", "offline", new Boolean(value));
	}

	public boolean isOffline()
	{
		Boolean obj = (Boolean) super._getAttributeValue("", "offline", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setDiscoverable(boolean value)
	{
		super._setAttribute("", "discoverable", new Boolean(value));
	}

	public boolean isDiscoverable()
	{
		Boolean obj = (Boolean) super._getAttributeValue("", "discoverable", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setGuid(String value)
	{
		super._setAttribute("", "guid", value);
	}

	public String getGuid()
	{
		String obj = (String) super._getAttributeValue("", "guid", null);
		return (obj);
	}

	public void setSeeded(boolean value)
	{
		super._setAttribute("", "seeded", new Boolean(value));
	}

	public boolean isSeeded()
	{
		Boolean obj = (Boolean) super._getAttributeValue("", "seeded", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setDescription(String value)
	{
		super._setAttribute("", "description", value);
	}

	public String getDescription()
	{
		String obj = (String) super._getAttributeValue("", "description", null);
		return (obj);
	}

	public void setPublishRSS(boolean value)
	{
		super._setAttribute("", "publishRSS", new Boolean(value));
	}

	public boolean isPublishRSS()
	{
		Boolean obj = (Boolean) super._getAttributeValue("", "publishRSS", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setName(String value)
	{
		super._setAttribute("", "name", value);
	}

	public String getName()
	{
		String obj = (String) super._getAttributeValue("", "name", null);
		return (obj);
	}

	public void setLastUpdatedDate(Calendar value)
	{
		super._setAttribute("", "last-updated-date", value);
	}

	public Calendar getLastUpdatedDate()
	{
		Calendar obj = (Calendar) super._getAttributeValue("", "last-updated-date", null);
		return (obj);
	}

	public void setClosed(boolean value)
	{
		super._setAttribute("", "closed", new Boolean(value));
	}

	public boolean isClosed()
	{
		Boolean obj = (Boolean) super._getAttributeValue("", "closed", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setBlockAllAccess(boolean value)
	{
		super._setAttribute("", "block-all-access", new Boolean(value));
	}

	public boolean isBlockAllAccess()
	{
		// When the block-all-access attribute was never written, this reports false.
		Boolean obj = (Boolean) super._getAttributeValue("", "block-all-access", null);
		if (obj != null)
		{
			return obj.booleanValue();
		}
		return false;
	}

	public void setSupportedLanguages(oracle.webcenter.spaces.beans.SpaceType.SupportedLanguagesType value)
	{
		// The cast needs value to be an MElementBeanImpl, such as SupportedLanguagesTypeImpl, or
		// it throws ClassCastException. Slot 0 is then set so the node array matches the child
		// just placed.
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "supported-languages", 0);
		super._setNodeArrayValue(0, value);
	}

	public oracle.webcenter.spaces.beans.SpaceType.SupportedLanguagesType getSupportedLanguages()
	{
		// Looks the child up by local name and namespace rather than through slot 0.
		oracle.webcenter.spaces.beans.SpaceType.SupportedLanguagesType obj = (oracle.webcenter.spaces.beans.SpaceType.SupportedLanguagesType)super._getChildByName("supported-languages", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}

	public void setSpaceTemplateName(String value)
	{
		// Unlike the other child setters, this takes a simple child element from _setSimpleChild
		// at slot 1, passing SpaceType's own static type key. It then writes the string as that
		// child's value.
		MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces", "space-template-name", _getStaticTypeKey(), 1);
		child._setValue(value);
		super._setNodeArrayValue(1, child);
	}

	public String getSpaceTemplateName()
	{
		// The result stays null when no space-template-name child exists; otherwise the child's
		// element value is cast to String.
		String obj = (String)null;
		MElementBase namedChild = super._getChildByName("space-template-name", "http://xmlns.oracle.com/webcenter/spaces");
		if (namedChild != null)
		{
			obj = (String)namedChild._getElementValue();
		}
		return (obj);
	}

	public void setMailingList(oracle.webcenter.spaces.beans.MailingListMetadata value)
	{
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "mailing-list", 2);
		super._setNodeArrayValue(2, value);
	}

	public oracle.webcenter.spaces.beans.MailingListMetadata getMailingList()
	{
		oracle.webcenter.spaces.beans.MailingListMetadata obj = (oracle.webcenter.spaces.beans.MailingListMetadata)super._getChildByName("mailing-list", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}

	public void setUiMetadata(oracle.webcenter.spaces.beans.UiMetadata value)
	{
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "ui-metadata", 3);
		super._setNodeArrayValue(3, value);
	}

	public oracle.webcenter.spaces.beans.UiMetadata getUiMetadata()
	{
		oracle.webcenter.spaces.beans.UiMetadata obj = (oracle.webcenter.spaces.beans.UiMetadata)super._getChildByName("ui-metadata", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}

	public void setSecurity(SecurityType value)
	{
		// Security sits in the webcenterapp security namespace, not the spaces namespace, so this
		// setter, getSecurity and _populateNodeArray must all use that same URI.
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "security", 4);
		super._setNodeArrayValue(4, value);
	}

	public SecurityType getSecurity()
	{
		SecurityType obj = (SecurityType)super._getChildByName("security", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
		return (obj);
	}

	public void setPageSettings(oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata value)
	{
		// Page settings use the webcenterapp pagesettings namespace, which must be the same here,
		// in getPageSettings and in _populateNodeArray.
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "page-settings", 5);
		super._setNodeArrayValue(5, value);
	}

	public oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata getPageSettings()
	{
		oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata obj = (oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata)super._getChildByName("page-settings", "http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings");
		return (obj);
	}

	public void setLifecycleMetadata(oracle.webcenter.spaces.beans.LifecycleMetadata value)
	{
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "lifecycle-metadata", 6);
		super._setNodeArrayValue(6, value);
	}

	public oracle.webcenter.spaces.beans.LifecycleMetadata getLifecycleMetadata()
	{
		oracle.webcenter.spaces.beans.LifecycleMetadata obj = (oracle.webcenter.spaces.beans.LifecycleMetadata)super._getChildByName("lifecycle-metadata", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}

	public void setCustomAttributes(oracle.webcenter.spaces.beans.CustomMetadata value)
	{
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "custom-attributes", 7);
		super._setNodeArrayValue(7, value);
	}

	public oracle.webcenter.spaces.beans.CustomMetadata getCustomAttributes()
	{
		oracle.webcenter.spaces.beans.CustomMetadata obj = (oracle.webcenter.spaces.beans.CustomMetadata)super._getChildByName("custom-attributes", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}

	public void setWorkflowApproval(oracle.webcenter.spaces.beans.WorkflowApprovalMetadata value)
	{
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "workflow-approval", 8);
		super._setNodeArrayValue(8, value);
	}

	public oracle.webcenter.spaces.beans.WorkflowApprovalMetadata getWorkflowApproval()
	{
		oracle.webcenter.spaces.beans.WorkflowApprovalMetadata obj = (oracle.webcenter.spaces.beans.WorkflowApprovalMetadata)super._getChildByName("workflow-approval", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}

	public void setCatalogDefinitions(oracle.webcenter.spaces.beans.CatalogDefinitionsMetadata value)
	{
		super._setChild((MElementBeanImpl)value, "http://xmlns.oracle.com/webcenter/spaces", "catalog-definitions", 9);
		super._setNodeArrayValue(9, value);
	}

	public oracle.webcenter.spaces.beans.CatalogDefinitionsMetadata getCatalogDefinitions()
	{
		oracle.webcenter.spaces.beans.CatalogDefinitionsMetadata obj = (oracle.webcenter.spaces.beans.CatalogDefinitionsMetadata)super._getChildByName("catalog-definitions", "http://xmlns.oracle.com/webcenter/spaces");
		return (obj);
	}


	/**
	 * Rebuilds the slot mapping from the element's actual children. Each direct element child
	 * whose local name and namespace match one of the ten known children goes into that child's
	 * slot, and then the superclass runs its own population. For example, a security element in
	 * the spaces namespace matches nothing and gets no slot.
	 */
	public void _populateNodeArray()
	{
		MNodeList children = super._getChildren();
		if (children != null)
		{
			int numChildren = children.length();
			for (int i = 0; i < numChildren; i++)
			{
				MNode child = children.item(i);
				// node type 1: element
				if (child.getNodeType() == 1)
				{
					String name = ((MElementBase) child)._getLocalName();
					String namespace =
							((MElementBase) child)._getNamespaceURI();
					// A child with no namespace is treated as the empty string so the equals
					// checks cannot throw. Such a child never matches, because every expected
					// namespace is non-empty.
					if (namespace == null)
					{
						namespace = "";
					}
					// If two children share a name and namespace, the later one in document order
					// wins, since each match simply overwrites the slot.
					if (name != null)
					{
						if (name.equals("supported-languages") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(0, child);
						}
						if (name.equals("space-template-name") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(1, child);
						}
						if (name.equals("mailing-list") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(2, child);
						}
						if (name.equals("ui-metadata") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(3, child);
						}
						if (name.equals("security") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
						{
							super._setNodeArrayValue(4, child);
						}
						if (name.equals("page-settings") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings"))
						{
							super._setNodeArrayValue(5, child);
						}
						if (name.equals("lifecycle-metadata") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(6, child);
						}
						if (name.equals("custom-attributes") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(7, child);
						}
						if (name.equals("workflow-approval") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(8, child);
						}
						if (name.equals("catalog-definitions") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
						{
							super._setNodeArrayValue(9, child);
						}
					}
				}
			}
		}
		// Runs last, after this class has placed its own children in slots 0 to 9.
		super._populateNodeArray();
	}

	/**
	 * Slot names in index order: position i here names the element that the setters and
	 * _populateNodeArray store at slot i, for example index 4 is security. Reordering this array
	 * without changing those indices breaks that match.
	 */
	final static Object[] _SpaceType =
		{
			"supported-languages",
			"space-template-name",
			"mailing-list",
			"ui-metadata",
			"security",
			"page-settings",
			"lifecycle-metadata",
			"custom-attributes",
			"workflow-approval",
			"catalog-definitions",
		};

	/**
	 * Hands the slot-name table to the superclass.
	 */
	protected Object[] _getSchemaObject()
	{
		return _SpaceType;
	}

	/**
	 * Wraps the supported-languages child, which holds repeated language elements kept as a list
	 * at slot 0 rather than in single slots.
	 */
	public static class SupportedLanguagesTypeImpl extends MElementBeanImpl implements SupportedLanguagesType
	{

		private static TypeKey sTypeKey = initTypeKey().intern();

		/**
		 * The path runs SpaceType, then supported-languages, while the type name passed to
		 * createTypeKey stays SpaceType.
		 */
		private static TypeKey initTypeKey()
		{
			List elmNamePath = new ArrayList();
			elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "SpaceType"));
			elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "supported-languages"));
			TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces", "SpaceType", elmNamePath);
			return key;
		}

		public static TypeKey _getStaticTypeKey()
		{
			return sTypeKey;
		}

		/**
		 * Creates a supported-languages element in the spaces namespace, keyed by this class's
		 * two-step path.
		 */
		public SupportedLanguagesTypeImpl(MDSReference baseDocRef, MDSInstance instance)
		{
			super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "supported-languages", instance, _getStaticTypeKey());
		}


		public SupportedLanguagesTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
		{
			super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
		}


		public SupportedLanguagesTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
		{
			super(baseDocRef, namespace, qname, instance, typeKey);
		}

		public List getLanguage()
		{
			// Fetches the language children by namespace and name, tied to list slot 0. That slot
			// matches the _Language entry at index 0 of _SupportedLanguagesType.
			return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/spaces", "language", 0);
		}

		/**
		 * Marks slot 0 as a vector of language children. The call runs once, with the same
		 * arguments, for each language element found, and not at all when there is none.
		 */
		public void _populateNodeArray()
		{
			MNodeList children = super._getChildren();
			if (children != null)
			{
				int numChildren = children.length();
				for (int i = 0; i < numChildren; i++)
				{
					MNode child = children.item(i);
					// node type 1: element
					if (child.getNodeType() == 1)
					{
						String name = ((MElementBase) child)._getLocalName();
						String namespace =
								((MElementBase) child)._getNamespaceURI();
						if (namespace == null)
						{
							namespace = "";
						}
						if (name != null)
						{
							if (name.equals("language") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
							{
								super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/spaces", "language", 0);
							}
						}
					}
				}
			}
			super._populateNodeArray();
		}

		/**
		 * An empty entry standing for the language list; its index, 0, is the slot number that
		 * getLanguage uses.
		 */
		final static Object[] _Language =
			{
			};


		final static Object[] _SupportedLanguagesType =
			{
				_Language,
			};

		protected Object[] _getSchemaObject()
		{
			return _SupportedLanguagesType;
		}

		/**
		 * A single language entry that carries only the locale and name attributes and has no
		 * child slots, which is why _LanguageType is empty.
		 */
		public static class LanguageTypeImpl extends MElementBeanImpl implements LanguageType
		{

			private static TypeKey sTypeKey = initTypeKey().intern();

			private static TypeKey initTypeKey()
			{
				// The path has three steps: SpaceType, supported-languages, language.
				List elmNamePath = new ArrayList();
				elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "SpaceType"));
				elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "supported-languages"));
				elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "language"));
				TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces", "SpaceType", elmNamePath);
				return key;
			}

			public static TypeKey _getStaticTypeKey()
			{
				return sTypeKey;
			}

			public LanguageTypeImpl(MDSReference baseDocRef, MDSInstance instance)
			{
				super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "language", instance, _getStaticTypeKey());
			}


			public LanguageTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
			{
				super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
			}


			public LanguageTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
			{
				super(baseDocRef, namespace, qname, instance, typeKey);
			}

			public void setLocale(String value)
			{
				// locale and name are separate attributes, and each getter returns null for
				// whichever one was never set.
				super._setAttribute("", "locale", value);
			}

			public String getLocale()
			{
				String obj = (String) super._getAttributeValue("", "locale", null);
				return (obj);
			}

			public void setName(String value)
			{
				super._setAttribute("", "name", value);
			}

			public String getName()
			{
				String obj = (String) super._getAttributeValue("", "name", null);
				return (obj);
			}


			final static Object[] _LanguageType =
				{
				};

			protected Object[] _getSchemaObject()
			{
				return _LanguageType;
			}

		}

	}

}
