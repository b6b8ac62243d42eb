/*
 * Pairs a display label and an icon with one of the kinds of scope a lifecycle operation works on,
 * and the constructor checks its inputs so that every instance has all three set.
 */
package oracle.webcenter.spaces.model.lifecycle;

public class LifecycleScopeType {

    private ScopeType mType;
    private String mDisplayName;
    private String mIconSource;

    public LifecycleScopeType(String displayName, ScopeType type, String icon) {
        if (displayName == null || displayName.length() < 1) {
            throw new IllegalArgumentException("Display Name of Operation Type cannot be null.");
        }

        if (type == null) {
            throw new IllegalArgumentException("Type in Operation Type cannot be null.");
        }

        // A null or empty icon falls back to the default bitmap instead of failing, unlike an
        // empty name or a null type, which throw.
        if (icon == null || icon.length() < 1) {
            icon = "/adf/webcenter/bitmapfile_qualifier.png";
        }

        mDisplayName = displayName;
        mType = type;
        mIconSource = icon;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    public ScopeType getType() {
        return mType;
    }

    public String getIcon() {
        return mIconSource;
    }

    /** The kinds of scope a lifecycle operation works on. */
    public enum ScopeType {

        /** Group Space. */
        GROUP_SPACE, 
        
        /** Templates. */
        TEMPLATES,
        
        /** Hierarchical Space. */
        HIERARCHICAL_SPACE;
    }
}
