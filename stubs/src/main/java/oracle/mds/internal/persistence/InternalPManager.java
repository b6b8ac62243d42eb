// Stand-in for the metadata store's internal persistence manager.
package oracle.mds.internal.persistence;

import oracle.mds.persistence.PManager;

public class InternalPManager extends PManager {
}
