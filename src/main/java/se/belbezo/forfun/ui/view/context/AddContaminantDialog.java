/*
 * Collects a contaminant's name, full name, category and metal or organic type, and writes them
 * onto a material the caller supplies. showDialog stores the model and material, fills the
 * category list from the categories of the model's existing materials, then opens the dialog;
 * confirm copies the entries onto the material. The name field is checked by an IdValidator that
 * uses the material as its context, and each validation-result change updates the warning label
 * and the OK button. The radio buttons switch a card panel between an empty metal card and a
 * SMILES field for organics. createView lays out the widgets that createComponents builds, so
 * those fields are null until createComponents has run.
 */
package se.belbezo.forfun.ui.view.context;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.Collection;
import java.util.stream.Collectors;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.validation.IdValidator;
import se.belbezo.ecolego.ui.component.EcolegoComponentFactory;
import se.belbezo.ecolego.ui.component.NameTextField;
import se.belbezo.ecolego.util.GUIUtil;
import se.belbezo.facilialib.domain.common.ICategory;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.domain.common.UnitFactory;
import se.belbezo.facilialib.domain.validation.ValidationMessage;
import se.belbezo.facilialib.domain.validation.ValidationResult;
import se.belbezo.facilialib.gui.component.AbstractDialog;
import se.belbezo.facilialib.gui.component.CategoryComboBox;
import se.belbezo.facilialib.gui.component.ComponentFactory;
import se.belbezo.facilialib.gui.component.Labels;
import se.belbezo.facilialib.gui.util.dialogs.Dialogs;

public class AddContaminantDialog extends AbstractDialog {

    /**
     * Card keys shared by createSpecificsPanel, which registers the cards, and the metal radio
     * button listener, which shows them.
     */
    private static final String CARD_METAL = "metals";
    private static final String CARD_ORGANIC = "organics";
	
	 /**
     * The object's name
     */
    private NameTextField nameTF;
    private JLabel nameWarningL;
    
    /**
     * The object's full name
     */
    private JTextField fullNameTF;
    
    /**
     * Radio button to select wheter the material is organic.
     */
    private JRadioButton organicRB;
    
    /**
     * Radio button to select wheter the material is metal.
     */
    private JRadioButton metalRB;

    
    /**
     * The object's category
     */
    private CategoryComboBox categoryCB;

    
    /**
     * The simulation model
     */
    private DataModel model;
	

	/**
	 * The material being edited. showDialog sets it, and cancel and release clear it, so
	 * getMaterial returns null after a cancel.
	 */
	private IMaterial material;
	
	 /**
     ** 
     * The id validator
     */
    private IdValidator idValidator;

	private JPanel specificsP;

	private CardLayout specificsLayout;

	private JPanel specificsPanel;

	private JTextField smilesTF;
    
	public AddContaminantDialog(){
		getDialog().setTitle("Add Contaminant");
	}

	public Dimension getDefaultSize() {
		return new Dimension(500, 400);
	}
	
	@Override
	public JPanel createView() {
		 // the define rows
        FormLayout layout = new FormLayout("right:max(40dlu;pref), 3dlu, 100dlu:grow",
                "pref, 3dlu, pref,3dlu,pref,3dlu,pref,3dlu,pref,3dlu,pref,3dlu,pref,0dlu:grow,pref");
        // Grid rows are 1 separator, 3 name, 5 full name, 7 category, 9 and 11 the two type
        // buttons, 13 the type-specific card panel, 14 a growing spacer and 15 the warning label.
        CellConstraints cc = new CellConstraints();
        PanelBuilder builder = new PanelBuilder(layout);
        builder.setDefaultDialogBorder();
        builder.addSeparator(Labels.INFORMATION, cc.xyw(1, 1, 3));
        builder.addLabel(Labels.NAME, cc.xy(1, 3));
        builder.addLabel(Labels.FULL_NAME, cc.xy(1, 5));
        builder.addLabel(Labels.CATEGORY, cc.xy(1, 7));
        builder.addLabel(Labels.TYPE, cc.xy(1, 9));
        // Spans all three columns in the last row, below the growing spacer, so validation
        // messages sit at the bottom of the dialog.
        builder.add(nameWarningL, cc.xyw(1, 15, 3, "f,b"));

        // add the name
        builder.add(nameTF, cc.xy(3, 3, "f,c"));

        // add the full name
        builder.add(fullNameTF, cc.xy(3, 5, "f,c"));

        // add the category
        builder.add(categoryCB, cc.xy(3, 7));
        
            // add the radio buttons
        builder.add(organicRB, cc.xy(3, 9));
        builder.add(metalRB, cc.xy(3, 11));
        
        createSpecificsPanel();
        builder.add(specificsP, cc.xyw(1,13,3,"f,f"));
        return builder.getPanel();
	}
	
	private void createSpecificsPanel() {
		specificsLayout = new CardLayout();
		specificsP = new JPanel( specificsLayout );
		// The metal card is added first, and CardLayout shows its first card. This matches the
		// metal button's default selection without the listener having to run.
		specificsP.add(CARD_METAL, createMetalSpecificsPanel() );
		specificsP.add(CARD_ORGANIC, createOrganicSpecificsPanel() );
		
	}

	/**
	 * Uses the same column spec as the outer form, with the SMILES label in column 1 and the field
	 * in column 3.
	 */
	private Component createOrganicSpecificsPanel() {
		 // the define rows
        FormLayout layout  = new FormLayout("right:max(40dlu;pref), 3dlu, 100dlu:grow",
                "pref");
        CellConstraints cc = new CellConstraints();
        PanelBuilder builder = new PanelBuilder(layout);
        builder.addLabel("SMILES", cc.xy(1, 1));
        
        builder.add(smilesTF, cc.xy(3, 1));
        return builder.getPanel();
	}

