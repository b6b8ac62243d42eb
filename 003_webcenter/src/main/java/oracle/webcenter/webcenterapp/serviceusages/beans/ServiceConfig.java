package oracle.webcenter.webcenterapp.serviceusages.beans;

import javax.xml.bind.Element;

/**
 * <p>Java interface element ServiceConfig</p>
 *
 * Java content interface for global element:
 *  ServiceConfig 
 */
public interface ServiceConfig extends ServiceConfigType, Element {
}
