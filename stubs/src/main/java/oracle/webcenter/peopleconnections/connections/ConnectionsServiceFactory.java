// Stand-in for oracle.webcenter.peopleconnections.connections.ConnectionsServiceFactory: gives the one
// connections manager of the process.
package oracle.webcenter.peopleconnections.connections;

public class ConnectionsServiceFactory {
  private static final ConnectionsServiceFactory sInstance = new ConnectionsServiceFactory();
  private final ConnectionsManager mManager = new ConnectionsManager();

  public static ConnectionsServiceFactory getInstance() { return sInstance; }

  public ConnectionsManager getConnectionsManager() { return mManager; }
}
