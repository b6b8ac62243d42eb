// Stand-in for an object type a service registers (with its translations table mapping).
package oracle.webcenter.framework.service;

public class ServiceObjectType {
  private final String mName;
  private final TranslationsTableMapping mMapping;
  public ServiceObjectType(String name, TranslationsTableMapping mapping) { mName = name; mMapping = mapping; }
  public String getName() { return mName; }
  public TranslationsTableMapping getTranslationsTableMapping() { return mMapping; }
}
