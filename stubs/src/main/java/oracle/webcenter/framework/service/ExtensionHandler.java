// Stand-in for the framework's extension handler, called with each extension element.
package oracle.webcenter.framework.service;

import org.w3c.dom.Element;

public interface ExtensionHandler {
  void processElement(ExtensionContext ctx, Element el) throws ExtensionHandlerException;
}
