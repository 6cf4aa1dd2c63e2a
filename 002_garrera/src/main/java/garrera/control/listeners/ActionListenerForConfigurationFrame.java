/*
 * Handles the configuration window's OK and default buttons; events from any other source are
 * ignored. OK copies every field's text into the real-time configuration on a separate thread and
 * disables the button while it runs. Default copies each default field's text into the field with
 * the same key and stores nothing, so the user must still press OK to save.
 */
package garrera.control.listeners;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import garrera.view.dialogs.ConfigurationFrame;
import garrera.view.persistence.Configuration;

/**
 * {@link ActionListener} dealing with clicks on OK and default buttons
 * from ConfigurationFrame window.
 */
public class ActionListenerForConfigurationFrame implements ActionListener {

    /** Configuration's frame. */
    private final ConfigurationFrame configurationFrame;

    /**
     * Builds a new instance of ActionListenerForConfigurationFrame.
     * 
     * @param newConfigurationFrame
     *            Instance of ConfigurationFrame
     */
    public ActionListenerForConfigurationFrame(
            final ConfigurationFrame newConfigurationFrame) {
        configurationFrame = newConfigurationFrame;
    }

    @Override
    public final void actionPerformed(final ActionEvent evt) {
        if (evt.getSource() == configurationFrame.getOkButton()) {

            // Saving runs off the event thread. OK is disabled at the start of the run and
            // re-enabled after the loop.
            new Thread() {
                @Override
                public void run() {
                    configurationFrame.getOkButton().setEnabled(false);
                    final Configuration configuration = Configuration
                            .getInstance();

                    for (final String key : configurationFrame.getFields()
                            .keySet()) {
                        final String value = configurationFrame.getFields()
                                .get(key).getText();
                        if (value != null) {
                            // An empty value is stored only for editable fields. For example, an
                            // editable field holding "" stores "", while a read-only field holding
                            // "" leaves its key untouched.
                            if (!value.equals("")
                                    || configurationFrame.getFields().get(key)
                                            .isEditable()) {
                                configuration.putRealTimeconfiguration(key,
                                        value);
                            }
                        }
                    }
                    configurationFrame.getOkButton().setEnabled(true);
                }
            }.start();
        } else if (evt.getSource() == configurationFrame.getDefaultButton()) {
            // Every key of getFields must also have a text field in getDefaultFields. Otherwise
            // the lookup yields no field and the copy fails.
            for (final String key : configurationFrame.getFields().keySet()) {
                configurationFrame.getFields().get(key)
                        .setText(configurationFrame.getDefaultFields().get(key)
                                .getText());
            }
        }
    }

}
