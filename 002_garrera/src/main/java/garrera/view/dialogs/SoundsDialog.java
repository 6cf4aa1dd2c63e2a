/*
 * Builds a modal settings window with six rows, one each for the timer, defeat, victory, flag,
 * open and new sounds. Each row has a check box, a label, a filename text field and a browse
 * button, and a fifth column holds the OK, default and cancel buttons. One shared
 * ActionListenerForDialogs receives every action event, and each label gets a
 * MouseListenerForLabelAndCheckBox bound to its own row's check box. Each time the dialog is
 * shown, all six rows are reloaded from the Configuration singleton. getValues is the entry point:
 * it clears the result, blocks while the modal dialog is open, and returns whatever Values object
 * was passed to setValues in the meantime.
 */
package garrera.view.dialogs;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import garrera.control.listeners.ActionListenerForDialogs;
import garrera.control.listeners.MouseListenerForLabelAndCheckBox;
import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * The sounds dialog is a dialog which provides controls to allow the user to set
 * filenames for playing sounds when the timer expires or the user loses or wins
 * the game, etc.
 */
public final class SoundsDialog extends JDialog {
    /**
     * JDialog is Serializable, and pinning the id keeps it fixed when the class changes instead of
     * relying on a computed one.
     */
    private static final long serialVersionUID = -5930668342643925390L;

    /** The horizontal margin at the left of the dialog in pixels. */
    private static final int HORIZONTAL_MARGIN = 16;

    /** The vertical margin at the top of the dialog in pixels. */
    private static final int VERTICAL_MARGIN = 34;

    /** The horizontal space between two components in the dialog in pixels. */
    private static final int HORIZONTAL_SPACE = 11;

    /** The vertical space between two components in the dialog in pixels. */
    private static final int VERTICAL_SPACE = 4;

    /** The main panel of the program. */
    private final MainPanel mainPanel;

    /** The filenames of the sounds of the sounds dialog. */
    public static final class Values {
        /**
         * All six fields start as null, so a fresh Values reports null for every sound until its
         * setter is called.
         */
        private String timerSoundFilename;
        private String defeatSoundFilename;
        private String victorySoundFilename;
        private String flagSoundFilename;
        private String openSoundFilename;
        private String newSoundFilename;

        /**
         * @return The timer sound filename.
         */
        public String getTimerSoundFilename() {
            // The getters return exactly what the matching setter stored last, or null if it was
            // never called.
            return timerSoundFilename;
        }

        /**
         * @return The defeat sound filename.
         */
        public String getDefeatSoundFilename() {
            return defeatSoundFilename;
        }

        /**
         * @return The victory sound filename.
         */
        public String getVictorySoundFilename() {
            return victorySoundFilename;
        }

        /**
         * @return The flag sound filename.
         */
        public String getFlagSoundFilename() {
            return flagSoundFilename;
        }

        /**
         * @return The open sound filename.
         */
        public String getOpenSoundFilename() {
            return openSoundFilename;
        }

        /**
         * @return The new sound filename.
         */
        public String getNewSoundFilename() {
            return newSoundFilename;
        }

        /**
         * Sets the timer sound filename.
         *
         * @param newTimerSoundFilename The new timer sound filename to set.
         */
        public void setTimerSoundFilename(final String newTimerSoundFilename) {
            // The setters store the string as given, with no trimming, path checks or null checks,
            // so the caller decides what an empty or missing name means.
            timerSoundFilename = newTimerSoundFilename;
        }

        /**
         * Sets the defeat sound filename.
         *
         * @param newDefeatSoundFilename The new defeat sound filename to set.
         */
        public void setDefeatSoundFilename(final String newDefeatSoundFilename) {
            defeatSoundFilename = newDefeatSoundFilename;
        }

        /**
         * Sets the victory sound filename.
         *
         * @param newVictorySoundFilename The new victory sound filename to set.
         */
        public void setVictorySoundFilename(final String newVictorySoundFilename) {
            victorySoundFilename = newVictorySoundFilename;
        }

