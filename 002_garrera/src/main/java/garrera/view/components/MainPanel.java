package garrera.view.components;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import garrera.control.Robot;
import garrera.view.persistence.AudioAccess;
import garrera.view.persistence.Configuration;
import garrera.view.persistence.ImageAccess;

/**
 * The game panel and the status bar, with the display options: colours, sounds and saved video.
 */
public class MainPanel extends JPanel {

    /** The serial version. */
    private static final long serialVersionUID = -1830364532557123408L;

    /** The status bar. */
    private final JLabel statusBar = new JLabel(" ");

    /** The smiley's icons, by game state. */
    private final Map<String, Icon> smileys = new HashMap<>();

    /** The game panel. */
    private final GamePanel gamePanel;

    /** The robot. */
    private final Robot robot;

    /** Whether the numbers are drawn in colour. */
    private boolean colored;

    /** Whether the sounds play. */
    private boolean soundEnabled;

    /** Whether each move's board is saved as an image. */
    private boolean saveVideoEnabled;

    /** The number of the last image saved. */
    private int videoFrame;

    /** Whether the panel was last told shown rather than hidden. */
    private boolean shown = true;

    /**
     * Builds the panel and a game as the user's configuration says.
     *
     * @param frame The main frame.
     */
    public MainPanel(final MainFrame frame) {
        super(new BorderLayout());
        final Configuration configuration = Configuration.getInstance();
        colored = Boolean.parseBoolean(configuration.getString("user.color"));
        soundEnabled = Boolean.parseBoolean(configuration.getString("user.sound"));
        for (final String state : new String[] {"playing", "won", "lost"}) {
            try {
                smileys.put(state, new ImageIcon(ImageAccess.loadImage(
                        MainPanel.class.getResource("/garrera/images/smiley-" + state + ".png"))));
            } catch (final IOException e) {
                throw new IllegalStateException(e);
            }
        }
        gamePanel = new GamePanel(this, frame);
        robot = new Robot(this);
        statusBar.setBorder(BorderFactory.createLoweredBevelBorder());
        add(gamePanel, BorderLayout.CENTER);
        add(statusBar, BorderLayout.SOUTH);

        final GameBoard board = gamePanel.getGameBoard();
        final String difficulty = configuration.getString("user.difficulty");
        board.setMarksAuthorized(Boolean.parseBoolean(configuration.getString("user.marks")));
        board.setWidth(configuration.getInt(difficulty + ".width"));
        board.setHeight(configuration.getInt(difficulty + ".height"));
        board.setNumberOfMines(configuration.getInt(difficulty + ".mines"), true);
        gamePanel.setDifficulty(difficulty);
        board.initialize();
        manageSmiley();

        addComponentListener(new ComponentAdapter() {
            @Override
            public void componentHidden(final ComponentEvent evt) {
                shown = false;
                gamePanel.setPaused(true);
            }

            @Override
            public void componentShown(final ComponentEvent evt) {
                shown = true;
                gamePanel.setPaused(false);
            }
        });
    }

    /**
     * @return The game panel.
     */
    public GamePanel getGamePanel() {
        return gamePanel;
    }

    /**
     * @return The status bar.
     */
    public JLabel getStatusBar() {
        return statusBar;
    }

    /**
     * @return The robot.
     */
    public Robot getRobot() {
        return robot;
    }

    /**
     * @return Whether the numbers are drawn in colour.
     */
    public boolean isColored() {
        return colored;
    }

    /**
     * @param newColored Whether the numbers are drawn in colour.
     */
    public void setColored(final boolean newColored) {
        colored = newColored;
        repaint();
    }

    /**
     * @return Whether the sounds play.
     */
    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    /**
     * @param newSoundEnabled Whether the sounds play.
     */
    public void setSoundEnabled(final boolean newSoundEnabled) {
        soundEnabled = newSoundEnabled;
    }

    /**
     * @param newSaveVideoEnabled Whether each move's board is saved as an image, numbered from 1.
     */
    public void setSaveVideoEnabled(final boolean newSaveVideoEnabled) {
        saveVideoEnabled = newSaveVideoEnabled;
        videoFrame = 0;
    }

    /**
     * @return Whether the panel was last told shown rather than hidden.
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * @param state "playing", "won" or "lost".
     * @return The smiley's icon for that state.
     */
    Icon getSmileyIcon(final String state) {
        return smileys.get(state);
    }

    /**
     * Shows the game's state on the smiley, and fits the frame to a board of another size.
     */
    public void manageSmiley() {
        final GameBoard board = gamePanel.getGameBoard();
        gamePanel.getSmiley().setIcon(getSmileyIcon(board.isLost() ? "lost" : board.isWon() ? "won" : "playing"));
        final Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null && !window.getSize().equals(window.getPreferredSize())) {
            window.pack();
        }
    }

    /**
     * Plays a sound when sounds are on and its file is set; a failure is told on stderr.
     *
     * @param name The sound: timer, defeat, victory, flag, open or new.
     */
    public void playSound(final String name) {
        final String filename = Configuration.getInstance().getString("sound." + name + ".filename");
        if (!soundEnabled || filename.isEmpty()) {
            return;
        }
        try {
            final Clip clip = AudioSystem.getClip();
            clip.addLineListener(evt -> {
                if (evt.getType() == LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.open(AudioAccess.loadSound(new File(filename).toURI().toURL()));
            clip.start();
        } catch (final IOException | UnsupportedAudioFileException | LineUnavailableException
                | IllegalArgumentException e) {
            System.err.println("Sound " + filename + ": " + e);
        }
    }

    /**
     * While save video is on, saves the board as the next numbered PNG of the video folder.
     */
    public void saveVideoFrame() {
        if (!saveVideoEnabled) {
            return;
        }
        final GameBoard board = gamePanel.getGameBoard();
        final BufferedImage image = new BufferedImage(board.getWidth(), board.getHeight(), BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        board.paint(g);
        g.dispose();
        final File folder = Paths.get(System.getProperty("user.home"))
                .resolve(Configuration.getInstance().getString("video.folder")).toFile();
        folder.mkdirs();
        videoFrame++;
        try {
            ImageAccess.saveImage(image, "png", new File(folder, String.format("%05d.png", videoFrame)));
        } catch (final IOException e) {
            System.err.println("Video " + folder + ": " + e);
        }
    }
}
