/*
 * Declares the page-creation settings as setter and getter pairs: five text values and one
 * publicly-viewable flag.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

public interface PageCreationType
{
  public void setPagetemplate(java.lang.String value);

  public java.lang.String getPagetemplate();

  public void setSchemeColor(java.lang.String value);

  public java.lang.String getSchemeColor();

  public void setBackgroundImage(java.lang.String value);

  public java.lang.String getBackgroundImage();

  public void setInstantCreate(java.lang.String value);

  public java.lang.String getInstantCreate();

  public void setPagescheme(java.lang.String value);

  public java.lang.String getPagescheme();

  public void setPubliclyViewable(boolean value);

  public boolean isPubliclyViewable();
}
