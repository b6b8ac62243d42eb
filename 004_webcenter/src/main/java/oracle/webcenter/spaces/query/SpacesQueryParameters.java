/*
 * Collects the settings of one spaces query through chained setters and turns them into a
 * SpacesQueryOptions object in toQueryOptions. A population, when set, writes its own selection
 * options; without one the query shows all spaces and passes "*" as the children option. The
 * filter's value becomes the search pattern, the sort string is parsed into sort options plus one
 * sort order, and paging is applied only for a positive page size.
 */
package oracle.webcenter.spaces.query;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.spaces.metadata.SpacesQueryOptions;

/**
 * Parameters of a spaces query, built step by step (each setter returns this object): the
 * population, a filter, the sort criteria, paging and the shape of the result.
 */
public final class SpacesQueryParameters {
  /** What the query returns: the spaces' metadata, or just their names. */
  public enum ReturnShape {
    METADATA, NAMES
  }

  /**
   * Null until set; toQueryOptions then sets show-all and "*" for children instead of asking the
   * population.
   */
  private SpacesQueryPopulation mPopulation;
  private SpacesQueryFilter mFilter;
  private String mSortCriteria;
  /**
   * -1 means no paging: toQueryOptions pages only when this is above zero, and a negative page
   * index then counts as page 0.
   */
  private int mItemsPerPage = -1;
  private int mPageIndex = -1;
  private ReturnShape mReturnShape = ReturnShape.METADATA;

  private SpacesQueryParameters() {
  }

  public static SpacesQueryParameters createInstance() {
    return new SpacesQueryParameters();
  }

  public SpacesQueryParameters setPopulation(SpacesQueryPopulation population) {
    mPopulation = population;
    return this;
  }

  public SpacesQueryParameters setFilter(SpacesQueryFilter filter) {
    mFilter = filter;
    return this;
  }

  /**
   * Sort criteria: comma separated sort fields (displayName, lastUpdateDate, groupSpaceMemCount,
   * lastActivityTime), the last one optionally followed by " desc".
   */
  public SpacesQueryParameters setSortCriteria(String sortCriteria) {
    mSortCriteria = sortCriteria;
    return this;
  }

  public SpacesQueryParameters setItemsPerPage(int itemsPerPage) {
    mItemsPerPage = itemsPerPage;
    return this;
  }

  public SpacesQueryParameters setPageIndex(int pageIndex) {
    mPageIndex = pageIndex;
    return this;
  }

  public SpacesQueryParameters setReturnShape(ReturnShape shape) {
    mReturnShape = shape;
    return this;
  }

  public SpacesQueryPopulation getPopulation() {
    return mPopulation;
  }

  public SpacesQueryFilter getFilter() {
    return mFilter;
  }

  public String getSortCriteria() {
    return mSortCriteria;
  }

  public int getItemsPerPage() {
    return mItemsPerPage;
  }

  public int getPageIndex() {
    return mPageIndex;
  }

  public ReturnShape getReturnShape() {
    return mReturnShape;
  }

  /** The spaces query options these parameters stand for. */
  public SpacesQueryOptions toQueryOptions() {
    // A new options object is built on each call, so results from earlier calls are not changed by
    // later setters.
    SpacesQueryOptions sqo = new SpacesQueryOptions();
    if (mPopulation != null) {
      mPopulation.applyTo(sqo);
    } else {
      sqo.setShowAll(true);
      sqo.setShowChildren("*");
    }
    // Only the value is passed on, as the search pattern; the filter type is not read here.
    if (mFilter != null) {
      sqo.setSearchPattern(mFilter.getValue());
    }
    // Null, empty or blank criteria leave the sort options unset.
    if (mSortCriteria != null && mSortCriteria.trim().length() > 0) {
      List<SpacesQueryOptions.SpacesSortOptions> sorts = new ArrayList<SpacesQueryOptions.SpacesSortOptions>();
      // The first word of each comma part is matched, ignoring case, against each sort option's
      // field and enum name; a word matching none adds nothing, and a repeated field is added
      // again.
      for (String part : mSortCriteria.split(",")) {
        String[] words = part.trim().split("\\s+");
        for (SpacesQueryOptions.SpacesSortOptions o : SpacesQueryOptions.SpacesSortOptions.values()) {
          if (o.getSortField().equalsIgnoreCase(words[0]) || o.name().equalsIgnoreCase(words[0])) {
            sorts.add(o);
          }
        }
        // Runs once per part, so the last part sets the single sort order: "displayName desc,
        // lastUpdateDate" ends Ascending, "displayName, lastUpdateDate desc" ends Descending; any
        // second word starting with "desc" counts.
        sqo.setSortOrder(words.length > 1 && words[1].toLowerCase().startsWith("desc") ?
                         SpacesQueryOptions.SortOrder.Descending : SpacesQueryOptions.SortOrder.Ascending);
      }
      sqo.setSortOptions(sorts);
    }
    // The start index is page times size: 20 per page and page 3 give batch 20, start 60; page -1
    // gives start 0.
    if (mItemsPerPage > 0) {
      sqo.setBatchSize(mItemsPerPage);
      sqo.setStartIndex(Math.max(mPageIndex, 0) * mItemsPerPage);
    }
    return sqo;
  }

  @Override
  public String toString() {
    return "spacesQuery[" + mPopulation + ", filter=" + mFilter + ", sort=" + mSortCriteria + ", itemsPerPage=" +
      mItemsPerPage + ", pageIndex=" + mPageIndex + ", shape=" + mReturnShape + "]";
  }
}
