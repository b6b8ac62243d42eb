/*
 * Resolves a fixed set of top-level EL variables (WebCenterShell, WCAppContext, spaceContext,
 * WCTruncator, WCNavigableURI, webcenterService, ServiceConfig) and then resolves properties on
 * the objects those variables return. Each of the four ELResolver methods walks the same
 * instanceof chain on the runtime type of base. Each marks the context resolved only for the cases
 * it handles, so later resolvers in the EL chain still see everything else. getType, isReadOnly
 * and setValue read variable metadata from the static sVariables map, while getValue compares
 * variable names directly. Assignments are never stored: setValue only logs and claims the
 * expression.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.beans.FeatureDescriptor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ServiceException;
import oracle.webcenter.framework.service.ServiceNotFoundException;
import oracle.webcenter.framework.service.ServiceRegistry;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.beans.CustomMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.view.webapp.SpacesQueryELResolver;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellPanel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;

/**
 * ELResolver that provides access to:
 * <ul>
 * <li>WebCenterShell - exposes the properties of WebCenterShell-derived object</li>
 * <li>WCAppContext - exposes the properties of the current Web Center Application Context.</li>
 * <li>spaceContext - exposes the properties of the current spaces context.</li>
 * </ul>
 * Note that there is defined a separate ELResolver to resolve spaces query expressions
 * which can come in this format:
 * <pre>#{spaceContext[query].getGroupSpaces.MyHierarchy.Populations.collabId1..[@name='name']}</pre>
 *
 */
public final class WebCenterELResolver extends ELResolver {
  
  /**
   * @inheritDoc
   */
  public Class<?> getType(ELContext elContext, Object base, Object property) {

    // Stays null for any base or property not handled here, which leaves the context unresolved so
    // the next resolver in the chain can answer.
    Class<?> exprType;

    // Only String properties allowed
    if (base == null) {

      // Only variables are allowed
      VariableProperties vp = sVariables.get(property);
      // The property is used directly as the map key, so an unknown name or a non-String property
      // simply yields null.
      if (vp != null) {
        exprType = vp.type;
      } else {
        exprType = null;
      }

    } else if (base instanceof WebCenterShellManager) {

      // Only these three names are Strings; any other property on the shell is taken as a panel
      // name, so WebCenterShell['header'] is typed as WebCenterShellPanel.
      if (_CONTEXTURL_PROPERTY.equals(property) ||
          _SKIN_PROPERTY.equals(property) ||
          _TEMPLATE_PROPERTY.equals(property)) {
        exprType = String.class;
      } else {
        exprType = WebCenterShellPanel.class;
      }

    } else if (base instanceof SpacesContext) {
      
      if (_SPACE_ACCESSOR_PROPERTY.equals(property)) {
        exprType = SpacesManager.class;
      } else if (_SPACES_QUERY_PROPERTY.equals(property)) {
        // The spacesQuery object is evaluated further by SpacesQueryELResolver, not by this
        // resolver.
        exprType = SpacesQueryELResolver.PopulationResolver.class;
      } else {
        exprType = null;
      }
      
    } else if (base instanceof SpacesManager) {
      
      // Any property on a SpacesManager is treated as a space name, so the result is always typed
      // as Space.
      exprType = Space.class;
    
    } else if (base instanceof Space) {

      if (_SPACE_METADATA_PROPERTY.equals(property)) {
        exprType = SpaceType.class;
      } else if (_SPACE_URL_PROPERTY.equals(property)) {
        exprType = String.class;
      } else if (_SPACE_DL_PROPERTY.equals(property)) {
        exprType = String.class;
      } else if (_SPACE_INHERIT_SECURITY_PROPERTY.equals(property)) {
        // Matches getValue, which returns whether the space has a security parent.
        exprType = Boolean.class;
      } else {
        exprType = null;
      }

    } else if (base instanceof CustomMetadata) {

      exprType = String.class;

    } else if (base instanceof ServiceConfig) {

      // The property on ServiceConfig is a service id, and the reported type is Map regardless of
      // the id.
      exprType = Map.class;

    } else if (base instanceof ServiceRefsType.ServiceRefType) {

      exprType = String.class;

    } else if (base instanceof ServiceRegistry) {

      exprType = Service.class;

    } else if (base instanceof WCTruncator) {
      
      // Two-step chain: WCTruncator['text'] gives a WCTruncatorString, and WCTruncatorString['20']
      // gives the shortened String.
      exprType = WCTruncatorString.class;
      
    } else if (base instanceof WCTruncatorString) {
      
      exprType = String.class;
      
    } else if (base instanceof WCNavigableURI) {
      
      exprType = String.class;
    
    } else if (base instanceof oracle.webcenter.webcenterapp.beans.CustomMetadata) {

      exprType = String.class;
      
    } else {
      exprType = null;
    }

    // Claims the expression only when a concrete type was found; a null type leaves it to other
    // resolvers.
    if (exprType != null) {
      elContext.setPropertyResolved(true);
    }

    return exprType;
  }

