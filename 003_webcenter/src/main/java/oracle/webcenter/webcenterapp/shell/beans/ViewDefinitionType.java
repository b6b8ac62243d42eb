/*
 * Typed view of a view-definition-type element: three string attributes plus a list of
 * taskFlowParam children, each carrying a name and a value.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import java.util.List;

public interface ViewDefinitionType {
 
  public void setHeight(String value);
  
  public String getHeight();
  
  public void setWidth(String value);
  
  public String getWidth();
  
  public void setTaskFlowId(String value);
  
  public String getTaskFlowId();
  
  public List getTaskFlowParam();
  
  
  public interface TaskFlowParamType {
    
    public void setName(String value);
  
    public String getName();
    
    
    public void setValue(String value);
 
    public String getValue();
  }
}
