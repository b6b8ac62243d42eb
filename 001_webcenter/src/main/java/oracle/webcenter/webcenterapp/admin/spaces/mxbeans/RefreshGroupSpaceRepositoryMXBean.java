package oracle.webcenter.webcenterapp.admin.spaces.mxbeans;

/**
 * Management interface to refresh the cached space repository from the space metadata.
 */
public interface RefreshGroupSpaceRepositoryMXBean {
    /**
     * Refreshes the named spaces, or every space when no name is given.
     * @param spaceNames names of the spaces to refresh; null or empty means all spaces
     * @param updateType what to refresh: ALL, METADATA or SECURITY
     */
    void refreshGroupSpaces(String[] spaceNames, String updateType);

    /** Refreshes metadata and security of every space. */
    void refreshAllGroupSpaces();
}
