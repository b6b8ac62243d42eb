/*
 * Holds the flags and the showChildren string that select which spaces a query returns; it only
 * stores and reports them, with every flag false and showChildren null until set.
 */
package oracle.webcenter.spaces.internal.model;

public class QueryOptionsImpl {

  private boolean discoverable;
  private boolean spacesUser;
  private boolean publicSpaces;
  private boolean rssEnabled;
  private boolean all;
  private boolean joined;
  private String showChildren = null;

  public QueryOptionsImpl() {
  }

  public void setShowDiscoverable(boolean value) {
    this.discoverable = value;
  }

  public void setShowPublic(boolean value) {
    this.publicSpaces = value;
  }

  public void setShowSpacesUser(boolean value) {
    this.spacesUser = value;
  }

  public void setShowAll(boolean value) {
    this.all = value;
  }
  
  public void setShowJoined(boolean value) {
    this.joined = value;
  }

  /**
   * Stored as given; no value is checked here.
   */
  public void setShowChildren(String value) {
    this.showChildren = value;
  }

  public boolean getShowDiscoverable() {
    return discoverable;
  }

  public boolean getShowPublic() {
    return publicSpaces;
  }

  public boolean getShowSpacesUser() {
    return spacesUser;
  }

  public boolean getShowAll() {
    return all;
  }
  
  public boolean getShowJoined() {
    return joined;
  }

  public void setShowRSSEnabled(boolean rssEnabled) {
    this.rssEnabled = rssEnabled;
  }

  public boolean getShowRSSEnabled() {
    return rssEnabled;
  }
  public String getShowChildren() {
    return showChildren;
  }


  /**
   * Flags print as Y or N except rssEnabled, which prints as true or false, and an unset
   * showChildren prints as null. Example: with only discoverable set the result is "Query Options:
   * discoverable=Y spacesUser=N publicSpaces=N rssEnabled =false all=N joined=N
   * showChildren=null".
   */
  public String toString() {
    String discoVal = (discoverable)?"Y":"N";
    String spUsrVal = (spacesUser)?"Y":"N";
    String pubVal = (publicSpaces)?"Y":"N";
    String allVal = (all)?"Y":"N";
    String joinedVal = (joined)?"Y":"N";
    return "Query Options: discoverable=" + discoVal + 
    " spacesUser=" + spUsrVal + " publicSpaces=" + pubVal + 
    " rssEnabled =" + rssEnabled +
    " all=" + allVal + " joined=" + joinedVal + " showChildren=" + showChildren;
  }
}
