/*
 * Builds the main window: a content pane made from a new main panel and a menu bar whose items
 * each wrap one action taking this frame. Menu construction reads state from the main panel, its
 * game board and its robot, so the panel must exist before the menus are built. Every item passes
 * through add, which attaches a menu-item mouse listener with the main panel. Check-box items
 * start ticked from the state they toggle, and the difficulty radio items start selected from the
 * saved "user.difficulty" setting.
 */
package garrera.view.components;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import garrera.control.Robot;
import garrera.control.actions.GarreRaAction;
import garrera.control.actions.game.BestTimes;
import garrera.control.actions.game.Beginner;
import garrera.control.actions.game.Color;
import garrera.control.actions.game.Expert;
import garrera.control.actions.game.Intermediate;
import garrera.control.actions.game.Marks;
import garrera.control.actions.game.New;
import garrera.control.actions.game.Quit;
import garrera.control.actions.game.Sound;
import garrera.control.actions.info.About;
import garrera.control.actions.info.Thanks;
import garrera.control.actions.other.Configure;
import garrera.control.actions.other.SaveVideo;
import garrera.control.actions.other.Sounds;
import garrera.control.actions.player.Redo;
import garrera.control.actions.player.Statistics;
import garrera.control.actions.player.Undo;
import garrera.control.actions.robot.Cheat;
import garrera.control.actions.robot.Help;
import garrera.control.actions.robot.Play;
import garrera.control.actions.robot.RandomTries;
import garrera.control.actions.robot.RealClicks;
import garrera.control.listeners.MouseListenerForMenuItem;
import garrera.control.listeners.WindowListenerForMainFrame;
import garrera.view.persistence.Configuration;

/**
 * The main window: the menus and the main panel.
 */
public class MainFrame extends JFrame {

    /** The serial version. */
    private static final long serialVersionUID = 8129524622745357914L;

    /** The main panel. */
    private final MainPanel mainPanel;

    /**
     * Builds the main panel, then the menus with every action.
     */
    public MainFrame() {
        super(Configuration.getInstance().getText("title.main"));
        // Created before createMenuBar runs, since the Marks, Color, Sound and robot toggles read
        // their first tick from this panel.
        mainPanel = new MainPanel(this);
        setContentPane(mainPanel);
        setJMenuBar(createMenuBar());
        addWindowListener(new WindowListenerForMainFrame(this));
        // Closing the window does nothing by itself; any closing work is left to the window
        // listener added just above.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setResizable(false);
        // Packing after the menu bar is set makes the frame's size include it; centring comes
        // after so it uses the packed size.
        pack();
        // A null component centres the window on the screen.
        setLocationRelativeTo(null);
    }

    /**
     * @return The main panel.
     */
    public MainPanel getMainPanel() {
        return mainPanel;
    }

