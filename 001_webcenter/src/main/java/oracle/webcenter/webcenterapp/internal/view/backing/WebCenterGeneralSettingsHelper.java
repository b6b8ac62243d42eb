/*
 * Keeps the group spaces picked in a popup and hands the first one to the general settings backer
 * bean. Fetching the popup empties the selection and sets a page-flow flag, the getter exposes the
 * live list, and the dialog action reads it.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.event.PopupFetchEvent;
import oracle.webcenter.spaces.metadata.GSMetadata;

import org.apache.myfaces.trinidad.context.RequestContext;

public class WebCenterGeneralSettingsHelper implements Serializable
{
    public void clearSelectedGroupSpaces(PopupFetchEvent popupFetchEvent) 
   {
        _selectedGroupSpaces.clear();
        
        //reset the PageFlowScope variable that tracks whether
        //the inlude in the dialog is shown.
        Map pageFlowScope = 
            RequestContext.getCurrentInstance().getPageFlowScope();
        pageFlowScope.put("includePicker", true);
         
    }

    public List<GSMetadata> getSelectedGroupSpaces() 
  {
       
       // Returns the field itself, not a copy, so changes made through it change this selection.
       return _selectedGroupSpaces;
  }

  public void handleGroupSpacesPickerDialog(ActionEvent dialogEvent) 
  {
       // Only the first selected space is used because the loop breaks after one pass, and an
       // empty selection leaves the backer untouched.
       for (Iterator it = _selectedGroupSpaces.iterator(); it.hasNext();) 
    {
         GSMetadata space = (GSMetadata)it.next();
         FacesContext facesCtx = FacesContext.getCurrentInstance();
         WebCenterGeneralSettingsBacker backerBean = facesCtx.getApplication().evaluateExpressionGet(facesCtx, "#{webcenterGeneralSettingsBacker}", WebCenterGeneralSettingsBacker.class);
         backerBean.setSpaceName(true);
         // For a space named sales this sets /spaces/sales/home.
         backerBean.setSpaceUrl("/spaces/"+(String)space.getName()+"/home");
         
         break;
   }
   }

    /**
     * Starts empty and is transient, so it is not written when this helper is serialized.
     */
    private transient List<GSMetadata> _selectedGroupSpaces = new ArrayList<GSMetadata>(0);

    private static final long serialVersionUID = 110101L;
   }
