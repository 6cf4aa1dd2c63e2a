package garrera.view.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import javax.swing.JComponent;

/**
 * The squares of a game, with the mines, and their drawing.
 */
public class GameBoard extends JComponent {

    /** A covered square. */
    public static final int COVERED = 0;

    /** An opened square. */
    public static final int OPENED = 1;

    /** A flagged square. */
    public static final int FLAGGED = 2;

    /** A square marked with a '?'. */
    public static final int MARKED = 3;

    /** The side of a square in pixels. */
    public static final int SQUARE_SIZE = 20;

    /** The serial version. */
    private static final long serialVersionUID = -4416385210349829462L;

    /** The colour of each count of neighbouring mines, when colours are on. */
    private static final Color[] NUMBER_COLORS = {Color.BLACK, Color.BLUE, new Color(0, 128, 0), Color.RED,
        new Color(0, 0, 128), new Color(128, 0, 0), new Color(0, 128, 128), Color.BLACK, Color.GRAY};

    /** The game panel holding the board. */
    private final GamePanel gamePanel;

    /** The number of columns. */
    private int columns;

    /** The number of rows. */
    private int rows;

    /** The number of mines laid by initialize. */
    private int numberOfMines;

    /** Where the mines are, by column then row. */
    private boolean[][] mines = new boolean[0][0];

    /** The state of each square, by column then row. */
    private int[][] squares = new int[0][0];

    /** Whether a right click puts '?' marks. */
    private boolean marksAuthorized;

    /** The square drawn selected, or null. */
    private Point selected;

    /**
     * @param newGamePanel The game panel holding the board.
     */
    GameBoard(final GamePanel newGamePanel) {
        gamePanel = newGamePanel;
    }

    /**
     * @param newWidth The number of columns of the next game.
     */
    public void setWidth(final int newWidth) {
        columns = newWidth;
    }

    /**
     * @param newHeight The number of rows of the next game.
     */
    public void setHeight(final int newHeight) {
        rows = newHeight;
    }

    /**
     * @param newNumberOfMines The number of mines of the next game.
     * @param showInCounter    Whether the counter shows the new count at once.
     */
    public void setNumberOfMines(final int newNumberOfMines, final boolean showInCounter) {
        numberOfMines = newNumberOfMines;
        if (showInCounter) {
            gamePanel.setCounter(numberOfMines);
        }
    }

    /**
     * Starts a new game: every square covered, the mines laid at random, the counter and timer reset.
     */
    public void initialize() {
        mines = new boolean[columns][rows];
        squares = new int[columns][rows];
        final List<Integer> places = new ArrayList<>();
        for (int i = 0; i < columns * rows; i++) {
            places.add(i);
        }
        Collections.shuffle(places);
        for (final int place : places.subList(0, Math.min(numberOfMines, places.size()))) {
            mines[place % columns][place / columns] = true;
        }
        selected = null;
        gamePanel.reset();
        setPreferredSize(new Dimension(columns * SQUARE_SIZE, rows * SQUARE_SIZE));
        revalidate();
        repaint();
    }

    /**
     * @return The number of columns.
     */
    public int getColumns() {
        return columns;
    }

    /**
     * @return The number of rows.
     */
    public int getRows() {
        return rows;
    }

    /**
     * @return The number of mines laid.
     */
    public int getNumberOfMines() {
        return numberOfMines;
    }

    /**
     * @return Whether a right click puts '?' marks.
     */
    public boolean isMarksAuthorized() {
        return marksAuthorized;
    }

    /**
     * @param newMarksAuthorized Whether a right click puts '?' marks.
     */
    public void setMarksAuthorized(final boolean newMarksAuthorized) {
        marksAuthorized = newMarksAuthorized;
    }

    /**
     * @param x The column.
     * @param y The row.
     * @return The square's state.
     */
    public int getSquare(final int x, final int y) {
        return squares[x][y];
    }

    /**
     * @param x The column.
     * @param y The row.
     * @return Whether the square holds a mine.
     */
    public boolean isMine(final int x, final int y) {
        return mines[x][y];
    }

    /**
     * @param x The column.
     * @param y The row.
     * @return The squares around the square.
     */
    public List<Point> getNeighbours(final int x, final int y) {
        final List<Point> neighbours = new ArrayList<>();
        for (int i = Math.max(0, x - 1); i <= Math.min(columns - 1, x + 1); i++) {
            for (int j = Math.max(0, y - 1); j <= Math.min(rows - 1, y + 1); j++) {
                if (i != x || j != y) {
                    neighbours.add(new Point(i, j));
                }
            }
        }
        return neighbours;
    }

    /**
     * @param x The column.
     * @param y The row.
     * @return The number of mines around the square.
     */
    public int countMines(final int x, final int y) {
        int count = 0;
        for (final Point p : getNeighbours(x, y)) {
            if (mines[p.x][p.y]) {
                count++;
            }
        }
        return count;
    }

