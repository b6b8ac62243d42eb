// Stand-in for a smart tag action that runs in the browser, driven by its client attributes.
package oracle.webcenter.collab.smarttag.action;

public abstract class ClientBehaviorAction extends SmartTagAction {
}
