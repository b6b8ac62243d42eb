// Stand-in for the description of a resource action to render (what to show and where).
package oracle.webcenter.framework.resource.view;

import java.util.HashMap;
import java.util.Map;

public class ResourceActionRenderContext {
  private final String mGroupId, mId, mType, mTitle, mViewRenderer, mReferer;
  /** The GUID of the scope the resource belongs to. */
  private final String mScope;
  private final Object mSource;
  private final Map<String, String> mAppParams = new HashMap<String, String>();
  private final Map<String, Object> mValues = new HashMap<String, Object>();

  public ResourceActionRenderContext(String groupId, String id, String type, String title, String viewRenderer,
                                     String referer, String scope, Object source) {
    mGroupId = groupId; mId = id; mType = type; mTitle = title; mViewRenderer = viewRenderer;
    mReferer = referer; mScope = scope; mSource = source;
  }
  public String getGroupId() { return mGroupId; }
  public String getId() { return mId; }
  public String getType() { return mType; }
  public String getTitle() { return mTitle; }
  public String getViewRenderer() { return mViewRenderer; }
  public String getReferer() { return mReferer; }
  public String getScope() { return mScope; }
  public Object getSource() { return mSource; }
  public Map<String, String> getAppParamsMap() { return mAppParams; }
  public Map<String, Object> getValueMap() { return mValues; }
}
