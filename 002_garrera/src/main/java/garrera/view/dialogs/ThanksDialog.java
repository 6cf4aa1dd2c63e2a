package garrera.view.dialogs;

import garrera.view.components.MainPanel;
import garrera.view.persistence.Configuration;

/**
 * The thanks dialog.
 */
public class ThanksDialog extends MessageDialog {

    /** The serial version. */
    private static final long serialVersionUID = 744523088L;

    /**
     * @param mainPanel The main panel.
     */
    public ThanksDialog(final MainPanel mainPanel) {
        super(mainPanel, "title.thanks");
    }

    @Override
    protected final String getMessage() {
        return Configuration.getInstance().getText("text.thanks");
    }
}
