package garrera.view.dialogs;

import java.text.MessageFormat;

import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * The games played, won and lost by the player or by the robot, and the share won.
 */
public class StatisticsDialog extends MessageDialog {

    /** The serial version. */
    private static final long serialVersionUID = -2032542317315578468L;

    /** "robot" or "player". */
    private final String who;

    /**
     * @param mainPanel The main panel.
     * @param robot     Whether the robot's statistics are shown rather than the player's.
     */
    public StatisticsDialog(final MainPanel mainPanel, final boolean robot) {
        super(mainPanel, robot ? "title.statistics.robot" : "title.statistics.player");
        who = robot ? "robot" : "player";
    }

    @Override
    protected final String getMessage() {
        final Configuration c = Configuration.getInstance();
        final int won = c.getInt("statistics." + who + ".won");
        final int lost = c.getInt("statistics." + who + ".lost");
        final int played = won + lost;
        return MessageFormat.format(c.getText("text.statistics"), played, won, lost,
                played == 0 ? 0 : 100 * won / played);
    }
}
