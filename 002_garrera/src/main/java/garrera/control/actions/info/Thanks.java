package garrera.control.actions.info;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.ThanksDialog;
import garrera.view.persistence.Configuration;

/**
 * The thanks action.
 */
public class Thanks extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -7151697849077021930L;

    /**
     * The thanks dialog graphical component.
     */
    private ThanksDialog dialog;

    /**
     * @param s     The action text.
     * @param frame The main frame.
     */
    public Thanks(final String s, final MainFrame frame) {
        super(s, frame);
        dialog = new ThanksDialog(frame.getMainPanel());
        setStatusText(Configuration.getInstance().getText("statusText.?.thanks"));
    }

    /**
     * Opens a popup where we thank people.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        dialog.setVisible(true);
        super.emptyStatusBar();
    }

}
