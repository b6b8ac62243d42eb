// Stand-in for the metadata store's query API: factory of queries.
package oracle.mds.query;

import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;

public final class QueryFactory {
  public static ElementQuery createElementQuery(MDSSession session, Condition condition) {
    return new ElementQuery(session.getMDSInstance(), condition);
  }

  public static MOQuery createMOQuery(MDSSession session, Condition condition) {
    return new MOQuery(session.getMDSInstance(), condition);
  }

  public static DocumentQuery createDocumentQuery(MDSSession session, Condition condition) {
    return new DocumentQuery(session.getMDSInstance(), condition);
  }

  public static DocumentQuery createDocumentQuery(MDSInstance instance, Condition condition) {
    return new DocumentQuery(instance, condition);
  }
}
