// Stand-in for oracle.webcenter.security.rolemapping.spi.ServiceRole: a role defined by a service.
package oracle.webcenter.security.rolemapping.spi;

public class ServiceRole {
  private final String mId;
  private final String mShortDescription;
  private final String mLongDescription;

  public ServiceRole(String id, String shortDescription, String longDescription) {
    mId = id;
    mShortDescription = shortDescription;
    mLongDescription = longDescription;
  }

  public String getId() { return mId; }

  public String getShortDescription() { return mShortDescription; }

  public String getLongDescription() { return mLongDescription; }
}