    /**
     * @param state A square state.
     * @return The number of squares in that state.
     */
    public int count(final int state) {
        int count = 0;
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                if (squares[x][y] == state) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * @return Whether a mine has been opened.
     */
    public boolean isLost() {
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                if (mines[x][y] && squares[x][y] == OPENED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return Whether every square without a mine has been opened, and no mine.
     */
    public boolean isWon() {
        return !isLost() && count(OPENED) == columns * rows - countLaid(mines);
    }

    /**
     * @param laid Where the mines are.
     * @return The number of mines.
     */
    private static int countLaid(final boolean[][] laid) {
        int count = 0;
        for (final boolean[] column : laid) {
            for (final boolean mine : column) {
                count += mine ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * @return Whether the game is won or lost.
     */
    public boolean isOver() {
        return isLost() || isWon();
    }

    /**
     * Opens a covered or marked square; a square with no mine around opens its neighbours too.
     *
     * @param x The column.
     * @param y The row.
     * @return Whether the board changed.
     */
    public boolean open(final int x, final int y) {
        if (isOver() || squares[x][y] == OPENED || squares[x][y] == FLAGGED) {
            return false;
        }
        final Deque<Point> toOpen = new ArrayDeque<>();
        toOpen.push(new Point(x, y));
        while (!toOpen.isEmpty()) {
            final Point p = toOpen.pop();
            squares[p.x][p.y] = OPENED;
            if (!mines[p.x][p.y] && countMines(p.x, p.y) == 0) {
                for (final Point n : getNeighbours(p.x, p.y)) {
                    if (squares[n.x][n.y] == COVERED || squares[n.x][n.y] == MARKED) {
                        toOpen.push(n);
                    }
                }
            }
        }
        repaint();
        return true;
    }

    /**
     * Turns a covered square into a flag, a flag into a '?' mark when marks are authorized (else
     * covered), and a mark into a covered square.
     *
     * @param x The column.
     * @param y The row.
     * @return Whether the board changed.
     */
    public boolean flag(final int x, final int y) {
        if (isOver() || squares[x][y] == OPENED) {
            return false;
        }
        if (squares[x][y] == COVERED) {
            squares[x][y] = FLAGGED;
        } else if (squares[x][y] == FLAGGED && marksAuthorized) {
            squares[x][y] = MARKED;
        } else {
            squares[x][y] = COVERED;
        }
        repaint();
        return true;
    }

    /**
     * @return A copy of the squares' states.
     */
    public int[][] copySquares() {
        final int[][] copy = new int[columns][];
        for (int x = 0; x < columns; x++) {
            copy[x] = squares[x].clone();
        }
        return copy;
    }

    /**
     * @param newSquares The squares' states to put back.
     */
    public void setSquares(final int[][] newSquares) {
        squares = newSquares;
        repaint();
    }

    /**
     * @param point A point of the board in pixels.
     * @return The square under it, or null outside the squares.
     */
    public Point squareAt(final Point point) {
        final int x = point.x / SQUARE_SIZE;
        final int y = point.y / SQUARE_SIZE;
        if (point.x < 0 || point.y < 0 || x >= columns || y >= rows) {
            return null;
        }
        return new Point(x, y);
    }

    /**
     * @param square The square to draw selected, or null for none.
     */
    public void setSelected(final Point square) {
        selected = square;
        repaint();
    }

    /**
     * Draws the squares: covered ones raised, opened ones with their number or mine, flags, marks,
     * and every mine once the game is lost.
     *
     * @param g The graphics.
     */
    @Override
    protected void paintComponent(final Graphics g) {
        final boolean lost = isLost();
        final boolean colored = gamePanel.getMainPanel().isColored();
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, SQUARE_SIZE * 2 / 3));
        for (int x = 0; x < columns; x++) {
            for (int y = 0; y < rows; y++) {
                final int left = x * SQUARE_SIZE;
                final int top = y * SQUARE_SIZE;
                final boolean open = squares[x][y] == OPENED;
                g.setColor(open && mines[x][y] ? Color.RED : open ? new Color(224, 224, 224) : Color.LIGHT_GRAY);
                if (new Point(x, y).equals(selected)) {
                    g.setColor(Color.YELLOW);
                }
                if (open) {
                    g.fillRect(left, top, SQUARE_SIZE, SQUARE_SIZE);
                    g.setColor(Color.GRAY);
                    g.drawRect(left, top, SQUARE_SIZE - 1, SQUARE_SIZE - 1);
                } else {
                    g.fill3DRect(left, top, SQUARE_SIZE, SQUARE_SIZE, true);
                }
                if (mines[x][y] && (open || lost && squares[x][y] != FLAGGED)) {
                    g.setColor(Color.BLACK);
                    g.fillOval(left + SQUARE_SIZE / 4, top + SQUARE_SIZE / 4, SQUARE_SIZE / 2, SQUARE_SIZE / 2);
                } else if (open && countMines(x, y) > 0) {
                    g.setColor(colored ? NUMBER_COLORS[countMines(x, y)] : Color.BLACK);
                    drawCentered(g, Integer.toString(countMines(x, y)), left, top);
                } else if (squares[x][y] == FLAGGED) {
                    g.setColor(Color.RED);
                    g.fillPolygon(new int[] {left + 6, left + 15, left + 6}, new int[] {top + 4, top + 8, top + 12}, 3);
                    g.setColor(Color.BLACK);
                    g.drawLine(left + 6, top + 4, left + 6, top + 16);
                } else if (squares[x][y] == MARKED) {
                    g.setColor(Color.BLACK);
                    drawCentered(g, "?", left, top);
                }
            }
        }
    }

    /**
     * Draws a text centred in a square.
     *
     * @param g    The graphics.
     * @param text The text.
     * @param left The square's left edge.
     * @param top  The square's top edge.
     */
    private static void drawCentered(final Graphics g, final String text, final int left, final int top) {
        final int width = g.getFontMetrics().stringWidth(text);
        g.drawString(text, left + (SQUARE_SIZE - width) / 2, top + SQUARE_SIZE - g.getFontMetrics().getDescent() - 2);
    }
}
