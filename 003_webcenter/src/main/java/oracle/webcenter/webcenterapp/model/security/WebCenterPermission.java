package oracle.webcenter.webcenterapp.model.security;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collection;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.authorization.ADFPermission;
import oracle.adf.share.security.authorization.PermissionActionDescriptor;

public class  WebCenterPermission extends ADFPermission implements Serializable {
    /** Attribute Action constant */
    public static final String ACTION_CREATE_SPACES = "create-space";

    /** Attribute Action constant */
    public static final String ACTION_CREATE_TEMPLATES = "create-template";
    
    /** Attribute Action constant */
    public static final String ACTION_VIEW = "view";

    /** Attribute Action constant */
    public static final String ACTION_CONFIGURE = "configure";

    /** Attribute Action constant */
    public static final String ACTION_MANAGE = "manage";

    Collection<String> mActions = new ArrayList<String>();

  /**
   * The logger object
   */
    private static final ADFLogger  _LOG = ADFLogger.createADFLogger(WebCenterPermission.class);

  /**
   * Initializing the local fields.
   */
    private static final String CLASS_NAME = WebCenterPermission.class.getName();

  /** Comma-separated list of actions.
   */
    public final static char ACTIONS_SEPARATOR = ',';
  /** Cached set of actions */
    private String mCachedActions;
  
    /**
     * These descriptors pair each action with a label key. The array is returned as is, so callers
     * can change its contents.
     */
    static final PermissionActionDescriptor[] mActionDescriptors =
  {
      new PermissionActionDescriptor(ACTION_MANAGE,       "ACTION_MANAGE_LABEL"),
      new PermissionActionDescriptor(ACTION_CONFIGURE,       "ACTION_CONFIGURE_LABEL"),
      new PermissionActionDescriptor(ACTION_VIEW,       "ACTION_VIEW_APP_LABEL"),
      new PermissionActionDescriptor(ACTION_CREATE_SPACES,       "ACTION_CREATE_SPACES_LABEL"),
      new PermissionActionDescriptor(ACTION_CREATE_TEMPLATES,       "ACTION_CREATE_TEMPLATES_LABEL")
  };

  /**
   * Constructor
   * @param webcenterTitle string that specifies webcenter application.
   * @param actionsString string specifying the comma separated actions,
   *        like manage, configure, view, create-space, create-template.
   */
    public WebCenterPermission(String webcenterTitle, String actionsString) {
      // The superclass receives the actions before the null check below runs.
      super(webcenterTitle, actionsString);
      if (actionsString == null) {
        String messageSummary = "No action specified for WebCenterPermission " + webcenterTitle;
        throw new IllegalArgumentException(messageSummary);
      }
      // The raw string is kept for getActions, while mActions holds the pieces split on commas.
      mCachedActions = actionsString;

      // add actions to the list of allowed actions
      int i = mCachedActions.indexOf(ACTIONS_SEPARATOR);
      int startI = 0;
      // The pieces are not trimmed. For example, "view, manage" stores "view" and " manage", and
      // the second piece matches no action constant.
      while (i != -1) {
        mActions.add(mCachedActions.substring(startI, i));        
        // get the next action
        startI = i+1;
        i = mCachedActions.indexOf(ACTIONS_SEPARATOR, startI);
      }
      // add the last one
      mActions.add(mCachedActions.substring(startI));
    }

