/*
 * Reacts to main-window events. Closing asks for confirmation and exits the application on yes.
 * Iconifying and deiconifying are relayed to the main panel's component listeners as hidden and
 * shown notifications. All other events are ignored.
 */
package garrera.control.listeners;

import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JOptionPane;

import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * {@link WindowListener} dealing with main window events.
 */
public class WindowListenerForMainFrame implements WindowListener {

    /** MainFrame instance. */
    private final MainFrame mainFrame;

    /**
     * Constructor.
     * 
     * @param newMainFrame
     *            MainFrame instance
     */
    public WindowListenerForMainFrame(final MainFrame newMainFrame) {
        mainFrame = newMainFrame;
    }

    @Override
    public final void windowActivated(final WindowEvent evt) {
    }

    @Override
    public final void windowClosed(final WindowEvent evt) {
    }

    @Override
    public final void windowClosing(final WindowEvent evt) {
        final Configuration configuration = Configuration.getInstance();
        final String message = configuration.getText("text.reallyQuit");
        final String title = configuration.getText("title.quit");

        // Only the prompt's parent depends on this check. When the panel is hidden, a null parent
        // makes JOptionPane use its default frame instead of the main window.
        if (mainFrame.getMainPanel().isShown()) { // MainPanel is displayed
            if (JOptionPane.showConfirmDialog(mainFrame, message, title,
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // Exit status 0 ends the JVM and every window with it. Answering no leaves the
                // application running.
                System.exit(0);
            }
        } else { // MainPanel has been hidden
            if (JOptionPane.showConfirmDialog(null, message, title,
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                System.exit(0);
            }
        }
    }

    @Override
    public final void windowDeactivated(final WindowEvent evt) {
    }

    @Override
    public final void windowDeiconified(final WindowEvent evt) {
        // Calls each listener directly with a null event instead of letting Swing dispatch one, so
        // these listeners must not read their argument.
        for (final ComponentListener listener : mainFrame.getMainPanel()
                .getComponentListeners()) {
            listener.componentShown(null);
        }
    }

    @Override
    public final void windowIconified(final WindowEvent evt) {
        // Mirrors windowDeiconified. Minimising reports the panel as hidden to each listener,
        // again with a null event, and the panel itself is not changed.
        for (final ComponentListener listener : mainFrame.getMainPanel()
                .getComponentListeners()) {
            listener.componentHidden(null);
        }
    }

    @Override
    public final void windowOpened(final WindowEvent evt) {
    }
}