    /**
     * @return The menu bar: Game, Player, Robot, Other and ?.
     */
    private JMenuBar createMenuBar() {
        final Configuration c = Configuration.getInstance();
        final JMenuBar bar = new JMenuBar();

        final JMenu game = new JMenu(c.getText("menu.game"));
        add(game, new JMenuItem(new New(c.getText("menu.game.new"), this)));
        game.addSeparator();
        final String difficulty = c.getString("user.difficulty");
        final ButtonGroup difficulties = new ButtonGroup();
        // The three difficulty items share one ButtonGroup, so at most one is selected at any
        // time.
        for (final GarreRaAction action : new GarreRaAction[] {new Beginner(c.getText("menu.game.beginner"), this),
            new Intermediate(c.getText("menu.game.intermediate"), this),
            new Expert(c.getText("menu.game.expert"), this)}) {
            final JMenuItem item = new JRadioButtonMenuItem(action);
            // Selects an item when its action's simple class name equals the setting ignoring
            // case: a setting of "expert" selects the Expert item. A setting matching none leaves
            // all three unselected.
            item.setSelected(action.getClass().getSimpleName().equalsIgnoreCase(difficulty));
            difficulties.add(item);
            add(game, item);
        }
        game.addSeparator();
        toggle(game, new Marks(c.getText("menu.game.marks"), this),
                mainPanel.getGamePanel().getGameBoard().isMarksAuthorized());
        // This Color is the game action imported above, not a colour class.
        toggle(game, new Color(c.getText("menu.game.color"), this), mainPanel.isColored());
        toggle(game, new Sound(c.getText("menu.game.sound"), this), mainPanel.isSoundEnabled());
        game.addSeparator();
        add(game, new JMenuItem(new BestTimes(c.getText("menu.game.bestTimes"), this)));
        game.addSeparator();
        add(game, new JMenuItem(new Quit(c.getText("menu.game.quit"), this)));
        bar.add(game);

        final JMenu player = new JMenu(c.getText("menu.player"));
        add(player, new JMenuItem(new Undo(c.getText("menu.player.undo"), this)));
        add(player, new JMenuItem(new Redo(c.getText("menu.player.redo"), this)));
        player.addSeparator();
        add(player, new JMenuItem(new Statistics(c.getText("menu.player.statistics"), this)));
        bar.add(player);

        final JMenu robotMenu = new JMenu(c.getText("menu.robot"));
        final Robot r = mainPanel.getRobot();
        add(robotMenu, new JMenuItem(new Play(c.getText("menu.robot.play"), this)));
        robotMenu.addSeparator();
        toggle(robotMenu, new Cheat(c.getText("menu.robot.cheat"), this), r.isCheater());
        toggle(robotMenu, new Help(c.getText("menu.robot.help"), this), r.isHelping());
        toggle(robotMenu, new RandomTries(c.getText("menu.robot.randomTries"), this),
                r.isRandomAuthorized());
        toggle(robotMenu, new RealClicks(c.getText("menu.robot.realClicks"), this),
                r.isReallyClicking());
        robotMenu.addSeparator();
        // The fully qualified name is needed because the player Statistics action is already
        // imported under the same simple name.
        add(robotMenu, new JMenuItem(new garrera.control.actions.robot.Statistics(
                c.getText("menu.robot.statistics"), this)));
        bar.add(robotMenu);

        final JMenu other = new JMenu(c.getText("menu.other"));
        // Video saving always starts unticked, whatever was chosen before.
        toggle(other, new SaveVideo(c.getText("menu.other.saveVideo"), this), false);
        add(other, new JMenuItem(new Sounds(c.getText("menu.other.sounds"), this)));
        add(other, new JMenuItem(new Configure(c.getText("menu.other.configuration"), this)));
        bar.add(other);

        final JMenu info = new JMenu(c.getText("menu.?"));
        add(info, new JMenuItem(new About(c.getText("menu.?.about"), this)));
        add(info, new JMenuItem(new Thanks(c.getText("menu.?.thanks"), this)));
        bar.add(info);
        return bar;
    }

    /**
     * Adds an item to a menu, with its hint shown in the status bar.
     *
     * @param menu The menu.
     * @param item The item.
     */
    private void add(final JMenu menu, final JMenuItem item) {
        // Each item gets its own listener; the one call here covers plain, radio and check-box
        // items alike.
        item.addMouseListener(new MouseListenerForMenuItem(item, mainPanel));
        menu.add(item);
    }

    /**
     * Adds a check-box item to a menu.
     *
     * @param menu     The menu.
     * @param action   The item's action.
     * @param selected Whether the item starts ticked.
     */
    private void toggle(final JMenu menu, final Action action, final boolean selected) {
        add(menu, new JCheckBoxMenuItem(action));
        // The item just added is the menu's last one, so this index reaches it even after
        // separators; its tick mirrors the current state passed in by the caller.
        menu.getItem(menu.getItemCount() - 1).setSelected(selected);
    }
}