        /**
         * Sets the flag sound filename.
         *
         * @param newFlagSoundFilename The new flag sound filename to set.
         */
        public void setFlagSoundFilename(final String newFlagSoundFilename) {
            flagSoundFilename = newFlagSoundFilename;
        }

        /**
         * Sets the open sound filename.
         *
         * @param newOpenSoundFilename The new open sound filename to set.
         */
        public void setOpenSoundFilename(final String newOpenSoundFilename) {
            openSoundFilename = newOpenSoundFilename;
        }

        /**
         * Sets the new sound filename.
         *
         * @param newNewSoundFilename The new new sound filename to set.
         */
        public void setNewSoundFilename(final String newNewSoundFilename) {
            newSoundFilename = newNewSoundFilename;
        }
    }

    /** The timer check box to enable a new timer sound to be played. */
    private final JCheckBox timerSoundCheckBox = new JCheckBox();

    /** The defeat check box to enable a new defeat sound to be played. */
    private final JCheckBox defeatSoundCheckBox = new JCheckBox();

    /** The victory check box to enable a new victory sound to be played. */
    private final JCheckBox victorySoundCheckBox = new JCheckBox();

    /** The flag check box to enable a new flag sound to be played. */
    private final JCheckBox flagSoundCheckBox = new JCheckBox();

    /** The open check box to enable a new open sound to be played. */
    private final JCheckBox openSoundCheckBox = new JCheckBox();

    /** The new check box to enable a new new sound to be played. */
    private final JCheckBox newSoundCheckBox = new JCheckBox();

    /** The timer sound filename label. */
    private final JLabel timerSoundFilenameLabel;

    /** The defeat sound filename label. */
    private final JLabel defeatSoundFilenameLabel;

    /** The victory sound filename label. */
    private final JLabel victorySoundFilenameLabel;

    /** The flag sound filename label. */
    private final JLabel flagSoundFilenameLabel;

    /** The open sound filename label. */
    private final JLabel openSoundFilenameLabel;

    /** The new sound filename label. */
    private final JLabel newSoundFilenameLabel;

    /** The timer sound filename text field. */
    private final JTextField timerSoundFilenameTextField = new JTextField(30);

    /** The defeat sound filename text field. */
    private final JTextField defeatSoundFilenameTextField = new JTextField(30);

    /** The victory sound filename text field. */
    private final JTextField victorySoundFilenameTextField = new JTextField(30);

    /** The flag sound filename text field. */
    private final JTextField flagSoundFilenameTextField = new JTextField(30);

    /** The open sound filename text field. */
    private final JTextField openSoundFilenameTextField = new JTextField(30);

    /** The new sound filename text field. */
    private final JTextField newSoundFilenameTextField = new JTextField(30);

    /** The timer sound file browse button. */
    private final JButton timerSoundFileBrowseButton;

    /** The defeat sound file browse button. */
    private final JButton defeatSoundFileBrowseButton;

    /** The victory sound file browse button. */
    private final JButton victorySoundFileBrowseButton;

    /** The flag sound file browse button. */
    private final JButton flagSoundFileBrowseButton;

    /** The open sound file browse button. */
    private final JButton openSoundFileBrowseButton;

    /** The new sound file browse button. */
    private final JButton newSoundFileBrowseButton;

    /** The OK button. */
    private final JButton okButton;

    /** The default button. */
    private final JButton defaultButton;

    /** The cancel button. */
    private final JButton cancelButton;

    /** The values of the dialog. */
    private Values values;

