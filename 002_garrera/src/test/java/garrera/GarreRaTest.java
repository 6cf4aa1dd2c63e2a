/*
 * Drives the whole program as a user would, one test per feature: each test opens the main frame
 * through Ui, acts through menus, mouse events and dialogs, then checks the board, the labels and
 * the values the configuration stored. The configuration is a single shared instance, so values
 * written by one action, such as a difficulty or a statistic, are read back by the same test
 * through c. Several tests sleep just over a second so the timer can tick, and check the seconds
 * against that.
 */
package garrera;

import static garrera.Ui.board;
import static garrera.Ui.click;
import static garrera.Ui.dialog;
import static garrera.Ui.edt;
import static java.awt.event.InputEvent.BUTTON1_DOWN_MASK;
import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import garrera.view.components.GameBoard;
import garrera.view.components.GamePanel;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * One test for each feature of the program, through the main frame and its menus.
 */
class GarreRaTest {

    /** The configuration. */
    private final Configuration c = Configuration.getInstance();

    /** Closes the windows of each test. */
    @AfterEach
    void close() {
        // Each test opens its own frames and dialogs, so all of them are closed before the next
        // test starts.
        Ui.closeAll();
    }

    /**
     * @param frame The main frame.
     * @return The texts of the counter and the timer.
     */
    private static String counters(final MainFrame frame) {
        // The counter and the timer are expected to be the first two labels of the game panel, in
        // that order.
        final List<JLabel> labels = Ui.all(frame.getMainPanel().getGamePanel(), JLabel.class);
        return labels.get(0).getText() + " " + labels.get(1).getText();
    }

    /** The menus, counter, smiley, timer, board and status bar. */
    @Test
    void starts() {
        final MainFrame frame = Ui.start();
        // Five menus, of which the tests use menu.game, menu.player, menu.other and menu.?.
        assertEquals(5, frame.getJMenuBar().getMenuCount());
        // Beginner at start: 10 mines on the counter and 0 seconds, each written on three digits.
        assertEquals("010 000", counters(frame));
        assertEquals(9, board(frame).getColumns());
        assertEquals(9, board(frame).getRows());
        assertTrue(frame.getMainPanel().getGamePanel().getSmiley().getIcon() != null);
        assertEquals(" ", frame.getMainPanel().getStatusBar().getText());
    }

    /** Flags counted, the timer runs from the first move, a mine loses, New starts again. */
    @Test
    void playsLosesAndStartsANewGame() throws InterruptedException {
        final MainFrame frame = Ui.start();
        // The point found with true is expected to hold a mine, since clicking it later loses the
        // game.
        final Point mine = Ui.find(frame, true);
        click(frame, mine.x, mine.y, BUTTON3_DOWN_MASK);
        assertEquals(GameBoard.FLAGGED, board(frame).getSquare(mine.x, mine.y));
        // The flag was the first move, so after 1.2 s the timer shows 1; the flag lowers the
        // counter from 10 to 9, giving "009 001".
        Thread.sleep(1200);
        assertEquals("009 001", counters(frame));
        // With marks on, a second right click turns the flag into a mark.
        click(frame, mine.x, mine.y, BUTTON3_DOWN_MASK);
        assertEquals(GameBoard.MARKED, board(frame).getSquare(mine.x, mine.y));
        click(frame, mine.x, mine.y, BUTTON1_DOWN_MASK);
        assertTrue(board(frame).isLost());
        final String atLoss = counters(frame);
        // Once the game is lost the timer must stay where it was at the loss.
        Thread.sleep(1200);
        assertEquals(atLoss, counters(frame));
        assertEquals("1", c.getString("statistics.player.lost"));

        edt(() -> {
            frame.getMainPanel().getGamePanel().getSmiley().doClick();
            return null;
        });
        // After the smiley starts a new game, all 9 × 9 = 81 squares are covered again and the
        // counter and timer are back to their start values.
        assertEquals(81, board(frame).count(GameBoard.COVERED));
        assertEquals("010 000", counters(frame));
    }

