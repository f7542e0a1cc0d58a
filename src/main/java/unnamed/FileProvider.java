/*
 * Hands out Files from the global KtApi configuration: variant 0 gives the cache folder and
 * variant 1 the log file. Both branches call exitIfNotInitializedOf before reading getGConfig.
 * They throw NullPointerException rather than return null when the config or the file is missing.
 */
package unnamed;

import app.support.KtApi;

import java.io.File;

// Variant 0 gives the configured cache folder, variant 1 the configured log file.
public final class FileProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final FileProvider cacheDirProvider;
   public static final FileProvider fileProvider;
   public final int variant;

   public Object invoke() {
      switch(this.variant) {
      case 0:
         KtApi.Companion companion = KtApi.Companion;
         KtApi.Companion.exitIfNotInitializedOf(companion);
         KtApi.Config config = KtApi.Companion.getGConfig();
         if (config == null) {
            throw null;
         }

         // The cache folder is read as a field, while the log file comes through getLogFile.
         File file = config.cacheFolder;
         if (file == null) {
            throw null;
         }

         return file;
      case 1:
         companion = KtApi.Companion;
         KtApi.Companion.exitIfNotInitializedOf(companion);
         config = KtApi.Companion.getGConfig();
         if (config == null) {
            throw null;
         }

         file = config.getLogFile();
         if (file != null) {
            return file;
         }

         // Reached only when getLogFile returned null.
         throw null;
      default:
         // Variants other than 0 and 1 throw NullPointerException.
         throw null;
      }
   }

   static {
      FileProvider provider = new FileProvider(0);
      cacheDirProvider = provider;
      provider = new FileProvider(1);
      fileProvider = provider;
   }

   public FileProvider(int variant) {
      super(0);
      this.variant = variant;
   }
}
