package garrera;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import garrera.view.components.GameBoard;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * Drives the program in the tests, as the user does (the pom gives the tests a user.home in target/).
 */
final class Ui {

    /** No instances. */
    private Ui() {
    }

    /**
     * Puts every configuration key back to its default, then starts the program.
     *
     * @return The shown main frame.
     */
    static MainFrame start() {
        final Configuration c = Configuration.getInstance();
        for (final String key : c.getKeys()) {
            c.putRealTimeconfiguration(key, c.getDefault(key));
        }
        return restart();
    }

    /**
     * Starts the program with the configuration as it is.
     *
     * @return The shown main frame.
     */
    static MainFrame restart() {
        return edt(() -> {
            final MainFrame frame = new MainFrame();
            frame.setVisible(true);
            return frame;
        });
    }

    /**
     * Closes every window.
     */
    static void closeAll() {
        edt(() -> {
            for (final Window window : Window.getWindows()) {
                window.dispose();
            }
            return null;
        });
    }

    /**
     * @param <T>  The result's type.
     * @param task A task to run on the event thread.
     * @return Its result.
     */
    static <T> T edt(final Callable<T> task) {
        final AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(task.call());
                } catch (final Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (final InterruptedException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    /**
     * @param frame The main frame.
     * @param menu  The menu's text key.
     * @param item  The item's text key.
     * @return The menu item.
     */
    static JMenuItem item(final MainFrame frame, final String menu, final String item) {
        final Configuration c = Configuration.getInstance();
        for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
            for (final Component i : frame.getJMenuBar().getMenu(m).getMenuComponents()) {
                if (frame.getJMenuBar().getMenu(m).getText().equals(c.getText(menu)) && i instanceof JMenuItem
                        && ((JMenuItem) i).getText().equals(c.getText(item))) {
                    return (JMenuItem) i;
                }
            }
        }
        throw new IllegalArgumentException(item);
    }

    /**
     * Clicks a menu item and waits for what it does, unless it opens a modal dialog.
     *
     * @param frame The main frame.
     * @param menu  The menu's text key.
     * @param item  The item's text key.
     */
    static void click(final MainFrame frame, final String menu, final String item) {
        SwingUtilities.invokeLater(item(frame, menu, item)::doClick);
        idle();
    }

    /**
     * Waits until the event thread has handled what was queued, or is inside a modal dialog.
     */
    static void idle() {
        edt(() -> null);
    }

    /**
     * Sleeps a tenth of a second.
     */
    private static void pause() {
        try {
            Thread.sleep(100);
        } catch (final InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Clicks a square of the board with a mouse button.
     *
     * @param frame  The main frame.
     * @param x      The column.
     * @param y      The row.
     * @param button InputEvent.BUTTON1_DOWN_MASK or InputEvent.BUTTON3_DOWN_MASK.
     */
    static void click(final MainFrame frame, final int x, final int y, final int button) {
        edt(() -> {
            final GameBoard board = board(frame);
            final int middle = GameBoard.SQUARE_SIZE / 2;
            board.dispatchEvent(new MouseEvent(board, MouseEvent.MOUSE_RELEASED, 0, button,
                    x * GameBoard.SQUARE_SIZE + middle, y * GameBoard.SQUARE_SIZE + middle, 1, false,
                    button == InputEvent.BUTTON1_DOWN_MASK ? MouseEvent.BUTTON1 : MouseEvent.BUTTON3));
            return null;
        });
    }

    /**
     * @param frame The main frame.
     * @return Its game board.
     */
    static GameBoard board(final MainFrame frame) {
        return frame.getMainPanel().getGamePanel().getGameBoard();
    }

    /**
     * @param frame The main frame.
     * @param mine  Whether to find a mine rather than a safe square.
     * @return A covered square that is, or is not, a mine.
     */
    static Point find(final MainFrame frame, final boolean mine) {
        final GameBoard board = board(frame);
        for (int x = 0; x < board.getColumns(); x++) {
            for (int y = 0; y < board.getRows(); y++) {
                if (board.isMine(x, y) == mine && board.getSquare(x, y) == GameBoard.COVERED) {
                    return new Point(x, y);
                }
            }
        }
        return null;
    }

    /**
     * Opens every safe square, winning the game.
     *
     * @param frame The main frame.
     */
    static void win(final MainFrame frame) {
        for (Point p = find(frame, false); p != null; p = find(frame, false)) {
            click(frame, p.x, p.y, InputEvent.BUTTON1_DOWN_MASK);
        }
    }

    /**
     * Waits for a shown dialog.
     *
     * @param title The title's text key.
     * @return The dialog.
     */
    static JDialog dialog(final String title) {
        final String text = Configuration.getInstance().getText(title);
        for (int i = 0; i < 50; i++) {
            for (final Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && text.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            pause();
        }
        throw new IllegalStateException("no dialog " + text);
    }

    /**
     * @param <T>       The components' type.
     * @param container A container.
     * @param type      The components' type.
     * @return Every component of that type inside, in order.
     */
    static <T> List<T> all(final Container container, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (final Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    /**
     * Clicks the button of a container with that text and waits.
     *
     * @param container The container.
     * @param text      The button's text.
     */
    static void press(final Container container, final String text) {
        for (final AbstractButton b : all(container, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                SwingUtilities.invokeLater(b::doClick);
                idle();
                return;
            }
        }
        throw new IllegalArgumentException(text);
    }
}
