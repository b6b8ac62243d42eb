// Stand-in for the attribute binding: the input value is a property of the data control's bean.
package oracle.jbo.uicli.binding;

import java.beans.PropertyDescriptor;

import oracle.jbo.JboException;

public class JUCtrlAttrsBinding {
  private final Object mBean;
  private final PropertyDescriptor mProperty;

  public JUCtrlAttrsBinding(Object bean, String property) {
    mBean = bean;
    try {
      mProperty = new PropertyDescriptor(property, bean.getClass());
    } catch (java.beans.IntrospectionException e) {
      throw new JboException(e);
    }
  }

  public Object getInputValue() {
    try {
      return mProperty.getReadMethod().invoke(mBean);
    } catch (ReflectiveOperationException e) {
      throw new JboException(e);
    }
  }

  public void setInputValue(Object value) {
    try {
      mProperty.getWriteMethod().invoke(mBean, value);
    } catch (ReflectiveOperationException e) {
      throw new JboException(e);
    }
  }
}
