/*
 * Menu action that flips the robot's cheater flag each time it fires and saves the new state under
 * robot.cheat in the real-time configuration. The constructor only loads the status-bar hint text.
 */
package garrera.control.actions.robot;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * Display the toggle menu to allow to run the Robot in -cheater- mode.
 */
public class Cheat extends GarreRaAction {

    /** SerialVersionUID. */
    private static final long serialVersionUID = -7427646632556531560L;

    /**
     * Creates a new instance of Cheat.
     * 
     * @param name
     *            Name of this Action
     * @param mainFrame
     *            MainFrame's instance
     */
    public Cheat(final String name, final MainFrame mainFrame) {
        super(name, mainFrame);

        setStatusText(Configuration.getInstance().getText(
                "statusText.robot.cheat"));
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        getMainPanel().getRobot().setCheater(
                !getMainPanel().getRobot().isCheater());
        // The flag is read back after the toggle, so the stored string is the state just set,
        // "true" or "false".
        Configuration.getInstance().putRealTimeconfiguration(
                "robot.cheat",
                Boolean.toString(getMainPanel().getRobot().isCheater()));
        // Clears the hint shown while the pointer was over the menu item.
        super.emptyStatusBar();
    }
}
