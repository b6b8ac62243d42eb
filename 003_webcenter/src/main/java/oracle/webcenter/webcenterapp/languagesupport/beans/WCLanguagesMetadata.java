package oracle.webcenter.webcenterapp.languagesupport.beans;

import javax.xml.bind.Element;

/**
 * Interface representing WCLanguages metadata object.
 */
public interface WCLanguagesMetadata extends WCLanguagesType, Element {
}
