/*
 * Adds nothing to CommandComponent; all behavior is inherited unchanged.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.webcenter.webcenterapp.view.component.CommandComponent;

public class CreatePageComponent extends CommandComponent {
}
