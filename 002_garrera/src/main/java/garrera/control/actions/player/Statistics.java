package garrera.control.actions.player;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.StatisticsDialog;
import garrera.view.persistence.Configuration;

/**
 * The statistics action.
 */
public class Statistics extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 7333402742676306906L;

    /** The statistics dialog graphical component. */
    private final StatisticsDialog dialog = new StatisticsDialog(getMainPanel(), false);

    /**
     * @param s     The statistics text.
     * @param frame The main frame.
     */
    public Statistics(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.player.statistics"));
    }

    /**
     * Opens the statistics dialog.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        dialog.setVisible(true);
        super.emptyStatusBar();
     }
}
