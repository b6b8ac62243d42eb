// Stand-in for a BPEL server connection: its URLs.
package oracle.adf.mbean.share.connection.webcenter.bpel;

import java.io.Serializable;

public class BPELConnection implements Serializable {
  private final String mURL;
  private final String mLinkURL;

  public BPELConnection(String url, String linkURL) {
    mURL = url;
    mLinkURL = linkURL;
  }

  public String getURL() { return mURL; }

  public String getLinkURL() { return mLinkURL; }
}
