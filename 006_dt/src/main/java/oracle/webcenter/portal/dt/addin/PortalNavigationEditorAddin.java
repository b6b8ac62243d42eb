/*
 * Registers a Design-tab editor for navigation definition XML files. initialize first maps the
 * navigationDefinition element in the catalog namespace to NavigationNode, so matching files
 * become that node type. It then keys the XML editor and this addin to that node class and
 * installs a navigation setup hook. The IDE then gets NavigationEditor as the editor class, a
 * label and icon for the tab, and a flag marking it as the default editor.
 */
package oracle.webcenter.portal.dt.addin;

import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.bali.xml.addin.XMLEditorAddin;
import oracle.bali.xml.model.XmlContext;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorManager;
import oracle.ide.util.MenuSpec;
import oracle.ide.xml.XMLRecognizer;
import oracle.javatools.icons.OracleIcons;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.rc.dt.editor.navigation.NavigationEditor;
import oracle.webcenter.rc.dt.editor.navigation.NavigationEditorSetupHook;
import oracle.webcenter.rc.dt.model.ElementType;
import oracle.webcenter.rc.dt.nodes.NavigationNode;

/**
 * WebCenter Portal Navigation Editor Addin.
 * Registers the navigation definition editor, with a Design tab, for navigation XML files.
 */
public class PortalNavigationEditorAddin extends EditorAddin {

    private static final String SOURCE_CLASS = PortalNavigationEditorAddin.class.getName();
    private static final ResourceBundle RES_BUNDLE = ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    private static final ADFLogger sLogger = ADFLogger.createADFLogger(SOURCE_CLASS);


    @SuppressWarnings("unused")
    public PortalNavigationEditorAddin() {
    }

    @Override
    public void initialize() {
        // Local name passed to logp as the source method.
        final String METHOD_NAME = "initialize";
        // Runs EditorAddin's own setup before the navigation-specific registrations.
        super.initialize();
        // Only XML documents whose navigationDefinition element is in this namespace are
        // recognized as NavigationNode.
        XMLRecognizer.mapNamespaceElemToClass("http://xmlns.oracle.com/adf/rcs/catalog",
                                              ElementType.navigationDefinition.name(),
                                              NavigationNode.class);
        // Associates NavigationNode with the ".xml" extension in the XML editor framework.
        XMLEditorAddin.register(NavigationNode.class, ".xml", null, false);
        EditorManager em = EditorManager.getEditorManager();
        // This registration is keyed on NavigationNode, so it relies on the recognizer mapping
        // made above.
        em.register(this, new Class[] { NavigationNode.class });
        XmlContext.registerSetupHook(new NavigationEditorSetupHook());
        sLogger.logp(Level.FINER, SOURCE_CLASS, METHOD_NAME,
                     "PortalNavigationEditorAddin initialization completed successfully");
    }

    @Override
    public Class getEditorClass() {
        // The IDE creates an instance of this class for the tab.
        return NavigationEditor.class;
    }

    /**
     * Built once at class initialization; RES_BUNDLE is declared earlier in the class, so static
     * initializer order guarantees it is set before this runs.
     */
    private final static MenuSpec sMenuSpec =
        new MenuSpec(RES_BUNDLE.getString("DESIGN_TAB_LABEL"), OracleIcons.getIcon("catalog.png"));

    public MenuSpec getMenuSpecification() {
        return sMenuSpec;
    }

    /**
     * Returning true marks this editor as the default for NavigationNode files.
     */
    public boolean isDefault() {
        return true;
    }


}
