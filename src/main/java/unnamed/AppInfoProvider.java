/*
 * Builds default settings on demand through invoke. The shared instance with variant 0 returns a
 * new empty HashMap. The one with variant 1 returns a new map of default values, with its version
 * code read from the installed package. Each call builds a fresh map, so a caller can change its
 * result without affecting other callers.
 */
package unnamed;

import android.content.pm.PackageManager;

import app.support.KtApi;
import app.jsonlog.Logger;

import java.util.HashMap;
import java.util.Map;

// Supplies default values: variant 0 an empty map, variant 1 the app info defaults.
public final class AppInfoProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final AppInfoProvider emptyMap;
   public static final AppInfoProvider appInfo;
   public final int variant;

   public Object invoke() {
      switch(this.variant) {
      case 0:
         return (Map)(new HashMap());
      case 1:
         HashMap defaults = new HashMap();
         // Stays -1 when the package lookup throws NameNotFoundException, so the map still holds
         // an integer version code.
         int versionCode = -1;

         try {
            // Reads the versionCode of this app's own package. Flag 0 asks for no extra package
            // details.
            versionCode = KtApi.Companion.getContext().getPackageManager().getPackageInfo(KtApi.Companion.getContext().getPackageName(), 0).versionCode;
         } catch (PackageManager.NameNotFoundException exception) {
            // The error is only logged; building the defaults goes on with the fallback value.
            Logger.Companion.logErrorWithException("KTSys", (Throwable)exception);
         }

         defaults.put("_current_version_code", versionCode);
         defaults.put("_current_version_description", "");
         defaults.put("_five_star_count_limit", 2);
         defaults.put("_five_star_show_dialog", true);
         defaults.put("_push_content", "");
         // Kept as a raw JSON string: an array of three objects, each with name, desc, pkgName and
         // banner keys.
         defaults.put("_group_content", "[{\"name\":\"Sample Mini Browser\",\"desc\":\"Tiny size, powerful features(Privacy tab, Ad block, Gesture control)\",\"pkgName\":\"com.quamevel.browser\",\"banner\":\"https://assets.example/resource/banner_mini.webp\"},{\"name\":\"Sample Video Browser\",\"desc\":\"Find and download videos from websites(such as Facebook) & Powerful video player(supports gesture control and play the download/online video on TV via Wi-Fi)\",\"pkgName\":\"com.quamevel.video.browser\",\"banner\":\"https://assets.example/resource/banner_video.webp\"},{\"name\":\"Sample VPN\",\"desc\":\"Unlimited Free, Fastest, Secure VPN on android\",\"pkgName\":\"com.quamevel.vpn\",\"banner\":\"https://assets.example/resource/banner_vpn.webp\"}]");
         return defaults;
      default:
         // Any variant other than 0 or 1 throws a NullPointerException.
         throw null;
      }
   }

   static {
      AppInfoProvider provider = new AppInfoProvider(0);
      emptyMap = provider;
      provider = new AppInfoProvider(1);
      appInfo = provider;
   }

   public AppInfoProvider(int variant) {
      super(0);
      this.variant = variant;
   }
}
