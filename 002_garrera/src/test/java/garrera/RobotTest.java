package garrera;

import static garrera.Ui.board;
import static garrera.Ui.click;
import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import garrera.view.components.GameBoard;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The robot's play and its deduction rules.
 */
class RobotTest {

    /** The configuration. */
    private final Configuration c = Configuration.getInstance();

    /** Closes the windows of each test. */
    @AfterEach
    void close() {
        Ui.closeAll();
    }

    /**
     * Clicks Robot > Play and waits for the run to end.
     *
     * @param frame The main frame.
     * @throws InterruptedException If interrupted.
     */
    private static void play(final MainFrame frame) throws InterruptedException {
        click(frame, "menu.robot", "menu.robot.play");
        for (int i = 0; i < 300 && frame.getMainPanel().getRobot().isPlaying(); i++) {
            Thread.sleep(100);
        }
        assertFalse(frame.getMainPanel().getRobot().isPlaying());
    }

    /**
     * Starts the program on a beginner board of that size, a new game until the mine lies where asked.
     *
     * @param width  The columns.
     * @param height The rows.
     * @param mine   Where the single mine must lie, or null for anywhere.
     * @return The main frame.
     */
    private MainFrame small(final int width, final int height, final Point mine) {
        Ui.start();
        c.putRealTimeconfiguration("beginner.width", Integer.toString(width));
        c.putRealTimeconfiguration("beginner.height", Integer.toString(height));
        c.putRealTimeconfiguration("beginner.mines", "1");
        final MainFrame frame = Ui.restart();
        while (mine != null && !board(frame).isMine(mine.x, mine.y)) {
            click(frame, "menu.game", "menu.game.new");
        }
        return frame;
    }

    /** A cheater run wins, and the game counts for the robot, not the player. */
    @Test
    void cheaterWins() throws InterruptedException {
        final MainFrame frame = Ui.start();
        click(frame, "menu.robot", "menu.robot.cheat");
        play(frame);
        assertTrue(board(frame).isWon());
        assertEquals("0", c.getString("statistics.player.won"));
        click(frame, "menu.robot", "menu.robot.statistics");
        final JDialog dialog = Ui.dialog("title.statistics.robot");
        assertTrue(Ui.all(dialog, JLabel.class).get(0).getText().contains("Games played: 1"));
        Ui.press(dialog, c.getText("text.ok"));
    }

    /** Nothing to deduce and no random tries: no move; with random tries the game ends. */
    @Test
    void stopsWithNothingToDeduceUnlessRandom() throws InterruptedException {
        final MainFrame frame = Ui.start();
        play(frame);
        assertEquals(81, board(frame).count(GameBoard.COVERED));
        click(frame, "menu.robot", "menu.robot.randomTries");
        play(frame);
        assertTrue(board(frame).isOver());
    }

    /** A number matched by its covered neighbours gets them flagged; then nothing is sure. */
    @Test
    void flagsWhatMustBeMines() throws InterruptedException {
        final MainFrame frame = small(3, 1, new Point(1, 0));
        click(frame, 0, 0, BUTTON1_DOWN_MASK);
        play(frame);
        assertEquals(GameBoard.FLAGGED, board(frame).getSquare(1, 0));
        assertEquals(GameBoard.COVERED, board(frame).getSquare(2, 0));
    }

    /** A number matched by its flags gets its other neighbours opened, with the help shown. */
    @Test
    void opensWhatMustBeSafe() throws InterruptedException {
        final MainFrame frame = small(2, 2, null);
        final Point mine = Ui.find(frame, true);
        final Point safe = Ui.find(frame, false);
        click(frame, safe.x, safe.y, BUTTON1_DOWN_MASK);
        click(frame, mine.x, mine.y, BUTTON3_DOWN_MASK);
        click(frame, "menu.robot", "menu.robot.help");
        play(frame);
        assertTrue(board(frame).isWon());
        assertEquals("1", c.getString("statistics.robot.won"));
    }

    /** With real clicks, the pointer clicks the squares on screen. */
    @Test
    void clicksForReal() throws InterruptedException {
        final MainFrame frame = small(4, 4, null);
        click(frame, "menu.robot", "menu.robot.cheat");
        click(frame, "menu.robot", "menu.robot.realClicks");
        play(frame);
        assertTrue(board(frame).isWon());
        final java.awt.Rectangle onScreen = Ui.edt(
                () -> new java.awt.Rectangle(board(frame).getLocationOnScreen(), board(frame).getSize()));
        assertTrue(onScreen.contains(java.awt.MouseInfo.getPointerInfo().getLocation()));
    }
}
