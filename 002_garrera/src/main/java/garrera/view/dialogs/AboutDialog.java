package garrera.view.dialogs;

import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * The about dialog.
 */
public class AboutDialog extends MessageDialog {

    /** The serial version. */
    private static final long serialVersionUID = 948153059L;

    /**
     * @param mainPanel The main panel.
     */
    public AboutDialog(final MainPanel mainPanel) {
        super(mainPanel, "title.about");
    }

    @Override
    protected final String getMessage() {
        return Configuration.getInstance().getText("text.about");
    }
}
