/*
 * Handles image uploads for the current space's logo and icon, and supplies the space's display
 * name to the page. An upload stores the file in MDS under the space's images folder, then points
 * the bound logo or icon EL property at the new path. If the path changed, deleting the old file
 * is queued on the WebCenter executor, so cleanup runs outside the request. Upload failures are
 * reported to the user through the application context rather than thrown to the caller.
 */
package oracle.webcenter.community.internal.view.backing;

import java.lang.reflect.Method;
import java.util.logging.Level;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.StreamedObject;
import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;
import oracle.webcenter.concurrent.MethodTask;
import oracle.webcenter.concurrent.Task;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.backing.WebCenterViewUtilsBean;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.model.UploadedFile;

public class CommunityContextBean
{
    /**
     * Set once, when the bean is built. It keeps the space name current at that moment and is not
     * refreshed if the current space later changes.
     */
    private String mCommunityName = SpacesUtils.getCurrentSpaceName();

    public String getGroupSpaceDisplayName()
    {
        final String _METHOD_NAME = "getGroupSpaceDisplayName";

        WCApplicationContext appContext = WCApplicationContext.getCurrentInstance();
        // The internal space name is the fallback result. If the metadata lookup throws
        // SpacesException, the error is shown and this name is returned instead of a display name.
        String retVal = getCommunityName();
        try
        {
            retVal = SpacesContext.getCurrentInstance().
                                   getCurrentSpace().
                                   getGSMetadata().
                                   getDisplayName();
        }
        catch (SpacesException e)
        {
            appContext.displayError(e);
        }

        return retVal;
    }

    public String getCommunityName()
    {
        return mCommunityName;
    }

