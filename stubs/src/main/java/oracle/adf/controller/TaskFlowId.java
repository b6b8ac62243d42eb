// Stand-in for a task flow id: a document name and a local id.
package oracle.adf.controller;

import java.io.Serializable;

public final class TaskFlowId implements Serializable {
  private final String mDocumentName;
  private final String mLocalTaskFlowId;

  /** Parses "document#localId" (e.g. "/WEB-INF/flow.xml#flow"). */
  public TaskFlowId(String fullyQualifiedName) {
    int i = fullyQualifiedName.indexOf('#');
    mDocumentName = i < 0 ? fullyQualifiedName : fullyQualifiedName.substring(0, i);
    mLocalTaskFlowId = i < 0 ? null : fullyQualifiedName.substring(i + 1);
  }

  public String getDocumentName() { return mDocumentName; }

  public String getLocalTaskFlowId() { return mLocalTaskFlowId; }

  public String getFullyQualifiedName() {
    return mLocalTaskFlowId == null ? mDocumentName : mDocumentName + "#" + mLocalTaskFlowId;
  }

  @Override public boolean equals(Object o) {
    return o instanceof TaskFlowId && getFullyQualifiedName().equals(((TaskFlowId) o).getFullyQualifiedName());
  }

  @Override public int hashCode() { return getFullyQualifiedName().hashCode(); }

  @Override public String toString() { return getFullyQualifiedName(); }
}
