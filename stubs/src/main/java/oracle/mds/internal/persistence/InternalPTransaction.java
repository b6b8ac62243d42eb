// Stand-in for the metadata store's internal persistence transaction: this in-memory store opens
// no store connections, so the connection map is empty.
package oracle.mds.internal.persistence;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.mds.core.MDSSession;
import oracle.mds.persistence.MetadataStoreConnection;
import oracle.mds.persistence.PTransaction;

public class InternalPTransaction extends PTransaction {
  private final Map<Object, MetadataStoreConnection> mConnections = new LinkedHashMap<>();

  public InternalPTransaction(MDSSession session) { super(session); }

  public Map<Object, MetadataStoreConnection> getConnectionMap() { return mConnections; }
}
