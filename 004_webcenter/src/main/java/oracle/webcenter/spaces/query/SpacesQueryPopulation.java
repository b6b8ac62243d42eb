package oracle.webcenter.spaces.query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.webcenter.spaces.metadata.SpacesQueryOptions;

/**
 * Which spaces a spaces query looks at: all spaces (administration), a union of stripes of the
 * current user's spaces, the children of one space, or spaces listed by name or GUID.
 */
public final class SpacesQueryPopulation {
  /** The stripes of spaces a user can see, matching the list filters of the spaces browser. */
  public enum PopulationStripe {
    ALL, JOINED, MODERATED, PUBLIC, DISCOVERABLE
  }

  private boolean mAdmin;
  private final List<PopulationStripe> mStripes = new ArrayList<PopulationStripe>();
  private String mParentGuid;
  private String mParentName;
  private final List<String> mNames = new ArrayList<String>();
  private final List<String> mGuids = new ArrayList<String>();

  private SpacesQueryPopulation() {
  }

  public static SpacesQueryPopulation createAdminPopulation() {
    SpacesQueryPopulation p = new SpacesQueryPopulation();
    p.mAdmin = true;
    return p;
  }

  public static SpacesQueryPopulation createUnionPopulation(Collection<PopulationStripe> stripes) {
    SpacesQueryPopulation p = new SpacesQueryPopulation();
    p.mStripes.addAll(stripes);
    return p;
  }

  /** The children of the space with the given GUID, or else of the space with the given name. */
  public static SpacesQueryPopulation createChildrenPopulation(String parentGuid, String parentName) {
    SpacesQueryPopulation p = new SpacesQueryPopulation();
    p.mParentGuid = parentGuid;
    p.mParentName = parentName;
    return p;
  }

  public static SpacesQueryPopulation createPopulationBySpaceNames(Collection<String> names) {
    SpacesQueryPopulation p = new SpacesQueryPopulation();
    p.mNames.addAll(names);
    return p;
  }

  public static SpacesQueryPopulation createPopulationBySpaceGuids(Collection<String> guids) {
    SpacesQueryPopulation p = new SpacesQueryPopulation();
    p.mGuids.addAll(guids);
    return p;
  }

  public boolean isAdmin() {
    return mAdmin;
  }

  public List<PopulationStripe> getStripes() {
    return Collections.unmodifiableList(mStripes);
  }

  public String getParentGuid() {
    return mParentGuid;
  }

  public String getParentName() {
    return mParentName;
  }

  public List<String> getSpaceNames() {
    return Collections.unmodifiableList(mNames);
  }

  public List<String> getSpaceGuids() {
    return Collections.unmodifiableList(mGuids);
  }

  /** Sets the options that select this population (a parent given by name is resolved by the caller). */
  void applyTo(SpacesQueryOptions sqo) {
    sqo.setAdmin(mAdmin);
    sqo.setShowAll(mAdmin || mStripes.contains(PopulationStripe.ALL));
    sqo.setShowJoined(mStripes.contains(PopulationStripe.JOINED));
    sqo.setShowPublic(mStripes.contains(PopulationStripe.PUBLIC));
    sqo.setShowDiscoverable(mStripes.contains(PopulationStripe.DISCOVERABLE));
    if (mStripes.contains(PopulationStripe.MODERATED)) {
      sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_MODERATED);
    }
    if (mParentGuid != null) {
      sqo.setShowChildren(mParentGuid);
      sqo.setParentGuid(mParentGuid);
    } else {
      sqo.setShowChildren("*");
    }
    if (!mGuids.isEmpty()) {
      sqo.setScopeGuid(new ArrayList<String>(mGuids));
    }
  }

  @Override
  public String toString() {
    return "population[admin=" + mAdmin + ", stripes=" + mStripes + ", parent=" +
      (mParentGuid != null ? mParentGuid : mParentName) + ", names=" + mNames + ", guids=" + mGuids + "]";
  }
}
