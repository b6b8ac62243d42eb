package oracle.webcenter.spaces.model.service;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.internal.service.DefaultService;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;

/**
 * SpacesService
 *
 * A Service that indicates when a Space is custom app.
 *
 */
public final class SpacesService extends DefaultService {

  /**
   * Whether or not the service is configured
   */
  public boolean isConfigured() {
    final String METHOD_NAME = "isConfigured";
    _LOG.entering(_CLASS_NAME, METHOD_NAME);
    // A null scope, or one that is not both custom and default, counts as configured, so the
    // service is reported available everywhere except in such a custom app.
    final Scope scope = ServiceContext.getContext().getScope();
    if (isCustomApp(scope))
    {
      return false;
    }
    return true;
  }

  /*******************************************************************************************
   * P R I V A T E   M E T H O D
   ******************************************************************************************/

  /**
   * If this is a custom app based on a custom template
   *
   * @param scope the current scope
   * @return true if this is a custom app based on a custom template
   */
  private boolean isCustomApp(final Scope scope) {
   // All three checks must hold; a custom scope that is not the default one returns false.
   if (scope!=null && scope.isCustom() && scope.isDefault()) {
      if (_LOG.isFiner()) _LOG.finer("Scope is a custom App");
      return true;
    } else {
      if (_LOG.isFiner()) _LOG.finer("Scope is a not a custom App");
      return false;
    }
  }

  /**
   * Get Metadata for space empty map.
   */
  public Map getMetadata(final Scope scope)  {
    // The scope is ignored and every call gets a fresh, empty, modifiable map.
    return new HashMap();
  }

  private static final String _CLASS_NAME = SpacesService.class.getName();
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(SpacesService.class);

 }
