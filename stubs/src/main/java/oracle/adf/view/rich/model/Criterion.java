// Stand-in for the rich query criterion.
package oracle.adf.view.rich.model;

import java.io.Serializable;

public abstract class Criterion implements Serializable {
}
