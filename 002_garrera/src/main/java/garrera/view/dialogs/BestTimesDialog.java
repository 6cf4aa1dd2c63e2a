/*
 * Builds the best-times message from the stored best time of each difficulty, read again at each
 * showing because MessageDialog asks getMessage whenever the dialog is made visible.
 */
package garrera.view.dialogs;

import java.text.MessageFormat;

import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * The best time of each difficulty.
 */
public class BestTimesDialog extends MessageDialog {

    /** The serial version. */
    private static final long serialVersionUID = 5811425386095233811L;

    /**
     * @param mainPanel The main panel.
     */
    public BestTimesDialog(final MainPanel mainPanel) {
        super(mainPanel, "title.bestTimes");
    }

    @Override
    protected final String getMessage() {
        final Configuration c = Configuration.getInstance();
        // The template gets the beginner, intermediate and expert times as arguments 0, 1 and 2,
        // in that order.
        return MessageFormat.format(c.getText("text.bestTimes"), c.getString("bestTime.beginner"),
                c.getString("bestTime.intermediate"), c.getString("bestTime.expert"));
    }
}
