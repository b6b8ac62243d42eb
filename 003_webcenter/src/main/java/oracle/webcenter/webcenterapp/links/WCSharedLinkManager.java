package oracle.webcenter.webcenterapp.links;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.Query;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.model.util.WCAppLinksSearchUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.eclipse.persistence.expressions.Expression;
import org.eclipse.persistence.expressions.ExpressionBuilder;
import org.eclipse.persistence.sessions.UnitOfWork;
import org.eclipse.persistence.sessions.factories.SessionFactory;

/**
 * This is a business object to manage links
 */
public class WCSharedLinkManager {
  /**
   * One factory per class loader, built from the session file when the class loads; every method
   * opens its own unit of work from it.
   */
  private static SessionFactory mSessionFactory;
  private static final String CLASS_NAME = WCSharedLinkManager.class.getName();
  private static final ADFLogger LOG = WCConstants.LOGGER;

  //TopLink Session descriptor xml file
  public static final String TOPLINK_SESSION_NAME = "WCAppLinksServiceSession";
  public static final String TOPLINK_SESSION_FILENAME =
      "META-INF/wcapplinks_session.xml";

  static {
    mSessionFactory =
        new SessionFactory(TOPLINK_SESSION_FILENAME, TOPLINK_SESSION_NAME);
  }

  public WCSharedLinkManager() {
  }

