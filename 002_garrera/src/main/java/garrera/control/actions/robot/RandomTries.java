/*
 * Menu action that toggles whether the robot may make random tries. Each time it fires, it negates
 * the robot's flag and records the result under robot.randomTries, so the stored setting follows
 * the robot rather than the menu item's own state.
 */
package garrera.control.actions.robot;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * Display the toggle menu to allow the Robot to try something if nothing
 * obvious can be played.
 */
public class RandomTries extends GarreRaAction {

    /** SerialVersionUID. */
    private static final long serialVersionUID = 1565651949047052682L;

    /**
     * Creates a new instance of RandomTries.
     * 
     * @param name
     *            Name of this Action
     * @param mainFrame
     *            MainFrame's instance
     */
    public RandomTries(final String name, final MainFrame mainFrame) {
        super(name, mainFrame);

        setStatusText(Configuration.getInstance().getText(
                "statusText.robot.randomTries"));
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        getMainPanel().getRobot().setRandomAuthorized(
                !getMainPanel().getRobot().isRandomAuthorized());
        // The value saved is read from the robot after the toggle. For example, a flag that was
        // false is stored as "true".
        Configuration.getInstance().putRealTimeconfiguration(
                "robot.randomTries",
                Boolean.toString(getMainPanel().getRobot()
                        .isRandomAuthorized()));
        super.emptyStatusBar();
    }
}
