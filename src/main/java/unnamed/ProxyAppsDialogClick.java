/*
 * Handles clicks on an AppListPopup passed in as an Object. Variant 0 only dismisses the popup.
 * Variant 1 turns the checked rows into package names, stores them as the proxy app list in
 * KTSettings, posts an event and then dismisses. The settings are saved before the event is
 * posted, so listeners of that event read the new list.
 */
package unnamed;

import app.data.EventPoster;
import app.popup2.AppListPopup;
import app.vip.ResultCodes;

import com.quamevel.vpn.global.settings.KTSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

// Click handler of the app list popup: variant 0 cancels, variant 1 saves the checked apps.
public final class ProxyAppsDialogClick extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
   public final int variant;
   public final Object popup;

   public kotlin.Unit invoke(Object view) {
      switch(this.variant) {
      case 0:
         if (view == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
         }

         ((AppListPopup)this.popup).dismiss();
         return kotlin.Unit.INSTANCE;
      case 1:
         if (view == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "it");
            throw null;
         }

         // checkedStates maps row indexes to Booleans. Only entries whose value is true are
         // copied, in iteration order, into a LinkedHashMap.
         Set entries = ((AppListPopup)this.popup).checkedStates.entrySet();
         Map checked = new LinkedHashMap();
         Iterator iterator = entries.iterator();

         while(iterator.hasNext()) {
            Entry entry = (Entry)iterator.next();
            if ((Boolean)entry.getValue()) {
               checked.put(entry.getKey(), entry.getValue());
            }
         }

         entries = checked.entrySet();
         Collection packages = (Collection)(new ArrayList(checked.size()));
         Iterator checkedIterator = entries.iterator();

         while(checkedIterator.hasNext()) {
            Entry checkedEntry = (Entry)checkedIterator.next();
            // Each kept key is an index into apps, so key 2 adds the package name of the third
            // app.
            int index = ((Number)checkedEntry.getKey()).intValue();
            packages.add(((AppListPopup)this.popup).apps.get(index).packageName);
         }

         List packageList = (List)packages;
         KTSettings settings;
         String proxyApps;
         if (!packageList.isEmpty()) {
            settings = KTSettings.INSTANCE;
            // Package names are joined with newlines, so the list [a, b] is stored as "a\nb". When
            // no rows are checked, an empty string is stored.
            proxyApps = String.join("\n", packageList);
         } else {
            settings = KTSettings.INSTANCE;
            proxyApps = "";
         }

         settings.setProxyApps(proxyApps);
         EventPoster poster = EventPoster.INSTANCE;
         // Posts the code from ResultCodes.getFour with no extra data.
         poster.post(ResultCodes.getFour(), null, null);
         ((AppListPopup)this.popup).dismiss();
         return kotlin.Unit.INSTANCE;
      default:
         // Variants other than 0 and 1 throw NullPointerException.
         throw null;
      }
   }

   public ProxyAppsDialogClick(int variant, Object popup) {
      super(1);
      this.variant = variant;
      this.popup = popup;
   }
}
