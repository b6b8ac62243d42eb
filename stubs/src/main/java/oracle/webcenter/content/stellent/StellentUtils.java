// Stand-in for the content server helper: whether a repository connection is a content server one.
package oracle.webcenter.content.stellent;

import oracle.vcr.jam.JamRepository;

public final class StellentUtils {
  public static final String STELLENT_TYPE = "stellent";

  private StellentUtils() {
  }

  public static boolean isStellent(JamRepository repository) {
    return repository != null && STELLENT_TYPE.equalsIgnoreCase(repository.getType());
  }
}
