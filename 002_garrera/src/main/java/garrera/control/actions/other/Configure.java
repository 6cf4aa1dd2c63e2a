package garrera.control.actions.other;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.ConfigurationFrame;
import garrera.view.persistence.Configuration;

/**
 * The configuration action.
 */
public class Configure extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 2464861806407286409L;

    /**
     * @param s     The action text.
     * @param frame The main frame.
     */
    public Configure(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.other.configuration"));
    }

    /**
     * Opens a configuration window with the values of now.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        new ConfigurationFrame().setVisible(true);
        super.emptyStatusBar();
    }
}
