package garrera.control.actions.game;

import java.awt.event.ActionEvent;

import garrera.control.actions.GarreRaAction;
import garrera.view.components.MainFrame;
import garrera.view.persistence.Configuration;

/**
 * The color action.
 */
public class Color extends GarreRaAction {

    /**
     * The serial version.
     */
    private static final long serialVersionUID = -2725457376310981362L;

    /**
     * @param s     The color text.
     * @param frame The main frame.
     */
    public Color(final String s, final MainFrame frame) {
        super(s, frame);
        setStatusText(Configuration.getInstance().getText("statusText.game.color"));
    }

    /**
     * Manage the color mode.
     *
     * @param e The action event.
     */
    @Override
    public final void actionPerformed(final ActionEvent e) {
        final boolean color = getMainPanel().isColored();
        getMainPanel().setColored(!color);
        Configuration.getInstance().putRealTimeconfiguration("user.color", Boolean.toString(!color));
        super.emptyStatusBar();
    }
}
