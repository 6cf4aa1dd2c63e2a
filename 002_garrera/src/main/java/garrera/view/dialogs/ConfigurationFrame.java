package garrera.view.dialogs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import garrera.control.listeners.ActionListenerForConfigurationFrame;
import garrera.control.listeners.WindowListenerForConfigurationFrame;
import garrera.view.persistence.Configuration;

/**
 * A window with a row per configuration key: the key, its value to edit and its default value.
 */
public class ConfigurationFrame extends JFrame {

    /** The serial version. */
    private static final long serialVersionUID = -6716905526404440311L;

    /** The columns of a text field. */
    private static final int COLUMNS = 16;

    /** The most height of the window in pixels. */
    private static final int MAX_HEIGHT = 600;

    /** The value's field of each key. */
    private final Map<String, JTextField> fields = new LinkedHashMap<>();

    /** The default's read-only field of each key. */
    private final Map<String, JTextField> defaultFields = new LinkedHashMap<>();

    /** The OK button, storing the values. */
    private final JButton okButton;

    /** The default button, putting the defaults back in the fields. */
    private final JButton defaultButton;

    /**
     * Builds a row per key with the values of the configuration now.
     */
    public ConfigurationFrame() {
        super(Configuration.getInstance().getText("title.configuration"));
        final Configuration configuration = Configuration.getInstance();
        final JPanel rows = new JPanel(new GridLayout(0, 3, 4, 2));
        rows.add(new JLabel(configuration.getText("text.key")));
        rows.add(new JLabel(configuration.getText("text.value")));
        rows.add(new JLabel(configuration.getText("text.default")));
        for (final String key : configuration.getKeys()) {
            final JTextField field = new JTextField(configuration.getString(key), COLUMNS);
            final JTextField defaultField = new JTextField(configuration.getDefault(key), COLUMNS);
            defaultField.setEditable(false);
            fields.put(key, field);
            defaultFields.put(key, defaultField);
            rows.add(new JLabel(key));
            rows.add(field);
            rows.add(defaultField);
        }
        okButton = new JButton(configuration.getText("text.ok"));
        defaultButton = new JButton(configuration.getText("text.default"));
        final ActionListenerForConfigurationFrame listener = new ActionListenerForConfigurationFrame(this);
        okButton.addActionListener(listener);
        defaultButton.addActionListener(listener);
        final JPanel buttons = new JPanel();
        buttons.add(okButton);
        buttons.add(defaultButton);
        add(new JScrollPane(rows), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowListenerForConfigurationFrame(this));
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        pack();
        setSize(new Dimension(getWidth() + COLUMNS, Math.min(getHeight(), MAX_HEIGHT)));
        setLocationRelativeTo(null);
    }

    /**
     * @return The value's field of each key.
     */
    public Map<String, JTextField> getFields() {
        return fields;
    }

    /**
     * @return The default's read-only field of each key.
     */
    public Map<String, JTextField> getDefaultFields() {
        return defaultFields;
    }

    /**
     * @return The OK button.
     */
    public JButton getOkButton() {
        return okButton;
    }

    /**
     * @return The default button.
     */
    public JButton getDefaultButton() {
        return defaultButton;
    }
}
