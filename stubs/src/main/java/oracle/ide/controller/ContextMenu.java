// Stand-in for the IDE context menu: the context it pops up for and the items listeners add.
package oracle.ide.controller;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import oracle.ide.Context;

public class ContextMenu {
  private final Context mContext;
  private final List<JMenuItem> mItems = new ArrayList<>();

  public ContextMenu(Context context) {
    mContext = context;
  }

  public Context getContext() {
    return mContext;
  }

  public void add(JMenuItem item) {
    mItems.add(item);
  }

  public List<JMenuItem> getItems() {
    return mItems;
  }
}
