/*
 * Plays the player's moves on the board (left click opens, right click flags or marks) and keeps
 * them so that they can be undone and redone. After each move it updates the counter, the timer,
 * the smiley, plays the move's sound and saves a video frame; at the game's first end it counts the
 * game in the statistics (the robot's while it plays) and keeps a faster best time of the player.
 */
package garrera.control.listeners;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.SwingUtilities;

import garrera.view.components.GameBoard;
import garrera.view.components.GamePanel;
import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * {@link java.awt.event.MouseListener} of the game board.
 */
public class MouseListenerForGameBoard extends MouseAdapter {

    /** The game panel. */
    private final GamePanel gamePanel;

    /** The moves played, the last first. */
    private final Deque<Move> done = new ArrayDeque<>();

    /** The moves undone, the last undone first. */
    private final Deque<Move> undone = new ArrayDeque<>();

    /** Whether the game has been counted, at its first end. */
    private boolean counted;

    /** A move and the board before it. */
    private static final class Move {
        /** Whether the move flags rather than opens. */
        private final boolean flag;

        /** The square. */
        private final Point square;

        /** The squares' states before the move. */
        private final int[][] before;

        /**
         * @param newFlag   Whether the move flags rather than opens.
         * @param newSquare The square.
         * @param newBefore The squares' states before the move.
         */
        private Move(final boolean newFlag, final Point newSquare, final int[][] newBefore) {
            flag = newFlag;
            square = newSquare;
            before = newBefore;
        }
    }

    /**
     * @param newGamePanel The game panel.
     */
    public MouseListenerForGameBoard(final GamePanel newGamePanel) {
        gamePanel = newGamePanel;
    }

    @Override
    public final void mouseReleased(final MouseEvent evt) {
        final Point square = gamePanel.getGameBoard().squareAt(evt.getPoint());
        if (square == null) {
            return;
        }
        if (SwingUtilities.isLeftMouseButton(evt)) {
            open(square.x, square.y);
        } else if (SwingUtilities.isRightMouseButton(evt)) {
            flag(square.x, square.y);
        }
    }

    /**
     * Opens a square as a new move.
     *
     * @param x The column.
     * @param y The row.
     * @return Whether the board changed.
     */
    public boolean open(final int x, final int y) {
        return play(new Move(false, new Point(x, y), null), true);
    }

    /**
     * Flags or marks a square as a new move.
     *
     * @param x The column.
     * @param y The row.
     * @return Whether the board changed.
     */
    public boolean flag(final int x, final int y) {
        return play(new Move(true, new Point(x, y), null), true);
    }

    /**
     * Plays a move and keeps it.
     *
     * @param move    The move.
     * @param newMove Whether it is a new move, which drops the moves that could be redone.
     * @return Whether the board changed.
     */
    private boolean play(final Move move, final boolean newMove) {
        final GameBoard board = gamePanel.getGameBoard();
        final int[][] before = board.copySquares();
        final boolean changed = move.flag ? board.flag(move.square.x, move.square.y)
                : board.open(move.square.x, move.square.y);
        if (!changed) {
            return false;
        }
        if (newMove) {
            undone.clear();
        }
        done.push(new Move(move.flag, move.square, before));
        final MainPanel mainPanel = gamePanel.getMainPanel();
        refresh();
        mainPanel.saveVideoFrame();
        if (board.isOver()) {
            mainPanel.playSound(board.isWon() ? "victory" : "defeat");
            countGame(board.isWon());
        } else {
            mainPanel.playSound(move.flag ? "flag" : "open");
        }
        return true;
    }

    /**
     * Puts the board back as it was before the last move.
     */
    public void undo() {
        if (!done.isEmpty()) {
            final Move move = done.pop();
            gamePanel.getGameBoard().setSquares(move.before);
            undone.push(move);
            refresh();
        }
    }

    /**
     * Plays the last undone move again.
     */
    public void redo() {
        if (!undone.isEmpty()) {
            play(undone.pop(), false);
        }
    }

    /**
     * Forgets every move, for a new game, which counts again at its own end.
     */
    public void clear() {
        done.clear();
        undone.clear();
        counted = false;
    }

    /**
     * Shows the board's state: the counter, the clock running from the first move to the end, the
     * smiley.
     */
    private void refresh() {
        final GameBoard board = gamePanel.getGameBoard();
        gamePanel.setCounter(board.getNumberOfMines() - board.count(GameBoard.FLAGGED));
        gamePanel.setRunning(!done.isEmpty() && !board.isOver());
        gamePanel.getMainPanel().manageSmiley();
    }

    /**
     * Counts an ended game, once, in the statistics of the robot while it plays, else of the player,
     * and keeps the player's win as the best time of the difficulty when it is faster. A redone
     * ending move, or another end after an undo, counts nothing more.
     *
     * @param won Whether the game is won.
     */
    private void countGame(final boolean won) {
        if (counted) {
            return;
        }
        counted = true;
        final Configuration configuration = Configuration.getInstance();
        final boolean robot = gamePanel.getMainPanel().getRobot().isPlaying();
        final String key = "statistics." + (robot ? "robot" : "player") + "." + (won ? "won" : "lost");
        configuration.putRealTimeconfiguration(key, Integer.toString(configuration.getInt(key) + 1));
        final String bestTime = "bestTime." + gamePanel.getDifficulty();
        if (won && !robot && gamePanel.getSeconds() < configuration.getInt(bestTime)) {
            configuration.putRealTimeconfiguration(bestTime, Integer.toString(gamePanel.getSeconds()));
        }
    }
}
