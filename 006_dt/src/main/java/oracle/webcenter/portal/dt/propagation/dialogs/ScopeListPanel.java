/*
 * Shows a single-selection list of scope display names in a one-page dialog and hands back the
 * chosen Scope. The constructor keeps scopes whose display name starts with the filter, adding
 * each one's name to the list model and the Scope itself to a parallel list in the same order, so
 * a row index is also an index into that list. browseScopeList runs the dialog, and
 * getSelectedScope then maps the selected row back to its Scope.
 */
package oracle.webcenter.portal.dt.propagation.dialogs;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

import oracle.ide.Ide;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.help.HelpSystem;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

public class ScopeListPanel extends JPanel {
    private static final ResourceBundle sResourceBundle = ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    /**
     * Scopes that passed the filter, in the same order as the names in listModel; stays empty when
     * only the placeholder row is shown.
     */
    private transient List<Scope> list;
    private DefaultListModel listModel = new DefaultListModel();
    GridBagLayout gridBagLayout1 = new GridBagLayout();
    JScrollPane scrList = new JScrollPane();
    JList jList1 = new JList();
    GridLayout gridLayout1 = new GridLayout();
    transient Border bdrScroller = BorderFactory.createLoweredBevelBorder();
    
    public ScopeListPanel(List<Scope> list, String filter) {
        String scopeName;
        
        // Sized to the input count as an upper bound; a null input yields an empty list rather
        // than null.
        this.list = new ArrayList<Scope>(list == null ? 0 : list.size());
        // Build the list of scopes for UI
        if (list != null) {
            for (Iterator<Scope> i = list.iterator(); i.hasNext(); ) {
                Scope s = i.next();
                scopeName = s.getDisplayName();            
                if (filter == null || filter.isEmpty()){
                    listModel.addElement(scopeName);
                    this.list.add(s); // Add unfiltered items to existing list
                } else { // Filter items by name prefix and add to DefaultListModel
                    // The prefix match is case-sensitive: filter "Fin" keeps "Finance" but drops
                    // "finance".
                    if (scopeName.startsWith(filter)) {
                        listModel.addElement(scopeName);
                        this.list.add(s); // Add filtered items to existing list
                    }
                }
            }
        } // Else - the list will be empty. This will disable the buttons on the dialog
        
        // The placeholder goes into the model only, not into this.list, so getSelectedScope sees
        // an empty list and returns null.
        if (listModel.isEmpty()) {
            listModel.addElement(sResourceBundle.getString("NO_SPACES"));
        }
        jbInit();
    } // ScopeListPanel

    private void jbInit() {
        this.setLayout(gridBagLayout1);        
        scrList.setBorder(bdrScroller);
        scrList.getViewport().add(jList1, null);
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jList1.setModel(listModel);
        // Preselects the first row so a selection exists when the dialog opens, whether that row
        // is a scope or the placeholder.
        jList1.setSelectedIndex(0);
        gridLayout1.setColumns(2);
        gridLayout1.setHgap(8);
        
        this.add(scrList,
                 new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                                        GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0));
    }
    
    private java.awt.Component getInitialFocus() {
         return jList1; 
    }
    
    public boolean browseScopeList(String title, String helpID) {
        if (helpID != null) {
            HelpSystem.getHelpSystem().registerTopic(this, helpID);
        }
        if (OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), this,
                                                 getInitialFocus(), title)){
            return true;
        }
        return false;
    }
    
    public Scope getSelectedScope(){
        Scope scope = null;
        // Relies on row order matching list order; when only the placeholder is shown, the list is
        // empty and null is returned.
        if (list != null && !list.isEmpty())
            scope = list.get(jList1.getSelectedIndex());
        
        return scope;
    }
}