    /** 
     * get the actions associated with the current permission object.
     * @return string specifying actions separated by comma.
     */
    @Override
    public String getActions() {
        String METHOD_NAME = "getActions";
	_LOG.entering(CLASS_NAME, METHOD_NAME);
        
        if (_LOG.isFiner()) {
          _LOG.finer(CLASS_NAME, METHOD_NAME, "Returning actions:" + mCachedActions);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
	return mCachedActions;        
    }

    /**
     * determine if the permission object "implies" the other permission,
     * i.e. whether this permission is a superset of the permission passed
     * as an argument. Names must match, and every known action requested by
     * the argument must be covered by this permission: manage covers all
     * actions, configure covers everything except manage, and create-space,
     * create-template and view each cover only themselves.
     * @param permission  WebCenterPermission instance that needs to be checked.
     * @return true if current permission implies the permission supplied as argument.
     */
    @Override
    public boolean implies(Permission permission) {
        String METHOD_NAME = "implies";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        if (!(permission instanceof WebCenterPermission)) {
          if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME, "Returning false, object is not instance of WebCenterPermission"); 
          }
          return false;
        }

        WebCenterPermission p = (WebCenterPermission)permission;
      
        // Names are compared with exact, case-sensitive equality.
        if (!this.getName().equals(p.getName())) {
          if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME, 
                      "Returning false, names do not match" + 
                      "current permission name:" + this.getName() + "passed permission name:" + p.getName());
          }
          return false;            
        }


        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME, 
                    new StringBuilder().append("Check for actions for current permission: name - ").append(this.getName()).append(
              "actions - ").append(this.getActions()).append(" with queries permission: ").append("name - ").append(p.getName()).append(
                        ", actions -").append(p.getActions()).toString());
        }

      
        // A request naming none of the five known actions is never implied, even by manage.
        if (!(p.mActions.contains(ACTION_MANAGE)) &&
            !(p.mActions.contains(ACTION_CONFIGURE)) &&
            !(p.mActions.contains(ACTION_CREATE_SPACES)) &&
            !(p.mActions.contains(ACTION_CREATE_TEMPLATES)) &&
            !(p.mActions.contains(ACTION_VIEW)))
            return false;

        // Only manage implies manage.
        if (p.mActions.contains(ACTION_MANAGE) && !(this.mActions.contains(ACTION_MANAGE)))
            return false;

        // create-space is covered by manage, configure or create-space itself. create-template
        // below follows the same rule.
        if (p.mActions.contains(ACTION_CREATE_SPACES) && 
            !(this.mActions.contains(ACTION_MANAGE)) &&
            !(this.mActions.contains(ACTION_CONFIGURE)) &&
            !(this.mActions.contains(ACTION_CREATE_SPACES)))
            return false;

        if (p.mActions.contains(ACTION_CREATE_TEMPLATES) && 
            !(this.mActions.contains(ACTION_MANAGE)) &&
            !(this.mActions.contains(ACTION_CONFIGURE)) &&
            !(this.mActions.contains(ACTION_CREATE_TEMPLATES)))
            return false;

        // configure is covered by manage or configure.
        if (p.mActions.contains(ACTION_CONFIGURE) && 
            !(this.mActions.contains(ACTION_MANAGE)) &&
            !(this.mActions.contains(ACTION_CONFIGURE)))
            return false;

        // view is covered by manage, configure or view. For example, "configure" implies
        // "view,create-space" but not "manage,view".
        if (p.mActions.contains(ACTION_VIEW) && 
            !(this.mActions.contains(ACTION_MANAGE)) &&
            !(this.mActions.contains(ACTION_CONFIGURE)) &&
            !(this.mActions.contains(ACTION_VIEW)))
            return false;

        // every requested action is covered by the current permission
        return true;
    }
  
    public static PermissionActionDescriptor[] getPermissionActionDescriptors()
    {
      return mActionDescriptors;
    }
    
    private void writeObject(ObjectOutputStream outputStream) throws IOException {
      outputStream.defaultWriteObject();
      // Writes this object into its own stream after the default fields.
      outputStream.writeObject(this);
    }

    /**
     * Java serialization only calls a readObject hook that returns void. Because this one returns
     * a value, it is not called during deserialization.
     */
    private WebCenterPermission readObject(ObjectInputStream inputStream) throws ClassNotFoundException,
                                                                                 IOException {
      inputStream.defaultReadObject();
      return (WebCenterPermission)inputStream.readObject();
  }
}
