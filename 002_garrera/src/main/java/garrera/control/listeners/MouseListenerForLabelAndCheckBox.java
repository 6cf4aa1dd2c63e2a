/*
 * Makes a label act as part of a check box. A click on the component this listener is attached to
 * is forwarded to the box through doClick, which toggles it and fires its listeners as a real
 * click would. All other mouse events are ignored.
 */
package garrera.control.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JCheckBox;

/**
 * {@link MouseListener} to manage label over a JCheckBox object.
 */
public class MouseListenerForLabelAndCheckBox implements MouseListener {

    /** JCheckBox instance to manage. */
    private final JCheckBox checkBox;

    /**
     * Creates a new instance of MouseListenerForLabelAndCheckBox.
     * 
     * @param newCheckBox
     *            JCheckBox instance to manage
     */
    public MouseListenerForLabelAndCheckBox(final JCheckBox newCheckBox) {
        checkBox = newCheckBox;
    }

    @Override
    public final void mouseClicked(final MouseEvent evt) {
        // Reacts only to mouseClicked, so a press and release that Swing does not report as a
        // click does not toggle the box.
        checkBox.doClick();
    }

    @Override
    public final void mouseEntered(final MouseEvent evt) {
    }

    @Override
    public final void mouseExited(final MouseEvent evt) {
    }

    @Override
    public final void mousePressed(final MouseEvent evt) {
    }

    @Override
    public final void mouseReleased(final MouseEvent evt) {
    }
}
