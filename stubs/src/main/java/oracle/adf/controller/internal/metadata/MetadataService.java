// Stand-in for the task flow metadata service.
package oracle.adf.controller.internal.metadata;

public class MetadataService {
  private static final MetadataService INSTANCE = new MetadataService();

  private final PageFlow mAdfPageFlow = new PageFlow();

  public static MetadataService getInstance() { return INSTANCE; }

  /** The application's unbounded task flow (views registered by the application). */
  public PageFlow getAdfPageFlow() { return mAdfPageFlow; }
}
