package oracle.webcenter.spaces.model.lifecycle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.internal.repository.WcSpaceHeader;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;

/**
 * Holds the export cart for lifecycle operations: an ordered list of scopes capped at
 * MAX_SELECTION_ALLOWED entries.
 */
public class LifecycleCartDataControl {
    public LifecycleCartDataControl() {
        super();
    }

    /**
     * Returns a copy, so callers cannot change the cart except through this class.
     */
    public List<LifecycleScope> getSelectedList() {
        return new ArrayList<LifecycleScope>(mSelectedList);
    }

    /**
     * Adds the scope that needs to be exported to the cart.
     * The scope has to be added with either its parent (hierarchy)
     * or can be added as standalone selection.
     * @param scopeList - THe List of scopes to be added
     * @param addHierarchy - boolean value that states if the space and its hierarchy has to be added or not.
     * @throws SpacesException - thrown when nothing is selected or the selection exceeds the cart limit
     */

    public void addScopeToList(List<LifecycleScope> scopeList, boolean addHierarchy) throws SpacesException {

        if (scopeList == null || scopeList.isEmpty()) {
            if (_ERROR_LOGGER.isFine()) {
                _ERROR_LOGGER.fine(NO_ROW_SELECTED_ERROR);
            }
            // The exception is a shared static instance, so every throw carries the same object
            // and stack trace.
            throw NO_ROW_SELECTED_ERROR;
        }

        // list of spaces and its hierarchy added for this operation
        List<LifecycleScope> selectedScopes = new ArrayList<LifecycleScope>();

        if (addHierarchy) {
            List<WcSpaceHeader> children = null;
            // common children of a set of spaces is recorded to avoid duplicates
            Set<LifecycleScope> childrenToAdd = new HashSet<LifecycleScope>();

            LifecycleScope child = null;
            // With addHierarchy false this loop is skipped; flat additions are collected below,
            // before the limit check, so they are counted against the cap.
            for (LifecycleScope scope : scopeList) {

                // The set is cleared for each root so that only this root's new children are
                // appended after it.
                childrenToAdd.clear();

                // Roots are matched by GUID against the cart and this batch, not by equals, so an
                // already selected scope and its hierarchy are not added again.
                LifecycleScope scopeAlreadyAdded = checkScopeInSelectList(scope.getGUID());
                if (scopeAlreadyAdded == null) {
                    scopeAlreadyAdded = findScopeByGuid(selectedScopes, scope.getGUID());
                }
                // this space and its hierarchy has already been added to the list
                if (scopeAlreadyAdded != null) {
                    continue;
                }

                children = SpaceRepositoryUtils.getChildren(scope.getGUID());

                LifecycleScope childAlreadyAdded = null;


                for (WcSpaceHeader space : children) {

                    child =
                            new LifecycleScope(space.getSpaceId(), space.getSpaceGuid(), space.getParentGuid(),
                                               space.getSecurityParentGuid(), space.getDisplayName(),
                                               space.getDescription(), space.getCreatedBy());

                    childAlreadyAdded = checkScopeInSelectList(child.getGUID());
                    if (childAlreadyAdded == null) {
                        childAlreadyAdded = findScopeByGuid(selectedScopes, child.getGUID());
                    }

                    // A child already in the cart now sits under a selected parent, so it is
                    // demoted from root instead of being added twice.
                    if (childAlreadyAdded != null) {
                        childAlreadyAdded.setRootNode(false);
                    } else {
                        childrenToAdd.add(child);
                    }
                }


                // Each root is added before its children, so the cart keeps a root-then-children
                // order.
                scope.setRootNode(true);
                selectedScopes.add(scope);
                selectedScopes.addAll(childrenToAdd);
            }
        }

        if (!addHierarchy) {
            for (LifecycleScope scope : scopeList) {
                // Flat additions use equals from the inherited Scope class rather than the GUID
                // lookup used for hierarchies.
                if (!mSelectedList.contains((scope))) {
                    selectedScopes.add(scope);
                } else {
                    if (_ERROR_LOGGER.isFine()) {
                        _LOGGER.fine("Scope already selected in export set " + scope.getScopeDisplayName());
                    }
                    continue;
                }
            }
        }

        // Example: with 45 scopes in the cart, only 5 more are allowed. Adding a root with 5 new
        // children makes 6, so nothing is added and the overflow error is thrown.
        int newSelectedCount = selectedScopes.size();
        int selectionAllowed = MAX_SELECTION_ALLOWED - mSelectedList.size();

        if (newSelectedCount > selectionAllowed) {
            if (_ERROR_LOGGER.isFine()) {
                _ERROR_LOGGER.fine(CART_OVERFLOW_ERROR);
            }
            throw CART_OVERFLOW_ERROR;
        }

        // Scopes are added only after the limit check passes, so an overflow leaves the cart
        // unchanged.
        mSelectedList.addAll(selectedScopes);

    }

