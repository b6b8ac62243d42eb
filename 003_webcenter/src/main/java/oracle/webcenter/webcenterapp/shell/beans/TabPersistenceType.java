/*
 * Accessors for tab persistence: id, chromeLevel and subPagesSequence as strings, plus a raw List
 * of tab children.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import java.util.List;

public interface TabPersistenceType 
{

    public  void setId( String value );

    public   String getId( );

    public  void setChromeLevel( String value );

    public   String getChromeLevel( );

    public  void setSubPagesSequence( String value );

    public  String getSubPagesSequence( );

    List getTab();
 }
