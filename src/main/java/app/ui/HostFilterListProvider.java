package app.ui;

import a.a.a.a.c_2;
import b.p.a.U;
import d.a.a.a.a.b.t;
import e.a.h;
import e.k.j;

import java.util.ArrayList;

import app.rules.config.settings.AppSettings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a new ArrayList on every call, so no two callers share a list.
 */
public final class HostFilterListProvider extends Lambda implements Function0 {
   public static final HostFilterListProvider INSTANCE = new HostFilterListProvider();

   public HostFilterListProvider() {
      super(0);
   }

   @Override
   public Object invoke() {
      AppSettings settings = AppSettings.get();
      ArrayList list = new ArrayList();
      j items;
      U<String> hosts;
      // isCustom picks customHosts or defaultHosts as the host source, along with which of the two
      // toString references maps settings.items.
      if (settings.getHostFilterEnabled()) {
         items = t.a(h.a(c_2.a(settings.getIpRules())), ItemToStringFunction.INSTANCE);
         hosts = settings.getBypassDomains();
      } else {
         items = t.a(h.a(c_2.a(settings.getIpRules())), ItemToStringAltFunction.INSTANCE);
         hosts = settings.getProxyDomains();
      }

      list.addAll(t.b(t.a(items, h.a(c_2.a(hosts)))));
      return list;
   }
}
