package garrera.control.actions.player;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The redo action.
 */
public class Redo extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -6103275695984986158L;

    /**
     * @param s     The redo text
     * @param frame The main frame.
     */
    public Redo(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.player.redo"));
    }

    /**
     * Redo the last move.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        getMainPanel().getGamePanel().getMouseListener().redo();
        super.emptyStatusBar();
    }
}
