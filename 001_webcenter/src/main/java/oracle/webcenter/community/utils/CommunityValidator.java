package oracle.webcenter.community.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.ValidatorException;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.internal.repository.SpaceRepositoryUtils;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

import org.apache.myfaces.trinidad.context.RequestContext;

public final class CommunityValidator {

  private static final ADFLogger LOG = ADFLogger.createADFLogger(CommunityValidator.class.getPackage());
    
    private static final String CLASS_NAME = CommunityValidator.class.getName();
    private static final String ALPHANUMERIC_AND_UNDERSCORE_MATCHER = "[\\p{L}\\_\\p{Nd}]+"; 
    private static final String ALPHANUMERIC_MATCHER = "[\\p{L}\\p{Nd}]+";
    private static final String ASCII_MATCHER = "[\\p{ASCII}]+";
    private static final String _ERROR_BUNDLE_NAME = "oracle.webcenter.spaces.resource.SpacesErrorBundle";
    private static final String _RESOURCE_BUNDLE_NAME = "oracle.webcenter.spaces.resource.SpacesResourceBundle";

    public CommunityValidator() {

    }

    public void communityRenameValidator(FacesContext facesContext,
                                         UIComponent uiComponent,
                                         Object communityName) throws SpacesException {
        String methodName = "communityRenameValidator()";
        LOG.entering(CLASS_NAME, methodName, communityName);
                
        String grpSpaceName = (String) communityName;
        // The original name is taken from the table row through EL, so this validator only works
        // where "row" is bound. If that expression yields null, the equals call throws.
        String origName = facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.name}", String.class);        
        // Validation runs only when the name actually changed. Keeping the same name skips every
        // check, including length, reserved words and characters.
        if (!origName.equals(grpSpaceName)) {            
            // Every failed check throws a ValidatorException from showValidationException, so the
            // checks stop at the first failure in the order written.
            checkGenericGSNameValidate(communityName, true);
            boolean communityExists=false;
            communityExists = checkCommunityExists(grpSpaceName, true);
            if (communityExists) {
                showValidationException(SpacesErrorBundle.COMMUNITY_RENAME_DUPLICATE_NAME, grpSpaceName);
            }
            boolean displayNameExists = checkCommunityDisplayNameExists(facesContext, grpSpaceName, true);
            if (displayNameExists) {
                showValidationException(SpacesErrorBundle.COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME, grpSpaceName);
            }
        }        
        LOG.exiting(CLASS_NAME,methodName);
    }


    /**
     * Validates community name.
     * @param facesContext
     * @param uiComponent
     * @param communityName
     * @throws SpacesException
     */
    public void communityNameValidator(FacesContext facesContext,
                                         UIComponent uiComponent,
                                         Object communityName) throws SpacesException {
        String methodName = "communityNameValidator";
        LOG.entering(CLASS_NAME, methodName, communityName);
        // Creation passes true for display-name exclusion but false for name exclusion. The
        // display-name check can therefore still skip a match against the current row or space
        // when one is in context.
        checkGenericGSNameValidate(communityName, false);                
        boolean communityExists=false;
        String grpSpaceName = (String) communityName;
        communityExists = checkCommunityExists(grpSpaceName, false);
        if (communityExists) {
            showValidationException(SpacesErrorBundle.COMMUNITY_RENAME_DUPLICATE_NAME, grpSpaceName);
        }
        
        // The name field is checked against display names too, so a new internal name cannot
        // collide with any existing display name.
        boolean displayNameExists = checkCommunityDisplayNameExists(facesContext, grpSpaceName, true);
        if (displayNameExists) {
            showValidationException(SpacesErrorBundle.COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME, grpSpaceName);
        }
        LOG.exiting(CLASS_NAME, methodName);
    }
    
    public void keywordsValidator(FacesContext facesContext,
                                   UIComponent uiComponent,
                                   Object keywords) throws SpacesException {
      String methodName = "keywordsValidator";
      LOG.entering(CLASS_NAME, methodName, keywords);
      String spacesKeywords = (String) keywords;    
      // The limit is 4000 characters, counted after trimming. For example, 4001 letters padded
      // with spaces fails, while 4000 letters plus trailing spaces passes. A null value throws
      // before this check.
      if (hasMaximumLengthExceeded(spacesKeywords.trim(),4000)){
        showValidationException(SpacesErrorBundle.SPACE_KEYWORDS_LENGTH_EXCEEDED, null);
      }
      LOG.exiting(CLASS_NAME, methodName);
    }
    public void descriptionValidator(FacesContext facesContext,
                                   UIComponent uiComponent,
                                   Object description) throws SpacesException {
      String methodName = "descriptionValidator";
      LOG.entering(CLASS_NAME, methodName, description);
      String spacesDescription = (String) description;    
      // This uses the same 4000-character limit after trimming as the keywords. A null description
      // throws.
      if (hasMaximumLengthExceeded(spacesDescription.trim(),4000)){
        showValidationException(SpacesErrorBundle.SPACE_DESCRIPTION_LENGTH_EXCEEDED, null);
      }
      LOG.exiting(CLASS_NAME, methodName);
    }
    
    /**
     * Genric group or activity name validation function.
     * This function contains the list of genric validations that need to occur for a group or activity name.
     * Exception is thrown back to calling function if any of the conditions fail.
     * @param communityName
     */
    private void checkGenericGSNameValidate(Object communityName, boolean isRename) {
        String grpSpaceName = (String) communityName;                        
        //check for empty or null name
        if (grpSpaceName == null || grpSpaceName.length() == 0) { 
            showValidationException(SpacesErrorBundle.GROUP_SPACE_NAME_NULL, null);
        }
        
        
        // The limit of 200 applies after trimming, so 200 letters with surrounding spaces are
        // accepted.
        if (hasMaximumLengthExceeded(grpSpaceName.trim(),200)){
          showValidationException(SpacesErrorBundle.SPACE_NAME_LENGTH_EXCEEDED, null);
        }        
        //check that the Group or activity name does not contain any reserved keywords
        if (isReserved(grpSpaceName)) {
            showValidationException(SpacesErrorBundle.GROUP_SPACE_NAME_USES_RESERVED_KEYWORDS, null);
        }
        
        //check that the Group or activity name has appropriate characters 
        if (!hasValidGSNameChars(grpSpaceName)) {            
            if (!isRename) {
                showValidationException(SpacesErrorBundle.GS_PRETTY_URL_VALIDATE, null);
            } else {
                showValidationException(SpacesErrorBundle.RENAME_GS_PRETTY_URL_VALIDATE, null);
            }
        }
        
        // Check that the Group or activity name has alphanumeric characters in it
        if (grpSpaceName.trim() != null && !hasAlphaNumericChar(grpSpaceName)) {
            showValidationException(SpacesErrorBundle.GROUP_SPACE_NAME_NO_APLHA_NUMERIC_CHAR, null);
        }
        
        //check that the cname does  not have unicode chars in it
        if (!hasOnlyAsciiChar(grpSpaceName)) {
            showValidationException(SpacesErrorBundle.COMMUNITY_ASCII_NAME, grpSpaceName);
        }
    }
    
    /**
     * This applies the same rules as the name check but omits the character-set and ASCII checks,
     * so display names may contain spaces, punctuation and non-ASCII letters.
     */
    private void checkGenericGSDisplayNameValidate(Object communityName) {
        String grpSpaceName = (String) communityName;
                    
        //check for empty or null name
        if (grpSpaceName == null || grpSpaceName.length() == 0) {
            showValidationException(SpacesErrorBundle.GROUP_SPACE_DISPLAY_NAME_NULL, null);
        }
        
        if (hasMaximumLengthExceeded(grpSpaceName.trim(),200)){
          showValidationException(SpacesErrorBundle.SPACE_DISPLAY_NAME_LENGTH_EXCEEDED, null);
        }        
        //check that the Group or activity name does not contain any reserved keywords
        if (isReserved(grpSpaceName)) {
            showValidationException(SpacesErrorBundle.GROUP_SPACE_DISPLAY_NAME_USES_RESERVED_KEYWORDS, null);
        }
        
        // Check that the Group or activity name has alphanumeric characters in it
        if (grpSpaceName.trim() != null && !hasAlphaNumericChar(grpSpaceName)) {
            showValidationException(SpacesErrorBundle.GROUP_SPACE_DISPLAY_NAME_NO_APLHA_NUMERIC_CHAR, null);
        }
    }

     
    /* This method checks if the group space or activity or space already exists. We check both groupSpaceName and groupSpaceDisplayName
     * for the groupspace names against names derived from metadata in the repository and return whether they exist or not.
     * The second parameter has been added for the rename scenario. When this returns true or an exception, the code that
     * is invoking this assume community exists and throws the appropriate error. In the rename scenario, we should exclude the current  
     * community that is being renamed. In those cases, we have to match the oldname with internal or display name in the MDS 
     * repository and if matched do not throw error. 
     * */    
    public boolean checkCommunityExists(String grpSpaceName, boolean checkAndExcludeCurrScope) {
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        String internalSpaceName = grpSpaceName;
        String currSpaceName = null;
        String currDisplayName = null;
        boolean communityExists = false;       
        try {                          
            if(checkAndExcludeCurrScope) {
                //If we are trying to rename from the Space configuration page and the internal name is the same
                //then we want to allow that change, so we need to obtain the old space name anyway              
                currSpaceName = SpacesUtils.getCurrentSpaceName();
                    // A current space means the request comes from that space's own settings, so
                    // its names are read from metadata. Without one, the names come from the table
                    // row being edited, which needs a "row" variable in EL scope.
                    if(currSpaceName != null) {
                        SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                        SpacesManager manager = managerFactory.getSpacesManager();
                        // get the old display name as well
                        Space currSpace = manager.getSpace(currSpaceName);
                        // This reads the metadata with the second argument set to true. If
                        // getSpace returns null for the name, this line throws, and the catch
                        // treats the name as existing.
                        currDisplayName = currSpace.getMetadata(session, true).getDisplayName();
                                        
                    } else {
                             // no current space, so take the names from the current table row
                             FacesContext facesContext = FacesContext.getCurrentInstance();
                             currSpaceName = facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.name}", String.class);                             
                             currDisplayName =
                                     facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.displayName}", String.class);
                                          
                         }
                // This returns false when the new name equals the current internal name or the
                // current display name, ignoring case. Renaming a space to its own name, or to a
                // different casing of it, is therefore never reported as a duplicate. All four
                // values must be non-null; otherwise the full repository check runs.
                if (grpSpaceName != null && currSpaceName != null &&
                    internalSpaceName != null && currDisplayName != null &&
                    (currSpaceName.equalsIgnoreCase(internalSpaceName) ||
                     (currDisplayName.equalsIgnoreCase(grpSpaceName)))) {
                    return false;
                }
            }
            
            // On a rename whose new name matches neither the current space's internal name nor its
            // display name, the lookup still runs against the whole repository. The current space
            // is not excluded by identity, only by the name comparison above.
            communityExists = SpaceRepositoryUtils.checkIfGSNameOrDispNameExists(internalSpaceName, false);

        } catch (Exception e) {
            // Any failure during the lookup counts as "exists". Callers then reject the name with
            // a duplicate error, and the error itself is still shown through displayError, so a
            // repository outage blocks creation and renaming rather than letting a possible
            // duplicate through.
            communityExists = true;
            WebCenterException ex;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                            SpacesErrorBundle.ERROR_VALIDATING_DISP_NAME, null, e);
                
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);          
        }
        
        return communityExists;
    }
    
    /**
     * Validates community display name.
     * @param facesContext
     * @param uiComponent
     * @param communityDisplayName
     * @throws SpacesException
     */
    public void communityDisplayNameValidator(FacesContext facesContext,UIComponent uiComponent,Object communityDisplayName) throws SpacesException {
        // The display name is validated and checked against other display names first. It is then
        // checked against internal names as well, with the current space excluded, so a display
        // name cannot match another space's name.
        communityDisplayNameValidator(facesContext, uiComponent, communityDisplayName, true);
        String displayNameStr = (String) communityDisplayName;
        boolean communityExists = checkCommunityExists(displayNameStr,true);
        if (communityExists) {
            showValidationException(SpacesErrorBundle.COMMUNITY_RENAME_DUPLICATE_NAME, displayNameStr);
        }

    }

    private void communityDisplayNameValidator(FacesContext facesContext,
                                         UIComponent uiComponent,
                                         Object communityDisplayName,boolean checkAndExcludeCurrScope) {
        String methodName = "communityDisplayNameValidator";
        LOG.entering(CLASS_NAME, methodName, new Object[] { communityDisplayName, Boolean.valueOf(checkAndExcludeCurrScope) });
        boolean displayNameExists = false;
        checkGenericGSDisplayNameValidate(communityDisplayName);
        String grpSpaceDisplayName = (String) communityDisplayName;       
        displayNameExists = checkCommunityDisplayNameExists(facesContext, grpSpaceDisplayName, checkAndExcludeCurrScope);
        if (displayNameExists) {
            showValidationException(SpacesErrorBundle.COMMUNITY_RENAME_DUPLICATE_DISPLAY_NAME,
                                    grpSpaceDisplayName);
        }
        LOG.exiting(CLASS_NAME, methodName);
    }
    

    /**
     * This method checks the display name of the community against dispayNames in the repository and then return whether
     * it exists or not.
     * @param currGrpSpaceDisName 
     * @param checkAndExcludeCurrScope
     * @return
     */  
    private boolean checkCommunityDisplayNameExists(FacesContext facesContext,String currGrpSpaceDisName, boolean checkAndExcludeCurrScope) {
        String oldDisplayName = null;
        boolean displayNameExists = false;    
        try {        
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
            SpacesManager manager = managerFactory.getSpacesManager();
            String currSpaceName = null;        
            if(checkAndExcludeCurrScope) {
                //If we are trying to rename from the Space configuration page and the display name is the 
                //same then we want to allow that change, so we need to obtain the old disp name anyway                  
                currSpaceName = SpacesUtils.getCurrentSpaceName();        
                if(currSpaceName != null) {
                    Space currSpace = manager.getSpace(currSpaceName);
                    oldDisplayName = currSpace.getMetadata(session, true).getDisplayName();            
                } else {
                     // no current space, so take the names from the current table row
                     oldDisplayName = facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.displayName}", String.class);
                     currSpaceName = facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.name}", String.class);
                     
                 }
                // A display name matches after trimming the new value, but the stored old values
                // are not trimmed. A new value with surrounding spaces therefore still matches,
                // while an old value with stray spaces would not.
                if (oldDisplayName != null && currGrpSpaceDisName != null && currSpaceName != null &&
                    (currGrpSpaceDisName.trim().compareToIgnoreCase(oldDisplayName) == 0 || currGrpSpaceDisName.trim().compareToIgnoreCase(currSpaceName)==0)) {
                    return displayNameExists;
                }
            }
            // The untrimmed value is passed to the repository lookup, so the comparison above and
            // this lookup can see different strings.
            displayNameExists = SpaceRepositoryUtils.checkIfGSNameOrDispNameExists(currGrpSpaceDisName, false);
            
        } catch (Exception e) {          
            // As in checkCommunityExists, an error is treated as a duplicate and reported through
            // displayError.
            displayNameExists = true;
            WebCenterException ex;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                            SpacesErrorBundle.ERROR_VALIDATING_DISP_NAME, null, e);
                
            }
            WCApplicationContext.getCurrentInstance().displayError(ex); 
        }   

        return displayNameExists;
    }
      
    public void templateNameValidator(FacesContext facesContext,
                                         UIComponent uiComponent,
                                         Object inputName) throws SpacesException {
        String methodName = "templateNameValidator()";
        LOG.entering(CLASS_NAME, methodName, inputName);
        
        String templateName = (String) inputName;       
        //check for empty or null name
 
        if (templateName == null || templateName.trim().length() == 0) {
          showValidationException(SpacesErrorBundle.TEMPLATE_NAME_NULL, null);
        }
        
        if (hasMaximumLengthExceeded(templateName.trim(),200)){
          showValidationException(SpacesErrorBundle.SPACE_TEMPLATE_NAME_LENGTH_EXCEEDED, null);
        }
        
        //check that the  template name does not contain any reserved keywords
        if (isReserved(templateName.trim())) {
          showValidationException(SpacesErrorBundle.TEMPLATE_NAME_USES_RESERVED_KEYWORDS, null);
        }
        
        //check that the template name has appropriate characters 
        if (!hasValidChars(templateName.trim())) {
          showValidationException(SpacesErrorBundle.TEMPLATE_NAME_INVALID_CHARS, null);
        }
        
        // Check that the template name has alphanumeric characters in it
         if (templateName.trim() != null && !hasAlphaNumericChar(templateName)) {            
             showValidationException(SpacesErrorBundle.TEMPLATE_NAME_NO_APLHA_NUMERIC_CHAR, null);
         }
        
        //check that the template name does  not have unicode chars in it
        if (!hasOnlyAsciiChar(templateName.trim())) {
          showValidationException(SpacesErrorBundle.SPACE_TEMPLATE_ASCII_CHAR, templateName.trim());
        }
        
        // If a template with this name exists but is not seeded, and the user can manage it, the
        // page flow is flagged for overwrite and validation returns successfully. A seeded
        // template, or one the user cannot manage, is a duplicate error.
        String scopeName = checkTemplateExists(templateName,false);
        if (scopeName != null && scopeName.length() > 0) {
            if (!isTemplateSeeded(scopeName)) {
                boolean canManageSpaces =
                    SpacesSecurityUtils.canManageSpacesTemplate(scopeName);
                if (canManageSpaces) {
                    // keep a flag to control display of the "existing template will be overwritten" dialog page.
                    RequestContext adfctx = RequestContext.getCurrentInstance();
                    adfctx.getPageFlowScope().put("overrideTemplateFlag", "true");
                    adfctx.getPageFlowScope().put("scopeName", scopeName);
                    // This return skips the display-name check below and the exit log.
                    return; //Save and overwrite
                }
            }
            showValidationException(SpacesErrorBundle.TEMPLATE_RENAME_DUPLICATE_NAME, templateName);
        }
        
        String scopeId =
            checkTemplateDisplayNameExists(facesContext, templateName.trim(), false);
        if (scopeId != null && scopeId.length() > 0) {
            if (!isTemplateSeeded(scopeId)) {
                boolean canManageSpaces =
                    SpacesSecurityUtils.canManageSpacesTemplate(scopeId);
                if (canManageSpaces) {
                    // keep a flag to control display of the "existing template will be overwritten" dialog page.
                    RequestContext adfctx = RequestContext.getCurrentInstance();
                    adfctx.getPageFlowScope().put("overrideTemplateFlag", "true");
                    adfctx.getPageFlowScope().put("scopeName", scopeId);
                    return; //Save and overwrite
                }
            }
            showValidationException(SpacesErrorBundle.TEMPLATE_DISP_NAME_EXISTS, templateName);
        }
      LOG.exiting(CLASS_NAME, methodName);
    }
    
    public String checkTemplateExists(String templateName,boolean checkAndExcludeCurrScope) {
        
        WCApplicationContext.getCurrentInstance().getMDSSession();      
        //Convert the spaces in the names to underscores
        String internalTemplateName = templateName; 
        // The internal form trims the value and replaces each space with an underscore. For
        // example, " a b " becomes "a_b", which matches what hasValidChars accepts.
        internalTemplateName = internalTemplateName.trim().replace(" ","_");    
        String scopeName = null;
        String currTemplDispName = null;
        String currTemplName = null;
        if (checkAndExcludeCurrScope) {
              //If we are trying to rename from the Space Template configuration 
              //page and the internal name is the same then we want to allow that 
              //change, so we need to obtain the old template name anyway
              FacesContext facesContext = FacesContext.getCurrentInstance();
              currTemplDispName =
                      facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.displayName}",
                                                                                  String.class);
              currTemplName =
                      facesContext.getApplication().evaluateExpressionGet(facesContext, "#{row.name}",
                                                                                  String.class);
             // The internal name is compared against the converted form, and the display name
             // against the raw input. Either match means the template is being renamed to its own
             // name, so the null result reports no conflict.
             if (templateName != null && currTemplName != null && internalTemplateName != null &&
                 currTemplDispName != null && (currTemplName.equalsIgnoreCase(internalTemplateName) ||
                                               (currTemplDispName.equalsIgnoreCase(templateName)))) {
                     // 	  This means we are renaming the current template in Space Template
                 //      Configuration to its old name and hence, there is no need to do 
                 //   any checks.
                 return scopeName;
             }
        }            
        try {
            scopeName = SpaceRepositoryUtils.getMatchingName(internalTemplateName,true);
        } catch (Exception e) {
            // An error yields null, which callers read as "no match". This is the opposite of the
            // community checks, which treat errors as conflicts.
            scopeName = null;
            WebCenterException ex;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                String[] params = { internalTemplateName };    
                ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                                SpacesErrorBundle.ERROR_VALIDATING_TEMPL_DISP_NAME,
                                                params, e);
               
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);   
     
        }
      
      return scopeName;
    
    }
    
    public void templateDisplayNameValidator(FacesContext facesContext,
                                             UIComponent uiComponent,
                                             Object inputName) throws SpacesException {
        String methodName = "templateDisplayNameValidator";
        LOG.entering(CLASS_NAME, methodName, inputName);
       
      String templateDisplayName = (String) inputName;       
      //check for empty or null name
       if (templateDisplayName == null || templateDisplayName.trim().length() == 0) {
           showValidationException(SpacesErrorBundle.TEMPLATE_DISP_NAME_NULL, null);
       }
       
       if (hasMaximumLengthExceeded(templateDisplayName.trim(),200)){
         showValidationException(SpacesErrorBundle.SPACE_TEMPLATE_DISP_NAME_LENGTH_EXCEEDED, null);
       }
       
       //check that the  template name does not contain any reserved keywords
       if (isReserved(templateDisplayName.trim())) {
           showValidationException(SpacesErrorBundle.TEMPLATE_DISP_NAME_USES_RESERVED_KEYWORDS, null);
       }
      
       
       // Check that the template name has alphanumeric characters in it
       if (!hasAlphaNumericChar(templateDisplayName.trim())) {
           showValidationException(SpacesErrorBundle.TEMPLATE_DISP_NAME_NO_APLHA_NUMERIC_CHAR, null);
       }
       
       
        // Exclusion is on, so renaming a template to its own display name or internal name is
        // allowed.
        String scopeId = checkTemplateDisplayNameExists(facesContext, templateDisplayName,true);
        if (scopeId != null && scopeId.length() > 0) {
              showValidationException(SpacesErrorBundle.TEMPLATE_DISP_NAME_EXISTS,
                                        templateDisplayName);
          }
      /* Need to consider both template name and display name as the same name field 
         is checked by template validator during creation  
       */  
      String templateExists = checkTemplateExists(templateDisplayName, true);
      if (templateExists != null && templateExists.length() > 0) {          
              showValidationException(SpacesErrorBundle.TEMPLATE_RENAME_DUPLICATE_NAME,
                                      templateDisplayName);
          }
      
      LOG.exiting(CLASS_NAME, methodName);
    }
    
    private String checkTemplateDisplayNameExists(FacesContext facesContext,
                                                  String currTemplDisName,
                                                  boolean checkAndExcludeCurrScope) {
        String oldDisplayName = null;
        String scopeName = null;
        try {
            WCApplicationContext.getCurrentInstance().getMDSSession(); 
            String currTemplName = null;
            if (checkAndExcludeCurrScope) {
                //If we are trying to rename from the Space Template configuration page and the display name
                //is the same then we want to allow that change, so we need to obtain the old disp name anyway
                oldDisplayName =
                        facesContext.getApplication().evaluateExpressionGet(facesContext,
                                                                                    "#{row.displayName}",
                                                                                    String.class);
                currTemplName =
                        facesContext.getApplication().evaluateExpressionGet(facesContext,
                                                                                    "#{row.name}",
                                                                                    String.class);
                if (oldDisplayName != null && currTemplDisName != null &&
                    currTemplName != null &&
                    (currTemplDisName.trim().compareToIgnoreCase(oldDisplayName) ==
                     0 ||
                     currTemplDisName.trim().compareToIgnoreCase(currTemplName)==0)) {
                    return scopeName;
                }
            }
            scopeName =
  SpaceRepositoryUtils.getMatchingDisplayName(currTemplDisName, true);
        } catch (Exception e) {
            // As with checkTemplateExists, an error returns null, meaning no conflict, after the
            // error is displayed.
            scopeName = null;
            WebCenterException ex;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                String[] params = { currTemplDisName };
                ex = new WebCenterException(SpacesErrorBundle.class.getName(),
                                            SpacesErrorBundle.ERROR_VALIDATING_TEMPL_DISP_NAME,
                                            params, e);
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return scopeName;
    }
    
    /**
     * This will throw validateException with error Message.
     * The message has error severity and carries the translated error text.
     * @param key
     */
    private void showValidationException(String key, String arg) throws ValidatorException {
        // The argument is always wrapped in a one-element array, even when it is null. The message
        // is set as detail only, with no summary.
        String errorMessage = WebCenterUtils.getTranslatedMessage(_ERROR_BUNDLE_NAME, key, new Object[]{arg});
        FacesMessage message = new FacesMessage();
        message.setDetail(errorMessage);
        message.setSeverity(FacesMessage.SEVERITY_ERROR);
        throw new ValidatorException(message);
    }

    private boolean isReserved(final String newGrpSpaceName) {
        for (final String curr : reservedKeywords) {
            // The match is exact except for case, so "Spaces2" is not reserved even though
            // "Spaces" is.
            if (curr.equalsIgnoreCase(newGrpSpaceName)) {
                return true;
            }
        }
        return false;
    }
    
    private boolean hasValidChars(final String grpSpaceName) {
        if(grpSpaceName==null) {
            return false;
        } else {           
            String inputName = grpSpaceName.trim();
            inputName = inputName.replace(" ","_");
            Pattern pattern = Pattern.compile(ALPHANUMERIC_AND_UNDERSCORE_MATCHER);
            Matcher matcher = pattern.matcher(inputName);
            return matcher.matches();
                    
        }
    }
    
    private boolean hasValidGSNameChars(final String grpSpaceName) {
        if(grpSpaceName==null) {
            return false;
        } else {           
            String inputName = grpSpaceName.trim();           
            Pattern pattern = Pattern.compile(ALPHANUMERIC_AND_UNDERSCORE_MATCHER);
            Matcher matcher = pattern.matcher(inputName);
            return matcher.matches();
                    
        }
    }

    private boolean hasAlphaNumericChar(final String grpSpaceName) {
        boolean hasAlphaNumeric = false;
        String inputName = grpSpaceName.trim();
        inputName = inputName.replace(" ","_");
        Pattern pattern = Pattern.compile(ALPHANUMERIC_MATCHER);
        Matcher matcher = pattern.matcher(inputName);
        // find() succeeds if any letter or digit appears anywhere, while the other patterns
        // require the whole string to match.
        hasAlphaNumeric = matcher.find();
        return hasAlphaNumeric;
    }

    private boolean hasMaximumLengthExceeded(String name, int maxLength) {   
        boolean maximumLengthExceeded = false;
        // The check is strictly greater than: a length equal to maxLength passes.
        if (name.length() >maxLength){
            maximumLengthExceeded=true;
        }
        return maximumLengthExceeded;
    }
    
    private boolean hasOnlyAsciiChar(final String grpSpaceName) {   
        boolean hasOnlyAsciiChar = true;
        String inputName = grpSpaceName.trim();
        inputName = inputName.replace(" ","_");
        Pattern pattern = Pattern.compile(ASCII_MATCHER);
        Matcher matcher = pattern.matcher(inputName);
        // matches() requires every character to be ASCII. An empty string after trimming fails,
        // because the pattern needs at least one character.
        hasOnlyAsciiChar = matcher.matches();
        return hasOnlyAsciiChar;
    }
    
    private boolean isTemplateSeeded(final String templateName) throws SpacesException {
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        // The template is looked up by scope name. A missing template throws here and fails the
        // validation.
        return manager.getTemplate(templateName).
            getMetadata(session, true).isSeeded();
    }

    /**
     * Predfined list of reserved keywords.
     */

    private static final List<String> reservedKeywords = new ArrayList<String>();
    static {
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_WEBCENTER);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_PAGES);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_PAGE);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_SPACES);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_SPACE);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_WEBCENTER_SPACE);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_WEBCENTER_SPACES);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_WEBCENTER_ADMINISTRATION);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_MY_GROUP_SPACES);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_GROUP);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_GROUPS);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_GROUP_SPACE);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_GROUP_SPACES);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_ADMIN);
        addToReservedKeywords(SpacesResourceBundle.GROUP_SPACE_KEYWORD_LAST);
    }

    private static void addToReservedKeywords(final String key) {
        reservedKeywords.add(WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, key, null));
    }    

}
