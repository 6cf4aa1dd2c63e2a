/*
 * Asks for confirmation when the configuration window is being closed and ends the whole
 * application if the answer is yes. All other window events are ignored.
 */
package garrera.control.listeners;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

import garrera.view.dialogs.ConfigurationFrame;
import garrera.view.persistence.Configuration;

/**
 * {@link WindowListener} dealing with configuration window events.
 */
public class WindowListenerForConfigurationFrame implements WindowListener {

    /** ConfigurationFrame instance. */
    private final ConfigurationFrame configurationFrame;

    /**
     * Constructor.
     * 
     * @param newConfigurationFrame
     *            configuration's frame.
     */
    public WindowListenerForConfigurationFrame(
            final ConfigurationFrame newConfigurationFrame) {
        configurationFrame = newConfigurationFrame;
    }

    @Override
    public final void windowActivated(final WindowEvent evt) {
    }

    @Override
    public final void windowClosed(final WindowEvent evt) {
    }

    @Override
    public final void windowClosing(final WindowEvent evt) {
        // The prompt's message and title are both read through getText, using the keys
        // text.reallyQuit and title.quit.
        final Configuration configuration = Configuration.getInstance();
        final String message = configuration.getText("text.reallyQuit");
        final String title = configuration.getText("title.quit");
        // The prompt is centred on the configuration window. Any answer other than yes, including
        // dismissing the prompt, returns without exiting.
        if (JOptionPane.showConfirmDialog(configurationFrame, message, title,
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Exits the whole JVM with status 0, so every other open window ends with it.
            System.exit(0);
        }
    }

    @Override
    public final void windowDeactivated(final WindowEvent evt) {
    }

    @Override
    public final void windowDeiconified(final WindowEvent evt) {
    }

    @Override
    public final void windowIconified(final WindowEvent evt) {
    }

    @Override
    public final void windowOpened(final WindowEvent evt) {
    }

}