    /**
     * Removes the given scope from the cart, along with its hierarchy
     * when removeHierarchy is set.
     * @param scope - Scope to be deleted
     * @param removeHierarchy - whether the children of the scope are removed too
     */
    public void deleteScopeFromList(LifecycleScope scope, boolean removeHierarchy) {

        if (scope == null) {
            _LOGGER.fine("Unable to delete as scope is null");
            return;
        }

        // Entries are found by GUID. A child that is not in the cart gives null, and removing null
        // from the list does nothing.
        if (removeHierarchy) {
            try {
                List<WcSpaceHeader> children = SpaceRepositoryUtils.getChildren(scope.getGUID());

                LifecycleScope existingScope = null;

                for (WcSpaceHeader child : children) {
                    existingScope = checkScopeInSelectList(child.getSpaceGuid());
                    mSelectedList.remove(existingScope);
                }

                existingScope = checkScopeInSelectList(scope.getGUID());
                mSelectedList.remove(existingScope);
            } catch (SpacesException e) {
            }
        } else {
            // Without the hierarchy flag, removal uses equals on the given object, not GUID
            // lookup.
            mSelectedList.remove(scope);
        }
    }


    public void clearList() {
        if (_ERROR_LOGGER.isFine()) {
            _LOGGER.fine("Clearing the cart.");
        }

        mSelectedList.clear();
    }

    // returns the scope handle if the selected scope is already in the list
    private LifecycleScope checkScopeInSelectList(String guid) {
        for (LifecycleScope existingScope : mSelectedList) {
            if (existingScope.getGUID().equals(guid)) {
                return existingScope;
            }
        }
        return null;
    }

    // returns the scope with the given GUID from the given list, or null
    private static LifecycleScope findScopeByGuid(List<LifecycleScope> scopes, String guid) {
        for (LifecycleScope existingScope : scopes) {
            if (existingScope.getGUID().equals(guid)) {
                return existingScope;
            }
        }
        return null;
    }

    private List<LifecycleScope> mSelectedList = new ArrayList<LifecycleScope>();

    private static final ADFLogger _LOGGER =
        ADFLogger.createADFLogger("oracle.webcenter.spaces.lifecycle", "oracle.webcenter.spaces.resource.SpacesResourceBundle");
    private static final ADFLogger _ERROR_LOGGER =
        ADFLogger.createADFLogger("oracle.webcenter.spaces.lifecycle.error", "oracle.webcenter.spaces.resource.SpacesErrorBundle");

    private static final int MAX_SELECTION_ALLOWED = 50;

    private static final SpacesException CART_OVERFLOW_ERROR =
        new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.LIFECYCLE_ADD_CART_GT_50,
                            new Object[] { MAX_SELECTION_ALLOWED }, null, null);

    private static final SpacesException NO_ROW_SELECTED_ERROR =
        new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.LIFECYCLE_NO_ROW_SELECTED,
                            null, null, null);

    // only one hierarchy export at a time.
    private static final SpacesException HGS_CART_OVERFLOW_ERROR =
        new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                            "You can only export one hierarchy. Remove the existing and export new one.", null, null, null);
}