    /**
     * Shared by uploadLogo and uploadIcon. imageEL selects which bound property, logo or icon,
     * receives the new MDS path. Every exception is caught and shown to the user, so callers never
     * see a failure.
     */
    private void uploadImage(UploadedFile newFile, String imageEL)
    {
        final String _METHOD_NAME = "uploadImage";
        _LOG.entering(_CLASS_NAME, "uploadImage");

        try
        {
            _LOG.fine(_CLASS_NAME, "uploadImage",
                      SpacesResourceBundle.IMAGE_UPLOAD_INFO,
                      new Object[] { newFile.getFilename(), imageEL });

            // Save the old image file path
            //
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            Application app = facesCtx.getApplication();
            // The current path is read before the EL value is overwritten, because the cleanup
            // step needs it to find the file to delete.
            String logoURL = (String)app.evaluateExpressionGet(facesCtx,
                                                               imageEL,
                                                               String.class);

            // Upload the new image file to MDS at /oracle/webcenter/space/metadata/spaces
            //
            String fileName = newFile.getFilename();
            // Keeps only the last path segment, whichever separator the browser sent. For example,
            // "C:\pics\Logo.PNG" has its last '\' at index 7, which leaves "Logo.PNG".
            int sep = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
            if (sep >= 0)
                fileName = fileName.substring(sep + 1);
            int idx = fileName.lastIndexOf(".");
            // Lowercases only the extension: "Logo.PNG" splits at index 4 into "Logo" and ".png".
            // A name whose only dot is at index 0, such as ".PNG", is left unchanged.
            if (idx > 0)
                fileName = fileName.substring(0, idx) +
                           fileName.substring(idx, fileName.length()).toLowerCase();

            String spaceName = SpacesUtils.getCurrentSpaceName();
            StringBuilder builder = new StringBuilder(MDS_BASE_PATH);
            builder.append('/');
            builder.append(spaceName);
            builder.append("/images/");
            // The file name goes inside the images folder, so the result is
            // ".../spaces/<space>/images/Logo.png".
            builder.append(fileName);
            // The file is stored before the EL update and the cleanup. If this call throws,
            // control jumps to a catch block, so the binding still points at the old image and
            // nothing is deleted.
            WebCenterViewUtilsBean.uploadImageFile(newFile, builder.toString());

            if (_LOG.isFiner())
            {
                _LOG.finer("Old Image file : " + logoURL);
                _LOG.finer("New Image file : " + builder.toString());
            }

            // Update EL expression for the e-metadata
            //
            app.getExpressionFactory().
            createValueExpression(facesCtx.getELContext(), imageEL, String.class).
            setValue(facesCtx.getELContext(), builder.toString());

            // Queue mdssession.delete(old resource) for cleanup
            //
            Method method =
                CommunityContextBean.class.getDeclaredMethod("cleanupImageFile",
                                                             new Class[] { MDSSession.class,
                                                                           String.class });

            // The session is fetched here on the request thread and passed to the task as an
            // argument, together with the old path.
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            Task<String> task = new MethodTask("WebCenter",
                                               method,
                                               this,
                                               new Object[] { session, logoURL });
            // Re-uploading a file with the same name produces the same path. Skipping the task in
            // that case stops cleanup from deleting the file that was just written.
            if (!builder.toString().equals(logoURL))
                WebCenterExecutor.get().submit(task);
        }
        catch (WebCenterException wex)
        {
            WCApplicationContext.getCurrentInstance().displayError(wex);
        }
        catch (Exception exception)
        {
            // Any other failure, such as a reflection lookup error or a null file name, is wrapped
            // as a space file-upload error that names the community.
            WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(SpacesErrorBundle.class.getName(),
                                                                                          SpacesErrorBundle.UNEXPECTED_ERROR_GS_FILE_UPLOAD,
                                                                                          new Object[]{ mCommunityName },
                                                                                          exception));
        }
        finally
        {
            _LOG.exiting(_CLASS_NAME, "uploadImage");
        }
    }

    /**
     * Value-change listener for the logo input. The event's new value must be an UploadedFile, or
     * the cast throws before any upload happens.
     */
    public void uploadLogo(ValueChangeEvent event)
    {
        final String _METHOD_NAME = "uploadLogo";
        _LOG.entering(_CLASS_NAME, "uploadLogo");

        UploadedFile newFile = (UploadedFile)event.getNewValue();
        uploadImage(newFile, _LOGOURL_METADATA_EXPRESSION);

        _LOG.exiting(_CLASS_NAME, "uploadLogo");
    }

    /**
     * Same flow as uploadLogo, but the result is written to the icon property of the bound
     * community.
     */
    public void uploadIcon(ValueChangeEvent event)
    {
        final String _METHOD_NAME = "uploadIcon";
        _LOG.entering(_CLASS_NAME, "uploadIcon");

        UploadedFile newFile = (UploadedFile)event.getNewValue();
        uploadImage(newFile, _ICONURL_METADATA_EXPRESSION);

        _LOG.exiting(_CLASS_NAME, "uploadIcon");
    }

    /**
     * Delete the old (image) file
     *
     * @param session MDS session for deleting the logo file
     * @param fileName file to clean up
     */
    private void cleanupImageFile(MDSSession session, String fileName)
    {
        final String _METHOD_NAME = "cleanupImageFile";
        _LOG.entering(_CLASS_NAME, "cleanupImageFile");

        _LOG.fine(_CLASS_NAME, "cleanupImageFile",
                  WebCenterResourceBundle.CLEANUP_OLD_LOGO_FILE,
                  new Object[]{fileName, session});
        try
        {
            // The stored path string is used directly as the MDS document name of the object to
            // delete.
            MOName soName = (MOName)DocumentName.create(fileName);
            MOReference ref = MOReference.create(soName, null);
            StreamedObject.deleteStreamedObject(session, ref);
            // The delete takes effect in the session only when it is flushed here.
            session.flushChanges();
        }
        catch (Exception ex)
        {
            // Errors are logged and swallowed, since this runs as a background task with no caller
            // to report to.
            _LOG.logp(Level.SEVERE, _CLASS_NAME, "cleanupImageFile", null, ex);
        }
        finally
        {
            _LOG.exiting(_CLASS_NAME, "cleanupImageFile");
        }
    }

    private static final String _CLASS_NAME = CommunityContextBean.class.getName();
    private static final ADFLogger _LOG = ADFLogger.createADFLogger(CommunityContextBean.class.getPackage());
    private static final String _LOGOURL_METADATA_EXPRESSION =
        "#{bindings.getCommunityBean.result.logo}";
    private static final String _ICONURL_METADATA_EXPRESSION =
        "#{bindings.getCommunityBean.result.icon}";
    private static final String MDS_BASE_PATH = "/oracle/webcenter/space/metadata/spaces";
}
