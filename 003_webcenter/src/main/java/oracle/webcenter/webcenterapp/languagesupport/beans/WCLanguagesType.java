package oracle.webcenter.webcenterapp.languagesupport.beans;

import java.util.List;

/**
 * Interface representing WCLanguages type.
 */
public interface WCLanguagesType {
  /**
   * @return List<LanguageType> object interface
   */
  public List getLanguage ();
}
