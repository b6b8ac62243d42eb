package oracle.webcenter.spaces.user.beans;

import javax.xml.bind.Element;

/**
 * MDS Bean interface for element 'alluserspaces'
 */
public interface Alluserspaces extends  AllUserSpacesType, Element {

}