  /**
   * Add a new link
   * @param link - link
   * @throws WebCenterException - if something crashed
   */
  public void addLink(WCSharedLink link) throws WebCenterException {
    final String METHOD_NAME = "addLink";

    LOG.entering(CLASS_NAME, METHOD_NAME);
    UnitOfWork uow = null;

    try {
      uow = mSessionFactory.acquireUnitOfWork();
      uow.registerObject(link);

      uow.commit();

    } catch (Exception e) {
      if (e instanceof SQLException) {
        LOG.severe(e);
      } else if (e instanceof WebCenterException) {
        //throw the original exception if possible
        throw (WebCenterException) e;
      } else {
        throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                     WebCenterErrorBundle.FAV_TL_CANT_ADD_LINK,
                                     null, e);
      }
    } finally {
      // Always released, even after a failed commit, so the unit of work does not stay open.
      if (uow != null) {
        uow.release();
      }
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Read the link by its guid
   * @param guid - guid of a link to display
   * @return link with the given guid, or null if there is none
   * @throws WebCenterException - if the link could not be read
   */
  public WCSharedLink readLink(String guid) throws WebCenterException {
    final String METHOD_NAME = "readLink";

    WCSharedLink link = null;
    UnitOfWork uow = null;

    LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      uow = mSessionFactory.acquireUnitOfWork();

      ExpressionBuilder builder = new ExpressionBuilder();
      Expression expression = builder.get("mGuid").equal(guid);
      Vector links = (Vector)uow.readAllObjects(WCSharedLink.class, expression);

      if (links != null && links.size() > 0) {
        link = (WCSharedLink)links.firstElement();
      } else {
        LOG.finest("links is equal to 0");
      }

      LOG.exiting(CLASS_NAME, METHOD_NAME);

      return link;
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        //throw the original exception if possible
        throw (WebCenterException) e;
      }
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                   WebCenterErrorBundle.FAV_TL_CANT_READ_LINK,
                                   null, e);
    } finally {
      if (uow != null) {
        uow.release();
      }
    }
  }

  /**
   * Get all links owned by the owner
   * @param owner - user name of the owner
   * @return a Vector of links, an empty vector is returned if there are no
   * links owned by the owner in DB
   * @throws WebCenterException - if something crashed
   */
  public Vector getLinksOwnedBy(String owner) throws WebCenterException {
    final String METHOD_NAME = "getLinksOwnedBy";
    UnitOfWork uow = null;
    Vector links = null;

    LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      uow = mSessionFactory.acquireUnitOfWork();

      ExpressionBuilder builder = new ExpressionBuilder();
      Expression expression = builder.get("mOwner").equal(owner);
      links = (Vector)uow.readAllObjects(WCSharedLink.class, expression);

      LOG.exiting(CLASS_NAME, METHOD_NAME);

      return links;
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        //throw the original exception if possible
        throw (WebCenterException) e;
      }
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                   WebCenterErrorBundle.FAV_TL_CANT_READ_LINK,
                                   null, e);
    } finally {
      if (uow != null) {
        uow.release();
      }
    }
  }

  /**
   * Edits the link already exists in DB
   * @param updatedLink - link to be updated
   * @throws WebCenterException - if something crashed
   */
  public void updateLink(WCSharedLink updatedLink) throws WebCenterException {
    final String METHOD_NAME = "updateLink";
    UnitOfWork uow = null;

    LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      uow = mSessionFactory.acquireUnitOfWork();

      ExpressionBuilder builder = new ExpressionBuilder();
      Expression expression =
        builder.get("mGuid").equal(updatedLink.getGuid());
      Vector links = (Vector)uow.readAllObjects(WCSharedLink.class, expression);

      //this vector keeps only one link because of unique guid assigned to all links
      if (links != null && links.size() > 0) {
        WCSharedLink link = (WCSharedLink)links.firstElement();

        // Edits go to the copy held by the unit of work, so the commit writes just these changes.
        link.setName(updatedLink.getName());
        link.setTarget(updatedLink.getTarget());
        link.setLocation(updatedLink.getLocation());
        link.setIcon(updatedLink.getIcon());
        link.setShared(updatedLink.isShared());


        uow.registerObject(link);
        uow.commit();
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException) e;
      }
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                   WebCenterErrorBundle.FAV_TL_CANT_EDIT_LINK,
                                   null, e);
    } finally {
      if (uow != null) {
        uow.release();
      }
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Deletes the specified link
   * @param guid - guid of the link to be deleted
   * @throws WebCenterException
   */
  public void deleteLink(String guid) throws WebCenterException {
    final String METHOD_NAME = "deleteLink";
    UnitOfWork uow = null;

    LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      uow = mSessionFactory.acquireUnitOfWork();

      ExpressionBuilder builder = new ExpressionBuilder();
      Expression expression = builder.get("mGuid").equal(guid);
      Vector links = (Vector)uow.readAllObjects(WCSharedLink.class, expression);

      //this vector keeps only one link because of unique guid assigned to all links
      if (links != null && links.size() > 0) {
        WCSharedLink link = (WCSharedLink)links.firstElement();
        uow.deleteObject(link);
        uow.commit();
      }
    } catch (Exception e) {
      if (e instanceof WebCenterException) {
        throw (WebCenterException) e;
      }
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                   WebCenterErrorBundle.FAV_TL_CANT_DEL_LINK,
                                   null, e);
    } finally {
      if (uow != null) {
        uow.release();
      }
    }

    LOG.exiting(CLASS_NAME, METHOD_NAME);

  }
  
  /**
   * Finds the links that are shared or owned by the current user and
   * match the given query.
   */
  public List<WCSharedLink> findMatchingLinks(Query query)
    throws WebCenterException {
    final String METHOD_NAME = "findMatchingLinks";
    LOG.entering(CLASS_NAME, METHOD_NAME);

    ExpressionBuilder builder = new ExpressionBuilder();
    Expression expr = null;
    expr =
        builder.get("mShared").equal(true).or(builder.get("mOwner").equal(WebCenterSecurityUtils.getUserName()));

    Vector links = null;
    UnitOfWork uow = null;

    // LOG.exiting is not called here, unlike in the other methods.
    try {
      uow = mSessionFactory.acquireUnitOfWork();

      expr = WCAppLinksSearchUtils.getExpression(expr, query);

      String toLog = expr.toString();

      links = (Vector)uow.readAllObjects(WCSharedLink.class, expr);

      return buildWCSharedLinkList(links);
    } catch (Exception e) {
      // Every failure is logged at severe level before it is rethrown or wrapped.
      LOG.severe(e);
      if (e instanceof WebCenterException) {
        //throw the original exception if possible
        throw (WebCenterException) e;
      }
      throw new WebCenterException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                   WebCenterErrorBundle.FAV_TL_CANT_READ_LINK,
                                   null, e);
    } finally {
      if (uow != null) {
        uow.release();
      }
    }
  }

  /**
   * Converts query results from Vector to List
   * @param links - the vector of links to be converted
   * @return list of WCSharedLink objects
   */
  private List<WCSharedLink> buildWCSharedLinkList(Vector links) {
    final int size = links.size();
    List<WCSharedLink> results = new ArrayList<WCSharedLink>();

    for (int i = 0; i < size; i++) {
      WCSharedLink link = (WCSharedLink)links.get(i);
      results.add(link);
    }

    return results;
  }

}
