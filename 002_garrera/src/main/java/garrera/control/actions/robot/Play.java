package garrera.control.actions.robot;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * Starts the Robot on the current game.
 */
public class Play extends GarreRaAction {

    /** SerialVersionUID. */
    private static final long serialVersionUID = 3528417420163950917L;

    /**
     * Creates a new instance of Play.
     *
     * @param name
     *            Name of this Action
     * @param mainFrame
     *            MainFrame's instance
     */
    public Play(final String name, final MainFrame mainFrame) {
        super(name, mainFrame);
        setStatusText(Configuration.getInstance().getText(
                "statusText.robot.play"));
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        // The robot plays in its own thread, one run at a time.
        getMainPanel().getRobot().play();
        super.emptyStatusBar();
    }
}