	private Component createMetalSpecificsPanel() {
		return new JPanel();
	}

	public void createComponents() {
		 // name
        nameTF = EcolegoComponentFactory.createNameTextField();
        // Each new validation result from the name field re-runs handleChange, which refreshes the
        // warning and the OK button.
        nameTF.addPropertyChangeListener("validation-result",evt-> handleChange());

        // add validators
        idValidator = new IdValidator();
        nameTF.addValidator(idValidator);
        nameWarningL = ComponentFactory.createLabel();

        // full name
        fullNameTF = ComponentFactory.createTextField(30);

        // category
        categoryCB = new CategoryComboBox();
        
        organicRB = ComponentFactory.createRadioButton("Organic");
        metalRB = ComponentFactory.createRadioButton("Metal");
        // The default is set before the listener below is attached, so no card switch is requested
        // here.
        metalRB.setSelected(true); //Select metals by default
        // Because both buttons share a ButtonGroup, choosing Organic deselects Metal and fires
        // this listener, which then shows the organic card.
        metalRB.addItemListener(evt-> {
        	if(metalRB.isSelected()){
        		specificsLayout.show(specificsP, CARD_METAL);
        	}else {
        		specificsLayout.show(specificsP, CARD_ORGANIC);
        	}
        });
        ButtonGroup group = new ButtonGroup();
        group.add(organicRB);
        group.add(metalRB);
        smilesTF = ComponentFactory.createTextField();
	}

    /**
     * Displays the Add Contaminant Dialog
     * @param model
     * @param defaultMaterial 
     */
    public void showDialog(DataModel model, IMaterial defaultMaterial) {
        readValues(model,defaultMaterial);
        super.showDialog();
    }

    /**
     * Read the values from the specified model and material
     * @param model
     * @param defaultMaterial 
     */
    private void readValues(DataModel model, IMaterial defaultMaterial) {
        this.model = model;
        nameTF.setText("");
        if(model!=null){
        	// The material becomes the validators' context before any name is typed.
        	setMaterial(defaultMaterial);
	        // get the categories
	        Collection<ICategory> categories = model.getMaterialModel().stream().map(m->m.getCategory()).collect(Collectors.toSet());
	        categoryCB.setCategories(categories);
	        categoryCB.setCategoryFactory(model.getAnnotationModel());
	        // No category is preselected, so confirm stores whatever categoryCB.getCategory
	        // returns for an untouched combo.
	        categoryCB.setSelectedItem(null);
        }else {
        	// With no model there are no categories to offer and no factory for new ones.
        	categoryCB.setCategories(new ICategory[0]);
        	categoryCB.setCategoryFactory(null);
        }
    }

   

	public IMaterial getMaterial() {
    	return material;
    }

    /**
     * Sets the material for the dialog
     * 
     * @param material the material to set
     */
    private void setMaterial(IMaterial material) {
        this.material = material;

        // set context for validators
        idValidator.setContext(material);
        nameTF.setContext(material);
    }

    @Override
    public void confirm() {
    	// With no material, confirm only closes the dialog. If the new name is vetoed, the
    	// exception is shown and the dialog stays open with nothing else written.
    	if(material!=null) {
           	try {
           		material.setName(nameTF.getObjectName());
           	} catch (PropertyVetoException e) {
			Dialogs.exception("Error adding new contaminant", e);
			return;
           	}
           	material.setFullName(fullNameTF.getText());
           	// Every contaminant added here gets the unit "mg", whatever was on the material
           	// before.
           	material.setUnit(UnitFactory.getUnit("mg"));
           	material.setCategory(categoryCB.getCategory());
           	// A smiles property is written only for organics. For metals any existing smiles value
           	// is left as it was.
           	if(!this.metalRB.isSelected()) {
           		material.setProperty("smiles",smilesTF.getText());
           	}
           }
     	
        super.confirm();
    }

    @Override
    public void cancel() {
        // Clearing the material first lets the caller see the cancel as a null from getMaterial.
        setMaterial( null);
        super.cancel();
    }

    /**
     * Do object dependent releasing. This to remove circular references in
     * "child-parent" bindings in gui components.
     */
    public void release() {
        model = null;
        setMaterial( null);
    }

    /**
     * Handle a validation event
     */
    public void handleChange() {
    	// A null result or one with no messages clears the label and icon and enables OK.
    	ValidationResult result = nameTF.getValidationResult();

        // get the message, severity, okEnabled and okTooltipLabel text
        String errorMessage = "";
        Icon errorIcon = null;
        boolean ok = true;
        if ((result != null) && result.hasMessages()) {
            // Only errors disable OK, so a result with warnings alone still allows confirming.
            ok = !result.hasErrors();
            // Only the first message is shown, and the icon follows the result's overall severity.
            ValidationMessage message = (ValidationMessage) result.getMessages().get(0);
            errorMessage = message.formattedText();
            errorIcon = GUIUtil.getIcon(result.getSeverity());
        }

        // update the gui
        nameWarningL.setText(errorMessage);
        nameWarningL.setIcon(errorIcon);
        setOkEnabled(ok);
    }

	public boolean isOrganic() {
		// The two buttons share a group, so this is true exactly when Metal is not selected.
		return this.organicRB.isSelected();
	}
	

}
