// Stand-in for the server's deployment of portable web services: publishes the endpoints of WEB-INF/sun-jaxws.xml
// with the JAX-WS runtime for its WSServlet, reading @PortableWebService as javax.jws.WebService.
package oracle.webservices;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.jws.WebService;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.ws.WebServiceFeature;

import com.oracle.webservices.api.databinding.ExternalMetadataFeature;
import com.sun.xml.ws.api.BindingID;
import com.sun.xml.ws.api.WSBinding;
import com.sun.xml.ws.api.databinding.MetadataReader;
import com.sun.xml.ws.api.server.WSEndpoint;
import com.sun.xml.ws.binding.BindingImpl;
import com.sun.xml.ws.transport.http.servlet.ServletAdapterList;
import com.sun.xml.ws.transport.http.servlet.WSServlet;
import com.sun.xml.ws.transport.http.servlet.WSServletDelegate;

import oracle.webservices.annotations.PortableWebService;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;

public class PortableWebServiceListener implements ServletContextListener {
  public void contextInitialized(ServletContextEvent event) {
    ServletContext context = event.getServletContext();
    try {
      URL dd = context.getResource("/WEB-INF/sun-jaxws.xml");
      if (dd == null) return;
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      ServletAdapterList adapters = new ServletAdapterList(context);
      NodeList endpoints = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(dd.toExternalForm())
        .getElementsByTagName("endpoint");
      for (int i = 0; i < endpoints.getLength(); i++) {
        Element e = (Element)endpoints.item(i);
        Class<?> impl = cl.loadClass(e.getAttribute("implementation"));
        PortableWebService p = impl.getAnnotation(PortableWebService.class);
        WSBinding binding = BindingImpl.create(BindingID.SOAP11_HTTP, new WebServiceFeature[] {
          ExternalMetadataFeature.builder().setReader(new PortableReader()).build() });
        WSEndpoint<?> endpoint =
          WSEndpoint.create(impl, false, null, new QName(p.targetNamespace(), p.serviceName()),
                            new QName(p.targetNamespace(), p.portName()), null, binding, null, null, (EntityResolver)null, false);
        adapters.createAdapter(e.getAttribute("name"), e.getAttribute("url-pattern"), endpoint);
      }
      context.setAttribute(WSServlet.JAXWS_RI_RUNTIME_INFO, new WSServletDelegate(adapters, context));
    } catch (Exception e) {
      throw new IllegalStateException("Publishing the web services failed", e);
    }
  }

  public void contextDestroyed(ServletContextEvent event) {
    Object delegate = event.getServletContext().getAttribute(WSServlet.JAXWS_RI_RUNTIME_INFO);
    if (delegate instanceof WSServletDelegate) ((WSServletDelegate)delegate).destroy();
  }

  /** The class's own annotations, where @PortableWebService answers for javax.jws.WebService. */
  private static class PortableReader implements MetadataReader {
    public Annotation[] getAnnotations(Method m) { return m.getAnnotations(); }
    public Annotation[][] getParameterAnnotations(Method m) { return m.getParameterAnnotations(); }
    public <A extends Annotation> A getAnnotation(Class<A> type, Method m) { return m.getAnnotation(type); }

    public <A extends Annotation> A getAnnotation(Class<A> type, Class<?> cls) {
      PortableWebService p = cls.getAnnotation(PortableWebService.class);
      return type == WebService.class && p != null ? type.cast(webService(p)) : cls.getAnnotation(type);
    }

    public Annotation[] getAnnotations(Class<?> cls) {
      List<Annotation> all = new ArrayList<Annotation>(Arrays.asList(cls.getAnnotations()));
      PortableWebService p = cls.getAnnotation(PortableWebService.class);
      if (p != null) all.add(webService(p));
      return all.toArray(new Annotation[0]);
    }

    public void getProperties(Map<String, Object> props, Class<?> cls) { }
    public void getProperties(Map<String, Object> props, Method m) { }
    public void getProperties(Map<String, Object> props, Method m, int pos) { }

    private static WebService webService(final PortableWebService p) {
      return new WebService() {
        public Class<? extends Annotation> annotationType() { return WebService.class; }
        public String name() { return ""; }
        public String targetNamespace() { return p.targetNamespace(); }
        public String serviceName() { return p.serviceName(); }
        public String portName() { return p.portName(); }
        public String wsdlLocation() { return ""; }
        public String endpointInterface() { return ""; }
      };
    }
  }
}
