/*
 * Getter and setter pairs for a message text and its key.
 */
package oracle.webcenter.webcenterapp.security.beans;

public interface MessageType
{
    public void setMessage(String value);
    public String getMessage();
    public void setKey(String value);
    public String getKey();
}
