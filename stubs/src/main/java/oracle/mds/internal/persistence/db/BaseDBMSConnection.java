// Stand-in for a database metadata store connection: gives its JDBC connection.
package oracle.mds.internal.persistence.db;

import java.sql.Connection;

import oracle.mds.persistence.MetadataStoreConnection;

public class BaseDBMSConnection implements MetadataStoreConnection {
  private final Connection connection;

  public BaseDBMSConnection(Connection connection) { this.connection = connection; }

  public ReposAccess getReposAccess() { return new ReposAccess(); }

  public class ReposAccess {
    public Connection getDBConnection() { return connection; }
  }
}
