/*
 * Holder for one custom attribute of a space. The constructor sets its four string fields once,
 * without checks, and afterwards they are only read, so any of them may be null.
 */
package oracle.webcenter.spaces.metadata;

import java.io.Serializable;

/**
 * A custom attribute of a space: name, value, type and description.
 */
public class GSCustomAttribute implements Serializable {
  private String name;
  private String value;
  private String type;
  private String description;

  public GSCustomAttribute(String name, String value, String type, String description) {
    this.name = name;
    this.value = value;
    this.type = type;
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public String getValue() {
    return value;
  }

  public String getType() {
    return type;
  }

  public String getDescription() {
    return description;
  }
}
