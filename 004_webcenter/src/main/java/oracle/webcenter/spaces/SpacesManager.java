/*
 * Contract of the spaces manager handed out by SpacesManagerFactory: look up spaces by name,
 * display name or scope GUID, create them from a template under an optional parent, delete,
 * rename, query, search, and keep a space cache. Its two default methods both end in the paged
 * getSpaces(SpacesQueryOptions, String, int, int). An implementation supplies that one and gets
 * the options-only and SpacesQueryParameters forms, the latter adding population filtering and a
 * choice of result shape.
 */
package oracle.webcenter.spaces;

import java.util.List;
import java.util.Map;

import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.mds.query.Condition;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.query.SpacesQueryParameters;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.webcenterapp.security.WCSecurityException;

/**
 * Creates, reads, renames, deletes, queries and caches spaces.
 */
public interface SpacesManager {

  /** Which part of a cached space a refresh reloads. */
  enum UpdateType {
    ALL, METADATA, SECURITY
  }

  Space getSpace(MDSSession session, String name) throws SpacesException;

  Space getSpace(String name) throws SpacesException;

  Space getSpaceFromDisplayName(String displayName) throws SpacesException;

  Space getSpaceByScopeGUID(String guid) throws SpacesException;

  Space createGroupSpace(String spaceName, SpaceTemplate baseTemplateObj,
                         Map<String, String> customAttributes,
                         String description) throws SpacesException;

  Space createGroupSpace(String spaceName, Space parentSpace, SpaceTemplate baseTemplateObj,
                         Map<String, String> customAttributes,
                         String description) throws SpacesException;

  Space deleteGroupSpace(Space space) throws SpacesException;

  void renameGroupSpace(String origSpaceName, String newSpaceName) throws SpacesException;

  List<Space> getSpaces(MDSSession session, Condition queryCondition,
                        boolean subscribedOnly) throws SpacesException;

  List<Space> getSpaces(Condition queryCondition, boolean subscribedOnly) throws SpacesException;

  List<String> getUserSpacesNamesList(String namePattern) throws SpacesException;

  List<Space> getSpacesList(String namePattern) throws SpacesException;

  List<GSMetadata> getSpaces(SpacesQueryOptions sqo, String searchPattern, int startIndex,
                             int batchSize) throws SpacesException;

  /** Lists the spaces the options select, with the options' search pattern and paging. */
  default List<GSMetadata> getSpaces(SpacesQueryOptions sqo) throws SpacesException {
    // sqo must not be null; its own pattern, start index and batch size become the paging
    // arguments.
    return getSpaces(sqo, sqo.getSearchPattern(), sqo.getStartIndex(), sqo.getBatchSize());
  }

  /**
   * Runs a spaces query: the metadata of the spaces found, or their names when the query's
   * return shape is NAMES. A population listing space names keeps only those spaces.
   */
  default List<?> getSpaces(SpacesQueryParameters sq) throws SpacesException {
    // Paging happens before the population filter, so a batch of 10 with 3 spaces outside the
    // population yields 7 entries.
    List<GSMetadata> found = getSpaces(sq.toQueryOptions());
    // A missing population, or one with null names, means no filtering.
    List<String> names = sq.getPopulation() == null ? null : sq.getPopulation().getSpaceNames();
    List<GSMetadata> kept = new java.util.ArrayList<GSMetadata>();
    List<String> keptNames = new java.util.ArrayList<String>();
    for (GSMetadata md : found) {
      // An empty name list also keeps everything. Otherwise names match by equals, so case counts:
      // with names [a, b] and found a and c, only a is kept.
      if (names == null || names.isEmpty() || names.contains(md.getName())) {
        kept.add(md);
        keptNames.add(md.getName());
      }
    }
    // Both lists are filled on every call; callers cast the wildcard result to String or
    // GSMetadata according to the shape they asked for.
    return sq.getReturnShape() == SpacesQueryParameters.ReturnShape.NAMES ? keptNames : kept;
  }

  List<String> getPublicSpacesNamesList(String namePattern) throws SpacesException;

  List<CommunityTableRow> getPublicSpaceList(String namePattern) throws SpacesException;

  List<Map> search(MDSSession session, oracle.webcenter.search.Query query, String userName,
                   int resultStart, int resultLimit) throws SpacesException;

  List<Map> getSearchResultsAsMap(List<CommunityTableRow> results) throws SpacesException;

  void rebuildPublicSpaces() throws SpacesException;

  /**
   * Returns a Future for the refresh, with UpdateType choosing which part of each named space is
   * reloaded.
   */
  Future refreshGroupSpaceCache(List<String> spaceNames, UpdateType updateType, boolean syncMode,
                                boolean cleanGSTableCache) throws SpacesException;

  void invalidateSpace(String spaceName);

  Space getSpaceFromCache(String spaceName) throws SpacesException;

  void tearDownSpacesCache();

  void initSpacesCache() throws MDSException, WCSecurityException, SpacesException;
}
