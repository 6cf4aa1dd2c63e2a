/*
 * Menu action that switches the robot's real-clicking mode on or off. Each time it fires, it saves
 * the resulting value under robot.realClicks in the real-time configuration and empties the status
 * bar.
 */
package garrera.control.actions.robot;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * Display the toggle menu to allow to run the Robot in - really clicking -
 * mode.
 */
public class RealClicks extends GarreRaAction {

    /** SerialVersionUID. */
    private static final long serialVersionUID = -6604908865219025175L;

    /**
     * Creates a new instance of RealClicks.
     * 
     * @param name
     *            Name of this Action
     * @param mainFrame
     *            MainFrame's instance
     */
    public RealClicks(final String name, final MainFrame mainFrame) {
        super(name, mainFrame);

        setStatusText(Configuration.getInstance().getText(
                "statusText.robot.realClicks"));
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        // The robot holds the state. This action keeps no copy of it, so repeated activations
        // alternate between true and false.
        getMainPanel().getRobot().setReallyClicking(
                !getMainPanel().getRobot().isReallyClicking());
        Configuration.getInstance().putRealTimeconfiguration(
                "robot.realClicks",
                Boolean.toString(getMainPanel().getRobot().isReallyClicking()));
        super.emptyStatusBar();
    }
}
