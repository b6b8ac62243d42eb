/*
 * Builds the Swing form that edits a site resource's attributes for the file node in the given IDE
 * Context, and exposes what the user entered through getters that mostly return trimmed strings.
 * The constructor works out the design-time and runtime site-resource roots and the page path.
 * init then lays out the shared rows, and initFields fills them: the kind of node picks the single
 * resource-type entry, new skins get a generated ID, and an existing GenericSiteResource
 * overwrites the defaults. Content presenter and skin resources get an extra sub-panel inside a
 * titled scroll pane. actionPerformed handles both browse buttons and keeps the dependent combos
 * (content types, category IDs) in step with the selection that drives them.
 */
package oracle.webcenter.portal.dt.appnav;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.plaf.IconicButtonUI;
import oracle.jdeveloper.model.JspSourceNode;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.PortalUtils;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.rc.dt.utils.MessageHelper;

/**
 * The panel registers itself as the ActionListener of both browse buttons and, depending on the
 * template type, of either the repository combo or the category combo, so actionPerformed
 * dispatches on the event source.
 */
public class ResourceAttributesPanel
  extends JPanel implements ActionListener {
  /**
   * res is the resource being edited, or null for a new one. That null decides whether the
   * page-style dialog appears, whether a skin ID is generated and whether stored attributes are
   * loaded. Every path field must be set before init runs, because initFields and initContDir
   * compare mPagePath against both roots.
   */
  public ResourceAttributesPanel (SiteResourcePanel parent,
                                  Context context,
                                  GenericSiteResource res) {
    super();
    mParentPanel = parent; 
    mContext = context;
    mSiteResPathDT = PortalUtils.getSiteResPathDT (mContext);
    mSiteResPathRT = PortalUtils.getSiteResPathPrefixRT (mContext);
    // Only the path part of the node URL is kept, so the prefix checks compare plain paths with no
    // scheme.
    mPagePath = mContext.getNode().getURL().getPath();
    mSiteRes = res;
    
    init();
  }

  @Override
  public void actionPerformed (ActionEvent e) {
    // These are separate ifs on the event source, and each source matches at most one of them.
    if (e.getSource() == mBrowseIconButton)
    {
       // The DT root is tried first. If the page lies under neither root, the reused chooser opens
       // wherever it was last left.
       if (mPagePath.startsWith(mSiteResPathDT)) {
          mChooser.setCurrentDirectory(new File(mSiteResPathDT));
       } else if (mPagePath.startsWith(mSiteResPathRT)) {
          mChooser.setCurrentDirectory(new File(mSiteResPathRT));
       }
       // Limits the listing to jpg, gif and png files.
       mChooser.setFileFilter(mFilter);
       int returnVal = mChooser.showOpenDialog(this);
       if (returnVal == JFileChooser.APPROVE_OPTION) {
         // The chosen file becomes a file URL and only its path is stored, so the field holds an
         // absolute path. initFields expands stored root-relative paths into this same form.
         URL fileUrl = URLFactory.newFileURL(mChooser.getSelectedFile());
         mIconUrlTextField.setText(fileUrl.getPath());
       }
    }
    // The content directory browser works like the icon browser but picks folders, not images.
    if (e.getSource() == mBrowseContButton)
    {
      if (mPagePath.startsWith(mSiteResPathDT)) {
        mDirChooser.setCurrentDirectory(new File(mSiteResPathDT));
      } else if (mPagePath.startsWith(mSiteResPathRT)) {
        mDirChooser.setCurrentDirectory(new File(mSiteResPathRT));
      }
      // Directories only, so the user cannot choose a single file as the content directory.
      mDirChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
      int returnVal = mDirChooser.showOpenDialog(this);
      if (returnVal == JFileChooser.APPROVE_OPTION) {
        // The folder is stored as the path of its directory URL, mirroring the icon branch.
        URL dirUrl = URLFactory.newDirURL(mDirChooser.getSelectedFile());
        mContDirTextField.setText(dirUrl.getPath());
      }
    }
    // This listener is added only in the list-template branch, after mCategories is loaded, so the
    // map is non-null here.
    if (e.getSource() == mCtgNameCBField)
    {
      mCtgIdTextField.setEditable(false);
      // A name the user typed into the editable combo that is not a key maps to null, and
      // setText(null) clears the field. The empty check then reopens it for manual entry, while a
      // known name leaves the looked-up ID read-only.
      mCtgIdTextField.setText(mCategories.get(mCtgNameCBField.getSelectedItem()));
      if (mCtgIdTextField.getText().isEmpty()) {
        mCtgIdTextField.setText("");
        mCtgIdTextField.setEditable(true);
      }
    }
    // Rebuilds the content type list each time a repository is selected.
    if (e.getSource() == mContReposCBField)
    {
      String reposName = mContReposCBField.getSelectedItem().toString();
      mContTypeCBField.removeAllItems();
      // For a real repository its types are added with the first one selected, and "*" is appended
      // last. For "*" the list holds only "*". Example: types [A, B] give the items A, B, * with A
      // selected.
      if (!reposName.equals("*")) {
         List<String> contType = PortalUtils.getContentTypes(reposName);
         if (contType != null && contType.size() > 0) {
            populateCB(mContTypeCBField, contType);
         }
      } 
      mContTypeCBField.addItem("*");  
    }
  }
  
  private void setContPresPanelEnableStatus (JPanel panel, 
                                             boolean enableStatus) {
    Component [] comps = panel.getComponents();
    for (int i = 0; i < comps.length; i++) {
      comps[i].setEnabled(enableStatus);
    }
    panel.setEnabled(enableStatus);
  }

  /**
   * Null unless initFields created a new skin, the only path that generates an ID.
   */
  public String getResGUID () {
    return mResGUID;
  }

  public String getDisplayName () {
    return mDisplayNameTextField.getText().trim();
  }

  /**
   * Turns the display name shown in the combo back into the type key through PortalUtils.
   * getResDispName does the reverse when loading.
   */
  public String getResType () {
    String resType = mResTypeCBField.getSelectedItem().toString();
    return PortalUtils.getResType (resType);
  }

  public String getResDispName (String resType) {
    return PortalUtils.getResDispName (resType);
  }
  
  /**
   * The browse button fills this field with an absolute path.
   */
  public String getIconUrl () {
    return mIconUrlTextField.getText().trim();
  }

  public String getContDir () {
    return mContDirTextField.getText().trim();
  }

  public String getDesc () {
    return mDescTextArea.getText().trim();
  }
  
  public String getCPTemplType() {
    return mTemplTypeTextField.getText().trim();
  }
  
  /**
   * Returns "" when the combo was never filled, which is the case unless the content presenter
   * template is "single".
   */
  public String getCPRepos() {
    String retVal= "";
    if (mContReposCBField.getItemCount() > 0) {
      retVal = mContReposCBField.getSelectedItem().toString();
    }
    return retVal;
  }
  
  
  /**
   * Only the repository listener fills this combo, so it is empty, and "" is returned, outside
   * single templates.
   */
  public String getCPType() {
    String retVal = "";
    if (mContTypeCBField.getItemCount() > 0) {
      retVal = mContTypeCBField.getSelectedItem().toString();
    }
    return retVal;
  }
  
  /**
   * Needs a selection, which only the single-template branch of initFields provides through
   * populateCB.
   */
  public String getCPTypeDefVw() {
    return mContTypeDefVwCBField.getSelectedItem().toString();
  }

  /**
   * Returns "" when the category combo was never filled, which is the case outside list templates.
   */
  public String getCPCtgName() {
    String retVal= "";
    if (mCtgNameCBField.getItemCount() > 0) {
      retVal = mCtgNameCBField.getSelectedItem().toString();
    }
    return retVal;
  }
  
  /**
   * Still "*", the field's initial text, if no category ever set an ID.
   */
  public String getCPCtgId() {
    return mCtgIdTextField.getText().trim();
  }
  
  /**
   * Needs a selection, which only the list-template branch of initFields provides.
   */
  public String getCPCtgDefVw() {
    return mCtgDefVwCBField.getSelectedItem().toString(); 
  }
  
  public String getCPViewId() {
    return mViewIdTextField.getText().trim();
  }

  public String getSkinId() {
    return mSkinIdTextField.getText().trim();
  }
  
  public String getSkinFamily() {
    return mSkinFamilyTextField.getText().trim();
  }

  public String getSkinExtends() {
    return mSkinExtendsTextField.getText().trim();
  }

  /**
   * Appends the items in list order and selects the first. A null or empty list leaves the combo
   * and its selection untouched. Selecting index 0 fires the combo's action listeners, so callers
   * register their listeners only after populating.
   */
  private void populateCB(JComboBox cbComp, List<String> cbItems) {
    if ((cbItems == null || cbItems.isEmpty())){
      return;
    }
    for (int i=0; i<cbItems.size();i++){
      cbComp.addItem(cbItems.get(i));
    }
    cbComp.setSelectedIndex(0);
  }
  
  /**
   * Lays out the common rows in a three-column grid: labels in column 0, stretching fields in
   * column 1 and browse buttons in column 2. It then calls initFields, so every component is in
   * place before values are loaded.
   */
  private void init () {
    // Each resLabel call pairs a label with the field it describes, using a string from the
    // bundle.
    ResourceUtils.resLabel(mDisplayNameLabel,
                           mDisplayNameTextField,
                           sResourceBundle.getString("SITE_RESOURCE_DISP_NAME"));
    ResourceUtils.resLabel(mTypeLabel,
                           mResTypeCBField,
                           sResourceBundle.
                           getString("SITE_RESOURCE_TYPE"));
    ResourceUtils.resLabel(mIconUrlLabel,
                           mIconUrlTextField,
                           sResourceBundle.getString("SITE_RESOURCE_ICON_URL"));
    ResourceUtils.resLabel(mDescLabel,
                           mDescScrollPane,
                           sResourceBundle.getString("SITE_RESOURCE_DESC"));
    ResourceUtils.resLabel(mContDirLabel,
                           mContDirTextField,
                           sResourceBundle.getString("CONTENT_DIR_DESC"));

	   //Tooltip Messages for Browse Icons
	   Border buttonBorder = BorderFactory.createEmptyBorder(0, 0, 0, 0);

	   // Both browse buttons are flat, borderless icon buttons that show the list-of-values icon
	   // and report to this panel's actionPerformed.
	   IconicButtonUI.install(mBrowseIconButton);
	   mBrowseIconButton.setContentAreaFilled(false);
	   mBrowseIconButton.setBorder(buttonBorder);
	   mBrowseIconButton.setToolTipText(MessageHelper.get ("BROWSE_FILES_TOOLTIP"));
	   
       mBrowseIconButton.setIcon(OracleIcons.getIcon("lov.png"));
       mBrowseIconButton.addActionListener(this);
       
	   IconicButtonUI.install(mBrowseContButton);
	   mBrowseContButton.setContentAreaFilled(false);
	   mBrowseContButton.setBorder(buttonBorder);
	   mBrowseContButton.setToolTipText(MessageHelper.get ("BROWSE_FILES_TOOLTIP"));
       mBrowseContButton.setIcon(OracleIcons.getIcon("lov.png"));
       mBrowseContButton.addActionListener(this);

    // The description area scrolls in its own pane. mScrollPane is the separate titled container
    // for the content presenter or skin sub-panel.
    mDescScrollPane.getViewport ().add (mDescTextArea, null);
    mScrollPane.setBorder (mCustAttrBorder);

    // Spacing in pixels: hdrVGap above the first row and around the sub-panel, ctrlVGap between
    // rows, lblHGap after labels, btnHGap before buttons and marginGap at the outer edges.
    int lblHGap = 8;
    int btnHGap = 8;
    int ctrlVGap = 6;
    int hdrVGap = 16;
    int marginGap = 10;
    setLayout (new GridBagLayout());
    this.add (mDisplayNameLabel,
              new GridBagConstraints(0, 0, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST, 
                                     GridBagConstraints.NONE,
                                     new Insets(hdrVGap, marginGap,
                                                0, lblHGap), 0, 0));
    this.add (mDisplayNameTextField,
              new GridBagConstraints(1, 0, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(hdrVGap, 0,
                                                0, 0), 0, 0));
    this.add (mTypeLabel,
              new GridBagConstraints(0, 1, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, marginGap,
                                                0, lblHGap), 0, 0));
    this.add (mResTypeCBField,
              new GridBagConstraints(1, 1, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(ctrlVGap, 0, 0
                                                , 0), 0, 0));
    this.add (mIconUrlLabel,
              new GridBagConstraints(0, 2, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, marginGap,
                                                0, lblHGap), 0, 0));
    this.add (mIconUrlTextField,
              new GridBagConstraints(1, 2, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(ctrlVGap, 0, 0, 0), 0,
                                     0));
    this.add (mBrowseIconButton,
              new GridBagConstraints(2, 2, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, btnHGap,
                                                0, marginGap), 0, 0));
    this.add (mDescLabel,
              new GridBagConstraints(0, 3, 1, 1,
                                     0.0, 0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE, new Insets(ctrlVGap, marginGap, 0,
                                                                         lblHGap), 0, 0));
   // Only JSP and CSS nodes get a content directory row and room for a sub-panel. Their
   // description keeps a fixed height (ipady 40, no vertical weight), so row 5 takes all spare
   // space.
   if (mContext.getNode() instanceof JspSourceNode || PortalUtils.isCssNode(mContext)) {
     this.add (mDescScrollPane,
               new GridBagConstraints(1, 3, 1, 1,
                                      1.0, 0.0, GridBagConstraints.NORTHWEST,
                                      GridBagConstraints.HORIZONTAL, new Insets(ctrlVGap, 0, 0, 
                                                                                0), 0, 40));
    this.add (mContDirLabel, 
              new GridBagConstraints(0, 4, 1, 1,
                                     0.0, 0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE, new Insets(ctrlVGap, marginGap, 0,
                                                                         lblHGap), 0, 0));
    this.add (mContDirTextField, 
              new GridBagConstraints(1, 4, 1, 1,
                                     1.0, 0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL, new Insets(ctrlVGap, 0, 0, 
                                                                                0), 0, 0));
    this.add (mBrowseContButton,
              new GridBagConstraints(2, 4, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, btnHGap,
                                                0, marginGap), 0, 0));   

      // Row 5 spans all three columns with weights 1 and 1, so the sub-panel fills what is left.
      // It starts hidden, and initFields shows it only for content presenter or skin types.
      this.add (mScrollPane,
                  new GridBagConstraints(0, 5, 3, 1,
                                         1.0, 1.0, GridBagConstraints.NORTHWEST,
                                         GridBagConstraints.BOTH, new Insets(hdrVGap, 
                                                                             marginGap,
                                                                            hdrVGap, 
                                                                            marginGap), 0, 0));
      mScrollPane.setVisible (false);

   } else {
      // Other nodes get no content directory row and no sub-panel, so the description stretches
      // both ways to fill the form.
      this.add (mDescScrollPane,
                new GridBagConstraints(1, 3, 1, 1,
                                       1.0, 1.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.BOTH, new Insets(ctrlVGap, 0, hdrVGap, 
                                                                            0), 0, 40));
   }
   initFields();
  }
  
  /**
   * Default display name is the file name without its last extension; for example, home.jspx
   * becomes home.
   */
  private void initFields() {
    URL url = mContext.getNode().getURL();
    String fileName = URLFileSystem.getFileName(url);
    mDisplayNameTextField.setText(fileName.substring(0, fileName.lastIndexOf('.')));

    // The type is inferred from the node, so the combo stays disabled except for task flows.
    this.mResTypeCBField.setEnabled(false);
    if (PortalUtils.isJspNode(this.mContext)) {
      // Classifies the JSP. Null gives a blank type entry and leaves the sub-panel empty.
      String jspxResType = PortalUtils.getJspxResType(mContext);
      if (jspxResType == null) {
        this.mResTypeCBField.addItem("");
      } else if (jspxResType.equals("siteTemplate")) {
        this.mResTypeCBField.addItem(PortalUtils.SITE_TEMPLATE_DISP_NAME);
      } else if (jspxResType.equals("contentPresenter")) {
        this.mResTypeCBField.addItem(PortalUtils.CONT_PRES_TEMPLATE_DISP_NAME);
        // The template type comes from PortalUtils and is read-only. Its value, "single" or
        // "list", decides which sub-panel rows and combos exist.
        mTemplTypeTextField.setText(PortalUtils.getContPresTemplType());
        mTemplTypeTextField.setEditable(false);
        //Content presenter Panel
        ArrayList<String> myArr =  new ArrayList<String>();
        // Both default-view combos offer "true" then "false", so "true" starts selected.
        myArr.add("true");
        myArr.add("false");
        if(mTemplTypeTextField.getText().equals("single")) {
          populateCB(this.mContTypeDefVwCBField, myArr);
          // "*" goes in first and stays at index 0, because populateCB appends the sorted
          // repositories after it and reselects index 0.
          this.mContReposCBField.addItem("*");
          List<String> reposConn = PortalUtils.getContentRepositories ();
          if (reposConn != null && reposConn.size() > 0) {
             // Sorts the list returned by getContentRepositories in place.
             Collections.sort(reposConn);
             populateCB(this.mContReposCBField,reposConn);
          }
          // The listener is added only now, so the populate calls above do not reach it. The
          // explicit selection then fires actionPerformed, which fills the type combo with "*"
          // alone.
          mContReposCBField.addActionListener(this);
          mContReposCBField.setSelectedItem("*");
        } else if(mTemplTypeTextField.getText().equals("list")) {
          populateCB(this.mCtgDefVwCBField, myArr);
          // Editable so a category missing from the map can be typed in; actionPerformed then
          // unlocks the ID field.
          this.mCtgNameCBField.setEditable(true);
          mCategories = PortalUtils.getCategories(mContext);
          // The map's keys, sorted, become the combo items.
          List<String> names = Collections.list(mCategories.keys());
          Collections.sort(names);
          for (String name : names) {
            this.mCtgNameCBField.addItem(name);
          }
          mCtgNameCBField.addActionListener(this);
          // Selecting the default category after the listener is added fires actionPerformed,
          // which fills in that category's ID.
          mCtgNameCBField.setSelectedItem(PortalUtils.getDefCtgName(mContext));
        }
      } else {
        // Any other JSP type is treated as a page style. The information dialog appears only when
        // creating a new resource.
        if (mSiteRes == null) {
          MessageDialog.information(Ide.getMainWindow(),
                                    sResourceBundle.getString ("DEFAULT_SITE_RES"),
                                    sResourceBundle.getString("DEFAULT_SITE_RES_TITLE"), null);
        }
        this.mResTypeCBField.addItem(PortalUtils.PAGE_STYLE_DISP_NAME);
      }
      // Sets the default content directory. For an existing resource, the stored directory
      // replaces it further down.
      initContDir();
    } else if (PortalUtils.isNavigationNode(mContext)) {
      this.mResTypeCBField.addItem(PortalUtils.NAVIGATION_DISP_NAME);
    } else if (PortalUtils.isCatalogNode(mContext)) {
        this.mResTypeCBField.addItem(PortalUtils.RES_CAT_DISP_NAME);
    } else if (PortalUtils.isCssNode(this.mContext)) {
      this.mResTypeCBField.addItem(PortalUtils.SKIN_DISP_NAME);
      // Skin Panel
	  if (mSiteRes == null) { //New Resource
         // A new skin gets "gsr" plus a random UUID with dashes turned into underscores. For
         // example, 0f8fad5b-d9cb-469f-a165-70867728950e gives
         // gsr0f8fad5b_d9cb_469f_a165_70867728950e, used as the skin family and, with ".desktop"
         // added, as the skin ID, replacing the <guid> placeholders.
         mResGUID = "gsr" + UUID.randomUUID().toString ().replace ('-', '_');
         mSkinIdTextField.setText (mResGUID + ".desktop");
         mSkinFamilyTextField.setText (mResGUID);
      }
      initContDir();
    } else if (PortalUtils.isTaskFlowNode(this.mContext)) { 
      // Task flows are the only case that leaves the type combo enabled, and its single entry is
      // selected explicitly.
      this.mResTypeCBField.setEnabled(true);
      this.mResTypeCBField.addItem(PortalUtils.TASKFLOW_STYLE_DISP_NAME);
      this.mResTypeCBField.setSelectedIndex(0);
    } else {
      // Unknown node: a blank type is added and a warning is logged. The method returns before any
      // existing resource is loaded or a sub-panel is added.
      this.mResTypeCBField.addItem("");
      sLogger.logp (Level.WARNING, CLASS_NAME, "init",
                    sResourceBundle.getString ("ERROR_RES_TYPE"));
       return;
    }

    // Existing resource: stored values replace the defaults chosen above, and the type combo is
    // rebuilt with just the stored type's display name, disabled.
    if (mSiteRes != null) {
      String iconUrl = mSiteRes.getIconURI ();
      String contDir = mSiteRes.getContentDirectory ();

      this.mResTypeCBField.removeAllItems();
      this.mResTypeCBField.addItem(getResDispName (mSiteRes.getResourceType ()));
      this.mResTypeCBField.setEnabled(false);
      mDisplayNameTextField.setText(mSiteRes.getDisplayName());
      mDescTextArea.setText(mSiteRes.getDiscription ());
      mIconUrlTextField.setText(iconUrl);
      mContDirTextField.setText(contDir);
      String htmlPath = PortalUtils.getHtmlPath(mContext);
      // A path starting with "/" is stored relative to the HTML root. Dropping the slash and
      // concatenating htmlPath directly, as initContDir does, gives the absolute form that the
      // browse buttons produce. Example: "/img/logo.png" becomes htmlPath + "img/logo.png". Paths
      // without a leading slash are shown as stored.
      if (iconUrl != null && !iconUrl.trim ().isEmpty () && iconUrl.startsWith (
           "/")) {
          iconUrl = iconUrl.substring (1);
          mIconUrlTextField.setText (htmlPath + iconUrl);
      }

      if (contDir != null && !contDir.trim ().isEmpty () && contDir.startsWith (
           "/")) {
          contDir = contDir.substring (1);
          mContDirTextField.setText (htmlPath + contDir);
      }

      // Attribute order matters. Selecting content-repository fires actionPerformed and rebuilds
      // the type list, and selecting category-name overwrites the category ID, so
      // content-type-name and category-id take effect only if they come later in the list. A
      // non-editable combo ignores values that are not among its items.
      if (mSiteRes.getResourceType().equals("contentPresenter")) {
          //Handle CP attributes
          List<GenericSiteResourceAttribute> custAttrs = mSiteRes.getAttributes ();
          for (GenericSiteResourceAttribute attr : custAttrs) {
              String name = attr.getName ();
              String value = attr.getValue ();
              if (name.equals ("template-type")) {
                  mTemplTypeTextField.setText(value);
              } else if (name.equals ("content-repository")) {
                  mContReposCBField.setSelectedItem (value);
              } else if (name.equals ("content-type-name")) {
                  mContTypeCBField.setSelectedItem (value);
              } else if (name.equals ("content-type-is-defaultview")) {
                  mContTypeDefVwCBField.setSelectedItem (value);
              } else if (name.equals ("category-name")) {
                  mCtgNameCBField.setSelectedItem (value);
              } else if (name.equals ("category-id")) {
                  mCtgIdTextField.setText (value);
              } else if (name.equals ("category-is-defaultview")) {
                  mCtgDefVwCBField.setSelectedItem (value);
              } else if (name.equals ("view-id")) {
                  mViewIdTextField.setText (value);
              }
          }
      }

      // Stored skin attributes overwrite the placeholders. Any names other than the three handled
      // here are ignored.
      if (mSiteRes.getResourceType ().equals ("skin")) {
          //Handle skin attributes
          List<GenericSiteResourceAttribute> custAttrs = mSiteRes.getAttributes();
          for (GenericSiteResourceAttribute attr : custAttrs) {
              String name = attr.getName ();
              String value = attr.getValue ();
              if (name.equals ("skinId")) {
                  mSkinIdTextField.setText (value);
              } else if (name.equals ("skinFamily")) {
                  mSkinFamilyTextField.setText (value);
              } else if (name.equals ("skinExtends")) {
                  mSkinExtendsTextField.setText (value);
              }
          }
      }
    }

    // Picks the sub-panel from the one entry left in the type combo. Other types keep mScrollPane
    // hidden, or absent for nodes that are neither JSP nor CSS.
    if (mResTypeCBField.getSelectedItem ().toString ().equals (
         PortalUtils.CONT_PRES_TEMPLATE_DISP_NAME)) {
        // Disabled on top of being read-only, since its value fixed which rows the sub-panel
        // contains.
        mTemplTypeTextField.setEnabled(false);
        addContPresPanel();
        mScrollPane.setVisible (true);
        mScrollPane.setViewportView (mContPresPanel);
    } else if (mResTypeCBField.getSelectedItem ().toString ().equals (
         PortalUtils.SKIN_DISP_NAME)) {
        addSkinPanel();
        mScrollPane.setVisible (true);
        mScrollPane.setViewportView (mSkinPanel);
   }
  }
  
  /**
   * Default content directory under the HTML root, chosen by whether the page lies under the DT or
   * the RT site-resource root. A page under neither leaves the field unchanged.
   */
  private void initContDir() {
    String htmlPath = PortalUtils.getHtmlPath(mContext);
    if (mPagePath.startsWith(mSiteResPathDT)) {
      mContDirTextField.setText(htmlPath+"oracle/webcenter/portalapp/shared/");
    } else if (mPagePath.startsWith(mSiteResPathRT)) {
      mContDirTextField.setText(htmlPath+"oracle/webcenter/siteresources/scopedMD/shared/");
    }
}  
  
  
  /**
   * Lays out the content presenter rows in a two-column grid of their own. Rows 1 to 3 are added
   * only for "single" and rows 4 to 6 only for "list"; GridBagLayout gives the missing rows no
   * height, so the shown rows stack without gaps. The template type text must already be final, as
   * initFields ensures before calling this.
   */
  private void addContPresPanel ()
  {
   
    ResourceUtils.resLabel(mTemplTypeLabel,
                           mTemplTypeTextField, 
                           sResourceBundle.getString("CP_TEMPLATE_TYPE"));
    ResourceUtils.resLabel(mContReposLabel,
                           mContReposCBField,
                           sResourceBundle.getString("CONTENT_REPOS_NAME"));
    ResourceUtils.resLabel(mContTypeLabel,
                           mContTypeCBField,
                           sResourceBundle.getString("CONTENT_REPOS_TYPE"));

    ResourceUtils.resLabel(mContTypeDefVwLabel,
                           mContTypeDefVwCBField,
                           sResourceBundle.getString("CONTENT_TYPE_DEF_VIEW"));
    
    ResourceUtils.resLabel(mCtgNameLabel,
                           mCtgNameCBField,
                           sResourceBundle.getString("CP_CATEGORY_NAME"));
    
    ResourceUtils.resLabel(mCtgIdLabel,
                           mCtgIdTextField,
                           sResourceBundle.getString("CP_CATEGORY_ID"));

    ResourceUtils.resLabel(mCtgDefVwLabel,
                           mCtgDefVwCBField,
                           sResourceBundle.getString("CP_CATEGORY_DEF_VIEW"));
    
    ResourceUtils.resLabel(mViewIdLabel,
                           mViewIdTextField,
                           sResourceBundle.getString("CP_VIEW_ID"));


    int lblHGap = 8;
    int ctrlVGap = 6;
    int marginGap = 10;
    mContPresPanel.setLayout (new GridBagLayout());
    mContPresPanel.add (mTemplTypeLabel,
              new GridBagConstraints(0, 0, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(0, marginGap,
                                                0, lblHGap), 0, 0));
    mContPresPanel.add (mTemplTypeTextField,
              new GridBagConstraints(1, 0, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(0, 0,
                                                0, marginGap), 0, 0));
    if(mTemplTypeTextField.getText().equals("single")) { 
      mContPresPanel.add (mContReposLabel,
                new GridBagConstraints(0, 1, 1, 1, 0.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(ctrlVGap, marginGap,
                                                  0, lblHGap), 0, 0));
      mContPresPanel.add (mContReposCBField,
                new GridBagConstraints(1, 1, 1, 1, 1.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(ctrlVGap, 0, 
                                                  0, marginGap), 0, 0));
     
      mContPresPanel.add (mContTypeLabel,
                new GridBagConstraints(0, 2, 1, 1, 0.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(ctrlVGap, marginGap,
                                                  0, lblHGap), 0, 0));
      mContPresPanel.add (mContTypeCBField,
                new GridBagConstraints(1, 2, 1, 1, 1.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(ctrlVGap, 0, 
                                                  0, marginGap), 0, 0));
      mContPresPanel.add (mContTypeDefVwLabel,
                new GridBagConstraints(0, 3, 1, 1, 0.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(ctrlVGap, marginGap,
                                                  0, lblHGap), 0, 0));
      mContPresPanel.add (mContTypeDefVwCBField,
                new GridBagConstraints(1, 3, 1, 1, 1.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(ctrlVGap, 0, 
                                                  0, marginGap), 0, 0));
    }
    if(mTemplTypeTextField.getText().equals("list")) { 
      mContPresPanel.add (mCtgNameLabel,
                new GridBagConstraints(0, 4, 1, 1, 0.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(ctrlVGap, marginGap,
                                                  0, lblHGap), 0, 0));
      mContPresPanel.add (mCtgNameCBField,
                new GridBagConstraints(1, 4, 1, 1, 1.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(ctrlVGap, 0, 
                                                  0, marginGap), 0, 0));
      mContPresPanel.add (mCtgIdLabel,
                new GridBagConstraints(0, 5, 1, 1, 0.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(ctrlVGap, marginGap,
                                                  0, lblHGap), 0, 0));
      mContPresPanel.add (mCtgIdTextField,
                new GridBagConstraints(1, 5, 1, 1, 1.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(ctrlVGap, 0, 
                                                  0, marginGap), 0, 0));
      mContPresPanel.add (mCtgDefVwLabel,
                new GridBagConstraints(0, 6, 1, 1, 0.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.NONE,
                                       new Insets(ctrlVGap, marginGap,
                                                  0, lblHGap), 0, 0));
      mContPresPanel.add (mCtgDefVwCBField,
                new GridBagConstraints(1, 6, 1, 1, 1.0,
                                       0.0, GridBagConstraints.NORTHWEST,
                                       GridBagConstraints.HORIZONTAL,
                                       new Insets(ctrlVGap, 0, 
                                                  0, marginGap), 0, 0));
    }
    // The view ID row is shown for every template type.
    mContPresPanel.add (mViewIdLabel,
              new GridBagConstraints(0, 7, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, marginGap,
                                                0, lblHGap), 0, 0));
    mContPresPanel.add (mViewIdTextField,
              new GridBagConstraints(1, 7, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(ctrlVGap, 0, 
                                                0, marginGap), 0, 0));
                                                    

  }
  
  /**
   * Binds the labels and lays out the skin ID, family and extends rows. initFields calls it only
   * when the type is a skin.
   */
  private void addSkinPanel()
  {   
    ResourceUtils.resLabel(mSkinIdLabel,
                           mSkinIdTextField,
                           sResourceBundle.
                           getString("SKIN_ID"));
    ResourceUtils.resLabel(mSkinFamilyLabel,
                           mSkinFamilyTextField,
                           sResourceBundle.
                           getString("SKIN_FAMILY"));
    ResourceUtils.resLabel(mSkinExtendsLabel,
                           mSkinExtendsTextField,
                           sResourceBundle.
                           getString("SKIN_EXTENDS"));
  
    int lblHGap = 8;
    int ctrlVGap = 6;
    int marginGap = 10;
    mSkinPanel.setLayout (new GridBagLayout());
    mSkinPanel.add (mSkinIdLabel,
              new GridBagConstraints(0, 0, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(0, marginGap,
                                                0, lblHGap), 0, 0));
    mSkinPanel.add (mSkinIdTextField,
              new GridBagConstraints(1, 0, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(0, 0,
                                                0, marginGap), 0, 0));
    mSkinPanel.add (mSkinFamilyLabel,
              new GridBagConstraints(0, 1, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, marginGap,
                                                0, lblHGap), 0, 0));
    mSkinPanel.add (mSkinFamilyTextField,
              new GridBagConstraints(1, 1, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(ctrlVGap, 0, 
                                                0, marginGap), 0, 0));
  
    mSkinPanel.add (mSkinExtendsLabel,
              new GridBagConstraints(0, 2, 1, 1, 0.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.NONE,
                                     new Insets(ctrlVGap, marginGap,
                                                0, lblHGap), 0, 0));
    mSkinPanel.add (mSkinExtendsTextField,
              new GridBagConstraints(1, 2, 1, 1, 1.0,
                                     0.0, GridBagConstraints.NORTHWEST,
                                     GridBagConstraints.HORIZONTAL,
                                     new Insets(ctrlVGap, 0, 
                                                0, marginGap), 0, 0));
  }

  private static final String CLASS_NAME = PortalUtils.class.getName ();
  private static final ADFLogger sLogger =
    ADFLogger.createADFLogger(CLASS_NAME);
  /**
   * Supplies every label and message key in this panel except the browse tooltip, which comes from
   * MessageHelper.
   */
  private static final ResourceBundle sResourceBundle =
      ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
  private String mResGUID = null;
  private final JLabel mDisplayNameLabel = new JLabel();
  private final JTextField mDisplayNameTextField = new JTextField();
  private final JComboBox mResTypeCBField = new JComboBox();
  private final JLabel mTypeLabel = new JLabel();
  private final JTextField mIconUrlTextField = new JTextField();
  private final JLabel mIconUrlLabel = new JLabel();
  private final JTextField mContDirTextField = new JTextField ();
  private final JLabel mContDirLabel = new JLabel ();
  private final JScrollPane mDescScrollPane = new JScrollPane();
  private final JScrollPane mScrollPane = new JScrollPane();
  private final JLabel mDescLabel = new JLabel();
  private final JTextArea mDescTextArea = new JTextArea();

  private final JButton mBrowseIconButton = new JButton();
  private final JButton mBrowseContButton = new JButton();

  // Content Presenter variables
  private JPanel mContPresPanel = new JPanel();
  private final JLabel mTemplTypeLabel = new JLabel();
  private final JTextField mTemplTypeTextField = new JTextField();
  private final JLabel mContReposLabel = new JLabel();
  private final JComboBox mContReposCBField = new JComboBox();
  private final JLabel mContTypeLabel = new JLabel();
  private final JComboBox mContTypeCBField = new JComboBox();
  private final JLabel mContTypeDefVwLabel = new JLabel();
  private final JComboBox mContTypeDefVwCBField = new JComboBox();
  private final JLabel mCtgNameLabel = new JLabel();
  private final JLabel mCtgIdLabel = new JLabel();
  /**
   * Starts as "*", which getCPCtgId returns if no category lookup ever replaced it.
   */
  private final JTextField mCtgIdTextField = new JTextField ("*");
  private final JLabel mCtgDefVwLabel = new JLabel();
  private final JComboBox mCtgDefVwCBField = new JComboBox();
  private final JLabel mViewIdLabel = new JLabel();
  private final JTextField mViewIdTextField = new JTextField();

  //skin panel variables
  private JPanel mSkinPanel = new JPanel();
  private final JLabel mSkinIdLabel =  new JLabel();
  /**
   * Placeholders that are replaced by the generated ID for new skins, or by stored attributes for
   * existing ones.
   */
  private final JTextField mSkinIdTextField = new JTextField ("<guid>.desktop");
  private final JLabel mSkinFamilyLabel = new JLabel();
  private final JTextField mSkinFamilyTextField = new JTextField ("<guid>");
  private final JLabel mSkinExtendsLabel = new JLabel();
  /**
   * Default parent skin unless an existing resource stores skinExtends.
   */
  private final JTextField mSkinExtendsTextField = new JTextField ("fusionFx-v1.desktop");
  private final transient Border mCustAttrBorder =
  new TitledBorder(sResourceBundle.getString("ADD_ATTR_TITLE"));
  private final JComboBox mCtgNameCBField = new JComboBox();
  private SiteResourcePanel mParentPanel = null;
  private transient Context mContext = null;
  /**
   * Each chooser is reused across clicks, so it keeps its last directory when neither root
   * matches.
   */
  private JFileChooser mChooser = new JFileChooser();
  private JFileChooser mDirChooser = new JFileChooser();
  private transient FileNameExtensionFilter mFilter = new FileNameExtensionFilter("Image File Types",
                                  "jpg",
                                  "gif",
                                  "png");
  /**
   * Design-time and runtime site-resource roots. The page path's prefix decides which one the
   * choosers and the default content directory start from.
   */
  private String mSiteResPathDT = null;
  private String mSiteResPathRT = null;
  private String mPagePath = null;
  /**
   * Null while a new resource is being created.
   */
  private transient GenericSiteResource mSiteRes = null;
  /**
   * Maps category names to IDs. It is set only for list templates, before the listener that reads
   * it is registered.
   */
  private Hashtable<String, String> mCategories = null;
}
