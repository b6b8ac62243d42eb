/*
 * Holds one copy option shown when a space is saved as a template: a service ID, display title,
 * icon, hint text, and selected and hidden flags. compareTo orders beans by title ignoring case,
 * which is how CreateTemplateDC sorts its option list.
 */
package oracle.webcenter.community.internal.model.communitytemplate;

public class CopyServiceDataBean implements Comparable {
    public CopyServiceDataBean() {
        super();
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * @param hintText the hintText to set
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    /**
     * @return the hintText
     */
    public String getHintText() {
        return hintText;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    private String serviceId;
    private String title;
    /**
     * Defaults to false rather than null, because saveAsTemplate unboxes getSelected directly in
     * an if test.
     */
    private Boolean selected = false;
    private String icon;
    private String hintText;
    private boolean hidden = false;


    /**
     * Passing anything other than a CopyServiceDataBean throws ClassCastException. For example, a
     * bean titled "Pages" compared with one titled "documents" gives a positive result, since p
     * follows d once case is ignored.
     */
    public int compareTo(Object cpyDataBean) throws ClassCastException {
        if (!(cpyDataBean instanceof CopyServiceDataBean))
            throw new ClassCastException("A CopyServiceDataBean object");
        String serviceName = ((CopyServiceDataBean) cpyDataBean).getTitle();
        return this.title.compareToIgnoreCase(serviceName);
    }

}
