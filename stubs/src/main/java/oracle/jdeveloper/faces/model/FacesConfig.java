// Stand-in for the faces-config.xml model: edits on the document, saved on commit and reread on rollback.
package oracle.jdeveloper.faces.model;

import java.io.IOException;
import java.util.List;

import oracle.bali.xml.model.XmlModel;
import oracle.ide.model.Node;
import oracle.jdeveloper.faces.model.application.Application;
import oracle.jdeveloper.faces.model.lifecycle.LifeCycle;
import oracle.jdeveloper.faces.model.navigation.NavigationRule;

import org.w3c.dom.Element;

public class FacesConfig extends FacesConfigElement {
  private final Node mNode;
  private final XmlModel mModel;
  private boolean mInTransaction;

  public FacesConfig(Node node, XmlModel model) {
    super(model.getRootElement(NAMESPACE, "faces-config"));
    mNode = node;
    mModel = model;
  }

  public void startTransaction(String name) {
    mModel.acquireWriteLock();
    mInTransaction = true;
  }

  public void commitTransaction() throws IOException {
    try {
      mNode.save();
    } finally {
      endTransaction();
    }
  }

  public void rollbackTransaction() {
    mModel.reload();
    endTransaction();
  }

  private void endTransaction() {
    if (mInTransaction) {
      mInTransaction = false;
      mModel.releaseWriteLock();
    }
  }

  public Application getApplication() {
    return new Application(child("application"));
  }

  public List getLifeCycles() {
    return children("lifecycle");
  }

  public LifeCycle createLifeCycle() {
    return new LifeCycle(create("lifecycle", null));
  }

  public List getManagedBeans() {
    return children("managed-bean");
  }

  public FacesConfigElement createManagedBean(String name, String className, String scope) {
    Element bean = create("managed-bean", null);
    bean.appendChild(create("managed-bean-name", name));
    bean.appendChild(create("managed-bean-class", className));
    bean.appendChild(create("managed-bean-scope", scope));
    return new FacesConfigElement(bean);
  }

  public List getNavigationRules() {
    return children("navigation-rule");
  }

  public NavigationRule createNavigationRule() {
    return new NavigationRule(create("navigation-rule", null));
  }
}