  /**
   * @inheritDoc
   */
  public Object getValue(ELContext elContext, Object base, Object property) {

    // Used as the method name in the log calls below.
    final String METHOD_NAME = "getValue";
    // Returned unchanged when no branch matches or a lookup fails; a branch that set the resolved
    // flag then yields null instead of deferring to another resolver.
    Object exprValue = null;

    if (base == null) {

      // Top-level names are matched against the constants here; sVariables is not consulted, so a
      // name added to the map also needs a branch here.
      if (_WORKPLACE_SHELL_VARIABLE_NAME.equals(property)) {

        elContext.setPropertyResolved(true);
        exprValue = WebCenterShellManager.getInstance();

      } else if (_WCAPP_CONTEXT_VARIABLE_NAME.equals(property)) {

        elContext.setPropertyResolved(true);
        exprValue = WCApplicationContext.getCurrentInstance();

      } else if (_SPACES_CONTEXT_VARIABLE_NAME.equals(property)) {

        elContext.setPropertyResolved(true);
        exprValue = SpacesContext.getCurrentInstance();

      } else if (_WC_TRUNCATOR_VARIABLE_NAME.equals(property)) {
      
        elContext.setPropertyResolved(true);
        // A fresh, stateless WCTruncator is made on each evaluation; it only serves as the base
        // for the next bracket step.
        exprValue = new WCTruncator();
      
      } else if (_WC_NAVIGABLE_URI_VARIABLE_NAME.equals(property)) {
      
        elContext.setPropertyResolved(true);
        exprValue = new WCNavigableURI();
        
      } else if (_SERVICE_REGISTRY_VARIABLE_NAME.equals(property)) {
        
        // The flag is set before the lookup, so a ServiceException still claims the expression and
        // it evaluates to null after logging.
        try {
          elContext.setPropertyResolved(true);
          exprValue = ServiceContext.getContext().getServiceRegistry();
        } catch (ServiceException e) {
          _LOG.severe(e);
        }

      } else if (_SERVICE_CONFIG_VARIABLE_NAME.equals(property)) {

        try {
          elContext.setPropertyResolved(true);
          exprValue = WebCenterConfig.getInstance().getServiceConfig();
        } catch (WebCenterException e) {
          _LOG.severe(e);
        }
      }

    } else if (base instanceof WebCenterShellManager) {

      // Every property on the shell is claimed, even when no handler is found further down, in
      // which case the result is null.
      elContext.setPropertyResolved(true);

      // Figure out the shell item
      WebCenterShellManager shell = (WebCenterShellManager)base;
      // Needs an active FacesContext; both the context URL and the shell handler are chosen from
      // the current HTTP request.
      HttpServletRequest request = 
          (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();

      // Prepare the handler
      if (_CONTEXTURL_PROPERTY.equals(property)) {

        exprValue = shell.getContextURL(request);

      } else {

        // The handler depends on the request, so the same expression can resolve to different
        // skins, templates or panels on different pages.
        WebCenterShellHandler handler = shell.getShellHandler(request);
        // Without a handler the failure is logged as severe with the request URI, and SKIN,
        // TEMPLATE and panel lookups all return null.
        if (handler == null) {
          _LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.CANNOT_RETRIEVE_SHELL_HANDLER,
                      request.getRequestURI());
        } else {
          try {
            if (_SKIN_PROPERTY.equals(property)) {
              exprValue = handler.getAdfFacesSkin();
            } else if (_TEMPLATE_PROPERTY.equals(property)) {
              exprValue = handler.getShellTemplate();
            } else {
              _LOG.fine(CLASS_NAME, METHOD_NAME, 
                        "Returning WebCenterShellPanel for property {0}, handler = {1}",
                        new Object[] {property, handler});
              // This inner catch keeps a missing panel quiet (fine and finest logging only), while
              // the outer catch reports skin or template failures as warnings.
              try {
                // The property must be a String here; any other type fails the cast with a
                // ClassCastException.
                exprValue = handler.getShellPanel((String)property);
              } catch (ShellException ex) {
                if (_LOG.isFine()) {
                  _LOG.fine(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.CANNOT_RETRIEVE_SHELL_ITEM, 
                            new Object[] {property, request.getRequestURI()});
                }
                if (_LOG.isFinest()) {
                  _LOG.finest(ex);
                }
              }
            }
          } catch (ShellException ex) {
            _LOG.warning(CLASS_NAME, METHOD_NAME, WebCenterErrorBundle.CANNOT_RETRIEVE_SHELL_ITEM, 
                         new Object[] {property, request.getRequestURI()});
            if (_LOG.isFinest()) {
              _LOG.finest(ex);
            }
          }
        }
      }
    } else if (base instanceof SpacesContext) {
    
      // The manager is fetched before the property is checked; if that throws, sm stays null and
      // spaceContext.space resolves to null.
      SpacesManager sm = null;
      try {
        sm = ((SpacesContext)base).getSpacesManager();
      } catch (SpacesException ex) {
        _LOG.severe(ex);
      }
      // Only 'space' and 'spacesQuery' are claimed; any other property on spaceContext is left to
      // other resolvers.
      if (_SPACE_ACCESSOR_PROPERTY.equals(property)) {
        elContext.setPropertyResolved(true);
        exprValue = sm;
      } else if (_SPACES_QUERY_PROPERTY.equals(property)) {
        elContext.setPropertyResolved(true);
        // A new PopulationResolver, built with a null argument, is returned on every evaluation.
        exprValue = new SpacesQueryELResolver.PopulationResolver(null);
      }
    
    } else if (base instanceof SpacesManager) {
      // Any property is claimed and taken as a space name; a SpacesException is logged as a
      // warning and gives null.
      elContext.setPropertyResolved(true);
      String spaceName = (String)property;
      try {
        exprValue = ((SpacesManager)base).getSpace(spaceName);
      } catch (SpacesException ex) {
        _LOG.warning(ex);
      }
    
    } else if (base instanceof Space) {
      
      // Four properties are served on a Space: metadata, URL, distributionList and
      // inheritFromParent; any other property is not claimed.
      if (_SPACE_METADATA_PROPERTY.equals(property)) {
      
        elContext.setPropertyResolved(true);
        // The MDS session from the current application context is needed by the name and metadata
        // calls below.
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        String spaceName = null;
        try {
          Space space = (Space)base;
          spaceName = space.getName(mdsSession);
          String user = WebCenterSecurityUtils.getUserName();
          // Metadata is returned only when the current user may view this space; otherwise the
          // result is null and only a finer message is logged.
          if (SpacesSecurityUtils.canViewCommunity(user, spaceName)) {
            exprValue = ((Space)base).getMetadata(mdsSession, true);
          } else {
            if (_LOG.isFiner()) {
              _LOG.finer("Not priviliged to view the group space");
            }
          }
        } catch (Exception ex) {
          // Any exception is caught here; spaceName is still null in this message if getName
          // itself failed.
          _LOG.warning("Unexpected error while fetching metadata for" + spaceName,
                       ex.getMessage());
          if(_LOG.isFiner()){
            _LOG.finer(ex);
          }
        }
      } else if (_SPACE_URL_PROPERTY.equals(property)) {
        elContext.setPropertyResolved(true);
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        try {
          // The name stored in the space metadata is preferred; when it is null or "", the name
          // from the Space object is used. The URL is that space's group space URL plus "/home",
          // turned into a navigable URL.
          String spaceName = ((Space)base).getMetadata(mdsSession, true).getName();
          if ((spaceName == null) || (spaceName.equals("")))
            spaceName = ((Space)base).getName(mdsSession);
          WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
          String communityURL = appCtx.getGroupSpaceURL(spaceName);
          String prettyURL = communityURL + "/home";
          exprValue = appCtx.getNavigableURL(prettyURL);
        } catch (Exception ex) {
          _LOG.severe(ex);
        }
      } else if (_SPACE_DL_PROPERTY.equals(property)) {
        elContext.setPropertyResolved(true);
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        try {
          String spaceName = ((Space)base).getName(mdsSession);
          // The distribution list is looked up by the space name; a SpacesException is logged and
          // gives null.
          exprValue = SpacesUtils.getDistributionList(spaceName);
        } catch (SpacesException ex) {
          _LOG.severe(ex);
        }
      } else if (_SPACE_INHERIT_SECURITY_PROPERTY.equals(property)) {
        elContext.setPropertyResolved(true);
        try {
          // true when the space has a security parent, false when it has none; the result is
          // autoboxed to Boolean.
          exprValue = ((Space)base).getSecurityParent() != null;
        } catch (SpacesException ex) {
          _LOG.severe(ex);
        }
      } 
      
    } else if (base instanceof CustomMetadata) {

      // The property names an attribute, and the value of the first attribute with that name is
      // returned after EL evaluation.
      elContext.setPropertyResolved(true);

      CustomMetadata customMetadata = (CustomMetadata)base;
      String requiredAttributeName = (String)property;

      // Look for the attribute matching the name
      attributeLookup:
      {
        // A null property skips the search, so the result is null and only the fine message below
        // is logged.
        if (requiredAttributeName != null) {
          for (Object nextValue : customMetadata.getAttribute()) {

            CustomMetadata.AttributeType attribute = (CustomMetadata.AttributeType)nextValue;
            if (requiredAttributeName.equals(attribute.getName())) {

              // Evaluate any contained EL expressions
              FacesContext ctx = FacesContext.getCurrentInstance();
              // The stored value is evaluated as an EL expression and coerced to String, so it may
              // itself reference other variables; plain text without an expression comes back as
              // is.
              exprValue =
                  ctx.getApplication().evaluateExpressionGet(ctx, attribute.getValue(),
                                                                     String.class);
              // Leaving the labelled block stops at the first match, so when two attributes share
              // a name the earlier one in the list wins.
              break attributeLookup;
            }
          }
        }
      }

      if (exprValue == null) {
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                  "Returning NULL for attribute ''{0}'' in supplied space-custom-metadata",
                  property);
      }

    } else if (base instanceof ServiceConfig) {

      elContext.setPropertyResolved(true);
      // The property is used as the service id passed to getWebCenterService.
      exprValue = WebCenterConfig.getInstance().getWebCenterService((String)property);

    } else if (base instanceof ServiceRefsType.ServiceRefType) {

      try {
        elContext.setPropertyResolved(true);
        // Looks up the named property of this service reference through WebCenterConfig; a
        // WebCenterException is logged and gives null.
        exprValue = 
            WebCenterConfig.getInstance().getServiceProperty((ServiceRefsType.ServiceRefType)base,
                                                             (String)property);
      } catch (WebCenterException e) {
        _LOG.severe(e);
      }

    } else if (base instanceof ServiceRegistry) {

      try {
        elContext.setPropertyResolved(true);
        // An unknown service id is logged at info level and resolves to null rather than failing
        // the expression.
        exprValue = ((ServiceRegistry)base).getService((String)property);
      } catch (ServiceNotFoundException e) {
        _LOG.info(CLASS_NAME, METHOD_NAME, 
                  "Service with the ID {0} could not be located, so returning NULL", 
                  property);
        _LOG.info(e);
      }

    } else if (base instanceof WCTruncator) {
      
      elContext.setPropertyResolved(true);
      // A null property is replaced by "", so the next step works on an empty string.
      String tempStr = (String)property;
      if(tempStr == null){
        tempStr = "";
      }
      // The holder carries the text to the next bracket step, where the property is read as the
      // maximum length.
      WCTruncatorString truncatedRoleName = new WCTruncatorString();
      truncatedRoleName.setTruncatorString(tempStr);
      exprValue = truncatedRoleName;
     
      if (exprValue == null) {
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                  "Returning NULL for attribute ''{0}'' in supplied WCTruncator ",
                  property);
      }
 
    } else if (base instanceof WCTruncatorString) {
      
      elContext.setPropertyResolved(true);
      // The property is expected to hold a decimal character count, such as "20".
      String lengthInStr = (String)property;
      String strToBeTruncated = "";
      WCTruncatorString trncatorObj = (WCTruncatorString)base;
      // A null or blank length gives a null result, logged at fine level.
      if( lengthInStr != null && lengthInStr.trim().length()>=1 ){
        // Non-numeric text such as "abc" makes parseInt throw NumberFormatException out of this
        // method; the count must also be zero or more.
        int length = Integer.parseInt(lengthInStr);
        strToBeTruncated=trncatorObj.getTruncatorString();
         // Example: text "Administrators" (14 chars) with length "5" gives "Admin" wrapped in the
         // ellipsis format; text "Admin" with length "10" is returned unchanged.
         if( strToBeTruncated.length() > length ){
             exprValue = strToBeTruncated.substring(0,length);
             // The shortened text is inserted into the FORMAT_ELLIPSATED_STRING message from the
             // resource bundle, so the ellipsis marker comes from that bundle.
             exprValue = 
                 WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), 
                                                     WebCenterResourceBundle.FORMAT_ELLIPSATED_STRING, 
                                                     new Object[]{exprValue});
         } else {
             exprValue = strToBeTruncated;
         }
        
        if (exprValue == null) {
            _LOG.fine(CLASS_NAME, METHOD_NAME, 
                      "Returning NULL for attribute ''{0}'' in supplied WCTruncator ",
                      property);
        }
      }else{
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                        "Returning NULL for attribute ''{0}'' in supplied WCTruncatorString ",
                        lengthInStr);
        }
    } else if (base instanceof WCNavigableURI) {
      
      elContext.setPropertyResolved(true);
      String passedViewId = (String)property;
      // The property is taken as a view id and turned into a navigable URL by the current
      // application context.
      exprValue = WCApplicationContext.getCurrentInstance().getNavigableURL(passedViewId);
      
    } else if (base instanceof oracle.webcenter.webcenterapp.beans.CustomMetadata) {

        // Same first-match attribute lookup and EL evaluation as the spaces CustomMetadata branch
        // above, but for the beans CustomMetadata class, which is a separate type.
        elContext.setPropertyResolved(true);

        oracle.webcenter.webcenterapp.beans.CustomMetadata customMetadata =
          (oracle.webcenter.webcenterapp.beans.CustomMetadata)base;
        String requiredAttributeName = (String)property;

        // Look for the attribute matching the name
        beanAttributeLookup:
        {
          if (requiredAttributeName != null) {
            for (Object nextValue : customMetadata.getAttribute()) {

              oracle.webcenter.webcenterapp.beans.CustomMetadata.AttributeType attribute =
                (oracle.webcenter.webcenterapp.beans.CustomMetadata.AttributeType)nextValue;
              if (requiredAttributeName.equals(attribute.getName())) {

                // Evaluate any contained EL expressions
                FacesContext ctx = FacesContext.getCurrentInstance();
                exprValue =
                    ctx.getApplication().evaluateExpressionGet(ctx, attribute.getValue(),
                                                                       String.class);
                break beanAttributeLookup;
              }
            }
          }
        }

        if (exprValue == null) {
          _LOG.fine(CLASS_NAME, METHOD_NAME, 
                    "Returning NULL for attribute ''{0}'' in supplied space-custom-metadata",
                    property);
        }

    } 

    return exprValue;
  }

  /**
   * @inheritDoc
   */
  public boolean isReadOnly(ELContext elContext, Object base, Object property) {

    // A Boolean rather than a boolean, so null can mark a base or property that this resolver does
    // not handle.
    Boolean exprReadOnly;

    // Only String properties allowed
    if (base == null) {

      // Only variables are allowed
      VariableProperties vp = sVariables.get(property);
      if (vp != null) {
        // Every entry registered in sVariables is read-only.
        exprReadOnly = vp.readOnly;
      } else {
        exprReadOnly = null;
      }
    } else if (base instanceof WebCenterShellManager) {

      // All shell properties are read-only, whatever the name.
      exprReadOnly = true;
    } else if (base instanceof SpacesContext) {
      
      if (_SPACE_ACCESSOR_PROPERTY.equals(property) || _SPACES_QUERY_PROPERTY.equals(property)) {
        exprReadOnly = true;
      } else {
        exprReadOnly = null;
      }
      
    } else if (base instanceof SpacesManager) {
      
      exprReadOnly = true;
    
    } else if (base instanceof Space) {
    
      // Only these three Space properties are answered here; any other Space property falls
      // through to null and is not claimed.
      if (_SPACE_METADATA_PROPERTY.equals(property)) {
        exprReadOnly = true;
      } else if (_SPACE_URL_PROPERTY.equals(property)) {
        exprReadOnly = true;
      } else if (_SPACE_DL_PROPERTY.equals(property)) {
        exprReadOnly = true;
      } else {
        exprReadOnly = null;
      }

    } else if (base instanceof CustomMetadata) {

      exprReadOnly = true;

    } else if (base instanceof ServiceConfig) {

      exprReadOnly = true;

    } else if (base instanceof ServiceRefsType.ServiceRefType) {

      // Property is readonly
      exprReadOnly = true;

    } else if (base instanceof ServiceRegistry) {

      // Property is readonly
      exprReadOnly = true;
    
    } else if (base instanceof WCTruncator) {
      
      exprReadOnly = true;
    
    } else if (base instanceof WCTruncatorString) {
      
      exprReadOnly = true;
      
    } else if (base instanceof WCNavigableURI) {
      
      exprReadOnly = true;
      
    } else {
    
      exprReadOnly = null;
    
    }
    
    // When handled, the context is marked resolved and the flag returned; otherwise false is
    // returned without resolving, so later resolvers decide.
    if (exprReadOnly != null) {
      elContext.setPropertyResolved(true);
      return exprReadOnly;
    }

    return false;
  }

  /**
   * @inheritDoc
   */
  @SuppressWarnings("oracle.jdeveloper.java.semantic-warning")
  public void setValue(ELContext elContext, Object base, Object property, Object value) {

    // Used as the method name in the log calls below.
    final String METHOD_NAME = "setValue";
    
    if (base == null) {

      // Only variables are allowed
      VariableProperties vp = sVariables.get(property);
      // Every registered variable is read-only, so an assignment to any of them is logged and
      // dropped; unknown names are not claimed and pass to other resolvers.
      if (vp != null && vp.readOnly) {
        _LOG.info(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to assign variable {0} with value {1}; the variable is read-only.",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
      }

    } else {
      // For each handled base type the value is discarded and the context marked resolved, so no
      // other resolver tries the write and nothing is stored.
      if (base instanceof WebCenterShellManager) {

        _LOG.info(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify property {0} of the WebCenter Shell with value {1}.",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
        
      } else if (base instanceof SpacesContext) {
        // Only the two known spaceContext properties are claimed; writes to other properties pass
        // on unresolved.
        if (_SPACE_ACCESSOR_PROPERTY.equals(property) || 
            _SPACES_QUERY_PROPERTY.equals(property)) {
          _LOG.fine(CLASS_NAME, METHOD_NAME, 
                    "Ignored attempt to modify property ''{0}'' on spaceContext with value {1}.",
                    new Object[] {property, value});
          elContext.setPropertyResolved(true);
        }
      } else if (base instanceof SpacesManager) {
        
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify property ''{0}'' on SpacesManager with value ''{1}''",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
      
      } else if (base instanceof Space) {
        
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify property ''{0}'' on Space, with value ''{1}''",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
        
      } else if (base instanceof CustomMetadata) {
        
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify space-custom-attribute ''{0}'' with value ''{1}''",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
        
      } else if (base instanceof ServiceConfig || base instanceof ServiceRefsType.ServiceRefType) {

        _LOG.info(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify property {0} of the Service Config  with value {1}.",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
      } else if (base instanceof ServiceRegistry) {

        _LOG.info(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify property {0} of the Service Registry with value {1}; the registry is not meant to be updated  using EL expressions.",
                  new Object[] {property, value});

        elContext.setPropertyResolved(true);
      } else if (base instanceof WCTruncator || base instanceof WCTruncatorString) {

        _LOG.info(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify property {0} of the Truncator with value {1}; the truncator is not meant to be updated  using EL expressions.",
                  new Object[] {property, value});

        elContext.setPropertyResolved(true);
      } else if (base instanceof WCNavigableURI) {
        
        // Writes on WCNavigableURI are dropped without any log message.
        elContext.setPropertyResolved(true);
        
      } else if (base instanceof oracle.webcenter.webcenterapp.beans.CustomMetadata) {
        
        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                  "Ignored attempt to modify space-custom-attribute ''{0}'' with value ''{1}''",
                  new Object[] {property, value});
        elContext.setPropertyResolved(true);
        
      } 
    }
  }

  /**
   * @inheritDoc
   */
  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext elContext, Object object) {
    // Completion support not required
    return null;
  }

  /**
   * @inheritDoc
   */
  public Class<?> getCommonPropertyType(ELContext elContext, Object object) {
    // This method is an unused stub.
    return null;
  }

  // ------------------------------- PRIVATE CLASSES -----------------------------------
  private static final String CLASS_NAME = WebCenterELResolver.class.getName();

  /**
   * Static class representing EL variables which can be resolved by the
   * WebCenterELResolver.
   */
  private static class VariableProperties {
    /**
     * The type that getType reports for this top-level variable.
     */
    final Class<?> type;
    /**
     * Read by isReadOnly and setValue; every registered variable sets it to true.
     */
    final boolean readOnly;

    VariableProperties(Class<?> type, boolean readOnly) {
      this.type = type;
      this.readOnly = readOnly;
    }
  }


  /**
   * Message keys such as CANNOT_RETRIEVE_SHELL_HANDLER are looked up in WebCenterErrorBundle
   * through this logger.
   */
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(WebCenterELResolver.class.getPackage(), WebCenterErrorBundle.class.getName());

  // EL variables we expose
  private static final String _WC_TRUNCATOR_VARIABLE_NAME = "WCTruncator";
  /**
   * These strings are the exact, case-sensitive variable names matched in expressions, such as
   * #{WCNavigableURI['home']}.
   */
  private static final String _WC_NAVIGABLE_URI_VARIABLE_NAME = "WCNavigableURI";
  private static final String _WORKPLACE_SHELL_VARIABLE_NAME = "WebCenterShell";
  private static final String _WCAPP_CONTEXT_VARIABLE_NAME = "WCAppContext";
  private static final String _SPACES_CONTEXT_VARIABLE_NAME = "spaceContext";
  private static final String _SERVICE_REGISTRY_VARIABLE_NAME = "webcenterService";
  private static final String _SERVICE_CONFIG_VARIABLE_NAME = "ServiceConfig";

  /**
   * Property names are compared with equals, so matching is case-sensitive: WebCenterShell['SKIN']
   * works, WebCenterShell['skin'] is treated as a panel name.
   */
  private static final String _CONTEXTURL_PROPERTY = "CONTEXTURL";
  private static final String _SKIN_PROPERTY = "SKIN";
  private static final String _TEMPLATE_PROPERTY = "TEMPLATE";
  private static final String _SPACE_ACCESSOR_PROPERTY = "space";
  private static final String _SPACES_QUERY_PROPERTY = "spacesQuery";
  private static final String _SPACE_METADATA_PROPERTY = "metadata";
  private static final String _SPACE_URL_PROPERTY = "URL";
  private static final String _SPACE_DL_PROPERTY = "distributionList"; //Distribution list of the space group
  private static final String _SPACE_INHERIT_SECURITY_PROPERTY = "inheritFromParent";

  /**
   * Maps each top-level variable name to its type and read-only flag; it is filled once in the
   * static block and only read afterwards.
   */
  private static final Map<String, VariableProperties> sVariables =
    new HashMap<String, VariableProperties>(5);

  static {
    // All seven variable names handled by getValue are registered here, each as read-only.
    sVariables.put(_WORKPLACE_SHELL_VARIABLE_NAME,
                   new VariableProperties(WebCenterShellManager.class, true));
    sVariables.put(_WC_TRUNCATOR_VARIABLE_NAME,
               new VariableProperties(WCTruncator.class, true));
    sVariables.put(_WCAPP_CONTEXT_VARIABLE_NAME,
                   new VariableProperties(WCApplicationContext.class, true));
    sVariables.put(_SPACES_CONTEXT_VARIABLE_NAME,
                   new VariableProperties(SpacesContext.class, true));
    sVariables.put(_SERVICE_REGISTRY_VARIABLE_NAME,
                   new VariableProperties(ServiceRegistry.class, true));
    sVariables.put(_SERVICE_CONFIG_VARIABLE_NAME,
                   new VariableProperties(ServiceConfig.class, true));
    sVariables.put(_WC_NAVIGABLE_URI_VARIABLE_NAME,
                  new VariableProperties(WCNavigableURI.class, true));
  }
  
  /**
   * Stateless marker type; it only lets the resolver recognise the first step of a truncation
   * expression.
   */
  public static class WCTruncator{
  }

  /**
   * Holds the text between the two steps of #{WCTruncator['text']['n']}; the second step reads it
   * back and shortens it.
   */
  public static class WCTruncatorString{
    /**
     * Starts as "" so the getter returns a string even if the setter is never called.
     */
    private String strToBeTruncated = "";
    public String getTruncatorString(){
      return this.strToBeTruncated;
    }
    
    public void setTruncatorString(String strToBeTruncated){
      this.strToBeTruncated = strToBeTruncated;
    };
  }

  /**
   * Stateless marker; a bracket property on it is taken as a view id and resolved to a navigable
   * URL.
   */
  public static class WCNavigableURI{}

}
