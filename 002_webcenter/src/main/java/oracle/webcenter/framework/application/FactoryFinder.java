package oracle.webcenter.framework.application;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Looks up the application's factories by name. The factory config file (context param
 * WebCenterConfigFile) names one implementation class per factory:
 * <pre>
 *   &lt;factories&gt;
 *     &lt;factory name="oracle.webcenter.spaces.SpacesManagerFactory"
 *              class="oracle.webcenter.spaces.internal.model.SpacesManagerFactoryImpl"/&gt;
 *   &lt;/factories&gt;
 * </pre>
 * The file is looked up on the class path first, then on the file system. Each factory is
 * instantiated once, on its first lookup, and shared from then on.
 */
public final class FactoryFinder
{
    private FactoryFinder()
    {
    }

    /**
     * Reads the factory config file and checks that every named class can be loaded.
     * @param configFilePath class path resource or file holding the factory config
     * @throws InstantiationException if the file is missing, unreadable or names an unknown class
     */
    public static synchronized void init(String configFilePath)
        throws InstantiationException
    {
        if (configFilePath == null)
        {
            throw new InstantiationException("No factory config file given");
        }
        Map<String, Class<?>> classes = new HashMap<String, Class<?>>();
        try (InputStream in = _open(configFilePath))
        {
            if (in == null)
            {
                throw new InstantiationException("Factory config file not found: " + configFilePath);
            }
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(true);
            NodeList factories = dbf.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "factory");
            ClassLoader loader = _loader();
            for (int i = 0; i < factories.getLength(); i++)
            {
                Element factory = (Element)factories.item(i);
                String name = factory.getAttribute("name").trim();
                String impl = factory.getAttribute("class").trim();
                if (name.length() > 0 && impl.length() > 0)
                {
                    classes.put(name, Class.forName(impl, false, loader));
                }
            }
        }
        catch (InstantiationException ie)
        {
            throw ie;
        }
        catch (Exception e)
        {
            InstantiationException ie =
                new InstantiationException("Cannot read factory config file " + configFilePath + ": " + e);
            ie.initCause(e);
            throw ie;
        }
        sFactoryClasses = classes;
        sFactories.clear();
    }

    /**
     * Returns the factory registered under the given name (usually the factory interface's
     * class name), or null when none is registered.
     */
    public static Object getFactory(String factoryName)
    {
        if (factoryName == null)
        {
            return null;
        }
        Object factory = sFactories.get(factoryName);
        if (factory == null)
        {
            Class<?> implClass = sFactoryClasses.get(factoryName);
            if (implClass == null)
            {
                return null;
            }
            synchronized (FactoryFinder.class)
            {
                factory = sFactories.get(factoryName);
                if (factory == null)
                {
                    try
                    {
                        factory = implClass.getDeclaredConstructor().newInstance();
                    }
                    catch (Exception e)
                    {
                        throw new IllegalStateException("Cannot instantiate factory " + implClass.getName() +
                                                        " for " + factoryName, e);
                    }
                    sFactories.put(factoryName, factory);
                }
            }
        }
        return factory;
    }

    private static InputStream _open(String path)
        throws Exception
    {
        String resource = path.startsWith("/") ? path.substring(1) : path;
        InputStream in = _loader().getResourceAsStream(resource);
        if (in == null)
        {
            File file = new File(path);
            if (file.isFile())
            {
                in = new FileInputStream(file);
            }
        }
        return in;
    }

    private static ClassLoader _loader()
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return loader != null ? loader : FactoryFinder.class.getClassLoader();
    }

    private static volatile Map<String, Class<?>> sFactoryClasses = new HashMap<String, Class<?>>();
    private static final Map<String, Object> sFactories = new ConcurrentHashMap<String, Object>();
}
