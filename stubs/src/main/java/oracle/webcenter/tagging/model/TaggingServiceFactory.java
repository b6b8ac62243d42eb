// Stand-in for oracle.webcenter.tagging.model.TaggingServiceFactory: makes the tagging service.
package oracle.webcenter.tagging.model;

public class TaggingServiceFactory {
  public TaggingService createTaggingService() {
    return new TaggingService();
  }
}
