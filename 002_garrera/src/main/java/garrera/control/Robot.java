package garrera.control;

import java.awt.AWTException;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import garrera.control.listeners.MouseListenerForGameBoard;
import garrera.view.components.GameBoard;
import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * The robot that plays the current game, and how it plays.
 */
public class Robot {

    /** How long a square is drawn selected before the move, in milliseconds, when helping. */
    private static final int HELP_DELAY = 300;

    /** How long the robot waits at a time for its click to reach the board, in milliseconds. */
    private static final int CLICK_WAIT = 10;

    /** How many times the robot waits for its click to reach the board. */
    private static final int CLICK_WAITS = 100;

    /** The main panel. */
    private final MainPanel mainPanel;

    /** Chooses the random tries and the cheater's squares. */
    private final Random random = new Random();

    /** Whether the robot knows where the mines are. */
    private boolean cheater;

    /** Whether the robot shows each square before playing it. */
    private boolean helping;

    /** Whether the robot opens a random square when nothing is sure. */
    private boolean randomAuthorized;

    /** Whether the robot moves the pointer and clicks. */
    private boolean reallyClicking;

    /** Whether the robot is playing. */
    private volatile boolean playing;

    /**
     * Reads the robot's options from the configuration.
     *
     * @param newMainPanel The main panel.
     */
    public Robot(final MainPanel newMainPanel) {
        mainPanel = newMainPanel;
        final Configuration configuration = Configuration.getInstance();
        cheater = Boolean.parseBoolean(configuration.getString("robot.cheat"));
        helping = Boolean.parseBoolean(configuration.getString("robot.help"));
        randomAuthorized = Boolean.parseBoolean(configuration.getString("robot.randomTries"));
        reallyClicking = Boolean.parseBoolean(configuration.getString("robot.realClicks"));
    }

    /**
     * @return Whether the robot knows where the mines are.
     */
    public boolean isCheater() {
        return cheater;
    }

    /**
     * @param newCheater Whether the robot knows where the mines are.
     */
    public void setCheater(final boolean newCheater) {
        cheater = newCheater;
    }

    /**
     * @return Whether the robot shows each square before playing it.
     */
    public boolean isHelping() {
        return helping;
    }

    /**
     * @param newHelping Whether the robot shows each square before playing it.
     */
    public void setHelping(final boolean newHelping) {
        helping = newHelping;
    }

    /**
     * @return Whether the robot opens a random square when nothing is sure.
     */
    public boolean isRandomAuthorized() {
        return randomAuthorized;
    }

    /**
     * @param newRandomAuthorized Whether the robot opens a random square when nothing is sure.
     */
    public void setRandomAuthorized(final boolean newRandomAuthorized) {
        randomAuthorized = newRandomAuthorized;
    }

    /**
     * @return Whether the robot moves the pointer and clicks.
     */
    public boolean isReallyClicking() {
        return reallyClicking;
    }

    /**
     * @param newReallyClicking Whether the robot moves the pointer and clicks.
     */
    public void setReallyClicking(final boolean newReallyClicking) {
        reallyClicking = newReallyClicking;
    }

    /**
     * @return Whether the robot is playing.
     */
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Starts playing the current game in a background thread, unless a run is going on.
     */
    public synchronized void play() {
        if (playing) {
            return;
        }
        playing = true;
        new Thread(this::run, "robot").start();
    }

    /**
     * Plays moves until the game is over or no move is left.
     */
    private void run() {
        try {
            final java.awt.Robot mouse = reallyClicking ? new java.awt.Robot() : null;
            for (Move move = onEventThread(this::nextMove); move != null; move = onEventThread(this::nextMove)) {
                play(move, mouse);
            }
        } catch (final AWTException | InterruptedException e) {
            System.err.println("Robot: " + e);
        } finally {
            playing = false;
        }
    }

    /** A move: a square to open or to flag. */
    private static final class Move {
        /** Whether the square is flagged rather than opened. */
        private final boolean flag;

        /** The square. */
        private final Point square;

        /**
         * @param newFlag   Whether the square is flagged rather than opened.
         * @param newSquare The square.
         */
        private Move(final boolean newFlag, final Point newSquare) {
            flag = newFlag;
            square = newSquare;
        }
    }

