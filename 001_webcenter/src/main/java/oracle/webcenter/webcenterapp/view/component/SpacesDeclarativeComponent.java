/*
 * ADF rich declarative component that reads its "__taskFlowId" entry from the attribute map and
 * returns it as a String.
 */
package oracle.webcenter.webcenterapp.view.component;

import oracle.adf.view.rich.component.rich.fragment.RichDeclarativeComponent;

public class SpacesDeclarativeComponent extends RichDeclarativeComponent {
    public SpacesDeclarativeComponent() {
    }

    public String get__taskFlowId() {
        return (String)getAttributes().get("__taskFlowId");
    }
}
