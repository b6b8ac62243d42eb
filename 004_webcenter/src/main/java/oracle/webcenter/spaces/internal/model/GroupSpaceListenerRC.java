package oracle.webcenter.spaces.internal.model;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.spaces.GroupSpaceEvent;
import oracle.webcenter.spaces.GroupSpaceListener;
import oracle.webcenter.spaces.internal.model.adapter.SpaceCatalogCategoryInitialContext;

/**
 * The GroupSpace listener registered by the RC adapter.  
 * 
 */
public final class GroupSpaceListenerRC implements GroupSpaceListener 
  {
             
    /**
     * One listener per RC adapter context; every space event funnels to a full invalidation of
     * that context's cache.
     */
    private static final String SOURCE_CLASS = GroupSpaceListenerRC.class.getName();    
    
    // Logger
    private static ADFLogger sLog = ADFLogger.createADFLogger(GroupSpaceListenerRC.class);
    
    // RC Adapter context
    private SpaceCatalogCategoryInitialContext mContext;
    
     
    /**
     * GroupSpaceListenerRC constructor
     *  
     * @param ctx RC Adapter context 
     */
    public GroupSpaceListenerRC(SpaceCatalogCategoryInitialContext ctx)
    {
      mContext = ctx;     
    }

    
    /**
     * Implementation GroupSpaceListener.spaceAdded()
     * 
     * @param event the added event
     */
    public void spaceAdded(GroupSpaceEvent event)
    {        
        invalidateCache(event);
    }

    
    /**
     * Implementation GroupSpaceListener.spaceRemoved()
     * 
     * @param event the removed event
     */
    public void spaceRemoved(GroupSpaceEvent event)
    {        
        invalidateCache(event);
    }

    
    /**
     * Implementation GroupSpaceListener.spaceChanged() 
     * 
     * @param event the changed event
     */
    public void spaceChanged(GroupSpaceEvent event)
    {        
        invalidateCache(event);
    }
    
    
    /**
     * Implementation GroupSpaceListener.spacePageChanged()
     * 
     * @param event the page changed event
     */
    public void spacePageChanged(GroupSpaceEvent event)
    {        
      // Only invalidate while the Spaces page is displayed
      if (mContext.isSpacesPageDisplayed())
        invalidateCache(event);
    }
    
    
    /**
     * Invalidates the cache for the current RC Adapter.
     * 
     * This method won't throw any exceptions; failures are only logged.
     * 
     * @param event GroupSpaceEvent             
     */
    public void invalidateCache(GroupSpaceEvent event)
    {
      try
      {
        if (sLog.isFine())
        {
          // The message is built only when fine logging is on, avoiding the work otherwise; a null
          // event or event type would throw here and be swallowed below.
          StringBuilder message = new StringBuilder(100);
          
          message.append("Invaliding RC adapter cache for space [")
                 .append(event.getSpaceName())
                 .append("], event [")
                 .append(event.getEvent().name())
                 .append("]");
          
          sLog.fine(message.toString());        
        }
        
        // The whole adapter cache is cleared, not just the entry for the named space.
        mContext.invalidateCache();
      }
      catch (Exception ee)
      {
        if (sLog.isFine())
          sLog.fine(ee);
      }
    }
}
