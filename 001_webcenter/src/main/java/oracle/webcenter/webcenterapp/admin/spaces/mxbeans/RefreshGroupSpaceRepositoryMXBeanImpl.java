/*
 * Carries out the management refresh by turning its arguments into a space name list and an update
 * type, then calling the spaces manager's refreshGroupSpaceCache. Failures of that call become
 * IllegalStateException with the message only.
 */
package oracle.webcenter.webcenterapp.admin.spaces.mxbeans;

import java.util.Arrays;
import java.util.List;

import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;

/**
 * Refreshes the space repository through the spaces manager, synchronously.
 */
public class RefreshGroupSpaceRepositoryMXBeanImpl implements RefreshGroupSpaceRepositoryMXBean {
    public void refreshGroupSpaces(String[] spaceNames, String updateType) {
        // Null and an empty array both become a null list, which stands for all spaces.
        List<String> names = spaceNames == null || spaceNames.length == 0 ? null : Arrays.asList(spaceNames);
        SpacesManager.UpdateType type =
            updateType == null ? SpacesManager.UpdateType.ALL : SpacesManager.UpdateType.valueOf(updateType);
        try {
            SpacesManagerFactory factory =
                (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            // only a refresh of all spaces drops the rows of spaces no longer in the metadata
            factory.getSpacesManager().refreshGroupSpaceCache(names, type, true, names == null);
        } catch (Exception e) {
            throw new IllegalStateException("Refreshing the space repository failed: " + e.getMessage());
        }
    }

    public void refreshAllGroupSpaces() {
        refreshGroupSpaces(null, null);
    }
}
