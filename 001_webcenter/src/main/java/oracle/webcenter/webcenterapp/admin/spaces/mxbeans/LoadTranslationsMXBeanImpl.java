/*
 * Runs a new translations table loader on the given directory and rethrows any failure as
 * IllegalStateException carrying only that failure's message.
 */
package oracle.webcenter.webcenterapp.admin.spaces.mxbeans;

import oracle.webcenter.spaces.internal.model.translations.TranslationsTableLoader;

/**
 * Loads translations with the spaces translations table loader.
 */
public class LoadTranslationsMXBeanImpl implements LoadTranslationsMXBean {
    public void loadTranslations(String mdsRootDir) {
        try {
            new TranslationsTableLoader().loadTranslations(mdsRootDir);
        } catch (Exception e) {
            throw new IllegalStateException("Loading translations failed: " + e.getMessage());
        }
    }
}
