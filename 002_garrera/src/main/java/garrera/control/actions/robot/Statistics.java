/*
 * Menu action that opens the robot statistics dialog. The dialog is built once, when the action is
 * created, and shown again on each activation, so every use reuses the same instance.
 */
package garrera.control.actions.robot;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.StatisticsDialog;
import garrera.view.persistence.Configuration;

/**
 * Show a modal window with some results about the Robot's "work" (playing).
 */
public class Statistics extends GarreRaAction {

    /** SerialVersionUID. */
    private static final long serialVersionUID = -7458253102781145602L;

    /** Statistics window. */
    private final StatisticsDialog dialog = new StatisticsDialog(
            getMainPanel(), true);

    /**
     * Creates a new instance of Statistics.
     * 
     * @param name
     *            Name of this Action
     * @param mainFrame
     *            MainFrame's instance
     */
    public Statistics(final String name, final MainFrame mainFrame) {
        // The dialog field is initialised right after this super call returns and before
        // setStatusText, and its initialiser already calls getMainPanel.
        super(name, mainFrame);

        setStatusText(Configuration.getInstance().getText(
                "statusText.robot.statistics"));
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        // The dialog is created modal, so setVisible blocks until it is closed, and the status bar
        // is emptied only after that.
        dialog.setVisible(true);
        super.emptyStatusBar();
    }
}
