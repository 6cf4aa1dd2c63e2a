package garrera.view.dialogs;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * A modal dialog showing a message, read again at each showing, and an OK button that closes it.
 */
public abstract class MessageDialog extends JDialog {

    /** The serial version. */
    private static final long serialVersionUID = -3551036207938322950L;

    /** The margin around the message in pixels. */
    private static final int MARGIN = 16;

    /** The main panel, which the dialog is shown over. */
    private final MainPanel mainPanel;

    /** The message. */
    private final JLabel message = new JLabel();

    /** The OK button. */
    private final JButton okButton = new JButton(Configuration.getInstance().getText("text.ok"));

    /**
     * @param newMainPanel The main panel, which the dialog is shown over.
     * @param titleKey     The key of the title's text.
     */
    protected MessageDialog(final MainPanel newMainPanel, final String titleKey) {
        super((JFrame) null, Configuration.getInstance().getText(titleKey), true);
        mainPanel = newMainPanel;
        message.setBorder(BorderFactory.createEmptyBorder(MARGIN, MARGIN, MARGIN, MARGIN));
        okButton.addActionListener(e -> setVisible(false));
        final JPanel buttons = new JPanel();
        buttons.add(okButton);
        add(message, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        setResizable(false);
    }

    /**
     * @return The message to show now.
     */
    protected abstract String getMessage();

    /**
     * @return The OK button.
     */
    public JButton getOkButton() {
        return okButton;
    }

    /**
     * Shows the message read now, over the main panel.
     *
     * @param b Whether to show the dialog.
     */
    @Override
    public void setVisible(final boolean b) {
        if (b) {
            message.setText(getMessage());
            pack();
            setLocationRelativeTo(mainPanel);
        }
        super.setVisible(b);
    }
}
