package oracle.webcenter.webcenterapp.admin.spaces.mxbeans;

/**
 * Management interface to load space translations (XLIFF files) into the translations tables.
 */
public interface LoadTranslationsMXBean {
    /**
     * Loads the translation files found under the given metadata root directory.
     * @param mdsRootDir root directory holding the translation files
     */
    void loadTranslations(String mdsRootDir);
}