    /**
     * Creates a new sounds dialog for the specified main panel.
     *
     * @param newMainPanel The main panel of the program.
     */
    public SoundsDialog(final MainPanel newMainPanel) {
        // The null owner makes the dialog ownerless, and the final true makes it modal, which is
        // what lets getValues block until the dialog is hidden. The title text comes from the
        // Configuration text table under the key title.changeSounds.
        super((JFrame) null, Configuration.getInstance().getText("title.changeSounds"), true);

        // Kept for two uses: setVisible centres the dialog on this panel, and getMainPanel returns
        // it.
        mainPanel = newMainPanel;

        // Create the components of the sounds dialog.
        final Configuration configuration = Configuration.getInstance();
        // Captions are read once here, and a JLabel keeps its string, so text changed in
        // Configuration later does not relabel an existing dialog.
        timerSoundFilenameLabel = new JLabel(configuration.getText("text.timerSound"));
        defeatSoundFilenameLabel = new JLabel(configuration.getText("text.defeatSound"));
        victorySoundFilenameLabel = new JLabel(configuration.getText("text.victorySound"));
        flagSoundFilenameLabel = new JLabel(configuration.getText("text.flagSound"));
        openSoundFilenameLabel = new JLabel(configuration.getText("text.openSound"));
        newSoundFilenameLabel = new JLabel(configuration.getText("text.newSound"));
        // All six browse buttons get the same caption, so they can only be told apart as distinct
        // objects, each with its own field and getter.
        timerSoundFileBrowseButton = new JButton(configuration.getText("text.browse"));
        defeatSoundFileBrowseButton = new JButton(configuration.getText("text.browse"));
        victorySoundFileBrowseButton = new JButton(configuration.getText("text.browse"));
        flagSoundFileBrowseButton = new JButton(configuration.getText("text.browse"));
        openSoundFileBrowseButton = new JButton(configuration.getText("text.browse"));
        newSoundFileBrowseButton = new JButton(configuration.getText("text.browse"));
        okButton = new JButton(configuration.getText("text.ok"));
        defaultButton = new JButton(configuration.getText("text.default"));
        cancelButton = new JButton(configuration.getText("text.cancel"));

        // Register listeners for the components of the sounds dialog.
        final ActionListenerForDialogs listener = new ActionListenerForDialogs(this);
        // A single listener instance, built with this dialog, is registered on all 21 action
        // sources: six check boxes, six text fields, six browse buttons and the three command
        // buttons. Any per-component behaviour therefore depends on that listener telling event
        // sources apart.
        timerSoundCheckBox.addActionListener(listener);
        defeatSoundCheckBox.addActionListener(listener);
        victorySoundCheckBox.addActionListener(listener);
        flagSoundCheckBox.addActionListener(listener);
        openSoundCheckBox.addActionListener(listener);
        newSoundCheckBox.addActionListener(listener);
        // Labels fire no action events, so each gets a mouse listener instead, built with the
        // check box of the same row. Pairing a label with the wrong box here would tie one row's
        // label to another row.
        timerSoundFilenameLabel.addMouseListener(new MouseListenerForLabelAndCheckBox(timerSoundCheckBox));
        defeatSoundFilenameLabel.addMouseListener(new MouseListenerForLabelAndCheckBox(defeatSoundCheckBox));
        victorySoundFilenameLabel.addMouseListener(new MouseListenerForLabelAndCheckBox(victorySoundCheckBox));
        flagSoundFilenameLabel.addMouseListener(new MouseListenerForLabelAndCheckBox(flagSoundCheckBox));
        openSoundFilenameLabel.addMouseListener(new MouseListenerForLabelAndCheckBox(openSoundCheckBox));
        newSoundFilenameLabel.addMouseListener(new MouseListenerForLabelAndCheckBox(newSoundCheckBox));
        // A JTextField fires an action event when Enter is pressed in it, so pressing Enter in a
        // filename field also reaches the shared listener.
        timerSoundFilenameTextField.addActionListener(listener);
        defeatSoundFilenameTextField.addActionListener(listener);
        victorySoundFilenameTextField.addActionListener(listener);
        flagSoundFilenameTextField.addActionListener(listener);
        openSoundFilenameTextField.addActionListener(listener);
        newSoundFilenameTextField.addActionListener(listener);
        timerSoundFileBrowseButton.addActionListener(listener);
        defeatSoundFileBrowseButton.addActionListener(listener);
        victorySoundFileBrowseButton.addActionListener(listener);
        flagSoundFileBrowseButton.addActionListener(listener);
        openSoundFileBrowseButton.addActionListener(listener);
        newSoundFileBrowseButton.addActionListener(listener);
        // Nothing in this class closes the dialog or calls setValues, so whatever OK, default and
        // cancel do comes from the shared listener.
        okButton.addActionListener(listener);
        defaultButton.addActionListener(listener);
        cancelButton.addActionListener(listener);

        // Create several constant variables for the sounds dialog's layout.
        final int three = 3;
        // These grid indices serve as both row and column numbers below. Rows 0 to 5 hold the six
        // sounds, and column four holds the command buttons.
        final int four = 4;
        final int five = 5;

        // Now place the components of the sounds dialog on the dialog.
        setLayout(new GridBagLayout());
        // Columns run check box (0), label (1), text field (2), browse button (3) and command
        // buttons (4). The first row gets VERTICAL_MARGIN = 34 px above it. Inner edges get
        // VERTICAL_SPACE / 2 = 2 px on each side, so rows are 4 px apart. Horizontally,
        // HORIZONTAL_SPACE / 2 is integer division of 11, which gives 5 px per side and 10 px
        // between columns. The outer left and right edges get HORIZONTAL_MARGIN = 16 px.
        this.add(timerSoundCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_MARGIN, HORIZONTAL_MARGIN, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(defeatSoundCheckBox, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_MARGIN, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(victorySoundCheckBox, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_MARGIN, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(flagSoundCheckBox, new GridBagConstraints(0, three, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_MARGIN, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(openSoundCheckBox, new GridBagConstraints(0, four, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_MARGIN, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        // The last row uses VERTICAL_MARGIN as its bottom inset instead of the 2 px inner spacing.
        // Every column's row-5 component repeats this, which keeps the bottom margin even across
        // the grid.
        this.add(newSoundCheckBox, new GridBagConstraints(0, five, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_MARGIN, VERTICAL_MARGIN, HORIZONTAL_SPACE / 2), 0, 0));
        // All weights are 0.0, so no column grows past the widest preferred size in it. HORIZONTAL
        // fill only stretches a shorter component, such as a short label, to that column width.
        this.add(timerSoundFilenameLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_MARGIN, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(defeatSoundFilenameLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(victorySoundFilenameLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(flagSoundFilenameLabel, new GridBagConstraints(1, three, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(openSoundFilenameLabel, new GridBagConstraints(1, four, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        // The label column keeps WEST anchoring like the check boxes, so captions of different
        // lengths line up on their left edge.
        this.add(newSoundFilenameLabel, new GridBagConstraints(1, five, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_MARGIN, HORIZONTAL_SPACE / 2), 0, 0));
        // Text fields and browse buttons are centred in their cells. A text field's preferred
        // width comes from the 30 columns given when it was created, and that sets the width of
        // column 2.
        this.add(timerSoundFilenameTextField, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_MARGIN, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(defeatSoundFilenameTextField, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(victorySoundFilenameTextField, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(flagSoundFilenameTextField, new GridBagConstraints(2, three, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(openSoundFilenameTextField, new GridBagConstraints(2, four, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(newSoundFilenameTextField, new GridBagConstraints(2, five, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_MARGIN, HORIZONTAL_SPACE / 2), 0, 0));
        // Browse buttons share one caption, so column 3 is as wide as that caption, and all six
        // buttons fill it equally.
        this.add(timerSoundFileBrowseButton, new GridBagConstraints(three, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_MARGIN, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(defeatSoundFileBrowseButton, new GridBagConstraints(three, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(victorySoundFileBrowseButton, new GridBagConstraints(three, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(flagSoundFileBrowseButton, new GridBagConstraints(three, three, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(openSoundFileBrowseButton, new GridBagConstraints(three, four, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2), 0, 0));
        this.add(newSoundFileBrowseButton, new GridBagConstraints(three, five, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, VERTICAL_MARGIN, HORIZONTAL_SPACE / 2), 0, 0));
        // The three command buttons overlap in the grid. OK spans rows 3 and 4 anchored NORTH,
        // default sits in row 4 alone at CENTER, and cancel spans rows 4 and 5 anchored SOUTH.
        // Their anchors and zero insets push them to the top, middle and bottom of the shared
        // area. Changing a gridy or gridheight here can make them draw over one another.
        this.add(okButton, new GridBagConstraints(four, three, 1, 2, 0.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(VERTICAL_SPACE / 2, HORIZONTAL_SPACE / 2, 0, HORIZONTAL_MARGIN), 0, 0));
        // Default has zero top and bottom insets, so only the anchors of OK and cancel keep space
        // between it and them.
        this.add(defaultButton, new GridBagConstraints(four, four, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, HORIZONTAL_SPACE / 2, 0, HORIZONTAL_MARGIN), 0, 0));
        // Cancel's bottom inset of VERTICAL_MARGIN matches the row-5 components, so it ends the
        // same distance above the dialog's bottom edge as the last sound row.
        this.add(cancelButton, new GridBagConstraints(four, four, 1, 2, 0.0, 0.0, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, HORIZONTAL_SPACE / 2, VERTICAL_MARGIN, HORIZONTAL_MARGIN), 0, 0));
        // pack must come after every add, because it sizes the dialog from the components'
        // preferred sizes plus their insets. setResizable(false) then fixes that computed size.
        this.pack();
        this.setResizable(false);
    }

    /**
     * @return The main panel of the program.
     */
    public MainPanel getMainPanel() {
        // This is the panel passed to the constructor, the same one setVisible centres the dialog
        // over.
        return mainPanel;
    }

    /**
     * @return The timer sound check box.
     */
    public JCheckBox getTimerSoundCheckBox() {
        // Each component getter returns the field itself rather than a copy, so anything read or
        // changed through it is the state on screen.
        return timerSoundCheckBox;
    }

    /**
     * @return The defeat sound check box.
     */
    public JCheckBox getDefeatSoundCheckBox() {
        return defeatSoundCheckBox;
    }

    /**
     * @return The victory sound check box.
     */
    public JCheckBox getVictorySoundCheckBox() {
        return victorySoundCheckBox;
    }

    /**
     * @return The flag sound check box.
     */
    public JCheckBox getFlagSoundCheckBox() {
        return flagSoundCheckBox;
    }

    /**
     * @return The open sound check box.
     */
    public JCheckBox getOpenSoundCheckBox() {
        return openSoundCheckBox;
    }

    /**
     * @return The new sound check box.
     */
    public JCheckBox getNewSoundCheckBox() {
        return newSoundCheckBox;
    }

    /**
     * @return The timer sound filename label.
     */
    public JLabel getTimerSoundFilenameLabel() {
        // setVisible enables or disables each label along with its row's check box. This getter
        // hands out that same label object.
        return timerSoundFilenameLabel;
    }

    /**
     * @return The defeat sound filename label.
     */
    public JLabel getDefeatSoundFilenameLabel() {
        return defeatSoundFilenameLabel;
    }

    /**
     * @return The victory sound filename label.
     */
    public JLabel getVictorySoundFilenameLabel() {
        return victorySoundFilenameLabel;
    }

    /**
     * @return The flag sound filename label.
     */
    public JLabel getFlagSoundFilenameLabel() {
        return flagSoundFilenameLabel;
    }

    /**
     * @return The open sound filename label.
     */
    public JLabel getOpenSoundFilenameLabel() {
        return openSoundFilenameLabel;
    }

    /**
     * @return The new sound filename label.
     */
    public JLabel getNewSoundFilenameLabel() {
        return newSoundFilenameLabel;
    }

    /**
     * @return The timer sound filename text field.
     */
    public JTextField getTimerSoundFilenameTextField() {
        // The text shown here is the stored setting with each pair of backslashes collapsed to
        // one, as loaded by setVisible.
        return timerSoundFilenameTextField;
    }

    /**
     * @return The defeat sound filename text field.
     */
    public JTextField getDefeatSoundFilenameTextField() {
        return defeatSoundFilenameTextField;
    }

    /**
     * @return The victory sound filename text field.
     */
    public JTextField getVictorySoundFilenameTextField() {
        return victorySoundFilenameTextField;
    }

    /**
     * @return The flag sound filename text field.
     */
    public JTextField getFlagSoundFilenameTextField() {
        return flagSoundFilenameTextField;
    }

    /**
     * @return The open sound filename text field.
     */
    public JTextField getOpenSoundFilenameTextField() {
        return openSoundFilenameTextField;
    }

    /**
     * @return The new sound filename text field.
     */
    public JTextField getNewSoundFilenameTextField() {
        return newSoundFilenameTextField;
    }

    /**
     * @return The timer sound file browse button.
     */
    public JButton getTimerSoundFileBrowseButton() {
        // Browse buttons share a caption, so comparing against this exact object is the only way
        // to tell which row's button fired.
        return timerSoundFileBrowseButton;
    }

    /**
     * @return The defeat sound file browse button.
     */
    public JButton getDefeatSoundFileBrowseButton() {
        return defeatSoundFileBrowseButton;
    }

    /**
     * @return The victory sound file browse button.
     */
    public JButton getVictorySoundFileBrowseButton() {
        return victorySoundFileBrowseButton;
    }

    /**
     * @return The flag sound file browse button.
     */
    public JButton getFlagSoundFileBrowseButton() {
        return flagSoundFileBrowseButton;
    }

    /**
     * @return The open sound file browse button.
     */
    public JButton getOpenSoundFileBrowseButton() {
        return openSoundFileBrowseButton;
    }

    /**
     * @return The new sound file browse button.
     */
    public JButton getNewSoundFileBrowseButton() {
        return newSoundFileBrowseButton;
    }

    /**
     * @return The OK button.
     */
    public JButton getOkButton() {
        // OK, default and cancel are returned as the same objects registered with the shared
        // listener.
        return okButton;
    }

    /**
     * @return The default button.
     */
    public JButton getDefaultButton() {
        return defaultButton;
    }

    /**
     * @return The cancel button.
     */
    public JButton getCancelButton() {
        return cancelButton;
    }

    /**
     * Sets the values of the sounds dialog.
     *
     * @param newValues The new values to set.
     */
    public void setValues(final Values newValues) {
        // Stores the reference without copying. getValues returns whatever was stored here last
        // while the dialog was open, or null if nothing was stored.
        values = newValues;
    }

    /**
     * Overridden so that every showing first reloads the rows from Configuration. Hiding skips the
     * reload but still repositions before delegating.
     */
    @Override
    public void setVisible(final boolean b) {
        // Only showing reloads. Nothing in this method writes edits back to Configuration, so text
        // left in a field is replaced by the stored value on the next showing.
        if (b) {
            // If the dialog is set visible, we must enable or disable some components.
            timerSoundFilenameTextField.setText(Configuration.getInstance().getString("sound.timer.filename").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$
            // The replace above turns each pair of backslash characters into one, so a stored
            // C:\\snd\\t.wav appears as C:\snd\t.wav. The check box is ticked exactly when the
            // stored name is non-empty, so an empty stored name shows as an unticked row. The same
            // steps repeat for each of the six sounds.
            timerSoundCheckBox.setSelected(!Configuration.getInstance().getString("sound.timer.filename").equals("")); //$NON-NLS-1$ //$NON-NLS-2$
            // The label, text field and browse button take their enabled state from the box as it
            // was just set. Later ticking or unticking sends an event to the shared listener, not
            // to this code.
            timerSoundFilenameLabel.setEnabled(timerSoundCheckBox.isSelected());
            timerSoundFilenameTextField.setEnabled(timerSoundCheckBox.isSelected());
            timerSoundFileBrowseButton.setEnabled(timerSoundCheckBox.isSelected());
            defeatSoundFilenameTextField.setText(Configuration.getInstance().getString("sound.defeat.filename").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$
            // The defeat row mirrors the timer row: a non-empty stored name ticks the box, and the
            // three row components follow the box.
            defeatSoundCheckBox.setSelected(!Configuration.getInstance().getString("sound.defeat.filename").equals("")); //$NON-NLS-1$ //$NON-NLS-2$
            defeatSoundFilenameLabel.setEnabled(defeatSoundCheckBox.isSelected());
            defeatSoundFilenameTextField.setEnabled(defeatSoundCheckBox.isSelected());
            defeatSoundFileBrowseButton.setEnabled(defeatSoundCheckBox.isSelected());
            victorySoundFilenameTextField.setText(Configuration.getInstance().getString("sound.victory.filename").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$
            // Same rule for victory: an empty stored name leaves the box unticked and the row
            // disabled.
            victorySoundCheckBox.setSelected(!Configuration.getInstance().getString("sound.victory.filename").equals("")); //$NON-NLS-1$ //$NON-NLS-2$
            victorySoundFilenameLabel.setEnabled(victorySoundCheckBox.isSelected());
            victorySoundFilenameTextField.setEnabled(victorySoundCheckBox.isSelected());
            victorySoundFileBrowseButton.setEnabled(victorySoundCheckBox.isSelected());
            flagSoundFilenameTextField.setText(Configuration.getInstance().getString("sound.flag.filename").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$
            // Same rule for flag, read from the key sound.flag.filename.
            flagSoundCheckBox.setSelected(!Configuration.getInstance().getString("sound.flag.filename").equals("")); //$NON-NLS-1$ //$NON-NLS-2$
            flagSoundFilenameLabel.setEnabled(flagSoundCheckBox.isSelected());
            flagSoundFilenameTextField.setEnabled(flagSoundCheckBox.isSelected());
            flagSoundFileBrowseButton.setEnabled(flagSoundCheckBox.isSelected());
            openSoundFilenameTextField.setText(Configuration.getInstance().getString("sound.open.filename").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$
            // Same rule for open, read from the key sound.open.filename.
            openSoundCheckBox.setSelected(!Configuration.getInstance().getString("sound.open.filename").equals("")); //$NON-NLS-1$ //$NON-NLS-2$
            openSoundFilenameLabel.setEnabled(openSoundCheckBox.isSelected());
            openSoundFilenameTextField.setEnabled(openSoundCheckBox.isSelected());
            openSoundFileBrowseButton.setEnabled(openSoundCheckBox.isSelected());
            newSoundFilenameTextField.setText(Configuration.getInstance().getString("sound.new.filename").replace("\\\\", "\\")); //$NON-NLS-1$ //$NON-NLS-2$
            // Same rule for new, the last row, read from the key sound.new.filename.
            newSoundCheckBox.setSelected(!Configuration.getInstance().getString("sound.new.filename").equals("")); //$NON-NLS-1$ //$NON-NLS-2$
            newSoundFilenameLabel.setEnabled(newSoundCheckBox.isSelected());
            newSoundFilenameTextField.setEnabled(newSoundCheckBox.isSelected());
            newSoundFileBrowseButton.setEnabled(newSoundCheckBox.isSelected());
        }
        // Runs for both showing and hiding and centres the dialog over the main panel. It must
        // come before super.setVisible, because for a modal dialog that call does not return until
        // the dialog is hidden.
        setLocationRelativeTo(mainPanel);
        // With b true, this call blocks until the dialog is hidden again, because the constructor
        // made the dialog modal.
        super.setVisible(b);
    }

    /**
     * Shows the sounds dialog.
     *
     * @return The new values of the dialog.
     */
    public Values getValues() {
        // Cleared first so that a result left from an earlier showing cannot be returned again.
        values = null;
        // Blocks here while the modal dialog is open. setValues must run during this time for the
        // result to be non-null.
        setVisible(true);
        // Returns null unless setValues was called while the dialog was open. Among the code
        // shown, only the shared listener built with this dialog holds a reference it could use to
        // do that.
        return values;
    }
}
