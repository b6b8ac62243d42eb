// Stand-in for the framework's scope handler: looks scopes up by name in the service context.
package oracle.webcenter.framework.service;

public class ScopeHandler {
  private final ServiceContext mContext;
  ScopeHandler(ServiceContext ctx) { mContext = ctx; }
  public Scope getScope(String name) { return mContext.findScope(name); }
}
