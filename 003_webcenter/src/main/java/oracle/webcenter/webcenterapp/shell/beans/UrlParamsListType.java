/*
 * Typed view of a url-params-list-type element holding repeatable named urlParam children.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import java.util.List;

public interface UrlParamsListType {
  
   public List getUrlParam();
  
  
  
  
  
  
  public interface UrlParamType {
    
    public void setName(String value);
  
    public String getName();
    
    
  }
}
