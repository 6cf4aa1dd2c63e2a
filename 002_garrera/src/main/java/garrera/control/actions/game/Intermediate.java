package garrera.control.actions.game;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The intermediate action.
 */
public class Intermediate extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -7500052104198992602L;

    /**
     * @param s     The intermediate text.
     * @param frame The main frame.
     */
    public Intermediate(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.intermediate"));
    }

    /**
     * Select the intermediate difficulty mode.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        final Configuration configuration = Configuration.getInstance();
        final String difficulty = "intermediate";
        // Context
        final int width = configuration.getInt(difficulty + ".width");
        final int height = configuration.getInt(difficulty + ".height");
        final int mines = configuration.getInt(difficulty + ".mines");

        // Set the values to the model
        getMainPanel().getGamePanel().getGameBoard().setWidth(width);
        getMainPanel().getGamePanel().getGameBoard().setHeight(height);
        getMainPanel().getGamePanel().getGameBoard().setNumberOfMines(mines, true);

        // Redraw the board
        getMainPanel().getGamePanel().getGameBoard().initialize();

        // Set the difficulty mode level.
        getMainPanel().getGamePanel().setDifficulty(difficulty);

        // Save the user difficulty preference value.
        configuration.putRealTimeconfiguration("user.difficulty", difficulty);

        getMainPanel().manageSmiley();

        super.emptyStatusBar();
    }
}
