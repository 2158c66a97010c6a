package se.belbezo.forfun.plugins.vega;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.util.Util;
import se.belbezo.facilialib.gui.component.IActionValidator;
import se.belbezo.facilialib.gui.workbench.IViewActionProvider;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.facilialib.resources.Resources;
import se.belbezo.facilialib.util.CollectionUtil;
import se.belbezo.forfun.plugins.vega.client.VegaUtil;
import se.belbezo.forfun.plugins.vega.ui.VegaDialog;

/**
 * Adds one Vega QSAR action to the player-parameter view when the Vega launcher exists in the
 * folder stored under vega.path. The action opens a VegaDialog for the first selected
 * EcolegoParameter. It stays enabled only while that parameter has SMILES set and a QSAR model
 * type, as VegaUtil reports. The check runs each time the selection manager fires
 * selected-data-objects and each time getActions returns the action.
 */
public class VegaViewActionProvider implements IViewActionProvider, IActionValidator
{
	private final String homePageURI = "https://www.vegahub.eu";

	private final String APPLICATION_PREFERENCE = "vega.path";
	private final String APPLICATION_DEFAULT_PATH = "";
	private final String APPLICATION_EXE = "Vega-launcher-WIN.bat";

	private Action action;
	
	public VegaViewActionProvider()
	{
		// The listener is registered later on the event dispatch thread, after construction
		// finishes.
		EventQueue.invokeLater(() -> init());
	}
	
	private void init()
	{
		Workbench.getSelectionManager().addPropertyChangeListener("selected-data-objects", evt -> validateActions());
	}
	
	@Override
	public List<Action> getActions(String viewId)
	{
		if ("player-parameter".equals(viewId) && isInstalled())
		{
			// One instance is reused across calls, so selection events enable or disable the same
			// object the view holds.
			if (action == null)
				action = new VegaQSARAction();
			validateActions();
			
			return Arrays.asList(action);
		}
		return Collections.emptyList();
	}

	private boolean isInstalled()
	{
		File applicationFile = getApplicationFile();
		if (applicationFile != null && applicationFile.exists())
			return true;
		return false;
	}

	private File getApplicationFile()
	{
		File defaultfile = new File(APPLICATION_DEFAULT_PATH);

		File folder = Resources.getFilePreference(APPLICATION_PREFERENCE, defaultfile);

		if (folder != null)
		{
			File file = new File(folder, APPLICATION_EXE);
			return file.exists() ? file : null;
		}
		return null;
	}

	private class VegaQSARAction extends AbstractAction
	{
		public VegaQSARAction()
		{
			// A null name leaves the action with only its icon.
			super(null, Resources.getImageIcon("se/belbezo/forfun/resources/plugins/vega/logoVega.jpg"));
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The selection is checked again at click time; an empty selection or a first object
			// that is not a parameter does nothing.
			Object first = CollectionUtil.getFirst(Util.getObjects());
			if (first instanceof EcolegoParameter)
			{
				EcolegoParameter param = (EcolegoParameter) first;

				VegaDialog dialog = new VegaDialog();
				dialog.showDialog(param);
			}
		}
	}

	@Override
	public void validateActions()
	{
		// Selection events that arrive before getActions first creates the action are ignored.
		if (action != null)
		{
			action.setEnabled(isQsarAvailableForSelection());
		}
	}
	
	private boolean isQsarAvailableForSelection()
	{
		Object first = CollectionUtil.getFirst(Util.getObjects());
		if (first instanceof EcolegoParameter)
		{
			EcolegoParameter param = (EcolegoParameter) first;
			if (VegaUtil.isSmilesSetForMaterial(param) && VegaUtil.getQSARModelType(param) != null)
				return true;
			else
				return false;
		}
		return false;

	}

}
