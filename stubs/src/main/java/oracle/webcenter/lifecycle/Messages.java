// Stand-in for the lifecycle message bundle.
package oracle.webcenter.lifecycle;

import java.util.ListResourceBundle;

public class Messages extends ListResourceBundle {
  protected Object[][] getContents() {
    return new Object[][] {
      { "SR_FILE_NOT_CREATED", "The portal resource file could not be created." },
      { "SR_FILE_SAVED_FOR_OVERWRITE", "File {0} is overwritten; the previous copy is saved as {1}." },
      { "SR_FILE_NOT_PRESENT", "File {0} does not exist." },
      { "SR_FILE_NOT_RESTORED", "File {0} could not be restored." },
      { "IOEXCEPTION_CREATING_IMPORT_TEMP_DIR", "Could not create the temporary import folder." },
      { "FILENOTFOUNDEXCEPTION_EXTRACTING_IMPORT_ARCHIVE", "The import archive was not found." },
      { "IOEXCEPTION_EXTRACTING_IMPORT_ARCHIVE", "Could not extract the import archive." },
    };
  }
}
