/*
 * Accessors for tab properties as five plain strings: id, scope context URL, label, icon URI and
 * view id, with no child elements.
 */
package oracle.webcenter.webcenterapp.shell.beans;

public interface TabPropertiesType 
{

    public  void setId( String value );

    public   String getId( );

    public  void setScopeContextURL( String value );

    public   String getScopeContextURL( );

    public  void setLabel( String value );

    public   String getLabel( );

    public  void setIconURI( String value );

    public   String getIconURI( );

    public  void setViewId( String value );

    public   String getViewId( );
 }
