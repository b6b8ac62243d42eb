package oracle.webcenter.collab.rtc.view.internal.resource;

import java.util.Locale;
import java.util.ResourceBundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** W20: the presence messages resolve in the languages the bundle ships in, not only in English. */
public class RtcTaglibMessageBundleTest {
  private static String available(Locale locale) {
    return ResourceBundle.getBundle(RtcTaglibMessageBundle.class.getName(), locale).getString("STATUS_AVAILABLE");
  }

  @Test
  public void statusResolvesForNonEnglishLocales() {
    String english = available(Locale.ROOT);
    assertEquals("Verf\u00fcgbar", available(Locale.GERMAN));
    assertEquals("Disponible", available(Locale.FRENCH));
    for (String tag : new String[] { "ja", "zh-CN", "zh-TW", "pt-BR", "he", "ar" })
      assertNotEquals(tag, english, available(Locale.forLanguageTag(tag)));
  }
}
