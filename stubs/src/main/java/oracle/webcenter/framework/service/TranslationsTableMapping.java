// Stand-in for the mapping of an object type's attributes to translation table columns.
package oracle.webcenter.framework.service;

import java.util.HashMap;
import java.util.Map;

public class TranslationsTableMapping {
  private final Map<String, TranslationsColumnMapping> mColumns = new HashMap<String, TranslationsColumnMapping>();
  public TranslationsColumnMapping getTranslationsColumnByAttributeName(String attributeName) { return mColumns.get(attributeName); }
}
