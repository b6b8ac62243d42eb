package oracle.webcenter.webcenterapp.shell.pages;

import java.util.List;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * Saves and restores the user's open shell tabs.
 */
public interface WCShellTabStateManager
{
    public List<WCShellTabModel> restore() throws WebCenterException;

    public void save(List<WCShellTabModel> tabs) throws WebCenterException;
}
