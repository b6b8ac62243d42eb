/*
 * Copies site resource files and folders into a target directory tree and keeps a backup of any
 * target file it replaces. The public copyFile works out the target folder from the resource path.
 * It refuses to replace a JSP, XML or CSS file that is open in an IDE editor, saves an existing
 * target to a temporary .save file, creates the new file and copies the bytes through the private
 * two-file copyFile. On failure, restoreFile copies the backup back if the target is missing.
 * copyFolder walks a folder recursively and passes each file to the public copyFile, and can skip
 * files that already exist.
 */
package oracle.webcenter.portal.dt.appnav;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.ResourceBundle;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFactory;
import oracle.webcenter.dt.utils.CommonUtils;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleSiteResourceUtils;
import oracle.webcenter.lifecycle.Messages;
import oracle.webcenter.lifecycle.siteresource.operation.SiteResourceHelper;
import oracle.webcenter.lifecycle.util.FileUtil;
import oracle.webcenter.lifecycle.util.LogUtil;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.PortalUtils;

public class DTSiteResourceHelper {
    public DTSiteResourceHelper() {
        super();
    }

    private static final String CLASS_NAME = DTSiteResourceHelper.class.getName();
    /**
     * Uses the logger for the SiteResourceHelper class, so warnings and throwing records from here
     * are filed under that class's logger.
     */
    private static final ADFLogger sLogger = LogUtil.getLogger(SiteResourceHelper.class);
    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    /**
     * Copies fileToCopy into targetLocation, under the folder part of resourcePath. The file keeps
     * its own name, not the last segment of resourcePath: source /src/a/logo.png, resourcePath
     * /oracle/site/img/x.png and targetLocation /out give /out/oracle/site/img/logo.png. A missing
     * source only logs a warning. Every failure is rethrown as a LifecycleException after
     * restoreFile has had a chance to put the backup back.
     */
    public void copyFile(File fileToCopy, String resourcePath, String targetLocation) throws LifecycleException {
        final String METHOD_NAME = "copyFile";

        String copyLocation;

        if (fileToCopy != null && fileToCopy.exists()) {
            InputStream in = null;
            FileOutputStream out = null;
            String filePath;
            String fileName;
            File targetDir;
            File targetFile;
            File fileSaved = null;

            filePath = fileToCopy.getAbsolutePath(); //path to source file,
            LifecycleSiteResourceUtils.logFinest("FilePath to copy : " + filePath + ", Target Location : " +
                                                 targetLocation, null);
            // getAbsolutePath uses the platform separator, so the text after the last one is the
            // bare file name.
            int fileIndex = filePath.lastIndexOf(File.separator);
            fileName = filePath.substring(fileIndex + 1);
            LifecycleSiteResourceUtils.logFinest("Filename to copy : " + fileName, null);
            // Keeps resourcePath up to and including its last slash. With no slash the index is -1
            // and the prefix is empty, so the file lands directly in targetLocation. The two
            // strings are joined with no separator added.
            copyLocation = targetLocation + resourcePath.substring(0, resourcePath.lastIndexOf("/") + 1);
            LifecycleSiteResourceUtils.logFinest("Target copyLocation : " + copyLocation, null);
            targetDir = new File(copyLocation);
            targetFile = new File(targetDir, fileName);
            try {
                // Check for file already exists
                if (targetFile.exists()) {
                    // Resolves the IDE node for the existing target so it can be compared with the
                    // node of each open editor.
                    Node targetNode = NodeFactory.findOrCreate(URLFactory.newFileURL(targetFile));
                    Context ctx = new Context(targetNode);
                    // check file type for editable types
                    if (PortalUtils.isJspNode(ctx) || PortalUtils.isXmlNode(ctx) || PortalUtils.isCssNode(ctx)) {
                        // If any open editor shows this JSP, XML or CSS file, the copy stops with
                        // an error naming the file. Other file types are replaced even when open.
                        // The exception goes to the first catch below, where restoreFile does
                        // nothing because no backup exists yet.
                        EditorManager manager = EditorManager.getEditorManager();
                        Iterator editorItr = manager.getAllEditors().iterator();
                        while (editorItr.hasNext()) {
                            Editor editor = (Editor)editorItr.next();
                            Node editorNode = editor.getContext().getNode();
                            if (targetNode.equals(editorNode)) {
                                String mesg =
                                    CommonUtils.formatMessage(sResourceBundle, "ERROR_SITE_RES_FILE_OPEN", new Object[] { targetNode.getShortLabel() });
                                throw new LifecycleException(mesg);
                            }
                        }
                    }
                    // Backs up the existing target to a temporary file named after it with a .save
                    // suffix. The target is then deleted so createNewFile below can succeed. The
                    // backup path is logged as a warning, and the backup is not removed after a
                    // successful copy.
                    fileSaved = File.createTempFile(fileName, ".save");
                    copyFile(targetFile, fileSaved);
                    targetFile.delete();
                    sLogger.warning(CLASS_NAME, METHOD_NAME, "SR_FILE_SAVED_FOR_OVERWRITE",
                                    new Object[] { fileName, fileSaved.getPath() });
                }
                // Create all missing parent dirs
                boolean fileCreated = targetDir.mkdirs();
                // Create the file that we will copy to
                fileCreated = targetFile.createNewFile();
                // createNewFile returns false when the file already exists, for example if the
                // delete above failed. The result of mkdirs is discarded, so a missing folder
                // shows up as an IOException from createNewFile, which reaches the generic catch.
                if (!fileCreated) {
                    restoreFile(fileSaved, targetFile);
                    final String msg =
                        ResourceBundle.getBundle(Messages.class.getName()).getString("SR_FILE_NOT_CREATED");
                    LifecycleException le = new LifecycleException(msg);
                    sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
                    throw le;
                }

                // Copy source content to the target file
                copyFile(fileToCopy, targetFile);
            } catch (LifecycleException le) {
                // restoreFile acts only when the target is now missing and a backup exists. The
                // caught exception is wrapped in a new LifecycleException before it is rethrown.
                restoreFile(fileSaved, targetFile);
                sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
                throw new LifecycleException(le);
            } catch (Exception e) {
                restoreFile(fileSaved, targetFile);
                LifecycleException le = new LifecycleException(e.getLocalizedMessage(), e);
                sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
                throw new LifecycleException(le);
            }
            LifecycleSiteResourceUtils.sLogger.exiting(CLASS_NAME, "copyFile");
        } else {
            sLogger.warning(CLASS_NAME, METHOD_NAME, "SR_FILE_NOT_PRESENT",
                            new Object[] { fileToCopy.getPath() });
        }
    }

