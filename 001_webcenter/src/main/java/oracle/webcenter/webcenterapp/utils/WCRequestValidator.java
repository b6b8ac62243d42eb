/*
 * Checks HTTP query strings and single request parameters against whitelist regular expressions.
 * The public validate methods choose a pattern pair and delegate to the private validate, which
 * accepts null or blank input and accepts input made entirely of whitelisted characters. Otherwise
 * the input is rejected, unless a second pattern is given and it finds no script-like tag there.
 * The main method runs both checks on its first argument.
 */
package oracle.webcenter.webcenterapp.utils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;

public final class WCRequestValidator
{
  /**
   * Nested brackets form a union, so the whitelist is word characters plus ? \ / . & , - space = %
   * + * ! and colon.
   */
  private static final String QUERY_PATTERN_STRING = "[[\\w_\\?\\\\\\/\\.\\&\\,\\- =\\%+\\*!:]]+";
  /** <code>Pattern</code> to check the query string **/
  private static final Pattern QUERY_PATTERN = Pattern.compile(QUERY_PATTERN_STRING, Pattern.CASE_INSENSITIVE |
                                                               Pattern.UNICODE_CASE);
  /**
   * Finds an opening or closing script, embed, object, applet or iframe tag, written raw, as %3c
   * or as &lt;, or any tag with an on-attribute before = or %3d, such as "<img onerror=".
   */
  private static final String REQPARAM_LENIENT_PATTERN_STRING =
          "(<|%3c|\\&lt;)\\s*(/|%2f)?\\s*(script|embed|object|applet|iframe)\\b" +
          "|(<|%3c|\\&lt;)\\s*[a-z][^>]*\\bon[a-z]+\\s*(=|%3d)";
  private static final Pattern REQPARAM_LENIENT_PATTERN =
      Pattern.compile(REQPARAM_LENIENT_PATTERN_STRING, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
  /**
   * Unlike the query set, this allows # { } but not % ? or comma.
   */
  private static final String REQPARAM_STRICT_PATTERN_STRING =
          "[[\\w_\\\\/\\.\\&\\-=:\\#{ }!+\\*]]+";
  private static final Pattern REQPARAM_STRICT_PATTERN = Pattern.compile(REQPARAM_STRICT_PATTERN_STRING,
                                                                         Pattern.CASE_INSENSITIVE |
                                                                         Pattern.UNICODE_CASE);
  private static final ADFLogger _LOG = WCConstants.LOGGER;


  public WCRequestValidator()
  {
  }

  public boolean validate(HttpServletRequest hreq)
  {
      String queryString = hreq.getQueryString();
    // No second pattern is given, so any character outside the whitelist rejects the query string.
    return validate(hreq.getLocale(), queryString, QUERY_PATTERN, null);
  }
    
  public boolean validate(Locale locale, String hreqParam)
  {
      // "a<b" fails the strict set, but the lenient pattern finds no tag, so the result is true;
      // "<script>" returns false.
      boolean lenVal = validate(locale, hreqParam, REQPARAM_STRICT_PATTERN, REQPARAM_LENIENT_PATTERN); 
      return lenVal;
  } 


  /**
   * @param locale The Requested Locale
   * @param queryString queryString or Request input Parameter
   * @param matcherPattern  Pattern that should match
   * @param pardonPattern  Pattern that is not allowed
   * @return boolean:
   * false: if  queryString does not match matcherPattern and contains pardonPattern
   * true:  if  queryString is null or blank, matches matcherPattern, or
   *        (when pardonPattern is given) does not contain pardonPattern
   */
  private boolean validate(Locale locale, String queryString, Pattern matcherPattern, Pattern pardonPattern)
  {
    final String METHOD_NAME = "privateValidateMethod";
    if (queryString == null)
    {
      return true;
    }

    // Surrounding whitespace is dropped before either check.
    String trimmedQString = queryString.trim();

    if (trimmedQString.length() == 0)
    {
      return true;
    }

    boolean retVal;
    if (_LOG.isFiner())
    {
      _LOG.finer(CLASS_NAME, METHOD_NAME,
                 "matcherString: " + (matcherPattern == null ? "No String" : "matcher_pattern_passed") + ":" +
                 "pardonFailure:" + (pardonPattern == null ? "No String" : "pardon_pattern_passed"));
    }

    Matcher matcher = matcherPattern.matcher(trimmedQString);
    // matches() requires the whole trimmed string to fit the pattern, not just a part.
    boolean matchCheck = matcher.matches();
      
    if ( !matchCheck  && pardonPattern != null)
    {   
        // usePattern keeps the same input, so find scans the trimmed string for the tag anywhere.
        Matcher pardonMatcher = matcher.usePattern(pardonPattern);
        boolean pardonFind = pardonMatcher.find();
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Match check fails. pardonFind = " + pardonFind);
        if (pardonFind)
        {
            retVal = false;
        }
        else
        {
           retVal = true; 
        }
    }
    else
        retVal = matchCheck;
    
    return retVal;
  }


  /**
   * Expects at least one command-line argument.
   */
  public static void main(String[] args)
  {


    WCRequestValidator validator = new WCRequestValidator();
    boolean val;
    Locale locale = Locale.getDefault();
    System.out.println(args[0]);
    val = validator.validate(locale, args[0], QUERY_PATTERN, null);
    System.out.println("QueryValid =" + val);
      
    val = validator.validate(locale, args[0], REQPARAM_STRICT_PATTERN, REQPARAM_LENIENT_PATTERN);
    System.out.println("ParamValid =" + val);
       

  }
  private static final String CLASS_NAME = WCRequestValidator.class.getName();
}
