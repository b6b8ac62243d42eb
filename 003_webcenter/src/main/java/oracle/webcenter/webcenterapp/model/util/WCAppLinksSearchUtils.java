package oracle.webcenter.webcenterapp.model.util;

import java.sql.Timestamp;
import java.util.Calendar;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.AttributeConstants;
import oracle.webcenter.search.AttributePredicate;
import oracle.webcenter.search.ComplexPredicate;
import oracle.webcenter.search.Predicate;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Query;
import oracle.webcenter.search.TextPredicate;
import oracle.webcenter.webcenterapp.WCConstants;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;

/**
 * Builds a query expression on AppLink VOs that is equivalent to the
 * query received in an AppLink search request.
 */
public class WCAppLinksSearchUtils {
    private static final String CLASS_NAME = WCAppLinksSearchUtils.class.getName();
    private static final ADFLogger LOG = WCConstants.LOGGER;
  
    /**
     * Main External methods to create a SQL expression from a SopQL Query
     * Query can have basic SQL and creator filter and modified filters   
     * Takes an expression and query and generates the expression.
     * @param expr the expression to append conditions to.
     * @param query Search query.
     * @return Expression containing SQL expression that has the where conditions.
     */
    public static Expression getExpression(Expression expr, Query query) {
      String METHOD_NAME="getExpression";
      LOG.entering(CLASS_NAME, METHOD_NAME);
      
      // The root predicate is cast to ComplexPredicate, so a query whose predicate is any other
      // type fails here with a ClassCastException.
      Expression expression = buildExpression((ComplexPredicate)query.getPredicate(), expr);
      
      LOG.exiting(CLASS_NAME, METHOD_NAME);
      return expression;
    }

    /**
     * Build and return the expression
     * @param predicate Predicate filter
     * @param expr    Previous expression to append
     * @return expression
     */
    private static Expression buildExpression(ComplexPredicate predicate, Expression expr) {
      String METHOD_NAME="buildExpression";
      LOG.entering(CLASS_NAME, METHOD_NAME);
      
      // Every child is joined with AND, whatever operator the complex predicate itself carries, so
      // OR groups are not kept.
      for (Predicate currPredicate : predicate.getChildren()) {
        if (currPredicate instanceof AttributePredicate) {
          AttributePredicate attributePredicate = (AttributePredicate) currPredicate;

          QName qname = attributePredicate.getName();

          // Only the creator and modified attributes are used. Predicates on any other attribute
          // are ignored.
          if (qname.equals(AttributeConstants.DCMI_CREATOR)) {
            expr = appendCreatorCondition(expr, attributePredicate);
          } else if (qname.equals(AttributeConstants.DCMI_MODIFIED)) {
              expr = appendDateModifiedCondition(expr, attributePredicate);
          }
        } else if (currPredicate instanceof TextPredicate) {
            TextPredicate textPredicate = (TextPredicate)currPredicate;
            String queryString =textPredicate.getTextQueryString();                         
            expr = appendQueryStringCondition(expr, queryString);
        }
        else if(currPredicate instanceof ComplexPredicate) {
          // Nested groups are flattened into the same AND chain through recursion.
          expr = buildExpression((ComplexPredicate)currPredicate, expr);
        }            
      }
      LOG.exiting(CLASS_NAME, METHOD_NAME);
      return expr;
    }

  /**
   * Append the name, owner and location with query filter
   * @param expr    Previous expression
   * @param queryString  Query string
   * @return        Query String expression         
   */
    private static Expression appendQueryStringCondition(Expression expr,
                                            String queryString) 
    {
      String METHOD_NAME=" appendQueryStringCondition";      
      LOG.entering(CLASS_NAME, METHOD_NAME);
      // Matches when the text appears in name, location or owner, ignoring case. This OR group is
      // ANDed onto the earlier conditions.
      Expression nameExpr = new ExpressionBuilder().get("mName").containsSubstringIgnoringCase(queryString);
      Expression locationExpr = new ExpressionBuilder().get("mLocation").containsSubstringIgnoringCase(queryString);
      Expression createdByExpr = new ExpressionBuilder().get("mOwner").containsSubstringIgnoringCase(queryString);
      Expression StringExpr = expr.and(nameExpr.or(locationExpr).or(createdByExpr));
        
      LOG.exiting(CLASS_NAME, METHOD_NAME);
      return StringExpr;
    }

