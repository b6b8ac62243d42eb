package oracle.webcenter.spaces.internal.view.webapp;

import java.beans.FeatureDescriptor;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.el.ELContext;
import javax.el.ELResolver;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.query.SpacesQueryFilter;
import oracle.webcenter.spaces.query.SpacesQueryParameters;
import oracle.webcenter.spaces.query.SpacesQueryPopulation;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

/**
 * EL resolver for a spaces query. Each step of a spaces query expression is resolved in turn:
 * the population, then optional criteria, and finally the evaluation of the query.
 */
public final class SpacesQueryELResolver extends ELResolver {

  /**
   * Returns the type produced by the next step of a spaces query expression, or
   * <code>null</code> if the base is not part of a spaces query.
   */
  @Override
  public Class<?> getType(ELContext elContext, 
                          Object base, 
                          Object property) {
    // The type chain mirrors getValue: a keyword-less PopulationResolver yields another
    // PopulationResolver, a keyworded one yields query parameters, parameters yield a
    // ClauseResolver or the result list, and a ClauseResolver yields parameters again.
    Class<?> exprType;
    if (base instanceof PopulationResolver) {
      if (((PopulationResolver)base).getKeyword() == null) {
        if (_SPQ_ADMIN_PROPERTY.equals(property)) {
          exprType = SpacesQueryParameters.class;
        } else {
          exprType = PopulationResolver.class;
        }
      } else {
        exprType = SpacesQueryParameters.class;
      }

    } else if (base instanceof SpacesQueryParameters) {
      if (_SPQ_EVALUATION_PROPERTY.equals(property)) {
        exprType = List.class;
      } else {
        exprType = ClauseResolver.class;
      }

    } else if (base instanceof ClauseResolver) {
      exprType = SpacesQueryParameters.class;
    } else {
      exprType = null;
    }

    // The property is marked resolved only for spaces query bases, so other resolvers in the chain
    // still get a chance at everything else.
    if (exprType != null) {
      elContext.setPropertyResolved(true);
    }

    return exprType;
  }

