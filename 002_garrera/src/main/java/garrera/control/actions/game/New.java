package garrera.control.actions.game;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The new action.
 */
public class New extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 4336438927089508424L;

    /**
     * @param s     The action text.
     * @param frame The main frame application.
     */
    public New(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.new"));
    }

    /**
     * @param s      The action text.
     * @param icon   The icon image.
     * @param frame  The main frame.
     */
    public New(final String s, final Icon icon, final MainFrame frame) {
        super(s, icon, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.new"));
    }

    /**
     * Manage a new game.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        getMainPanel().getGamePanel().getGameBoard().initialize();
        getMainPanel().manageSmiley();
        super.emptyStatusBar();
    }
}
