package oracle.webcenter.webcenterapp.internal.view.applinks;

import java.awt.datatransfer.Transferable;

public interface AppNavDropHandler {
    /**
     * Message logged when a transferable yields no usable data for a drop.
     */
    public static final String NO_DATA_IN_TRANSFERABLE = "NO_DATA_IN_TRANSFERABLE";

    /**
     * Checks whether the transferable offers a data flavor this handler
     * accepts. Called before <code>handleDrop</code>.
     * 
     * @param transferable
     *          the <code>Transferable</code> object
     * @return <code>true</code> if the drop can be handled <code>false</code>
     *         otherwise.
     */
    boolean isDropOk(Transferable transferable);

    /**
     * Handles the drop after isDropOk() evaluated to true and adds
     * a link for the dropped data.
     * @param transferable
     * @param name name of link
     * @return <code>true</code> if the drop completed <code>false</code> otherwise
     */
    boolean handleDrop(Transferable transferable, String name);
}
