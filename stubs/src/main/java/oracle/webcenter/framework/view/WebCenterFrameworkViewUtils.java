// Stand-in for the framework's view utilities: EL evaluation and image upload checks.
package oracle.webcenter.framework.view;

import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.model.UploadedFile;

public final class WebCenterFrameworkViewUtils {
  private WebCenterFrameworkViewUtils() { }
  public static Object evaluateValueExpression(String expression) {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (expression == null || fc == null) return expression;
    return fc.getApplication().evaluateExpressionGet(fc, expression, Object.class);
  }
  /** An upload is a valid image when its content type is image/* or its name has an image extension. */
  public static boolean isValidImage(UploadedFile file) {
    if (file == null) return false;
    String type = file.getContentType(), name = file.getFilename() == null ? "" : file.getFilename().toLowerCase();
    return (type != null && type.startsWith("image/")) || name.matches(".*\\.(png|gif|jpe?g|bmp)$");
  }
}
