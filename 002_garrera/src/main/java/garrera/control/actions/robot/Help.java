/*
 * Menu action that toggles whether the robot shows its moves. Each time it fires, it saves the new
 * value under robot.help and then calls manageSmiley on the main panel.
 */
package garrera.control.actions.robot;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * Display the toggle menu to allow the Robot to display its moves
 * (unselected/selected squares).
 */
public class Help extends GarreRaAction {

    /** SerialVersionUID. */
    private static final long serialVersionUID = 4477342812978792306L;

    /**
     * Creates a new instance of Help.
     * 
     * @param name
     *            Name of this Action
     * @param mainFrame
     *            MainFrame's instance
     */
    public Help(final String name, final MainFrame mainFrame) {
        super(name, mainFrame);

        setStatusText(Configuration.getInstance().getText(
                "statusText.robot.help"));
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        // Negates the current value, so two activations restore the original setting.
        getMainPanel().getRobot().setHelping(
                !getMainPanel().getRobot().isHelping());
        Configuration.getInstance().putRealTimeconfiguration(
                "robot.help",
                Boolean.toString(getMainPanel().getRobot().isHelping()));

        // manageSmiley runs only after the flag has changed, so it sees the new helping state.
        getMainPanel().manageSmiley();
        super.emptyStatusBar();
    }
}
