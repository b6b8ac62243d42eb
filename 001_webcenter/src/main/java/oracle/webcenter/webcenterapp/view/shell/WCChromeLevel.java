/*
 * Resolves a string to one of five chrome levels, either by constant name or by ordinal written as
 * decimal text, using two maps filled once at class initialization.
 */
package oracle.webcenter.webcenterapp.view.shell;

import java.util.HashMap;
import java.util.Map;

public enum WCChromeLevel {
    DEFAULT,
    SPACE_MAXIMIZED_VIEW,
    PAGE_MAXIMIZED_VIEW,
    TABLESS_PAGE,
    CHROMELESS_VIEW;

    private static Map<String, WCChromeLevel> sNamedMap = new HashMap<String, WCChromeLevel>();
    static {
        for (WCChromeLevel item: WCChromeLevel.values()) {
            sNamedMap.put(item.toString(), item);
        }
    }
    /**
     * Case-sensitive exact match; unknown or null input returns null.
     */
    public static WCChromeLevel parseName(String name) {
        return sNamedMap.get(name);
    }

    private static Map<String, WCChromeLevel> sNumberedMap = new HashMap<String, WCChromeLevel>();
    static {
        for (WCChromeLevel item: WCChromeLevel.values()) {
            sNumberedMap.put(String.valueOf(item.ordinal()), item);
        }
    }

    /**
     * Only the plain decimal form matches, so "2" gives PAGE_MAXIMIZED_VIEW but "02" gives null;
     * reordering the constants changes these keys.
     */
    public static WCChromeLevel parseOrdinal(String ordinal) {
        return sNumberedMap.get(ordinal);
    }
}
