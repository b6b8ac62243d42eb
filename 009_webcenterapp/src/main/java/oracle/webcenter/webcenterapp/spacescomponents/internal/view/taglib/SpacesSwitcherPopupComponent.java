/*
 * Declarative component for the switcher popup. It adds nothing to what it inherits.
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;

public class SpacesSwitcherPopupComponent extends SpacesDeclarativeComponent {
}
