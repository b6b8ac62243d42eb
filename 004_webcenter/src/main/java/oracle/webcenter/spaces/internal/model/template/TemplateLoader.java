/*
 * Fills the template cache region when a lookup misses. The region set up by the template cache
 * manager registers this loader, so a lookup of an absent template name reaches load. Load first
 * asks other cache instances for a copy. Only when none has one does it build a template from its
 * name and its stored metadata.
 */
package oracle.webcenter.spaces.internal.model.template;

import oracle.ias.cache.CacheException;
import oracle.ias.cache.CacheLoader;
import oracle.ias.cache.ObjectNotFoundException;
import oracle.mds.core.MDSSession;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

public class TemplateLoader extends CacheLoader
{

    public TemplateLoader()
    {
        // nothing to do
    }
    /*
	 * @see oracle.ias.cache.CacheLoader#load(java.lang.Object, java.lang.Object)
	 */
    @Override
    public Object load ( Object handle, Object args ) throws CacheException
      {

        Object contents = null;
        String templateName = null;
        try
          {
            // Waits up to 5000 for a copy held elsewhere. A miss throws ObjectNotFoundException,
            // which is the normal route to building a new object.
            contents = super.netSearch(handle, 5000);
          }
        catch (ObjectNotFoundException ex)
          {
            if (SpacesConstants.LOGGER.isFinest())
                SpacesConstants.LOGGER.finest("TemplateLoader", "load",
                                              "*** Cache Miss : Expected error : {0}",
                                              ex.getLocalizedMessage());

            // Caught an expected error
            try
              {
                // The handle's name is the cache key, which is the template name passed to the
                // lookup.
                templateName = (String)this.getName(handle);
                if (SpacesConstants.LOGGER.isFine())
                    SpacesConstants.LOGGER.fine("TemplateLoader","load", "*** Cache Miss : Going to create new object {0}",
                                                              templateName);

                // Metadata is read through the current application's MDS session, so load depends
                // on that context existing on the calling thread.
                MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
                SpaceTemplateImpl spaceTemplObj = new SpaceTemplateImpl(templateName);
                SpaceMetadata spaceMet = null;
               try {
                     spaceMet    = spaceTemplObj.getMetadata(session, true);
                     spaceTemplObj.setDisplayName(spaceMet.getDisplayName());
                     spaceTemplObj.setDescription(spaceMet.getDescription());

                // Contents are assigned only after display name and description are copied, so a
                // partly filled template is never returned.
                contents = spaceTemplObj;
               } catch(SpacesException se) {
                // Metadata could not be read, so a template with empty display name and description is used
                SpaceTemplateImpl spaceTemplDummyObj = new SpaceTemplateImpl(templateName);
                // When the metadata cannot be read, a template with empty strings is still
                // returned and becomes the cached object instead of the failure propagating. Any
                // other exception becomes a CacheException.
                spaceTemplDummyObj.setDisplayName("");
                spaceTemplDummyObj.setDescription("");
                contents = spaceTemplDummyObj;
               }

              }
            catch(final Exception ex1)
              {
                // Handle the exception. Create and throw an appropriate CacheException
                throw exceptionHandler("CacheLoad of " + templateName +
                                       "failed.", ex1);
              }
          }

        // Return your object
        return contents;
      }
}
