/*
 * Metadata-object wrapper whose top element is a ShellConfig bean; new instances come from the
 * inherited createInstance, given the class resolved once at load time.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class ShellConfigMO extends BeanMetadataObject {
    private static Class sClass;

    static {
        try {
            // Loads and initializes this class through the thread's context class loader. Any
            // failure is rethrown unchecked, so class initialization fails as a whole.
            sClass = Class.forName("oracle.webcenter.webcenterapp.shell.beans.ShellConfigMO", true,
                                   Thread.currentThread().getContextClassLoader());
        } catch (Exception e) {
            throw new RuntimeException((Throwable)e);
        }
    }

    public ShellConfig getShellConfig() {
        return (ShellConfig)super.getBean();
    }

    public void setShellConfig(ShellConfig bean) {
        super.setTopElement(bean);
    }

    /**
     * Uses the same namespace and local name as the shellConfig element bean.
     */
    public QName getTypeName() {
        return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/shell", "shellConfig");
    }
    public static ShellConfigMO createInstance(MDSSession sess, String ref) throws MetadataExistsException, ReferenceException, UnsupportedUpdateException {
        return (ShellConfigMO)createInstance(sess, sClass, ref);
    }
}
