package se.belbezo.forfun.ui.view.info;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import javax.swing.Action;
import javax.swing.JComponent;

import org.jdesktop.swingx.JXPanel;

import se.belbezo.ecolego.domain.model.EcolegoProject;
import se.belbezo.ecolego.ui.component.EcolegoLabels;
import se.belbezo.ecolego.ui.workbench.actions.HelpAction;
import se.belbezo.facilialib.gui.util.BelbezoPanelBuilder;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.facilialib.resources.Resources;
import se.belbezo.player.main.PlayerDefaults;
import se.belbezo.player.ui.view.AbstractPlayerView;
import se.belbezo.player.ui.view.context.InfoPanel;

/**
 * Displays a panel of information about the project
 * 
 */
public class ForFunInfoView extends AbstractPlayerView {

    /**
     * The view id
     */
    public static final String ID = "player-info";

    /**
     * The project information panel
     */
    private InfoPanel infoP;

    /**
     * Project actions come from the shared ActionRepository. The help action is keyed on this
     * class.
     */
    public Action[] createActions() {
        return new Action[] {ActionRepository.get("new-project"),ActionRepository.get("open-project"),ActionRepository.get("save-project"),ActionRepository.get("save-as-project"),ActionRepository.get("save-assessment"),ActionRepository.get("show-preferences"),new HelpAction(getClass())};
    }

    /**
     * Create the information view
     */
    public ForFunInfoView() {
        // The icon is loaded as a classpath resource.
        setIcon(Resources.getImageIcon("se/belbezo/forfun/resources/images/logo_24.png"));
        setTitle(EcolegoLabels.INFORMATION);
        setDescription("Info");
    }

    /**
     * Compares by reference, so passing the same project instance again does not refresh the
     * panel.
     */
    public void notifyProjectChanged(EcolegoProject oldProject, EcolegoProject newProject) {
        // check if it has changed
        if (oldProject != newProject) {
            updateInfoPanel(newProject);
        }
    }

    /**
     * Updates the information panel with the new project data
     * 
     * @param newProject the project to update the panel with
     */
    protected void updateInfoPanel(EcolegoProject newProject) {

        // set the information
        if (infoP != null) {
            // infoP is null until createContent runs, and project changes arriving before that are
            // not shown.
            infoP.readValues(newProject);
        }
    }

    /**
     * @see se.belbezo.facilialib.gui.workbench.IView#getId()
     */
    @Override
    public String getId() {
        return ID;
    }

    /**
     * Must run before buildView, which adds infoP's view.
     */
    public void createContent() {
        infoP = new InfoPanel();
    }

    /**
     * @see se.belbezo.facilialib.gui.workbench.AbstractView#buildView()
     */
    protected JComponent buildView() {
        // The single column and first row grow so the info panel fills the view. The second row is
        // only as tall as its content.
        FormLayout layout = new FormLayout("0dlu:grow", "0dlu:grow,pref");
        PanelBuilder builder = new BelbezoPanelBuilder(layout, new JXPanel());
        CellConstraints cc = new CellConstraints();

        // add the information
        builder.add(infoP.getView(), cc.xy(1, 1, "f,f"));

        // configure the panel
        PlayerDefaults.configurePanel(builder);
        return builder.getPanel();
    }
    
}
