// Stand-in for a holder of a task flow region's output value, computed by a resolver on demand.
package oracle.webcenter.framework.view;

public class RegionOutputValueHolder<T> implements java.io.Serializable {
  public interface ValueResolver<T> { T resolveValue(); }
  private transient ValueResolver<T> mResolver;
  public void setValueResolver(ValueResolver<T> resolver) { mResolver = resolver; }
  public T getValue() { return mResolver != null ? mResolver.resolveValue() : null; }
}
