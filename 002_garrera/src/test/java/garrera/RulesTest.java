package garrera;

import static garrera.Ui.board;
import static garrera.Ui.click;
import static garrera.Ui.edt;
import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import garrera.view.components.GameBoard;
import garrera.view.components.MainFrame;
import garrera.view.dialogs.ConfigurationFrame;
import garrera.view.persistence.Configuration;

/**
 * The rules the jobs rest on.
 */
class RulesTest {

    /** The configuration. */
    private final Configuration c = Configuration.getInstance();

    /** Closes the windows of each test. */
    @AfterEach
    void close() {
        Ui.closeAll();
    }

    /** An empty square opens its neighbours: on a 5x5 board with its mine in the middle, every safe square. */
    @Test
    void floodOpensUpToTheNumbersAndWins() {
        final MainFrame frame = Ui.start();
        c.putRealTimeconfiguration("beginner.width", "5");
        c.putRealTimeconfiguration("beginner.height", "5");
        c.putRealTimeconfiguration("beginner.mines", "1");
        click(frame, "menu.game", "menu.game.beginner");
        final GameBoard board = board(frame);
        while (!board.isMine(2, 2)) {
            click(frame, "menu.game", "menu.game.new");
        }
        click(frame, 0, 0, BUTTON1_DOWN_MASK);
        assertEquals(24, board.count(GameBoard.OPENED));
        assertTrue(board.isWon());
        assertEquals("1", c.getString("statistics.player.won"));
    }

    /** Without marks, a flag goes back to covered; with marks, a mark goes back to covered. */
    @Test
    void cyclesFlagsAndMarks() {
        final MainFrame frame = Ui.start();
        final Point p = Ui.find(frame, false);
        for (int i = 0; i < 3; i++) {
            click(frame, p.x, p.y, BUTTON3_DOWN_MASK);
        }
        assertEquals(GameBoard.COVERED, board(frame).getSquare(p.x, p.y));
        click(frame, "menu.game", "menu.game.marks");
        click(frame, p.x, p.y, BUTTON3_DOWN_MASK);
        click(frame, p.x, p.y, BUTTON3_DOWN_MASK);
        assertEquals(GameBoard.COVERED, board(frame).getSquare(p.x, p.y));
    }

    /** Undo after a loss goes back to a game that goes on; the game counts once, at its first end. */
    @Test
    void undoesALoss() {
        final MainFrame frame = Ui.start();
        final Point mine = Ui.find(frame, true);
        click(frame, mine.x, mine.y, BUTTON1_DOWN_MASK);
        assertTrue(board(frame).isLost());
        click(frame, "menu.player", "menu.player.undo");
        assertFalse(board(frame).isOver());
        assertEquals(GameBoard.COVERED, board(frame).getSquare(mine.x, mine.y));
        click(frame, "menu.player", "menu.player.redo");
        assertTrue(board(frame).isLost());
        click(frame, "menu.player", "menu.player.undo");
        Ui.win(frame);
        assertTrue(board(frame).isWon());
        assertEquals("1", c.getString("statistics.player.lost"));
        assertEquals("0", c.getString("statistics.player.won"));
        assertEquals("999", c.getString("bestTime.beginner"));
    }

    /** A new move drops what could be redone. */
    @Test
    void newMoveDropsRedo() {
        final MainFrame frame = Ui.start();
        final Point safe = Ui.find(frame, false);
        final Point mine = Ui.find(frame, true);
        click(frame, safe.x, safe.y, BUTTON1_DOWN_MASK);
        click(frame, "menu.player", "menu.player.undo");
        click(frame, mine.x, mine.y, BUTTON3_DOWN_MASK);
        final int[][] afterFlag = board(frame).copySquares();
        click(frame, "menu.player", "menu.player.redo");
        assertArrayEquals(afterFlag, board(frame).copySquares());
    }

    /** A win replaces the best time only when it is faster. */
    @Test
    void keepsOnlyFasterBestTimes() throws InterruptedException {
        MainFrame frame = Ui.start();
        c.putRealTimeconfiguration("bestTime.beginner", "0");
        final Point safe = Ui.find(frame, false);
        click(frame, safe.x, safe.y, BUTTON1_DOWN_MASK);
        Thread.sleep(1200);
        Ui.win(frame);
        assertTrue(frame.getMainPanel().getGamePanel().getSeconds() >= 1);
        assertEquals("0", c.getString("bestTime.beginner"));

        c.putRealTimeconfiguration("bestTime.beginner", "5");
        click(frame, "menu.game", "menu.game.new");
        Ui.win(frame);
        assertEquals("0", c.getString("bestTime.beginner"));
    }

    /** OK of the configuration window stores an empty editable field but not an empty read-only one. */
    @Test
    void configurationOkSkipsEmptyReadOnlyFields() throws InterruptedException {
        Ui.start();
        final ConfigurationFrame frame = edt(ConfigurationFrame::new);
        edt(() -> {
            final JTextField readOnly = frame.getFields().get("video.folder");
            readOnly.setText("");
            readOnly.setEditable(false);
            frame.getFields().get("sound.new.filename").setText("");
            frame.getFields().get("robot.cheat").setText("true");
            frame.getOkButton().doClick();
            return null;
        });
        Thread.sleep(300);
        assertEquals("true", c.getString("robot.cheat"));
        assertEquals("garrera-video", c.getString("video.folder"));
        assertEquals("", c.getString("sound.new.filename"));
    }
}
