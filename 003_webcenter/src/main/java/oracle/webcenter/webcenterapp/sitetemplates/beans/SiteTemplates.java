package oracle.webcenter.webcenterapp.sitetemplates.beans;

import javax.xml.bind.Element;

/**
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplates Java content class.
 * This class is a description of a complex type.
 * This interface is implemented by class oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplatesImpl.
 * 
 */
public interface SiteTemplates extends  SiteTemplateMetaData, Element
{

}
