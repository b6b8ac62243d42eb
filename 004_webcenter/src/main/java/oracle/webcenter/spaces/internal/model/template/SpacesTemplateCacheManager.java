package oracle.webcenter.spaces.internal.model.template;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import oracle.ias.cache.Attributes;
import oracle.ias.cache.CacheAccess;
import oracle.ias.cache.ObjectExistsException;
import oracle.security.idm.Identity;
import oracle.security.idm.Role;
import oracle.security.idm.User;
import oracle.webcenter.concurrent.Future;
import oracle.webcenter.concurrent.RunnableTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesSearchUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.cache.BaseCacheManager;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

/**
 * Base for the template manager. It keeps SpaceTemplate objects in one cache region, loads them on
 * a miss through TemplateLoader, and refreshes the template repository tables for metadata,
 * security, or both.
 */
abstract class SpacesTemplateCacheManager extends BaseCacheManager
  implements SpacesTemplateManager {

    private static final String CLASS_NAME = SpacesTemplateCacheManager.class.getName();


    //**************************Initialization of template LBOCache Region*****

    /*Define Region with LBOCache for Templates where
     *  Idle time is one day (86400 seconds)
     *  Template loader loads the template object in case of cache miss
     */
    public void createRegion() throws SpacesException
      {
        final String METHOD_NAME = "createRegion";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // First setup the attributes
        Attributes attr = new Attributes();
        try
          {
            // The loader must be set before the region is defined, because the attributes are
            // fixed when the region is created. Later misses on this region fall through to
            // TemplateLoader.load.
            TemplateLoader tLoader = new TemplateLoader();
            attr.setLoader(tLoader);
            // The idle time is given in seconds: 86400 is 24 * 60 * 60, so an entry that is not
            // accessed for one day can be evicted.
            attr.setIdleTime(86400);
            CacheAccess.defineRegion(
              TemplatesRegions.ApplicationTemplateObjects.name(), attr);
          }
        catch (Exception exc)
          {
            // A region that is already defined is expected when this method runs again, so it is
            // only logged. Any other failure is wrapped and rethrown.
            if (!(exc instanceof ObjectExistsException))
              {
                throw new SpacesException(
                  "oracle.webcenter.spaces.resource.SpacesErrorBundle", SpacesErrorBundle.JOC_REGION_CREATION_ERROR,
                  null, exc, null);
              }
            else
              {
                SpacesConstants.LOGGER.fine("Region {} already exists", TemplatesRegions.ApplicationTemplateObjects.name());
              }
          }
      }
    /*
	 * This method destroys the Templates region cache
	 */
    public void tearDownTemplatesCache()
      {
        destroyRegion(TemplatesRegions.ApplicationTemplateObjects.name());
      }

    /*
	 * This method creates the Templates region Cache if it does not exist yet.
	 * This also warms up the cache with the seeded templates to make templates available for creating spaces
	 */
    @Override
    public void initSpaceTemplatesCache() throws SpacesException
      {
        final String METHOD_NAME = "initSpaceTemplatesCache";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        long startTime = System.currentTimeMillis();
          // The region must exist before the refresh below, because updating the policy store
          // reads templates through the cache.
          createRegion();

        // Only the seeded names are refreshed here, and only their metadata, synchronously. The
        // app-import cleanup is off, so no rows are deleted.
        refreshTemplateCache(seededTemplates, SpacesTemplateManager.UpdateType.METADATA, true, false);
      }

    /*
	 * This method will invalidate the template object corresponding to the indicated template name parameter
	 */
    @Override
    public void invalidateTemplate(String templatName)
    {

        if (SpacesConstants.LOGGER.isFiner())
              SpacesConstants.LOGGER.finer(CLASS_NAME, "invalidateSpaceObject",  "invalidating Space object {0} ", templatName);

          // A null name is ignored rather than passed on to the cache.
          if(templatName != null) {
              invalidateObject(TemplatesRegions.ApplicationTemplateObjects.name(), templatName);
          }
    }

    /*
	 * This method is for refreshing the templates,
	 * if updateType is METADATA,
	 * it will update the template metadata
	 * if updateType is SECURITY,
	 * it will update the template roles and identities
	 * if updateType is ALL,
	 * it will update both
	 * @param templateNames - list of templates, all templates if null or empty
	 * @param updateType - type of update
	 * @param syncMode - to process refresh sync or async mode
	 * @param cleanGSTableCache - whether templates not updated during app import are deleted
	 * @return Future -
	 *  if syncMode is true then API will return null
	 *  if syncMode is false then API will return the instance of Future
	 * @throws SpacesException
	 */
       @Override
       public Future refreshTemplateCache(List<String> templateNames, UpdateType updateType,
                                          boolean syncMode, boolean cleanGSTableCache) throws SpacesException {
        final String METHOD_NAME = "refreshGroupSpaceCache";
        Future refreshResult = null;
        try
          {
            // A null or empty list means every template, and the names are looked up from the
            // repository.
            if((templateNames == null) || templateNames.size() < 1)
            {
                SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME, new Object[]
                                                {
                                                    updateType, Boolean.valueOf(syncMode), Boolean.valueOf(cleanGSTableCache)});
                templateNames = SpacesSearchUtils.getAllTemplateNames();
            }
            final int totalTemplate = templateNames.size();
            if (SpacesConstants.LOGGER.isFiner())
                {
                    SpacesConstants.LOGGER.finer("Updating total "+ totalTemplate +" templates");
                }
            // In sync mode the work runs on the caller's thread and the method returns null. Any
            // failure surfaces as a SpacesException.
            if (syncMode)
                {
                    if (SpacesConstants.LOGGER.isFiner())
                           {
                           SpacesConstants.LOGGER.finer("Performing the operation in sync mode");
                           }
                    routeTemplateRefreshTasks(templateNames, updateType, cleanGSTableCache);
                }
            else
              {
                // These are final copies so the anonymous task can capture them.
                final List<String> templNames = templateNames;
                final UpdateType type = updateType;
                final boolean appImp = cleanGSTableCache;
                // The Thread here is used only as the Runnable carrying the work; it is never
                // started itself. The executor runs its run method.
                RunnableTask task = new RunnableTask("oracle.webcenter.community", new Thread("Refresh Tables") {
                  public void run() {
                    try {
                      if (SpacesConstants.LOGGER.isFiner()) {
                        SpacesConstants.LOGGER.finer("Performing the operation in async mode");
                      }
                      routeTemplateRefreshTasks(templNames, type, appImp);
                    }
                    catch (Exception e) {
                      if (SpacesConstants.LOGGER.isFiner())
                        {
                            SpacesConstants.LOGGER.finer(e);
                        }
                      // A checked failure is rethrown unchecked so it reaches the returned Future
                      // instead of being swallowed.
                      throw new RuntimeException(e);
                    }
                  }
                });

                // The timeout grows with the batch size. For example, 40 templates at 30 seconds
                // each gives a 1200-second timeout.
                int timeOut = totalTemplate * TIMEOUT_SECS_PER_GROUPSPACE;
                task.setRequestedTimeoutPeriod(timeOut, TimeUnit.SECONDS);
                refreshResult = WebCenterExecutor.get().submit((Task)task);
              }

            SpacesConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
            return refreshResult;
          }
        catch (Exception e)
          {
            // A SpacesException passes through unchanged. A WebCenterException is wrapped without
            // a message key, and anything else is reported as an unexpected refresh error.
            if (e instanceof SpacesException)
              throw (SpacesException)e;
            else if (e instanceof WebCenterException)
              throw new SpacesException(null, null, null, e, null);
            else
              throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                SpacesErrorBundle.UNEXPECTED_ERROR_REFRESHING_TABLES,
                new String[0], e, null);
          }

      }


    /*
	 * This method is for refreshing metadata for given list of templates
	 * @param templateNames - list of templates
	 * @param appImport - whether templates not updated during app import are deleted
	 * @throws SpacesException
	 */
    private void updateTemplates(List<String> templateNames, boolean appImport) throws SpacesException
      {

        final String METHOD_NAME = "updateTemplates";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        if (SpacesConstants.LOGGER.isFiner())
        {
            SpacesConstants.LOGGER.finer("Updating templates");
        }
        // The start time is taken before the refresh. The import cleanup then deletes rows not
        // refreshed since this moment, so the order of these steps matters.
        Calendar startTime = Calendar.getInstance();


        // 1- refresh only metadata table to start with.
        SpaceRepositoryUtils.refreshSpaceRows(templateNames, true);

       // if the operation is for app import then templates not refreshed since startTime are deleted
       if(appImport == true)
       {
           if (SpacesConstants.LOGGER.isFiner())
           {
               SpacesConstants.LOGGER.finer("deleting  templates which were not updating during app import");
           }

           // This deletion only runs for app import. Rows written by the refresh above are newer
           // than startTime and are kept.
           SpaceRepositoryUtils.deleteGsPostAppImport(startTime, true);
       }
    }


    /*
	 * This method is for updating identites as part of refreshing the templates.
	 * This method does not update the metadata.
	 * @param templateNames - list of templates
	 * @throws SpacesException
	 */
    private void updateUserDetails ( List<String> templateNames ) throws SpacesException
      {

        final String METHOD_NAME = "updateUserDetails";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        if (SpacesConstants.LOGGER.isFiner())
           {
            SpacesConstants.LOGGER.finer("Removing identites");
           }
        // 1- refresh only identities table

        SpaceRepositoryUtils.removeIdentitiesFromTable(templateNames, true);

        if (SpacesConstants.LOGGER.isFiner())
           {
            SpacesConstants.LOGGER.finer("Adding identites");
           }
        SpaceRepositoryUtils.refreshTemplateIdentities(templateNames);

      }



    /*
          This method updates the security policy of non-seeded templates without a version or with a
          previous release version: it creates the roles TemplateModerator and TemplateViewer with their
          permissions and gives the administrators with role Moderator the role TemplateModerator
         */


    private void updatePolicyStore(List<String> templateNames) throws SpacesException
    {

        final String METHOD_NAME = "updatePolicyStore";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // A failure on one template is logged and the loop moves on, so one bad template does not
        // stop the rest.
        for(String templName : templateNames)
        {

            try
            {
                // This goes through the cache, so on a miss the template is loaded by
                // TemplateLoader.
                SpaceTemplate template = _getTemplate(templName);

                ServiceContext ctx = ServiceContext.getContext();
                Scope scope = ctx.findScope(SpacesUtils.getTemplateScopeNameFromId(templName));

                String version = scope.getVersion();

                // Roles are only created when the scope has no version or a listed earlier-release
                // version. Seeded templates are always skipped.
                if ((version == null || (version != null && SpacesConstants.previousReleaseVersionsPostR4.contains(version))) &&
                    !(seededTemplates.contains(templName)))
                {
                    WCSecurityManager secMgr = template.getSecurityManager();

                    if (SpacesConstants.LOGGER.isFiner())
                    {
                        SpacesConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Creating 2 template roles " +
                                                                              "- TemplateModerator,TemplateViewer and grant permssions to those 2 roles for template " + templName);
                    }
                    String moderator = "TemplateModerator";
                    secMgr.createRole(moderator, moderator, moderator, null);
                    WebCenterSecurityUtils.setPermissionToTemplateRole(moderator, template);


                    String viewer = "TemplateViewer";
                    secMgr.createRole(viewer, viewer, viewer, null);
                    WebCenterSecurityUtils.setPermissionToTemplateRole(viewer, template);


                    Collection<Identity> identities = secMgr.getAdministrators();
                    String userName = null;
                    boolean isGroup = false;
                    // Each administrator holding Moderator is also given the TemplateModerator
                    // role. A Role identity is passed as a group, and a User identity by its user
                    // name.
                    for (Identity identity : identities)
                    {
                        if (identity instanceof User)
                        {
                            userName = Utility.getUserNameFromUser((User)identity);
                            isGroup = false;
                        }
                        else if (identity instanceof Role)
                        {
                            userName = identity.getName();
                            isGroup = true;
                        }
                        secMgr.modifyRole(userName, "Moderator", moderator, isGroup);
                    }
                }

            }
            catch (Exception e)
            {
                SpacesConstants.LOGGER.severe(CLASS_NAME, METHOD_NAME,
                                              "Unexpected error occurred while creating template moderator and viewer role for template : " +
                                              templName, e);
            }
        }
    }

    /*
	 * This API routes to the metadata or the security refresh or it will do both, depending
	 * on the update type.
	 */
    private void routeTemplateRefreshTasks(List<String> templateNames, UpdateType updateType, boolean appImport ) throws SpacesException
      {

        final String METHOD_NAME = "routeTemplateRefreshTasks";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // For ALL, metadata is refreshed before security. The security step then reads templates
        // and scopes that were just refreshed.
        if (updateType == UpdateType.METADATA ||
            updateType == UpdateType.ALL) {
                // code to update template metadata
                updateTemplates(templateNames, appImport);

            }
        if (updateType == UpdateType.SECURITY ||
            updateType == UpdateType.ALL) {
                // code to update roles and users
                updatePolicyStore(templateNames);
                updateUserDetails(templateNames);

            }
    }


    protected enum TemplatesRegions
      {
        ApplicationTemplateObjects
      }


        /*
      * This method will return SpaceTemplate instance by fetching it from LBO cache
    */
    private SpaceTemplate _getTemplate ( String templateName ) throws SpacesException
      {

        final String METHOD_NAME = "_getTemplate";
        SpacesConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

        // Get the Region from which the template object is retrieved
        String regionName = TemplatesRegions.ApplicationTemplateObjects.name();
        if (SpacesConstants.LOGGER.isFinest())
                   {
                   SpacesConstants.LOGGER.finest(CLASS_NAME, METHOD_NAME, "getting template object for {0} from cache", templateName);
                   }
        try {
        // A cache miss is loaded through TemplateLoader before this returns.
        SpaceTemplate template = (SpaceTemplate)getObject(regionName, templateName);
        return template;
         }
        catch (Exception e) {
          // A WebCenterException is wrapped without a message key. Any other error is reported
          // with the template name and region name.
          if (e instanceof WebCenterException)
            throw new SpacesException(null, null, null, e, null);
            else
            throw new SpacesException("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                      SpacesErrorBundle.JOC_OBJECT_RETRIVAL_ERROR,
                                      new Object[]
                { templateName, regionName }, e, null);
        }
      }



    //***********************private handlers *************************

    // lock object
    private static final Object mTmplListSyncObj = new Object();
    /**
     * These names are treated as seeded. They are warmed at startup and excluded from policy-store
     * updates.
     */
    private static List<String> seededTemplates = new ArrayList<String>();
    static {
      seededTemplates.add("Basic");
      seededTemplates.add("CommunityOfInterest");
      seededTemplates.add("ProjectSpace");
    }

    /**
     * This is the number of seconds allowed per template in the async refresh timeout.
     */
    private static final int TIMEOUT_SECS_PER_GROUPSPACE = 30;

}
