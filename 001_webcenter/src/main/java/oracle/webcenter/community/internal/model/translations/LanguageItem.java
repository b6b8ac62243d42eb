/*
 * Holds one language as a mutable, serializable bean, built from plain values or copied from a
 * LanguageType. Equality, hash and string form all come from the id alone, so two items with the
 * same id but different names or flags count as the same item.
 */
package oracle.webcenter.community.internal.model.translations;

import java.io.Serializable;

import oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType;

/**
 * A language shown in the language pickers: its id, display name, and whether it is used and
 * translated. Two items are equal when their ids are.
 */
public class LanguageItem implements Serializable {
    private String mId;
    private String mName;
    private boolean mUsed;
    private boolean mTranslated;

    public LanguageItem(String id, String name, boolean used) {
        mId = id;
        mName = name;
        mUsed = used;
    }

    /**
     * Copies all four values; the three-argument constructor leaves the translated flag false.
     */
    public LanguageItem(LanguageType lang) {
        this(lang.getId(), lang.getName(), lang.isUsed());
        mTranslated = lang.isTranslated();
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public boolean isUsed() {
        return mUsed;
    }

    public void setUsed(boolean used) {
        mUsed = used;
    }

    public boolean isTranslated() {
        return mTranslated;
    }

    public void setTranslated(boolean translated) {
        mTranslated = translated;
    }

    @Override
    public boolean equals(Object o) {
        // Names and flags play no part: new LanguageItem("fr", "French", true) equals new
        // LanguageItem("fr", "Francais", false).
        return o instanceof LanguageItem && mId != null && mId.equals(((LanguageItem)o).mId);
    }

    @Override
    public int hashCode() {
        return mId == null ? 0 : mId.hashCode();
    }

    @Override
    public String toString() {
        return mId;
    }
}
