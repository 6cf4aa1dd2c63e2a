/*
 * Handles every action of the sounds dialog: a row's box enables or disables the row, a row's
 * Browse button puts a chosen file in the row's field, OK (or Enter in a field) hands the dialog
 * the ticked rows' files and hides it, Default puts the default files back, Cancel hides it.
 */
package garrera.control.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

import garrera.view.dialogs.SoundsDialog;
import garrera.view.persistence.Configuration;

/**
 * {@link ActionListener} of the sounds dialog.
 */
public class ActionListenerForDialogs implements ActionListener {

    /** The sounds, in the order of the dialog's rows. */
    private static final String[] SOUNDS = {"timer", "defeat", "victory", "flag", "open", "new"};

    /** The sounds dialog. */
    private final SoundsDialog dialog;

    /** Each row's check box. */
    private final JCheckBox[] boxes;

    /** Each row's label. */
    private final JLabel[] labels;

    /** Each row's text field. */
    private final JTextField[] fields;

    /** Each row's browse button. */
    private final JButton[] browseButtons;

    /**
     * @param newDialog The sounds dialog, whose rows are already built.
     */
    public ActionListenerForDialogs(final SoundsDialog newDialog) {
        dialog = newDialog;
        boxes = new JCheckBox[] {dialog.getTimerSoundCheckBox(), dialog.getDefeatSoundCheckBox(),
            dialog.getVictorySoundCheckBox(), dialog.getFlagSoundCheckBox(), dialog.getOpenSoundCheckBox(),
            dialog.getNewSoundCheckBox()};
        labels = new JLabel[] {dialog.getTimerSoundFilenameLabel(), dialog.getDefeatSoundFilenameLabel(),
            dialog.getVictorySoundFilenameLabel(), dialog.getFlagSoundFilenameLabel(),
            dialog.getOpenSoundFilenameLabel(), dialog.getNewSoundFilenameLabel()};
        fields = new JTextField[] {dialog.getTimerSoundFilenameTextField(), dialog.getDefeatSoundFilenameTextField(),
            dialog.getVictorySoundFilenameTextField(), dialog.getFlagSoundFilenameTextField(),
            dialog.getOpenSoundFilenameTextField(), dialog.getNewSoundFilenameTextField()};
        browseButtons = new JButton[] {dialog.getTimerSoundFileBrowseButton(), dialog.getDefeatSoundFileBrowseButton(),
            dialog.getVictorySoundFileBrowseButton(), dialog.getFlagSoundFileBrowseButton(),
            dialog.getOpenSoundFileBrowseButton(), dialog.getNewSoundFileBrowseButton()};
    }

    /**
     * Enables or disables a row as its box says.
     *
     * @param row The row.
     */
    private void enableRow(final int row) {
        final boolean enabled = boxes[row].isSelected();
        labels[row].setEnabled(enabled);
        fields[row].setEnabled(enabled);
        browseButtons[row].setEnabled(enabled);
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        final Object source = evt.getSource();
        for (int row = 0; row < SOUNDS.length; row++) {
            if (source == boxes[row]) {
                enableRow(row);
                return;
            }
            if (source == browseButtons[row]) {
                final JFileChooser chooser = new JFileChooser();
                if (chooser.showOpenDialog(dialog) == JFileChooser.APPROVE_OPTION) {
                    fields[row].setText(chooser.getSelectedFile().getPath());
                }
                return;
            }
        }
        if (source == dialog.getOkButton() || source instanceof JTextField) {
            final String[] files = new String[SOUNDS.length];
            for (int row = 0; row < SOUNDS.length; row++) {
                files[row] = boxes[row].isSelected() ? fields[row].getText() : "";
            }
            final SoundsDialog.Values values = new SoundsDialog.Values();
            values.setTimerSoundFilename(files[0]);
            values.setDefeatSoundFilename(files[1]);
            values.setVictorySoundFilename(files[2]);
            values.setFlagSoundFilename(files[3]);
            values.setOpenSoundFilename(files[4]);
            values.setNewSoundFilename(files[5]);
            dialog.setValues(values);
            dialog.setVisible(false);
        } else if (source == dialog.getDefaultButton()) {
            for (int row = 0; row < SOUNDS.length; row++) {
                fields[row].setText(Configuration.getInstance().getDefault("sound." + SOUNDS[row] + ".filename"));
                boxes[row].setSelected(!fields[row].getText().isEmpty());
                enableRow(row);
            }
        } else if (source == dialog.getCancelButton()) {
            dialog.setVisible(false);
        }
    }
}