  /**
   *  Get an expression on creator 
   *  @param expr Previous created expression
   *  @param attributePredicate attribute predicate containing owner query condition
   *  @return    expression with concatenated prev expression and current expression 
   *             on owner  
   */
  private static Expression appendCreatorCondition(Expression expr,
                                          AttributePredicate attributePredicate) 
  {
    String METHOD_NAME=" appendCreatorCondition";                
    LOG.entering(CLASS_NAME, METHOD_NAME);

    // The value is cast to String, so a value of any other type throws a ClassCastException.
    String creatorQuery = (String) attributePredicate.getValue();
    final String comparator = attributePredicate.getComparator();
    StringBuilder value = new StringBuilder(128);

    // The comparator decides where the wildcards go. For example, "contains" with "bob" gives
    // "%bob%", "starts.with" gives "bob%", and "ends.with" gives "%bob". Any other comparator
    // gives an exact case-insensitive match.
    if ("contains".equals(comparator) ||
        "ends.with".equals(comparator)) {
      value.append("%");
    }
    // Any % or _ inside the value is passed on unescaped and acts as a LIKE wildcard.
    value.append(creatorQuery);
    if ("contains".equals(comparator) ||
        "starts.with".equals(comparator)) {
      value.append("%");
    }

    // A null value appends the text "null" to the pattern.
    Expression expression = new ExpressionBuilder().get("mOwner").likeIgnoreCase(value.toString());
    expression = expr.and(expression);
    LOG.exiting(CLASS_NAME, METHOD_NAME);
    return expression;
  }

  /**
   *  Get an expression on modified date 
   *  @param expr Previous created expression
   *  @param attrPredicate attribute predicate containing date query condition
   *  @return   expression with concatenated prev expression and current expression 
   *            on updateDate  
   */                              
  private static Expression appendDateModifiedCondition(Expression expr,
                                              AttributePredicate attrPredicate) 
  {
    String METHOD_NAME=" appendDateModifiedCondition";
    LOG.entering(CLASS_NAME, METHOD_NAME);
    Expression dateExpr = null;

    //Only Calendar values are supported
    //disregard the value if it does not add up
    if (!(attrPredicate.getValue() instanceof Calendar)) {
      LOG.exiting(CLASS_NAME, METHOD_NAME);
      return expr;
    }

    Calendar dateQuery = (Calendar)attrPredicate.getValue();
    String comparator = attrPredicate.getComparator();
    // The time is converted through epoch milliseconds, so the Calendar's time zone does not
    // change the compared instant.
    Timestamp  tStamp = new Timestamp(dateQuery.getTimeInMillis());

    if ("greater.than".equals(comparator)) {
        dateExpr = new ExpressionBuilder().get("mUpdatedOn").greaterThan(tStamp);
    }
    else if ("greater.than.or.equals".equals(comparator)) {
        dateExpr =new ExpressionBuilder().get("mUpdatedOn").greaterThanEqual(tStamp);        
    }
    else if ("less.than".equals(comparator)) {
      dateExpr = new ExpressionBuilder().get("mUpdatedOn").lessThan(tStamp);        
    }
    else if ("less.than.or.equals".equals(comparator)) {
      dateExpr = new ExpressionBuilder().get("mUpdatedOn").lessThanEqual(tStamp);                
    }
    else if ("equals".equals(comparator)) {
      // An equals match needs the exact timestamp, down to the millisecond.
      dateExpr = new ExpressionBuilder().get("mUpdatedOn").equal(tStamp);                
    }
    else
    {        
        // An unknown comparator adds no condition, which widens the result.
        LOG.exiting(CLASS_NAME, METHOD_NAME);
        return expr;
    }
    expr = expr.and(dateExpr);
    LOG.exiting(CLASS_NAME, METHOD_NAME);
    return expr;
  }
}
