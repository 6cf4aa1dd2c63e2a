package garrera.view.components;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

import garrera.control.actions.game.New;
import garrera.control.listeners.MouseListenerForGameBoard;

/**
 * The mine counter, the smiley button, the timer and the game board.
 */
public class GamePanel extends JPanel {

    /** The serial version. */
    private static final long serialVersionUID = 6084466337512547034L;

    /** The most seconds the timer shows. */
    private static final int MAX_SECONDS = 999;

    /** The timer's period in milliseconds. */
    private static final int SECOND = 1000;

    /** The space between the counter, the smiley and the timer in pixels. */
    private static final int GAP = 12;

    /** The main panel. */
    private final MainPanel mainPanel;

    /** The mines less the flags. */
    private final JLabel counter = new JLabel();

    /** The seconds since the first move. */
    private final JLabel time = new JLabel();

    /** The smiley button, starting a new game. */
    private final JButton smiley;

    /** The game board. */
    private final GameBoard gameBoard;

    /** The board's mouse listener. */
    private final MouseListenerForGameBoard mouseListener;

    /** Counts the seconds. */
    private final Timer timer = new Timer(SECOND, e -> tick());

    /** The seconds counted. */
    private int seconds;

    /** Whether the game's clock runs: from the first move to the end. */
    private boolean running;

    /** Whether the clock is paused while the window is iconified. */
    private boolean paused;

    /** The difficulty of the game. */
    private String difficulty;

    /**
     * @param newMainPanel The main panel.
     * @param frame        The main frame.
     */
    GamePanel(final MainPanel newMainPanel, final MainFrame frame) {
        super(new BorderLayout());
        mainPanel = newMainPanel;
        smiley = new JButton(new New("", mainPanel.getSmileyIcon("playing"), frame));
        final JPanel top = new JPanel(new BorderLayout(GAP, 0));
        top.setBorder(BorderFactory.createEmptyBorder(4, 6, 4, 6));
        for (final JLabel label : new JLabel[] {counter, time}) {
            label.setFont(new Font(Font.MONOSPACED, Font.BOLD, 20));
        }
        top.add(counter, BorderLayout.WEST);
        top.add(smiley, BorderLayout.CENTER);
        top.add(time, BorderLayout.EAST);
        final JPanel centre = new JPanel();
        centre.add(top);
        add(centre, BorderLayout.NORTH);
        gameBoard = new GameBoard(this);
        mouseListener = new MouseListenerForGameBoard(this);
        gameBoard.addMouseListener(mouseListener);
        final JPanel board = new JPanel();
        board.add(gameBoard);
        add(board, BorderLayout.CENTER);
    }

    /**
     * @return The main panel.
     */
    public MainPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * @return The game board.
     */
    public GameBoard getGameBoard() {
        return gameBoard;
    }

    /**
     * @return The board's mouse listener.
     */
    public MouseListenerForGameBoard getMouseListener() {
        return mouseListener;
    }

    /**
     * @return The smiley button.
     */
    public JButton getSmiley() {
        return smiley;
    }

    /**
     * @return The difficulty of the game.
     */
    public String getDifficulty() {
        return difficulty;
    }

    /**
     * @param newDifficulty The difficulty of the game.
     */
    public void setDifficulty(final String newDifficulty) {
        difficulty = newDifficulty;
    }

    /**
     * @param value The number the counter shows.
     */
    public void setCounter(final int value) {
        counter.setText(String.format("%03d", value));
    }

    /**
     * @return The seconds counted.
     */
    public int getSeconds() {
        return seconds;
    }

    /**
     * @param newRunning Whether the game's clock runs.
     */
    public void setRunning(final boolean newRunning) {
        running = newRunning;
        applyTimer();
    }

    /**
     * @param newPaused Whether the clock is paused.
     */
    void setPaused(final boolean newPaused) {
        paused = newPaused;
        applyTimer();
    }

    /**
     * Starts or stops the timer from the game's clock and the pause.
     */
    private void applyTimer() {
        if (running && !paused) {
            if (!timer.isRunning()) {
                timer.start();
            }
        } else {
            timer.stop();
        }
    }

    /**
     * Counts one second, plays the timer sound.
     */
    private void tick() {
        seconds = Math.min(MAX_SECONDS, seconds + 1);
        time.setText(String.format("%03d", seconds));
        mainPanel.playSound("timer");
    }

    /**
     * A new game: the counter shows the mines, the timer stops at 0, no move to undo.
     */
    void reset() {
        setRunning(false);
        seconds = 0;
        time.setText("000");
        setCounter(gameBoard.getNumberOfMines());
        mouseListener.clear();
        mainPanel.playSound("new");
    }
}
