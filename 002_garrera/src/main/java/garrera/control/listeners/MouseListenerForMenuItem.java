/*
 * Shows a menu item's action hint in the main panel's status bar while the pointer is over the
 * item, and resets the bar when the pointer leaves. The hint is the status text each GarreRaAction
 * sets in its constructor. Clicks, presses and releases are ignored.
 */
package garrera.control.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainPanel;

/**
 * {@link MouseListener} to display text when selecting a
 * {@link GarreRaAction}.
 */
public class MouseListenerForMenuItem implements MouseListener {

    /** JMenuItem instance to manage. */
    private final JMenuItem item;

    /** MainPanel instance to manage (for accessing to statusBar). */
    private final MainPanel mainPanel;

    /**
     * Creates a new instance of MouseListenerForMenuItem.
     * 
     * @param newItem
     *            JMenuItem instance to manage
     * @param newMainPanel
     *            MainPanel instance to manage
     */
    public MouseListenerForMenuItem(final JMenuItem newItem,
            final MainPanel newMainPanel) {
        item = newItem;
        mainPanel = newMainPanel;
    }

    @Override
    public final void mouseClicked(final MouseEvent evt) {
    }

    @Override
    public final void mouseEntered(final MouseEvent evt) {
        // Items without an action leave the bar unchanged. An action that is not a GarreRaAction
        // would fail the cast.
        if (item.getAction() != null) {
            mainPanel.getStatusBar().setText(
                    ((GarreRaAction) item.getAction()).getStatusText());
        }
    }

    @Override
    public final void mouseExited(final MouseEvent evt) {
        // Resets the bar to a single space on every exit, whether or not a hint was shown on
        // entry.
        mainPanel.getStatusBar().setText(" ");

    }

    @Override
    public final void mousePressed(final MouseEvent evt) {
    }

    @Override
    public final void mouseReleased(final MouseEvent evt) {
    }

}
