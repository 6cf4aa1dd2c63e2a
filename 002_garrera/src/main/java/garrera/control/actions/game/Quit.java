package garrera.control.actions.game;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The quit action.
 */
public class Quit extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 4397277457595852201L;

    /**
     * @param s     The action text.
     * @param frame The main frame application.
     */
    public Quit(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.quit"));
    }

    /**
     * Exit the application.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        getMainFrame().dispatchEvent(new WindowEvent(getMainFrame(), WindowEvent.WINDOW_CLOSING));
        super.emptyStatusBar();
    }
}
