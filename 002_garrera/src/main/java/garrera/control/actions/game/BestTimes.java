package garrera.control.actions.game;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.BestTimesDialog;
import garrera.view.persistence.Configuration;

/**
 * The best times action.
 */
public class BestTimes extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -7458253102781145602L;

    /**
     * The best times dialog graphical component.
     */
    private final BestTimesDialog dialog;

    /**
     * @param s     The action text
     * @param frame The main frame application.
     */
    public BestTimes(final String s, final MainFrame frame) {
        super(s, frame);
        dialog = new BestTimesDialog(frame.getMainPanel());
        setStatusText(Configuration.getInstance().getText("statusText.game.bestTimes"));
    }

    /**
     * Show the best times dialog scores in a popup.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        dialog.setVisible(true);
        super.emptyStatusBar();
    }
}
