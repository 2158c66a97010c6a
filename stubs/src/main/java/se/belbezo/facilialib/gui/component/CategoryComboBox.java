// Stand-in for the host framework: an editable choice of material categories; a typed name is made a category by the factory.
package se.belbezo.facilialib.gui.component;

import java.util.Collection;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import se.belbezo.facilialib.domain.common.ICategory;
import se.belbezo.facilialib.domain.common.ICategoryFactory;

public class CategoryComboBox extends JComboBox<ICategory>
{
	private ICategoryFactory factory;

	public CategoryComboBox()
	{
		setEditable(true);
	}

	public void setCategories(Collection<ICategory> categories)
	{
		setCategories(categories.stream().filter(c -> c != null).toArray(ICategory[]::new));
	}

	public void setCategories(ICategory[] categories)
	{
		setModel(new DefaultComboBoxModel<>(categories));
	}

	public void setCategoryFactory(ICategoryFactory factory)
	{
		this.factory = factory;
	}

	public ICategory getCategory()
	{
		Object item = getSelectedItem();
		if (item instanceof ICategory category)
			return category;
		return item == null || factory == null ? null : factory.getCategory(item.toString().trim());
	}
}
