// Stand-in for oracle.webcenter.lifecycle.options.ArchiveDetails: the kind and version of an archive.
package oracle.webcenter.lifecycle.options;

import java.io.Serializable;

public class ArchiveDetails implements Serializable {
  public enum ArchiveType {
    APPLICATION, SCOPE
  }

  public enum ArchiveSubType {
    GROUP_SPACE, TEMPLATES
  }

  private ArchiveType mType = ArchiveType.APPLICATION;
  private ArchiveSubType mSubType;
  private String mVersion;

  public void setType(ArchiveType type) { mType = type; }

  public void setSubType(ArchiveSubType subType) { mSubType = subType; }

  public String getVersion() { return mVersion; }

  public void setVersion(String version) { mVersion = version; }
}
