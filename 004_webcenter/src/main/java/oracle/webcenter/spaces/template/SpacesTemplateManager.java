/*
 * Declares the operations for space templates: creating one from a base space, with or without a
 * collection of services whose data is copied; fetching one by name, with or without an explicit
 * MDS session; deleting; listing as paged metadata or as names; and managing a template cache. The
 * cache has its own lifecycle: init and tear down, invalidate one template, or refresh a list of
 * templates. A refresh returns a Future, takes a syncMode flag, and can also clear the GS table
 * cache.
 */
package oracle.webcenter.spaces.template;

import java.util.Collection;
import java.util.List;

import oracle.mds.core.MDSSession;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.webcenterapp.security.WCSecurityException;

/**
 * Creates, reads, deletes, lists and caches space templates.
 */
public interface SpacesTemplateManager {

  /** Which part of a cached template a refresh reloads. */
  enum UpdateType {
    /**
     * ALL reloads the whole template, while METADATA and SECURITY each restrict a refresh to one
     * part.
     */
    ALL, METADATA, SECURITY
  }

  void tearDownTemplatesCache();

  void initSpaceTemplatesCache() throws SpacesException;

  void invalidateTemplate(String templateName);

  /**
   * Returns a Future, so the caller can wait on or track a refresh that syncMode may let run apart
   * from the call.
   */
  Future refreshTemplateCache(List<String> templateNames, UpdateType updateType, boolean syncMode,
                              boolean cleanGSTableCache) throws SpacesException;

  SpaceTemplate createTemplate(String templateName, String templateDescription, Space baseSpace,
                               Collection<String> serviceCopyDataList) throws SpacesException;

  SpaceTemplate createTemplate(String templateName, String templateDescription,
                               Space baseSpace) throws SpacesException, WCSecurityException;

  SpaceTemplate getTemplate(MDSSession session, String name) throws SpacesException;

  SpaceTemplate getTemplate(String name) throws SpacesException;

  SpaceTemplate deleteTemplate(SpaceTemplate template) throws SpacesException;

  SpaceTemplate getTemplateFromCache(String templateName) throws SpacesException;

  /**
   * Paged query: startIndex and batchSize choose the window, searchPattern filters, and each
   * result is GSMetadata rather than a loaded SpaceTemplate.
   */
  List<GSMetadata> getTemplates(SpacesQueryOptions options, String searchPattern, int startIndex,
                                int batchSize) throws SpacesException;

  Collection<String> getTemplateNamesList(String namePattern) throws SpacesException;
}
