/*
 * Session attribute listener that only traces activity. For each attribute added, removed or
 * replaced in an HTTP session, it logs at finest level a one-line description of the attribute's
 * name and its value's type, including whether the value is Serializable.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.Serializable;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

import oracle.adf.share.logging.ADFLogger;

public class WCHttpSessionAttributeListener implements HttpSessionAttributeListener  {
    
    public void attributeAdded(HttpSessionBindingEvent httpSessionBindingEvent){ 
        // Checking the level first avoids building the description when finest logging is off; the
        // other two callbacks follow the same pattern.
        if(_LOG.isFinest()){
            _LOG.finest(_CLASS_NAME, "attributeAdded", "WCHttpSessionAttributeListener AttributeAdded"+getPrintableString(httpSessionBindingEvent));
        }  
        
    }
    public void attributeRemoved(HttpSessionBindingEvent httpSessionBindingEvent){
        if(_LOG.isFinest()){
            _LOG.finest(_CLASS_NAME, "attributeRemoved", "WCHttpSessionAttributeListener AttributeRemoved"+getPrintableString(httpSessionBindingEvent));
        }  
    }
    
    public void attributeReplaced(HttpSessionBindingEvent httpSessionBindingEvent){
        if(_LOG.isFinest()){
            _LOG.finest(_CLASS_NAME, "attributeReplaced", "WCHttpSessionAttributeListener AttributeReplaced"+getPrintableString(httpSessionBindingEvent));
        } 
    }
    
    /**
     * Builds '#'-separated fields: name, package, simple class name, Serializable flag and
     * canonical class name. An attribute cart holding a java.util.ArrayList gives
     * #cart#java.util#ArrayList#true#java.util.ArrayList, while a null value gives the No...
     * placeholders and false.
     */
    private String getPrintableString(HttpSessionBindingEvent httpSessionBindingEvent){
        try{
            String attrName = httpSessionBindingEvent.getName();
            Object attrValue = httpSessionBindingEvent.getValue();
            String attrValueClass = "NoValueClass";
            String attrValueClassName = "NoValueClassName";
            String attrValuePackage = "NoValuePackage";
            if (attrValue != null){
                attrValueClass = attrValue.getClass().getCanonicalName();
                attrValueClassName = attrValue.getClass().getSimpleName();
                attrValuePackage = attrValue.getClass().getPackage().getName();
            } 
            boolean doesImplementSerializable = false;
            if(attrValue != null && attrValue instanceof Serializable){
                doesImplementSerializable = true;
            }
            httpSessionBindingEvent.getSource();
            String printableString = "#" + attrName + "#" + attrValuePackage + "#" + attrValueClassName + "#" + doesImplementSerializable + "#" + attrValueClass;
            return printableString;
        }catch(Exception e){
            _LOG.severe(e);
            return "##";
        }
    }
    
    private ADFLogger _LOG = ADFLogger.createADFLogger(WCHttpSessionAttributeListener.class.getPackage()); 
    private static final String _CLASS_NAME = WCHttpSessionAttributeListener.class.getCanonicalName();  
}
