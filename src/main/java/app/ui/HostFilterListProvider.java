/*
 * Builds a new list of strings for the host filter screen. It starts with the string form of each
 * IP rule from AppSettings, then adds the bypass domains when the host filter is enabled, or the
 * proxy domains when it is not.
 */
package app.ui;

import support.util.collection.sorted.CollectionUtils;
import androidx.recyclerview.widget.SortedList;
import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;

import java.util.ArrayList;

import app.rules.config.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HostFilterListProvider extends Lambda implements Function0 {
   public static final HostFilterListProvider INSTANCE = new HostFilterListProvider();

   public HostFilterListProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      AppSettings settings = AppSettings.get();
      ArrayList list = new ArrayList();
      Sequence items;
      SortedList<String> hosts;
      if (settings.getHostFilterEnabled()) {
         // Both mapping functions call ItemModel.toString, so the rule strings are the same in
         // either branch; only the domain list changes.
         items = SequencesKt.map(CollectionsKt.asSequence(CollectionUtils.iterate(settings.getIpRules())), ItemToStringFunction.INSTANCE);
         hosts = settings.getBypassDomains();
      } else {
         items = SequencesKt.map(CollectionsKt.asSequence(CollectionUtils.iterate(settings.getIpRules())), ItemToStringAltFunction.INSTANCE);
         hosts = settings.getProxyDomains();
      }

      // Rules come first, then domains: 2 rules and 3 domains give 5 strings, with the rules at
      // indexes 0 and 1.
      list.addAll(SequencesKt.toList(SequencesKt.plus(items, CollectionsKt.asSequence(CollectionUtils.iterate(hosts)))));
      return list;
   }
}