    /**
     * Difficulty and toggles are kept and used again at the next start; with sound on,
     * opening a square plays the chosen file through the stand-in sound device.
     *
     * @throws IOException If the sound file cannot be written.
     */
    @Test
    void keepsTheChoicesForTheNextStart() throws IOException {
        final MainFrame frame = Ui.start();
        click(frame, "menu.game", "menu.game.expert");
        assertEquals(30, board(frame).getColumns());
        // Expert is 30 columns by 16 rows with 99 mines, so the counter starts at 099.
        assertEquals("099 000", counters(frame));
        click(frame, "menu.game", "menu.game.marks");
        click(frame, "menu.game", "menu.game.color");
        click(frame, "menu.game", "menu.game.sound");
        // Each toggle flips its setting, so colour, on by default here, is now off.
        assertFalse(frame.getMainPanel().isColored());

        // The new frame reads back the user file written by the menu choices above.
        final MainFrame next = Ui.restart();
        assertEquals(16, board(next).getRows());
        assertEquals(99, board(next).getNumberOfMines());
        assertTrue(Ui.item(next, "menu.game", "menu.game.expert").isSelected());
        assertFalse(board(next).isMarksAuthorized());
        assertFalse(Ui.item(next, "menu.game", "menu.game.marks").isSelected());
        assertFalse(next.getMainPanel().isColored());
        // Sound was toggled on before the restart.
        assertTrue(next.getMainPanel().isSoundEnabled());
        final File wav = new File(System.getProperty("user.home"), "open.wav");
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[1234]),
                new AudioFormat(8000, 8, 1, true, false), 1234), AudioFileFormat.Type.WAVE, wav);
        // putRealTimeconfiguration writes the user file at once, and playSound reads the file name
        // at each call, so the next opened square plays this WAV.
        c.putRealTimeconfiguration("sound.open.filename", wav.getPath());
        final Point safe = Ui.find(next, false);
        final PrintStream stdout = System.out;
        final ByteArrayOutputStream played = new ByteArrayOutputStream();
        // Standard output is captured during the click and put back in finally, so a failed click
        // cannot leave it redirected.
        System.setOut(new PrintStream(played, true));
        try {
            click(next, safe.x, safe.y, BUTTON1_DOWN_MASK);
        } finally {
            System.setOut(stdout);
        }
        // The written WAV holds 1234 one-byte frames (8 bits, mono), and that count is expected in
        // what was printed while the clip played.
        assertTrue(played.toString().contains(" 1234 frames"), played.toString());
        click(next, "menu.game", "menu.game.intermediate");
        // A difficulty chosen from the menu is stored under user.difficulty, which the main panel
        // reads when it is built.
        assertEquals("intermediate", c.getString("user.difficulty"));
        assertEquals(16, board(next).getColumns());
    }

    /** A win sets the best time, shown by Best Times. */
    @Test
    void showsTheBestTimes() {
        final MainFrame frame = Ui.start();
        // Winning at once takes 0 s, so the beginner best time becomes "0".
        Ui.win(frame);
        assertTrue(board(frame).isWon());
        assertEquals("0", c.getString("bestTime.beginner"));
        click(frame, "menu.game", "menu.game.bestTimes");
        final JDialog dialog = dialog("title.bestTimes");
        assertTrue(Ui.all(dialog, JLabel.class).get(0).getText().contains("Beginner: 0 s"));
        Ui.press(dialog, c.getText("text.ok"));
        assertFalse(dialog.isShowing());
    }

    /** Quit asks, and No keeps the program. */
    @Test
    void asksBeforeQuitting() {
        final MainFrame frame = Ui.start();
        click(frame, "menu.game", "menu.game.quit");
        // Answering No leaves the main frame open.
        Ui.press(dialog("title.quit"), "No");
        assertTrue(frame.isShowing());
    }

    /** Undo puts the board back, Redo plays the move again. */
    @Test
    void undoesAndRedoes() {
        final MainFrame frame = Ui.start();
        final Point safe = Ui.find(frame, false);
        click(frame, safe.x, safe.y, BUTTON1_DOWN_MASK);
        final int opened = board(frame).count(GameBoard.OPENED);
        click(frame, "menu.player", "menu.player.undo");
        // Undoing the only move covers the board again; redoing it opens the same number of
        // squares.
        assertEquals(0, board(frame).count(GameBoard.OPENED));
        click(frame, "menu.player", "menu.player.redo");
        assertEquals(opened, board(frame).count(GameBoard.OPENED));
    }

    /** The player's games in Player > Statistics. */
    @Test
    void showsThePlayersStatistics() {
        final MainFrame frame = Ui.start();
        Ui.win(frame);
        final Point mine = Ui.find(frame, true);
        click(frame, "menu.game", "menu.game.new");
        click(frame, Ui.find(frame, true).x, Ui.find(frame, true).y, BUTTON1_DOWN_MASK);
        assertTrue(mine != null && board(frame).isLost());
        click(frame, "menu.player", "menu.player.statistics");
        final JDialog dialog = dialog("title.statistics.player");
        // One win and one loss give 2 games played and 100 × 1 / 2 = 50 % won, by the integer
        // division of StatisticsDialog.
        assertEquals("<html>Games played: 2<br>Won: 1<br>Lost: 1<br>Won: 50%</html>",
                Ui.all(dialog, JLabel.class).get(0).getText());
        Ui.press(dialog, c.getText("text.ok"));
    }

    /** With Save video on, each move is saved as a numbered PNG. */
    @Test
    void savesEachMoveAsAnImage() {
        final MainFrame frame = Ui.start();
        // Turning save video on resets the frame number to 0, so the first move is saved as
        // 00001.png.
        click(frame, "menu.other", "menu.other.saveVideo");
        final Point mine = Ui.find(frame, true);
        click(frame, mine.x, mine.y, BUTTON3_DOWN_MASK);
        click(frame, mine.x, mine.y, BUTTON3_DOWN_MASK);
        final File folder = new File(System.getProperty("user.home"), c.getString("video.folder"));
        assertTrue(new File(folder, "00001.png").length() > 0);
        // Two right clicks are two moves, hence two numbered images.
        assertTrue(new File(folder, "00002.png").length() > 0);
    }

    /** Ticking two rows of the sounds dialog, one by its label, and OK stores their files. */
    @Test
    void choosesSounds() {
        final MainFrame frame = Ui.start();
        click(frame, "menu.other", "menu.other.sounds");
        final JDialog dialog = dialog("title.changeSounds");
        final List<JCheckBox> boxes = Ui.all(dialog, JCheckBox.class);
        final List<JTextField> fields = Ui.all(dialog, JTextField.class);
        // The fourth label is the flag row's label; clicking it is expected to tick that row's box
        // and enable its field.
        final JLabel flagLabel = Ui.all(dialog, JLabel.class).get(3);
        edt(() -> {
            boxes.get(0).doClick();
            flagLabel.dispatchEvent(new MouseEvent(flagLabel, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
            fields.get(0).setText("/tmp/tick.wav");
            fields.get(3).setText("/tmp/flag.wav");
            return null;
        });
        assertTrue(boxes.get(3).isSelected());
        assertTrue(fields.get(3).isEnabled());
        Ui.press(dialog, c.getText("text.ok"));
        assertEquals("/tmp/tick.wav", c.getString("sound.timer.filename"));
        assertEquals("/tmp/flag.wav", c.getString("sound.flag.filename"));
        // The open row was not ticked, so its file is stored as empty.
        assertEquals("", c.getString("sound.open.filename"));
    }

    /** The configuration window stores an edit on OK, Default puts the defaults back, closing asks. */
    @Test
    void editsTheConfiguration() throws InterruptedException {
        final MainFrame frame = Ui.start();
        click(frame, "menu.other", "menu.other.configuration");
        final java.awt.Frame window = edt(() -> {
            for (final java.awt.Frame f : java.awt.Frame.getFrames()) {
                if (f.isShowing() && f.getTitle().equals(c.getText("title.configuration"))) {
                    return f;
                }
            }
            return null;
        });
        // The frame found by its title is cast to reach its map of value fields by key.
        final Map<String, JTextField> fields = ((garrera.view.dialogs.ConfigurationFrame) window).getFields();
        edt(() -> {
            fields.get("beginner.mines").setText("12");
            return null;
        });
        Ui.press(window, c.getText("text.ok"));
        Thread.sleep(300);
        assertEquals(12, c.getInt("beginner.mines"));
        Ui.press(window, c.getText("text.default"));
        // Default puts the defaults back in the fields: beginner.mines returns to 10.
        assertEquals("10", fields.get("beginner.mines").getText());

        // The closing is queued with invokeLater rather than run through edt, since the quit
        // dialog it opens is modal and would hold the call until answered; the test then answers
        // it.
        javax.swing.SwingUtilities.invokeLater(
                () -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
        Ui.press(dialog("title.quit"), "No");
        // ConfigurationFrame does nothing on close by itself, so after No the window stays.
        assertTrue(window.isShowing());
    }

    /** About and Thanks show their texts. */
    @Test
    void showsAboutAndThanks() {
        final MainFrame frame = Ui.start();
        for (final String name : new String[] {"about", "thanks"}) {
            click(frame, "menu.?", "menu.?." + name);
            final JDialog dialog = dialog("title." + name);
            // Each dialog's label holds exactly the text read from the configuration at showing.
            assertEquals(c.getText("text." + name), Ui.all(dialog, JLabel.class).get(0).getText());
            Ui.press(dialog, c.getText("text.ok"));
        }
    }

    /** A menu item's hint in the status bar; iconifying pauses the timer, restoring resumes it. */
    @Test
    void showsHintsAndPausesWhenIconified() throws InterruptedException {
        final MainFrame frame = Ui.start();
        final JMenuItem item = Ui.item(frame, "menu.game", "menu.game.new");
        edt(() -> {
            // Hovering a menu item is expected to put its status text in the status bar.
            item.dispatchEvent(new MouseEvent(item, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
            return null;
        });
        assertEquals(c.getText("statusText.game.new"), frame.getMainPanel().getStatusBar().getText());

        final Point safe = Ui.find(frame, true);
        // The right click starts the timer, so pausing has something to stop.
        click(frame, safe.x, safe.y, BUTTON3_DOWN_MASK);
        final GamePanel game = frame.getMainPanel().getGamePanel();
        edt(() -> {
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_ICONIFIED));
            return null;
        });
        // Iconifying must reach the main panel as hidden, which pauses the game panel.
        assertFalse(frame.getMainPanel().isShown());
        final int paused = game.getSeconds();
        Thread.sleep(1200);
        assertEquals(paused, game.getSeconds());
        edt(() -> {
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_DEICONIFIED));
            return null;
        });
        Thread.sleep(1200);
        // After deiconifying, the timer runs again and passes the paused value.
        assertNotEquals(paused, game.getSeconds());
    }
}
