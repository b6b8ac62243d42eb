package oracle.webcenter.spaces;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.logging.ADFLogger;

/**
 * Spaces model constants: loggers, factory names and lists shared by the spaces code.
 */
public final class SpacesConstants {

  /** Logger of the spaces model. */
  public static final ADFLogger LOGGER = ADFLogger.createADFLogger("oracle.webcenter.spaces");

  /** Logger for errors that are logged besides being reported. */
  public static final ADFLogger ERROR_LOGGER =
    ADFLogger.createADFLogger("oracle.webcenter.spaces.error");

  /** Logger of the time taken by space operations (read at FINER). */
  public static final ADFLogger LOGGER_TIMER =
    ADFLogger.createADFLogger("oracle.webcenter.spaces.timer");

  /** FactoryFinder name of the spaces manager factory. */
  public static final String SPACES_MANAGER_FACTORY =
    "oracle.webcenter.spaces.SpacesManagerFactory";

  /** FactoryFinder name of the space templates manager factory. */
  public static final String SPACES_TEMPLATE_MANAGER_FACTORY =
    "oracle.webcenter.spaces.template.SpacesTemplateManagerFactory";

  /** Largest number of rows one bulk update of the spaces repository handles. */
  public static final int REFRESH_BULK_UPDATE_SIZE = 1000;

  /**
   * Versions of the releases before site resources (11.1.1.4.0): spaces and templates of these
   * versions get their generic site resources generated.
   */
  public static final List<String> previousReleaseVersionsPostR4 =
    Collections.unmodifiableList(Arrays.asList("11.1.1.0.0", "11.1.1.1.0", "11.1.1.2.0",
                                               "11.1.1.3.0"));

  /** Service ids of the site resources, shown together as one "site resources" entry. */
  public static final List<String> siteResourcesSerivceList =
    Collections.unmodifiableList(Arrays.asList("oracle.webcenter.portalapp.pagetemplate",
                                               "oracle.webcenter.portalapp.skin",
                                               "oracle.webcenter.portalapp.navigation.model",
                                               "oracle.webcenter.portalapp.navigation.renderer",
                                               "oracle.webcenter.portalapp.resourcecatalog",
                                               "oracle.webcenter.portalapp.pagestyle"));

  private SpacesConstants() {
  }
}
