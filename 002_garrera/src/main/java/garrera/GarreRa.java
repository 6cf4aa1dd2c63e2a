package garrera;

import javax.swing.SwingUtilities;

import garrera.view.components.MainFrame;

/**
 * Starts the game.
 */
public final class GarreRa {

    /**
     * No instances.
     */
    private GarreRa() {
    }

    /**
     * Builds the main frame on the event thread and shows it.
     *
     * @param args Not used.
     */
    public static void main(final String[] args) {
        SwingUtilities.invokeLater(() -> new MainFrame().setVisible(true));
    }
}
