/*
 * Declares access to the single page-creation settings child of the page-settings metadata.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

public interface PageSettingsMetadata
{
  public void setPageCreationSettings(PageCreationType value);

  public PageCreationType getPageCreationSettings();
}
