package garrera.control.actions.other;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.SoundsDialog;
import garrera.view.persistence.Configuration;

/**
 * The sounds action.
 */
public class Sounds extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -3316473401212340158L;

    /**
     * The sounds dialog graphical component.
     */
    private final SoundsDialog dialog;

    /**
     * @param s     The action text.
     * @param frame The main frame.
     */
    public Sounds(final String s, final MainFrame frame) {
        super(s, frame);
        dialog = new SoundsDialog(frame.getMainPanel());
        setStatusText(Configuration.getInstance().getText("statusText.other.sounds"));
    }

    /**
     * Opens the sounds dialog and stores the files chosen.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        final SoundsDialog.Values values = dialog.getValues();
        if (values != null) {
            final Configuration configuration = Configuration.getInstance();
            configuration.putRealTimeconfiguration("sound.timer.filename", values.getTimerSoundFilename());
            configuration.putRealTimeconfiguration("sound.defeat.filename", values.getDefeatSoundFilename());
            configuration.putRealTimeconfiguration("sound.victory.filename", values.getVictorySoundFilename());
            configuration.putRealTimeconfiguration("sound.flag.filename", values.getFlagSoundFilename());
            configuration.putRealTimeconfiguration("sound.open.filename", values.getOpenSoundFilename());
            configuration.putRealTimeconfiguration("sound.new.filename", values.getNewSoundFilename());
        }
        super.emptyStatusBar();
    }
}
