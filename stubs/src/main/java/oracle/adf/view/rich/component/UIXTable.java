// Stand-in for the rich table base, over Trinidad's table (a UIXTable).
package oracle.adf.view.rich.component;

import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.component.core.data.CoreTable;
import org.apache.myfaces.trinidad.model.CollectionModel;

public class UIXTable extends CoreTable {
  private transient CollectionModel mModel;
  private transient FacesContext mContext;

  /** Rows read anew in the request (e.g. a query run again): the picked row keys no longer name them, none stays picked. */
  @Override
  protected void postCreateCollectionModel(CollectionModel model) {
    super.postCreateCollectionModel(model);
    FacesContext fc = FacesContext.getCurrentInstance();
    if (mModel != null && mModel != model && mContext == fc) getSelectedRowKeys().clear();
    mModel = model;
    mContext = fc;
  }
}
