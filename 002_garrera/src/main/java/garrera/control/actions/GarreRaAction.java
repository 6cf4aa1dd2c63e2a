package garrera.control.actions;

import javax.swing.AbstractAction;
import javax.swing.Icon;

import garrera.view.components.MainFrame;
import garrera.view.components.MainPanel;

/**
 * An action of the program's menus, with the hint the status bar shows for it.
 */
public abstract class GarreRaAction extends AbstractAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 2818416932757140101L;

    /**
     * The main frame.
     */
    private final MainFrame mainFrame;

    /**
     * The hint shown in the status bar.
     */
    private String statusText = " ";

    /**
     * @param s     The action text.
     * @param frame The main frame.
     */
    public GarreRaAction(final String s, final MainFrame frame) {
        super(s);
        mainFrame = frame;
    }

    /**
     * @param s     The action text.
     * @param icon  The action icon.
     * @param frame The main frame.
     */
    public GarreRaAction(final String s, final Icon icon, final MainFrame frame) {
        super(s, icon);
        mainFrame = frame;
    }

    /**
     * @return The hint shown in the status bar.
     */
    public final String getStatusText() {
        return statusText;
    }

    /**
     * @param newStatusText The hint shown in the status bar.
     */
    public final void setStatusText(final String newStatusText) {
        statusText = newStatusText;
    }

    /**
     * @return The main frame.
     */
    public final MainFrame getMainFrame() {
        return mainFrame;
    }

    /**
     * @return The main frame's panel.
     */
    public final MainPanel getMainPanel() {
        return mainFrame.getMainPanel();
    }

    /**
     * Empties the status bar.
     */
    public final void emptyStatusBar() {
        getMainPanel().getStatusBar().setText(" ");
    }
}
