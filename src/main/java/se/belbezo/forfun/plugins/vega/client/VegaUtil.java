package se.belbezo.forfun.plugins.vega.client;

import java.util.List;
import java.util.stream.Collectors;

import se.belbezo.ecolego.domain.EcolegoIndexList;
import se.belbezo.ecolego.domain.EcolegoParameter;
import se.belbezo.ecolego.domain.model.DataModel;
import se.belbezo.ecolego.domain.model.EcolegoIndexListModel;
import se.belbezo.facilialib.domain.common.IMaterial;
import se.belbezo.facilialib.domain.common.ITag;

public class VegaUtil {

	/**
	 * Returns the text after "QSAR:" in the first tag whose name starts with "QSAR:", so tag
	 * "QSAR:BCF" gives "BCF". Returns null unless the first index list is the data model's
	 * "Organic" list, compared by identity.
	 */
	public static String getQSARModelType(EcolegoParameter param) {
		DataModel dataModel = DataModel.getDataModel(param);
		EcolegoIndexListModel indexListModel = dataModel != null ? dataModel.getIndexListModel() : null;
		EcolegoIndexList organics = indexListModel != null ? (EcolegoIndexList) indexListModel.getByName("Organic") : null;
		
		if ( param.getDimension() > 0 && param.getIndexList(0) == organics ) {
			for ( ITag tag : param.getTags() ) {
				if ( tag.getName().startsWith("QSAR:") ) {
					return tag.getName().substring("QSAR:".length());
				}
			}
		}

		return null;
	}	

	/**
	 * Keeps enabled materials with a smiles property, in the material model's order.
	 */
	public static List<IMaterial> getSmilesMaterials(EcolegoParameter parameter) {
		return DataModel.getDataModel(parameter).getMaterialModel().getEnabled().stream()
				.filter(m -> m.getProperty("smiles") != null)
				.collect(Collectors.toList());
	}

	public static boolean isSmilesSetForMaterial(EcolegoParameter param) {
		if ( getSmilesMaterials(param).size() > 0 ) {
			return true;
		}
		
		return false;
	}
}
