/*
 * Resolves analytics event properties for activities. When the fact being recorded is GROUPSPACE,
 * the value is read from the activity's primary object using the requested dimension property.
 * Every other fact falls back to the resolver inherited from DefaultEventPropertyResolver. Entry
 * into and exit from the method, including the resolved value, are logged.
 */
package oracle.webcenter.community.internal.model.analytics;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.activitystreaming.ActivityElement;
import oracle.webcenter.activitystreaming.ActivityException;
import oracle.webcenter.activitystreaming.internal.model.analytics.DefaultEventPropertyResolver;

public class GSFocusedEventPropertyResolver extends DefaultEventPropertyResolver {
  public GSFocusedEventPropertyResolver() {
    super();
  }

  public Object getProperty(ActivityElement activity, String eventType, String factName,
                            String factDimensionProperty) throws ActivityException {
    final String METHOD_NAME = "getProperty";
    LOGGER.entering(CLASS_NAME, METHOD_NAME,
                    new Object[] { activity, eventType, factName, factDimensionProperty });
    Object value = null;
    // The constant is on the left of equals, so a null factName takes the default path instead of
    // failing.
    if ("GROUPSPACE".equals(factName)) {
      value = getPropertyFromPrimaryObject(activity, factDimensionProperty);
    } else {
      value = super.getProperty(activity, eventType, factName, factDimensionProperty);
    }
    LOGGER.exiting(CLASS_NAME, METHOD_NAME, value);
    return value;
  }

  private static final String CLASS_NAME = GSFocusedEventPropertyResolver.class.getName();
  private static final ADFLogger LOGGER =
    ADFLogger.createADFLogger(GSFocusedEventPropertyResolver.class);
}