  /**
   * Resolves
   * <code>spacesQuery</code> for the spacesQuery evaluator.
   */
  @Override
  public Object getValue(ELContext elContext, 
                         Object base, 
                         Object property) {
    final String METHOD_NAME = "getValue";

    Object exprValue = null;

    // Resolve first level of the EL expression

    if (base instanceof PopulationResolver) {

      // Marked resolved before any conversion, so a failing valueOf or cast surfaces as an
      // exception rather than falling through to another resolver.
      elContext.setPropertyResolved(true);
      PopulationResolver pr = (PopulationResolver)base;
      String keyword = pr.getKeyword();
      if (keyword == null) {

        // "all" is checked only on the keyword-less resolver; any other property becomes the
        // keyword for the next bracketed step.
        if (_SPQ_ADMIN_PROPERTY.equals(property)) {
          // ${spacesQuery.all}
          SpacesQueryParameters sq = SpacesQueryParameters.createInstance();
          exprValue = sq.setPopulation(SpacesQueryPopulation.createAdminPopulation());

        } else {
          // ${spacesQuery.evaluator}

          keyword = (String)property;
          // The property is cast directly, so a non-String property here throws
          // ClassCastException.
          exprValue = new PopulationResolver(keyword);
        }

      } else {

        SpacesQueryParameters sq = SpacesQueryParameters.createInstance();
        SpacesQueryPopulation p = null;
        // An unknown keyword matches no branch, leaving p null, and a null population is still
        // passed to setPopulation.
        if (_SPQ_UNIONOF_PROPERTY.equals(keyword)) {
          // ${spacesQuery.unionOf[values]}

          Collection<String> stripeNames = WebCenterUtils.toStringCollection(property);
          Collection<SpacesQueryPopulation.PopulationStripe> stripes =
            new HashSet<SpacesQueryPopulation.PopulationStripe>(stripeNames.size());
          for (String name : stripeNames) {
            // valueOf throws IllegalArgumentException for any name that is not an exact enum
            // constant name, including case differences.
            stripes.add(SpacesQueryPopulation.PopulationStripe.valueOf(name));
          }

          p = SpacesQueryPopulation.createUnionPopulation(stripes);

        } else if (_SPQ_ROOTEDATGUID_PROPERTY.equals(keyword)) {
          // ${spacesQuery.parentSpaceGuid[GUID]}

          p = SpacesQueryPopulation.createChildrenPopulation((String)property, null);

        } else if (_SPQ_ROOTEDATNAME_PROPERTY.equals(keyword)) {
          // ${spacesQuery.parentSpaceName[somename]}

          p = SpacesQueryPopulation.createChildrenPopulation(null, (String)property);

        } else if (_SPQ_LISTEDBYNAME_PROPERTY.equals(keyword)) {
          // ${spacesQuery.containingNames[space names]}

          Collection<String> names = WebCenterUtils.toStringCollection(property);
          p = SpacesQueryPopulation.createPopulationBySpaceNames(names);

        } else if (_SPQ_LISTEDBYGUID_PROPERTY.equals(keyword)) {
          // ${spacesQuery.containingGuids[space guids]}

          Collection<String> guids = WebCenterUtils.toStringCollection(property);
          p = SpacesQueryPopulation.createPopulationBySpaceGuids(guids);

        }

        // The value returned by setPopulation becomes the base for the next step, so the chain
        // continues only if that call returns the parameters object.
        exprValue = sq.setPopulation(p);
      }

    } else if (base instanceof SpacesQueryParameters) {

      // Resolve second level

      elContext.setPropertyResolved(true);
      SpacesQueryParameters sq = (SpacesQueryParameters)base;

      // Any property other than "listSpaces" is taken as a criterion keyword and must be a String.
      if (_SPQ_EVALUATION_PROPERTY.equals(property)) {
        // ${spacesQuery.listSpaces}

        // Execute the query
        try {
          // The query runs each time this expression is evaluated; no result is cached here.
          exprValue = SpacesContext.getCurrentInstance().getSpacesManager().getSpaces(sq);

        } catch (SpacesException spex) {
          // On SpacesException the value stays null, so the expression evaluates to null instead
          // of propagating the failure.
          _LOG.warning(CLASS_NAME, METHOD_NAME,
                       "Got following exception trying to evaluate base {0}, property {1}: {2}",
                       new Object[] { base, property, spex });
          _LOG.fine(spex);
        }

      } else {

        // ${spacesQuery.criterion}

        exprValue = new ClauseResolver(sq, (String)property);
      }

    } else if (base instanceof ClauseResolver) {

      // Resolve third level

      elContext.setPropertyResolved(true);

      ClauseResolver cr = (ClauseResolver)base;
      SpacesQueryParameters sq = cr.getQuery();
      String keyword = cr.getKeyword();
      // A criterion keyword that matches no branch leaves the value null, which ends the chain.
      if (_SPQ_WHERECLAUSE_PROPERTY.equals(keyword)) {
        // ${spacesQuery.whereClause[...advanced filter...]}

        exprValue = sq.setFilter(SpacesQueryFilter.createWhereClauseFilter((String)property));

      } else if (_SPQ_SEARCH_PROPERTY.equals(keyword)) {
        // ${spacesQuery.search[search term]}

        exprValue = sq.setFilter(SpacesQueryFilter.createSearchFilter((String)property));

      } else if (_SPQ_SORT_PROPERTY.equals(keyword)) {
        // ${spacesQuery.sortCriteria[sort criteria]}

        exprValue = sq.setSortCriteria((String)property);

      } else if (_SPQ_PAGESIZE_PROPERTY.equals(keyword)) {
        // ${spacesQuery.itemsPerPage[maximum page size]}
        int itemsPerPage = WebCenterUtils.toIntegerOrNegative(property);
        // The page size comes from toIntegerOrNegative, so an unconvertible value is passed on as
        // a negative number.
        exprValue = sq.setItemsPerPage(itemsPerPage);

      } else if (_SPQ_PAGEINDEX_PROPERTY.equals(keyword)) {
        // ${spacesQuery.pageNumber[page number]}

        int pageIndex = WebCenterUtils.toIntegerOrNegative(property);
        // The page number is converted the same way as the page size, so a bad value reaches the
        // query as a negative index.
        exprValue = sq.setPageIndex(pageIndex);

      } else if (_SPQ_RETURNSHAPE_PROPERTY.equals(keyword)) {
        // ${spacesQuery.shape[shape]}
        exprValue = sq.setReturnShape(SpacesQueryParameters.ReturnShape.valueOf((String)property));
      }
    }

    return exprValue;
  }