    /**
     * Chooses the next move: a cheater opens a covered safe square; otherwise a number matched by its flags
     * opens its other covered neighbours, and a number matched by its covered and flagged neighbours
     * flags them; failing that, a random covered square when random tries are on.
     *
     * @return The move, or null when the game is over or nothing can be played.
     */
    private Move nextMove() {
        final GameBoard board = mainPanel.getGamePanel().getGameBoard();
        if (board.isOver()) {
            return null;
        }
        final List<Point> covered = new ArrayList<>();
        final List<Point> safe = new ArrayList<>();
        for (int x = 0; x < board.getColumns(); x++) {
            for (int y = 0; y < board.getRows(); y++) {
                if (isCovered(board, new Point(x, y))) {
                    covered.add(new Point(x, y));
                    if (!board.isMine(x, y)) {
                        safe.add(new Point(x, y));
                    }
                }
            }
        }
        if (cheater && !safe.isEmpty()) {
            return new Move(false, safe.get(random.nextInt(safe.size())));
        }
        for (int x = 0; x < board.getColumns(); x++) {
            for (int y = 0; y < board.getRows(); y++) {
                if (board.getSquare(x, y) != GameBoard.OPENED) {
                    continue;
                }
                final List<Point> hidden = new ArrayList<>();
                int flags = 0;
                for (final Point n : board.getNeighbours(x, y)) {
                    if (board.getSquare(n.x, n.y) == GameBoard.FLAGGED) {
                        flags++;
                    } else if (isCovered(board, n)) {
                        hidden.add(n);
                    }
                }
                final int mines = board.countMines(x, y);
                if (!hidden.isEmpty() && flags == mines) {
                    return new Move(false, hidden.get(0));
                }
                if (!hidden.isEmpty() && flags + hidden.size() == mines) {
                    return new Move(true, hidden.get(0));
                }
            }
        }
        if (randomAuthorized && !covered.isEmpty()) {
            return new Move(false, covered.get(random.nextInt(covered.size())));
        }
        return null;
    }

    /**
     * @param board  The board.
     * @param square A square.
     * @return Whether the square is covered or marked.
     */
    private static boolean isCovered(final GameBoard board, final Point square) {
        final int state = board.getSquare(square.x, square.y);
        return state == GameBoard.COVERED || state == GameBoard.MARKED;
    }

    /**
     * Plays a move, drawn selected for a moment first when helping: through a real click of the
     * pointer when given one, else through the board's mouse listener.
     *
     * @param move  The move.
     * @param mouse The pointer's robot, or null.
     * @throws InterruptedException If the thread is interrupted.
     */
    private void play(final Move move, final java.awt.Robot mouse) throws InterruptedException {
        final GameBoard board = mainPanel.getGamePanel().getGameBoard();
        if (helping) {
            onEventThread(() -> {
                board.setSelected(move.square);
                return null;
            });
            Thread.sleep(HELP_DELAY);
            onEventThread(() -> {
                board.setSelected(null);
                return null;
            });
        }
        if (mouse != null) {
            final int[][] before = onEventThread(board::copySquares);
            final Point screen = onEventThread(board::getLocationOnScreen);
            mouse.mouseMove(screen.x + move.square.x * GameBoard.SQUARE_SIZE + GameBoard.SQUARE_SIZE / 2,
                    screen.y + move.square.y * GameBoard.SQUARE_SIZE + GameBoard.SQUARE_SIZE / 2);
            final int button = move.flag ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
            mouse.mousePress(button);
            mouse.mouseRelease(button);
            // Waits for the click to reach the board, a second at the most.
            for (int i = 0; i < CLICK_WAITS && Arrays.deepEquals(before, onEventThread(board::copySquares)); i++) {
                Thread.sleep(CLICK_WAIT);
            }
        } else {
            final MouseListenerForGameBoard listener = mainPanel.getGamePanel().getMouseListener();
            onEventThread(() -> move.flag ? listener.flag(move.square.x, move.square.y)
                    : listener.open(move.square.x, move.square.y));
        }
    }

    /**
     * Runs a computation on the event thread and waits for it.
     *
     * @param <T>         The result's type.
     * @param computation The computation.
     * @return Its result.
     * @throws InterruptedException If the thread is interrupted.
     */
    private static <T> T onEventThread(final Supplier<T> computation) throws InterruptedException {
        final AtomicReference<T> result = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> result.set(computation.get()));
        } catch (final InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        }
        return result.get();
    }
}
