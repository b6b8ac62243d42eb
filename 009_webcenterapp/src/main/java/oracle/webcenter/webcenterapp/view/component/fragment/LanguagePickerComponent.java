/*
 * Supplies a language picker's disabled flag straight from its component attribute. It also
 * supplies the GUID of the current scope, found by name through ServiceContext and cached.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class LanguagePickerComponent extends ScopedCommandComponent {
    private String scopeGuid;

    /**
     * Not cached: it reads the "disabled" attribute on every call, and the cast requires that
     * attribute to hold a String or null.
     */
    @Override
    public String getDisabled() {
        // the disabled state is taken directly from the component attribute
        return (String) getAttributes().get("disabled");
    }

    public String getScopeGuid() {
        final String METHOD_NAME = "getScopeGuid";
        _LOG.entering(_CLASS_NAME, METHOD_NAME);
        if (scopeGuid == null) {
          try {
            String currentScopeName= getScopeName();
            // If findScope returns null, getGUID throws a NullPointerException, which lands in the
            // catch below.
            Scope scope = ServiceContext.getContext().findScope(currentScopeName);
            scopeGuid= scope.getGUID();
          } catch (Exception e) {
              // The error is wrapped if needed and shown. scopeGuid stays null, so the lookup is
              // retried on the next call.
              WebCenterException ex;
              if ((e instanceof WebCenterException))
                  ex = (WebCenterException) e;
              else
                  ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                              SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                              null, e, null);
              WCApplicationContext.getCurrentInstance().displayError(ex);
          }

        }
        _LOG.exiting(_CLASS_NAME, METHOD_NAME, scopeGuid);
        return scopeGuid;
    }

    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(LanguagePickerComponent.class.getPackage());
    private static final String _CLASS_NAME = LanguagePickerComponent.class.getName();
}
