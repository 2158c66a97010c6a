package se.belbezo.forfun.ui.view.result;

import java.util.Collection;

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
import se.belbezo.player.ui.view.result.PlayerTableView;

/**
 * Table result view with its own popup menu built from the current selection.
 */
public class ForFunTableView extends PlayerTableView {

   class ForFunTablePopupMenuFactory extends AbstractPopupMenuFactory {

      /**
       * Table creation items are added only when output references are selected. The archive
       * entries follow the same rules as in the chart view. A non-null treeNode must be a
       * DefaultMutableTreeNode.
       */
      public JPopupMenu createMenuImpl(Object treeNode) {
         // Assumes the workbench selection manager is an EcolegoSelectionManager, otherwise the
         // cast throws.
         EcolegoSelectionManager manager = (EcolegoSelectionManager) Workbench.getSelectionManager();

         // create a menu
         JPopupMenu menu = ComponentFactory.createPopupMenu("");
         // Check if there are any output reference selected
         if (!CollectionUtil.isEmpty(manager.getSelectedOutputReference())) {

            // Added only while at least one output reference is selected.
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-time-table")));
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-index-table")));

            // add the create compare table action
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-compare-table")));

            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-statistics-table")));
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-correlation-table")));
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-raw-data-table")));
            menu.add(ComponentFactory.createMenuItem(ActionRepository.get("create-correlation-overview-table")));

            // add a separator
            menu.addSeparator();
         }

         // if we clicked somewhere
         if (treeNode != null) {

            // check if it is not an archive node
            if (getResultView().isArchive((DefaultMutableTreeNode) treeNode) == false) {
               // create a menu item for the create archive action
               menu.add(getResultView().getActionMap().get("create-archive"));
            }

            // get the selected archive
            Collection<ContextReference> selectedArchives = getResultView().getSelectedContexts();
            // check if something is selected
            if (selectedArchives.size() > 0) {

               // add delete action
               menu.add(getResultView().getActionMap().get("delete-archive"));
            }
         
         }

         // These come from the global ActionRepository and are passed as Actions, so JPopupMenu
         // builds their menu items. They are added whether or not a node was clicked.
         menu.add(ActionRepository.get("export-archive"));
         menu.add(ActionRepository.get("import-archive"));
         
         // add a separator
         menu.addSeparator();

         // add a toggle show dependency
         menu.add(ComponentFactory.createMenuItem(getResultView().getResultPanel().getActionMap().get("toggle-show-dependencies")));

         // create a menu item for the quick table creation action
         menu.add(ComponentFactory.createMenuItem(getResultView().getActionMap().get("toggle-quick-table-creation")));
         
         // A new menu is built on each call, so it follows the current selection.
         return menu;
      }

   }

   /**
    * Hooks the custom menu into the inherited table view.
    */
   protected IPopupMenuFactory createPopupMenuFactory() {
      return new ForFunTablePopupMenuFactory();
   }
   
}
