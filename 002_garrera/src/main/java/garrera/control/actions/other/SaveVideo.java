package garrera.control.actions.other;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The save video action.
 */
public class SaveVideo extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 5073524774158637185L;

    /** The checkbox data value. */
    private boolean checked;

    /**
     * @param s the
     * Save position file text.
     * @param frame The main frame.
     */
    public SaveVideo(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.other.saveVideo"));
    }

    /**
     * @return Whether or not the checkbox is selected
     */
    public final boolean isChecked() {
        return checked;
    }

    /**
     * @param newChecked Change the checkbox state.
     */
    public final void setChecked(final boolean newChecked) {
        this.checked = newChecked;
    }

    /**
     * Manage the save video (positions) mode.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        this.setChecked(!isChecked());
        if (isChecked()) {
            getMainPanel().setSaveVideoEnabled(true);
        } else {
            getMainPanel().setSaveVideoEnabled(false);
        }
        super.emptyStatusBar();
    }
}
