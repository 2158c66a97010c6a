package se.belbezo.forfun.ui.view.result;

import java.util.Collection;

import javax.swing.ActionMap;
import javax.swing.JPopupMenu;
import javax.swing.tree.DefaultMutableTreeNode;

import se.belbezo.ecolego.simulation.model.ContextReference;
import se.belbezo.ecolego.ui.workbench.EcolegoSelectionManager;
import se.belbezo.facilialib.gui.component.AbstractPopupMenuFactory;
import se.belbezo.facilialib.gui.component.ComponentFactory;
import se.belbezo.facilialib.gui.component.IPopupMenuFactory;
import se.belbezo.facilialib.gui.workbench.ActionRepository;
import se.belbezo.facilialib.gui.workbench.Workbench;
import se.belbezo.facilialib.util.CollectionUtil;
import se.belbezo.player.ui.view.result.PlayerChartView;

/**
 * Chart result view that replaces the inherited popup menu with one built from the current
 * selection.
 */
public class ForFunChartView extends PlayerChartView {

   class ForFunChartPopupMenuFactory extends AbstractPopupMenuFactory {

      /**
       * The chart items appear only when output references are selected. create-archive is added
       * only when the clicked node is not an archive, and delete-archive only when contexts are
       * selected. Export, import and the two toggles are always added. Chart actions come from the
       * global ActionRepository; archive actions come from the result view's action map.
       */
      public JPopupMenu createMenuImpl(Object treeNode) {
         // Assumes the workbench selection manager is an EcolegoSelectionManager, otherwise the
         // cast throws.
         EcolegoSelectionManager manager = (EcolegoSelectionManager) Workbench.getSelectionManager();

         // create a menu
         JPopupMenu menu = ComponentFactory.createPopupMenu("");

         // check if there are any output reference selected
         if (!CollectionUtil.isEmpty(manager.getSelectedOutputReference())) {

            // add the create time chart
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-time-chart")));

            // add the create scatter chart
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-scatter-chart")));

            // add the create histogram
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-histogram")));

            // add the create tornado chart
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-tornado-chart")));

            // add the create correlation time chart
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-correlation-time-chart")));

            // add the correlation pie chart
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-correlation-pie-chart")));
            
            // Add Morris chart
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-morris-chart")));

            // add a separator
            menu.addSeparator();
         }

         // get the action map
         ActionMap actionMap = getResultView().getActionMap();

         // if we clicked somewhere
         if (treeNode != null) {

            // check if it is not an archive node
            if (getResultView().isArchive((DefaultMutableTreeNode) treeNode) == false) {

               // create a menu item for the create archive action
               menu.add(ComponentFactory.createMenuItem(actionMap.get("create-archive")));
            }

            // get the selected archive
            Collection<ContextReference> selectedArchives = getResultView().getSelectedContexts();

            // check if something is selected
            if (selectedArchives.size() > 0) {

               // add delete action
               menu.add(ComponentFactory.createMenuItem(actionMap.get("delete-archive")));
            }
         }

         // export action
         menu.add(ComponentFactory.createMenuItem(actionMap.get("export-archive")));

         // import action
         menu.add(ComponentFactory.createMenuItem(actionMap.get("import-archive")));
         
         // add a separator
         menu.addSeparator();

         // add a toggle show dependency
         menu.add(ComponentFactory.createMenuItem(getResultView().getResultPanel().getActionMap().get("toggle-show-dependencies")));

         // create a menu item for the quick chart creation action
         menu.add(ComponentFactory.createMenuItem(getResultView().getActionMap().get("toggle-quick-chart-creation")));

         // The menu is rebuilt on every call, so entries always reflect the current selection.
         return menu;
      }

   }

   /**
    * Hooks the custom menu into the inherited chart view.
    */
   protected IPopupMenuFactory createPopupMenuFactory() {
      return new ForFunChartPopupMenuFactory();
   }

}
