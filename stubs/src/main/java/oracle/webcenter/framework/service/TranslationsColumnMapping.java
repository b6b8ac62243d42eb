// Stand-in for one translated column of a translations table mapping.
package oracle.webcenter.framework.service;

public class TranslationsColumnMapping {
  private final String mColumnName;
  public TranslationsColumnMapping(String columnName) { mColumnName = columnName; }
  public String getColumnName() { return mColumnName; }
}