  /**
   * Returns
   * <code>true</code> for the spaces query objects handled by this resolver,
   * <code>false</code> otherwise.
   */
  @Override
  public boolean isReadOnly(ELContext elContext, 
                            Object base, 
                            Object property) {
    Boolean exprReadOnly;
    if ((base instanceof PopulationResolver) ||
        (base instanceof SpacesQueryParameters) ||
        (base instanceof ClauseResolver)) {
      // Every spaces query object is reported read-only; setValue only logs and ignores writes.
      exprReadOnly = true;
    } else {
      exprReadOnly = null;
    }

    if (exprReadOnly != null) {
      elContext.setPropertyResolved(true);
      return exprReadOnly;
    } else {
      // Returning false without resolving leaves the decision to later resolvers.
      return false;
    }
  }

  /**
   * No-op; attempts to modify the spaces query objects handled by this resolver are
   * logged and marked as resolved.
   */
  @Override
  public void setValue(ELContext elContext, 
                       Object base, 
                       Object property, 
                       Object value) {
    final String METHOD_NAME = "setValue";

    if ((base instanceof PopulationResolver) ||
        (base instanceof SpacesQueryParameters) ||
        (base instanceof ClauseResolver)) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
                "Ignored attempt to modify property ''{0}'' on object, with value ''{1}''",
                new Object[] { property, value });
      // Marking the write as resolved stops later resolvers from acting on these objects.
      elContext.setPropertyResolved(true);
    }
  }

  /**
   * Returns
   * <code>null</code>.
   */
  @Override
  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext elContext, 
                                                           Object object) {
    return null;
  }

  /**
   * Returns
   * <code>null</code>.
   */
  @Override
  public Class<?> getCommonPropertyType(ELContext elContext, 
                                        Object object) {
    return null;
  }

  /**
   * Inner class responsible for resolving
   * <code>spacesQuery.evaluator</code>.
   */
  public static class PopulationResolver {
    /**
     * A null keyword marks the root step, before a population keyword has been chosen.
     */
    private final String mKeyword;

    public PopulationResolver(String keyword) {
      mKeyword = keyword;
    }

    public String getKeyword() {
      return mKeyword;
    }
  }

  /**
   * Inner class holding a spaces query together with the criterion keyword to be applied to it.
   */
  public static class ClauseResolver {
    private final SpacesQueryParameters mQuery;
    private final String mKeyword;

    public ClauseResolver(SpacesQueryParameters sq, 
                          String keyword) {
      mQuery = sq;
      mKeyword = keyword;
    }

    public SpacesQueryParameters getQuery() {
      return mQuery;
    }

    public String getKeyword() {
      return mKeyword;
    }
  }

  private static final String CLASS_NAME = SpacesQueryELResolver.class.getName();
  private static final ADFLogger _LOG = SpacesConstants.LOGGER;

  /** Constant for resolving a spaces admin query. */
  private static final String _SPQ_ADMIN_PROPERTY = "all";
  /** Constant that indicates spaces query should be evaluated. */
  private static final String _SPQ_EVALUATION_PROPERTY = "listSpaces";

  // Each of these is part of an evaluator for a spaces query...

  /** Constant that indicates spaces query should return spaces from several different populations. */
  private static final String _SPQ_UNIONOF_PROPERTY = "unionOf";
  /** Constant that indicates spaces query should return spaces under a parent at a given GUID. */
  private static final String _SPQ_ROOTEDATGUID_PROPERTY = "parentSpaceGuid";
  /** Constant that indicates spaces query should return spaces under a parent at a given name. */
  private static final String _SPQ_ROOTEDATNAME_PROPERTY = "parentSpaceName";
  /** Constant that indicates spaces query should return a list of spaces identified by name. */
  private static final String _SPQ_LISTEDBYNAME_PROPERTY = "containingNames";
  /** Constant that indicates spaces query should return a list of spaces identified by GUID. */
  private static final String _SPQ_LISTEDBYGUID_PROPERTY = "containingGuids";

  // Each of these is part an optional criterion for a spaces query...

  /** Constant that indicates spaces query should filter results by specified criterion. */
  private static final String _SPQ_WHERECLAUSE_PROPERTY = "whereClause";
  /** Constant that indicates spaces query be a typical search filter. */
  private static final String _SPQ_SEARCH_PROPERTY = "search";
  /** Constant that describes sort order query criterion. */
  private static final String _SPQ_SORT_PROPERTY = "sortCriteria";
  /** Constant that describes shape query criterion. */
  private static final String _SPQ_RETURNSHAPE_PROPERTY = "shape";
  /** Constant that describes page size criterion. */
  private static final String _SPQ_PAGESIZE_PROPERTY = "itemsPerPage";
  /** Constant that describes page index criterion. */
  private static final String _SPQ_PAGEINDEX_PROPERTY = "pageNumber";
}
