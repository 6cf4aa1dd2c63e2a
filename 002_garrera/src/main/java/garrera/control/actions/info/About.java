package garrera.control.actions.info;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.AboutDialog;
import garrera.view.persistence.Configuration;

/**
 * The about action.
 */
public class About extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -2725457376310981362L;

    /**
     * The about dialog graphical component.
     */
    private AboutDialog dialog;

    /**
     * @param s     The about text.
     * @param frame The main frame.
     */
    public About(final String s, final MainFrame frame) {
        super(s, frame);
        dialog = new AboutDialog(frame.getMainPanel());
        setStatusText(Configuration.getInstance().getText("statusText.?.about"));
    }

    /**
     * Opens the about dialog.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        dialog.setVisible(true);
        super.emptyStatusBar();
    }
}