    /**
     * Closes a stream if one was opened. A close failure is logged at info level and swallowed, so
     * it cannot replace the exception or result of the copy.
     */
    private void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LifecycleSiteResourceUtils.logInfo(e.getLocalizedMessage(), null);
            }
        }
    }


    /**
     * Overwrites target with the bytes of source and returns true. It never returns false, because
     * every failure is thrown as a LifecycleException. Both streams go through closeStream in
     * finally, which also covers the case where the input opened and the output did not.
     */
    private boolean copyFile(File source, File target) throws LifecycleException {
        final String METHOD_NAME = "copyFile";

        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            FileUtil.copy(in, out);
            out.flush();
            return true;
        } catch (FileNotFoundException e) {
            final LifecycleException le = new LifecycleException(e.getLocalizedMessage(), e);
            sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
            throw new LifecycleException(le);
        } catch (IOException e) {
            final LifecycleException le = new LifecycleException(e.getLocalizedMessage(), e);
            sLogger.throwing(CLASS_NAME, METHOD_NAME, le);
            throw new LifecycleException(le);
        } finally {
            closeStream(in);
            closeStream(out);
        }
    }

    /**
     * Does nothing when savedFile is null, as it is when the target did not exist before the copy.
     * A failed restore is logged rather than thrown, so the caller still receives the original
     * exception.
     */
    private void restoreFile(File savedFile, File targetFile) {
        final String METHOD_NAME = "restoreFile";

        if (!targetFile.exists() && savedFile != null && savedFile.exists()) {
            try {
                copyFile(savedFile, targetFile);
            } catch (Exception e) {
                sLogger.warning(CLASS_NAME, METHOD_NAME, "SR_FILE_NOT_RESTORED",
                                new Object[] { targetFile.getPath() });
                sLogger.warning(e);
            }
        }
    }

    // Copies the folder contents recursively; empty folders are created at the target as well
    public void copyFolder(File folderToCopy, String folderPath, String targetLocation,
                           boolean overwriteContentDirectory) throws LifecycleException {

        // listFiles returns null when folderToCopy is not a readable directory. Both that case and
        // an empty folder only create the matching target folder.
        File[] contents = folderToCopy.listFiles();


        if (contents == null || contents.length == 0) {
            // Unlike the string joining used for files, this constructor puts a separator between
            // targetLocation and folderPath. mkdir creates only the last level, so with a missing
            // parent nothing is created and nothing is logged.
            File targetFolder = new File(targetLocation, folderPath);
            if (!targetFolder.exists()) {
                boolean created = targetFolder.mkdir();
                if (created) {
                    LifecycleSiteResourceUtils.logFinest("Created Folder : " + targetFolder.getAbsolutePath(), null);
                }
            }
        }

        if (contents != null) {
            for (File content : contents) {
                if (content.isDirectory()) {
                    int subFolderIndex = content.getAbsolutePath().lastIndexOf(File.separator);
                    // The trailing slash is added once, and the change to folderPath stays for the
                    // remaining entries of this loop.
                    if (!folderPath.endsWith("/"))
                        folderPath = folderPath + "/";
                    // The child path is the parent path plus the subfolder's own name, so folder
                    // /res with subfolder img gives /res/img.
                    String subFolderPath = folderPath + content.getAbsolutePath().substring(subFolderIndex + 1);
                    copyFolder(content, subFolderPath, targetLocation, overwriteContentDirectory);
                } else {
                    if (!folderPath.endsWith("/"))
                        folderPath = folderPath + "/";
                    // With overwrite on, every file goes through copyFile, which backs up and
                    // replaces any existing target.
                    if (overwriteContentDirectory) {
                        copyFile(content, folderPath + content.getName(), targetLocation);
                    } else {
                        String filePath;
                        String fileName;
                        File targetDir;
                        File targetFile;
                        String copyLocation;
                        filePath = content.getAbsolutePath(); //path to source file
                        int fileIndex = filePath.lastIndexOf(File.separator);
                        fileName = filePath.substring(fileIndex + 1);
                        // Rebuilds the target folder the way copyFile would. Because folderPath
                        // now ends with a slash, this equals targetLocation plus folderPath: /out
                        // and /res/ give /out/res/.
                        copyLocation =
                                targetLocation + (folderPath + content.getName()).substring(0, (folderPath + content.getName()).lastIndexOf("/") +
                                                                                            1);
                        targetDir = new File(copyLocation);
                        targetFile = new File(targetDir, fileName);
                        // With overwrite off, existing target files are left as they are and only
                        // new files are copied.
                        if (!targetFile.exists()) {
                            copyFile(content, folderPath + content.getName(), targetLocation);
                        }
                    }
                }

            }
        }
    }

}
