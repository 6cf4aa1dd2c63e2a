package garrera.control.actions.game;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The sound action.
 */
public class Sound extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 1970581619738963247L;

    /**
     * @param s     The action text.
     * @param frame The main frame.
     */
    public Sound(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.sound"));
    }

    /**
     * Manage the sound mode.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        final boolean sound = getMainPanel().isSoundEnabled();
        getMainPanel().setSoundEnabled(!sound);
        Configuration.getInstance().putRealTimeconfiguration("user.sound", Boolean.toString(!sound));
        super.emptyStatusBar();
    }
}
