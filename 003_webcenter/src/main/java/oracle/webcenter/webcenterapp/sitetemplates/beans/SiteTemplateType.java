package oracle.webcenter.webcenterapp.sitetemplates.beans;

/**
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateType Java content class.
 * This class is a description of a complex type.
 * This interface is implemented by class oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateTypeImpl.
 * 
 */
public interface SiteTemplateType
{

  /**
   * Sets the String value of the id attribute.
   * @param id java.lang.String
   */
  public void setId(String id);

  /**
   * Gets the String value of the id attribute.
   * @return java.lang.String
   */
  public String getId();

  /**
   * Sets the String value of the descriptionKey attribute.
   * @param descriptionKey java.lang.String
   */
  public void setDescriptionKey(String descriptionKey);

  /**
   * Gets the String value of the descriptionKey attribute.
   * @return java.lang.String
   */
  public String getDescriptionKey();

  /**
   * Sets the String value of the description attribute.
   * @param description java.lang.String
   */
  public void setDescription(String description);

  /**
   * Gets the String value of the description attribute.
   * @return java.lang.String
   */
  public String getDescription();

  /**
   * Sets the String value of the resourceBundleName attribute.
   * @param resourceBundleName java.lang.String
   */
  public void setResourceBundleName(String resourceBundleName);

  /**
   * Gets the String value of the resourceBundleName attribute.
   * @return java.lang.String
   */
  public String getResourceBundleName();

  /**
   * Sets the String value of the displayNameKey attribute.
   * @param displayNameKey java.lang.String
   */
  public void setDisplayNameKey(String displayNameKey);

  /**
   * Gets the String value of the displayNameKey attribute.
   * @return java.lang.String
   */
  public String getDisplayNameKey();

  /**
   * Sets the String value of the pagePath attribute.
   * @param pagePath java.lang.String
   */
  public void setPagePath(String pagePath);

  /**
   * Gets the String value of the pagePath attribute.
   * @return java.lang.String
   */
  public String getPagePath();

  /**
   * Sets the String value of the displayName attribute.
   * @param displayName java.lang.String
   */
  public void setDisplayName(String displayName);

  /**
   * Gets the String value of the displayName attribute.
   * @return java.lang.String
   */
  public String getDisplayName();

  /**
   * Sets the String value of the pageDefPath attribute.
   * @param pageDefPath java.lang.String
   */
  public void setPageDefPath(String pageDefPath);

  /**
   * Gets the String value of the pageDefPath attribute.
   * @return java.lang.String
   */
  public String getPageDefPath();

  /**
   * Sets the String value of the iconURL attribute.
   * @param iconURL java.lang.String
   */
  public void setIconURL(String iconURL);

  /**
   * Gets the String value of the iconURL attribute.
   * @return java.lang.String
   */
  public String getIconURL();

}
