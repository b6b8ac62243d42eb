/*
 * Chooses which task flow a dynamic region shows. getTaskFlowId builds "path#id" from the
 * wc.taskFlowPath and wc.taskFlowId request parameters and saves it in page flow scope. When
 * either parameter is missing, it reuses that saved value, or else an empty-content region. The
 * result is cached in the bean after the first call.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Backing bean for the task flow viewer.
 */
public class TaskFlowViewerBean
{
  public TaskFlowViewerBean()
  {
    super();
  }

  public String getTaskFlowId()
  {
    if ( mTaskFlowId == null )
    {
      String regionId = (String)FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(_REQUEST_ATTRIBUTE_TASK_FLOW_ID);
      String regionPath = (String)FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(_REQUEST_ATTRIBUTE_TASK_FLOW_PATH);

      if ( regionId != null && regionPath != null )
      {
        // Example: path "/a/flow" and id "R" give "/a/flow#R".
        mTaskFlowId = (regionPath + '#' + regionId);
        RequestContext.getCurrentInstance().getPageFlowScope().put(_DYNAMIC_TASKFLOW_ID, mTaskFlowId);
      }
      else
      {
        //fall back to the id kept in page flow scope, then to the empty content region
        mTaskFlowId = (String)RequestContext.getCurrentInstance().getPageFlowScope().get(_DYNAMIC_TASKFLOW_ID);
        if ( mTaskFlowId == null )
          mTaskFlowId = "/oracle/webcenter/webcenterapp/view/taskflows/emptyContent/EmptyContentRegion#EmptyContentRegion";
      }
    }

    return mTaskFlowId;
  }

  private String mTaskFlowId = null;
  private static final String _DYNAMIC_TASKFLOW_ID = "dynamicTaskFlowId";
  private static final String _REQUEST_ATTRIBUTE_TASK_FLOW_ID = "wc.taskFlowId";
  private static final String _REQUEST_ATTRIBUTE_TASK_FLOW_PATH = "wc.taskFlowPath";
}
