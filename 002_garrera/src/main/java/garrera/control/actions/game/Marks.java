package garrera.control.actions.game;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The marks action.
 */
public class Marks extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = 1119162047862927994L;

    /**
     * @param s     The action text.
     * @param frame The main frame.
     */
    public Marks(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.marks"));
    }

    /**
     * Manage the marks mode.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        final boolean marks = getMainPanel().getGamePanel().getGameBoard().isMarksAuthorized();
        getMainPanel().getGamePanel().getGameBoard().setMarksAuthorized(!marks);
        Configuration.getInstance().putRealTimeconfiguration("user.marks", Boolean.toString(!marks));
        super.emptyStatusBar();
    }
}
