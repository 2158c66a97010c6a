// Stand-in for the host framework: a model's objects; its listeners hear every event of them.
package se.belbezo.ecolego.domain.model;

import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import se.belbezo.ecolego.domain.SubSystem;
import se.belbezo.facilialib.domain.common.AbstractDataObject;
import se.belbezo.facilialib.domain.common.IDataObject;

public class DataModel extends AbstractDataObject
{
	private final EcolegoIndexListModel indexListModel = new EcolegoIndexListModel(this);
	private final MaterialModel materialModel = new MaterialModel(this);
	private final AnnotationModel annotationModel = new AnnotationModel();
	private final List<SubSystem> subSystems = new ArrayList<>();
	private boolean validationEnabled = true;

	public DataModel()
	{
		super("model");
	}

	/**
	 * The model an object belongs to, found through its parents; null when it belongs to none.
	 */
	public static DataModel getDataModel(IDataObject object)
	{
		while (object instanceof AbstractDataObject o && !(object instanceof DataModel))
			object = o.getParent();
		return (DataModel) object;
	}

	@Override
	public PropertyChangeSupport support()
	{
		return super.support();
	}

	public DataObjectFinder getFinder()
	{
		return new DataObjectFinder(this);
	}

	public DataObjectFactory getFactory()
	{
		return new DataObjectFactory(this);
	}

	public EcolegoIndexListModel getIndexListModel()
	{
		return indexListModel;
	}

	public MaterialModel getMaterialModel()
	{
		return materialModel;
	}

	public AnnotationModel getAnnotationModel()
	{
		return annotationModel;
	}

	public List<SubSystem> getSubSystems()
	{
		return subSystems;
	}

	public void addSubSystem(SubSystem subSystem)
	{
		subSystems.add(subSystem);
		subSystem.setParent(this);
	}

	public boolean isValidationEnabled()
	{
		return validationEnabled;
	}

	public void setValidationEnabled(boolean validationEnabled)
	{
		this.validationEnabled = validationEnabled;
	}
}
