/*
 * Recomputes control states on the host filter screen from the adapter's per-position checked map.
 * It climbs two parents up from the adapter's recycler to a root view and finds the delete text
 * view and the navigation bar there. It enables delete when at least one position is checked and
 * sets the bar's left view from whether every position is checked, skipping each step whose view
 * is missing.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.quamevel.kutogroup.view.KTViewNavigation;
import com.quamevel.vpn.KTActivityHostFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HostFilterStateUpdater extends Lambda implements Function0 {
   public final KTActivityHostFilter.HostnameAdapter filter;

   public HostFilterStateUpdater(KTActivityHostFilter.HostnameAdapter adapter) {
      super(0);
      this.filter = adapter;
   }

   @Override
   public Object invoke() {
      KTActivityHostFilter.HostnameAdapter adapter = this.filter;
      ViewGroup listView = adapter.recycler;
      KTViewNavigation navigation = null;
      ViewParent parent;
      ViewParent grandParent;
      View root;
      // A null recycler, or a missing parent or grandparent, leaves root null, which skips both
      // lookups and both updates.
      if (listView != null && (parent = listView.getParent()) != null && (grandParent = parent.getParent()) != null) {
         root = (View)grandParent;
      } else {
         root = null;
      }

      TextView deleteView;
      if (root != null) {
         deleteView = (TextView)root.findViewById(ViewIds.tv_domain_delete);
      } else {
         deleteView = null;
      }

      if (root != null) {
         navigation = (KTViewNavigation)root.findViewById(ViewIds.nb_navigation_bar);
      }

      int index = 0;
      int checkedCount;
      int count;
      if (deleteView != null) {
         count = adapter.getItemCount();

         for(checkedCount = 0; index < count; ++index) {
            // A position with no map entry reads as null, and areEqual(null, true) is false, so it
            // counts as unchecked. Example: 3 items with {0:true, 1:false} count 1, which enables
            // delete.
            if (Intrinsics.areEqual((Boolean)adapter.getCheckedStates().get(Integer.valueOf(index)), Boolean.valueOf(true))) {
               ++checkedCount;
            }
         }

         deleteView.setEnabled(checkedCount > 0);
      }

      if (navigation != null) {
         View leftView = navigation.getLeftView();
         if (leftView != null) {
            // The left view is activated only while every item is checked.
            count = adapter.getItemCount();
            // With zero items the loop never runs, so allChecked stays true: an empty list gets an
            // activated left view and a disabled delete view.
            boolean allChecked = true;

            for(index = 0; index < count; ++index) {
               if (!Intrinsics.areEqual((Boolean)adapter.getCheckedStates().get(Integer.valueOf(index)), Boolean.valueOf(true))) {
                  allChecked = false;
                  break;
               }
            }

            leftView.setActivated(allChecked);
         }
      }

      return Unit.INSTANCE;
   }
}
