// Stand-in for the page bindings: #{bindings} is the binding container of the current view, built from
// the page definitions of the class path resource META-INF/page-definitions.xml (page path, data
// control class if any; region bindings of a task flow region; attribute bindings over a property path of the data control, method bindings that
// run a data control method with parameters given as EL, and offer its rows (of a collection or an array; a bean
// a row holds is a row too) as a table's collection model, read again in a request where their refresh condition holds, whose makeCurrent makes the selected row the
// current row of the method's iterator binding, if it names one; a tree binding offers the method's rows, and their
// children under the property it names, as a tree table's model of node bindings; a binding may name another data
// control). Data controls live in the HTTP session.
package oracle.adf.model.binding;

import java.beans.FeatureDescriptor;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.FacesContext;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.binding.OperationBinding;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BindingsELResolver extends ELResolver {
  private static final String RESOURCE = "META-INF/page-definitions.xml";
  private static volatile Map<String, Element> sPages;

  /** An attribute binding: the value at a property path of the data control. */
  public static class AttributeBinding {
    private final Object mProvider;
    private final String[] mPath;

    AttributeBinding(Object provider, String path) {
      mProvider = provider;
      mPath = path.split("\\.");
    }

    private Object base(ELContext ctx) {
      Object b = mProvider;
      for (int i = 0; i < mPath.length - 1 && b != null; i++)
        b = ctx.getELResolver().getValue(ctx, b, mPath[i]);
      return b;
    }

    public Object getInputValue() {
      ELContext ctx = FacesContext.getCurrentInstance().getELContext();
      Object b = base(ctx);
      return b == null ? null : ctx.getELResolver().getValue(ctx, b, mPath[mPath.length - 1]);
    }

    public void setInputValue(Object value) {
      ELContext ctx = FacesContext.getCurrentInstance().getELContext();
      ctx.getELResolver().setValue(ctx, base(ctx), mPath[mPath.length - 1], value);
    }
  }

  /** A region binding: the model of the task flow region of the page. */
  public static class RegionBinding {
    private final oracle.adf.view.rich.model.RegionModel mModel = new oracle.adf.view.rich.model.RegionModel() { };

    public oracle.adf.view.rich.model.RegionModel getRegionModel() { return mModel; }
  }

  /** A method binding: runs the data control method with its parameters' current values. */
  public static class MethodBinding implements OperationBinding {
    private final DCBindingContainer mContainer;
    private final Object mProvider;
    private final String mMethod;
    private final List<String> mParams;
    private String mRefreshCondition = "";
    private DCIteratorBinding mIterator;

    MethodBinding(DCBindingContainer container, Object provider, String method, List<String> params) {
      mContainer = container;
      mProvider = provider;
      mMethod = method;
      mParams = params;
    }

    /**
     * Runs the method; the tables' rows read earlier in the request are read again after it. Run through a method
     * expression from a bean's getter that EL is reading (e.g. a menu the bean builds), it leaves the EL context
     * resolved for the expression of the getter: the method expression has marked it unresolved before this runs.
     */
    public Object execute() {
      FacesContext.getCurrentInstance().getAttributes().keySet().removeIf(k -> k instanceof MethodBinding);
      try {
        return run();
      } finally {
        FacesContext.getCurrentInstance().getELContext().setPropertyResolved(true);
      }
    }

    /**
     * Runs the method with its parameters' values. Run from a bean's getter that EL is reading (e.g. a table's rows),
     * it leaves the EL context resolved as it found it, for the expression of the getter.
     */
    private Object run() {
      FacesContext fc = FacesContext.getCurrentInstance();
      boolean resolved = fc.getELContext().isPropertyResolved();
      try {
        return invoke(fc);
      } finally {
        fc.getELContext().setPropertyResolved(resolved);
      }
    }

    private Object invoke(FacesContext fc) {
      Class<?>[] types = null;
      for (java.lang.reflect.Method m : mProvider.getClass().getMethods())
        if (m.getName().equals(mMethod) && m.getParameterCount() == mParams.size()) types = m.getParameterTypes();
      Object[] args = new Object[mParams.size()];
      for (int i = 0; i < args.length; i++)
        args[i] = fc.getApplication().evaluateExpressionGet(fc, mParams.get(i), types == null ? Object.class : types[i]);
      try {
        return new DCDataControl(mProvider.getClass().getName(), mProvider).invokeOperation(mMethod, args);
      } catch (RuntimeException e) {
        mContainer.processException(e);
        java.util.logging.Logger.getLogger(BindingsELResolver.class.getName())
          .log(java.util.logging.Level.WARNING, "Method binding " + mMethod + " failed", e);
        return null;
      }
    }

    /** The method's result, run now (for methods that read). */
    public Object getResult() { return run(); }

    /** Runs the method as an action listener does. */
    public void execute(javax.faces.event.ActionEvent event) { execute(); }

    /**
     * The rows of the method's result as a table shows them, one map of the bean's properties (and the bean
     * as "dataProvider") per row; the same model, with its current row, for the rest of the request.
     */
    @SuppressWarnings("unchecked")
    public org.apache.myfaces.trinidad.model.CollectionModel getCollectionModel() {
      Map<Object, Object> request = FacesContext.getCurrentInstance().getAttributes();
      Object model = request.get(this);
      // a refresh condition (EL) that holds reads the rows again, once in the request
      if (model != null && !request.containsKey(mRefreshCondition) && refreshConditionHolds()) {
        request.put(mRefreshCondition, Boolean.TRUE);
        model = null;
      }
      if (model == null) {
        List<Object> rows = new ArrayList<>();
        Object r = run();
        if (r instanceof Object[]) r = java.util.Arrays.asList((Object[])r);
        if (r instanceof java.util.Collection)
          for (Object o : (java.util.Collection<Object>)r) rows.add(new RowMap(o));
        model = new RowsModel(rows, mIterator);
        request.put(this, model);
      }
      return (org.apache.myfaces.trinidad.model.CollectionModel)model;
    }

    /** Whether the binding has a refresh condition (EL) and it is true now. */
    boolean refreshConditionHolds() {
      FacesContext fc = FacesContext.getCurrentInstance();
      return !mRefreshCondition.isEmpty()
        && Boolean.TRUE.equals(fc.getApplication().evaluateExpressionGet(fc, mRefreshCondition, Boolean.class));
    }
  }

  /**
   * A tree binding: the method's rows, each row's children under the property named, as the tree model of a tree
   * table: each row is a node binding over a row of the bean, whose parent is the node above it (the top rows' parent
   * has no row). The same model for the rest of the request, read again after a method runs or when its refresh
   * condition (EL, if given) is true.
   */
  public static class TreeBinding extends MethodBinding {
    private final String mChildren;

    TreeBinding(DCBindingContainer container, Object provider, String method, List<String> params, String children) {
      super(container, provider, method, params);
      mChildren = children;
    }

    public org.apache.myfaces.trinidad.model.TreeModel getTreeModel() {
      Map<Object, Object> request = FacesContext.getCurrentInstance().getAttributes();
      Object model = request.get(this);
      if (model == null || refreshConditionHolds()) {
        oracle.jbo.uicli.binding.JUCtrlHierNodeBinding root = new oracle.jbo.uicli.binding.JUCtrlHierNodeBinding(null, null);
        addNodes(root, getResult());
        model = new org.apache.myfaces.trinidad.model.ChildPropertyTreeModel(root.getChildren(), "children");
        request.put(this, model);
      }
      return (org.apache.myfaces.trinidad.model.TreeModel)model;
    }

    private void addNodes(oracle.jbo.uicli.binding.JUCtrlHierNodeBinding parent, Object rows) {
      if (!(rows instanceof java.util.Collection)) return;
      ELContext ctx = FacesContext.getCurrentInstance().getELContext();
      for (Object row : (java.util.Collection<?>)rows) {
        oracle.jbo.uicli.binding.JUCtrlHierNodeBinding node =
          new oracle.jbo.uicli.binding.JUCtrlHierNodeBinding(parent, new oracle.adf.model.bean.DCDataRow(row));
        boolean resolved = ctx.isPropertyResolved();
        Object children = ctx.getELResolver().getValue(ctx, row, mChildren);
        ctx.setPropertyResolved(resolved);
        addNodes(node, children);
      }
    }
  }

  /** The rows of a method binding as a table shows them; a selection makes its row the iterator's current row. */
  public static class RowsModel extends org.apache.myfaces.trinidad.model.SortableModel {
    private final DCIteratorBinding mIterator;

    RowsModel(List<Object> rows, DCIteratorBinding iterator) {
      super(rows);
      mIterator = iterator;
    }

    /** The row the selection event added becomes the current row of the iterator binding. */
    public void makeCurrent(org.apache.myfaces.trinidad.event.SelectionEvent event) {
      Object old = getRowKey();
      for (Object key : event.getAddedSet()) {
        setRowKey(key);
        if (mIterator != null && isRowAvailable())
          mIterator.setCurrentRow(new oracle.adf.model.bean.DCDataRow(((Map<?, ?>)getRowData()).get("dataProvider")));
      }
      setRowKey(old);
    }
  }

  /**
   * A row of a collection model: the bean's readable properties by name, read from the bean as they are asked for
   * (a change the bean takes shows at once), editable; and the bean as "dataProvider".
   */
  private static class RowMap extends java.util.AbstractMap<String, Object> {
    private final Object mBean;
    private final Map<String, java.lang.reflect.Method> mReaders = new java.util.LinkedHashMap<>();
    private final Map<String, Object> mEdited = new HashMap<>();

    RowMap(Object bean) {
      mBean = bean;
      try {
        for (java.beans.PropertyDescriptor d : java.beans.Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors())
          if (d.getReadMethod() != null && !"class".equals(d.getName())) mReaders.put(d.getName(), d.getReadMethod());
      } catch (java.beans.IntrospectionException e) {
        throw new IllegalStateException(e);
      }
    }

    @Override
    public Object get(Object key) {
      if (mEdited.containsKey(key)) return mEdited.get(key);
      if ("dataProvider".equals(key)) return mBean;
      java.lang.reflect.Method m = mReaders.get(key);
      try {
        return m == null ? null : nested(m.invoke(mBean));
      } catch (ReflectiveOperationException e) {
        return null;
      }
    }

    /** A property holding a bean of the application or of a library (not a JDK value) is a row of its own. */
    private static Object nested(Object value) {
      if (value == null || value.getClass().isArray() || value instanceof Enum || value instanceof java.util.Collection
          || value instanceof Map || value.getClass().getName().startsWith("java")) return value;
      return new RowMap(value);
    }

    @Override
    public boolean containsKey(Object key) { return "dataProvider".equals(key) || mReaders.containsKey(key) || mEdited.containsKey(key); }

    @Override
    public java.util.Set<Map.Entry<String, Object>> entrySet() {
      Map<String, Object> values = new java.util.LinkedHashMap<>();
      values.put("dataProvider", mBean);
      for (String k : mReaders.keySet()) values.put(k, get(k));
      values.putAll(mEdited);
      return values.entrySet();
    }

    /** A value edited in the row (the table's input), for the rest of the request. */
    @Override
    public Object put(String key, Object value) { return mEdited.put(key, value); }
  }

  private static Map<String, Element> pages() {
    if (sPages == null) {
      Map<String, Element> m = new HashMap<>();
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      try (InputStream in = cl.getResourceAsStream(RESOURCE)) {
        if (in != null) {
          NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
            .getDocumentElement().getElementsByTagName("page");
          for (int i = 0; i < l.getLength(); i++) m.put(((Element)l.item(i)).getAttribute("path"), (Element)l.item(i));
        }
      } catch (Exception e) {
        throw new IllegalStateException("Cannot read " + RESOURCE, e);
      }
      sPages = m;
    }
    return sPages;
  }

  /** The bindings of the view in this session, created on first use. */
  @SuppressWarnings("unchecked")
  private static DCBindingContainer bindings(FacesContext fc) {
    String viewId = fc.getViewRoot() == null ? null : fc.getViewRoot().getViewId();
    Element page = viewId == null ? null : pages().get(viewId);
    if (page == null) return null;
    Map<String, Object> session = fc.getExternalContext().getSessionMap();
    String key = "bindings:" + viewId;
    DCBindingContainer c = (DCBindingContainer)session.get(key);
    if (c != null) return c;
    String pageDc = page.getAttribute("dataControl");
    Object provider = pageDc.isEmpty() ? null : dataControl(session, pageDc);
    c = new DCBindingContainer(provider == null ? null : new DCDataControl(pageDc, provider));
    NodeList l = page.getChildNodes();
    for (int i = 0; i < l.getLength(); i++) {
      if (!(l.item(i) instanceof Element b)) continue;
      String dc = b.getAttribute("dataControl");
      Object p = dc.isEmpty() ? provider : dataControl(session, dc);
      if ("region".equals(b.getTagName())) c.put(b.getAttribute("id"), new RegionBinding());
      else if ("attribute".equals(b.getTagName())) c.put(b.getAttribute("id"), new AttributeBinding(p, b.getAttribute("path")));
      else {
        List<String> params = new ArrayList<>();
        NodeList ps = b.getElementsByTagName("param");
        for (int j = 0; j < ps.getLength(); j++) params.add(((Element)ps.item(j)).getAttribute("value"));
        String m = b.getAttribute("method");
        m = m.isEmpty() ? b.getAttribute("id") : m;
        MethodBinding mb = "tree".equals(b.getTagName()) ? new TreeBinding(c, p, m, params, b.getAttribute("children"))
                                                         : new MethodBinding(c, p, m, params);
        mb.mRefreshCondition = b.getAttribute("refreshCondition");
        if (!b.getAttribute("iterator").isEmpty()) {
          mb.mIterator = new DCIteratorBinding();
          c.put(b.getAttribute("iterator"), mb.mIterator);
        }
        c.put(b.getAttribute("id"), mb);
      }
    }
    session.put(key, c);
    return c;
  }

  /** The session's data control of the class, created on first use. */
  private static Object dataControl(Map<String, Object> session, String cls) {
    Object provider = session.get("dataControl:" + cls);
    try {
      if (provider == null) {
        provider = Class.forName(cls, true, Thread.currentThread().getContextClassLoader())
          .getDeclaredConstructor().newInstance();
        session.put("dataControl:" + cls, provider);
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create data control " + cls, e);
    }
    return provider;
  }

  private static Object resolve(Object base, Object property) {
    if (base != null || !"bindings".equals(property)) return null;
    FacesContext fc = FacesContext.getCurrentInstance();
    return fc == null ? null : bindings(fc);
  }

  @Override
  public Object getValue(ELContext context, Object base, Object property) {
    Object value = resolve(base, property);
    if (value != null) context.setPropertyResolved(true);
    return value;
  }

  @Override
  public Class<?> getType(ELContext context, Object base, Object property) {
    Object value = resolve(base, property);
    if (value == null) return null;
    context.setPropertyResolved(true);
    return value.getClass();
  }

  @Override
  public void setValue(ELContext context, Object base, Object property, Object value) {
  }

  @Override
  public boolean isReadOnly(ELContext context, Object base, Object property) {
    if (resolve(base, property) == null) return false;
    context.setPropertyResolved(true);
    return true;
  }

  @Override
  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) { return null; }

  @Override
  public Class<?> getCommonPropertyType(ELContext context, Object base) { return base == null ? String.class : null; }
}
