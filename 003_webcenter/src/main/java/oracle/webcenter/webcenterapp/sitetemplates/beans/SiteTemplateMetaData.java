package oracle.webcenter.webcenterapp.sitetemplates.beans;

import java.util.List;

/**
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateMetaData Java content class.
 * This class is a description of a complex type.
 * This interface is implemented by class oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateMetaDataImpl.
 * 
 */
public interface SiteTemplateMetaData
{

  /**
   * Gets the java.util.List value of the siteTemplate property.
   * This method returns an java.util.List of element type oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateType,
   * providing access to the corresponding elements in the XML instance document.
   * @return java.util.List
   */
  public List getSiteTemplate();

}
