// Stand-in for the bean data row: a row over a Java bean.
package oracle.adf.model.bean;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import oracle.jbo.JboException;
import oracle.jbo.Row;

public class DCDataRow implements Row {
  private final Object mDataProvider;

  public DCDataRow(Object dataProvider) { mDataProvider = dataProvider; }

  /** The bean this row wraps. */
  public Object getDataProvider() { return mDataProvider; }

  @Override
  public Object getAttribute(String name) {
    try {
      for (PropertyDescriptor pd : Introspector.getBeanInfo(mDataProvider.getClass()).getPropertyDescriptors()) {
        if (pd.getName().equals(name) && pd.getReadMethod() != null) return pd.getReadMethod().invoke(mDataProvider);
      }
      return null;
    } catch (Exception e) {
      throw new JboException(e);
    }
  }

  @Override
  public void setAttribute(String name, Object value) {
    try {
      for (PropertyDescriptor pd : Introspector.getBeanInfo(mDataProvider.getClass()).getPropertyDescriptors()) {
        if (pd.getName().equals(name) && pd.getWriteMethod() != null) {
          pd.getWriteMethod().invoke(mDataProvider, value);
          return;
        }
      }
    } catch (Exception e) {
      throw new JboException(e);
    }
  }
}
