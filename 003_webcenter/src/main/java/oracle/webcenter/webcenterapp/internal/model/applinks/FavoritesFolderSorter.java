/*
 * Orders FavoritesMetadata entries by the last-visited time of their wrapped link bean, newest
 * first. Entries with no visit time (null) sort after visited ones, and two unvisited entries
 * compare as equal.
 */
package oracle.webcenter.webcenterapp.internal.model.applinks;

import java.util.Calendar;
import java.util.Comparator;

/** Comparator for FavoritesMetadata objects: most recently visited first,
    never visited ones last.
 */
public class FavoritesFolderSorter implements Comparator {

    private static final int O1_LESSER_THAN_O2 = -1;
    private static final int O1_EQUALS_O2 = 0;
    private static final int O1_GREATER_THAN_O2 = 1;

    public FavoritesFolderSorter() {
    }

    public int compare(Object o1, Object o2) {
        Calendar o1LastVisitedOn = ((FavoritesMetadata) o1).getWrappedData().getLastVisitedOn();
        Calendar o2LastVisitedOn = ((FavoritesMetadata) o2).getWrappedData().getLastVisitedOn();

        if ( (o1LastVisitedOn != null) && (o2LastVisitedOn != null) ) {
            // Multiplying by -1 flips the natural Calendar order, so a later visit sorts before an
            // earlier one.
            return (O1_LESSER_THAN_O2 * o1LastVisitedOn.compareTo(o2LastVisitedOn));
        }
        if (o1LastVisitedOn != null) {
            return O1_LESSER_THAN_O2;
        }
        if (o2LastVisitedOn != null) {
            return O1_GREATER_THAN_O2;
        }
        return O1_EQUALS_O2;
    }

}
