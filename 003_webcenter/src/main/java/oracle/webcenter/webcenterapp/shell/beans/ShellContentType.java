/*
 * Accessors for a shell content element: three string attributes plus a raw List of its panel
 * children.
 */
package oracle.webcenter.webcenterapp.shell.beans;

import java.util.List;

public interface ShellContentType 
{

    public  void setId( String value );

    public   String getId( );

    public  void setPageTemplate( String value );

    public   String getPageTemplate( );

    public  void setDisplayName( String value );

    public   String getDisplayName( );

    List getPanel();
 }
