/*
 * Answers yes/no questions about the global KtApi configuration, one per shared instance chosen by
 * variant. They ask whether the app mode is DEBUG or RELEASE, and whether the log mode has the
 * console or file bit set. Each branch calls exitIfNotInitializedOf before reading getGConfig, so
 * KtApi must be set up before invoke. A null config throws NullPointerException.
 */
package unnamed;

import app.support.KtApi;

// Checks of the configured app mode (debug, release) and log targets (console, file).
public final class BuildTypeCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public static final BuildTypeCheck debugCheck;
   public static final BuildTypeCheck consoleCheck;
   public static final BuildTypeCheck fileCheck;
   public static final BuildTypeCheck releaseCheck;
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

         // Compares against the enum constant by identity, and the result is boxed because invoke
         // returns Object.
         return config.appMode == KtApi.AppMode.DEBUG;
      case 1:
         companion = KtApi.Companion;
         KtApi.Companion.exitIfNotInitializedOf(companion);
         config = KtApi.Companion.getGConfig();
         if (config == null) {
            throw null;
         }

         // The log mode is a bit set tested by masking, so a mode holding both the console and
         // file bits answers true here and in variant 2.
         return (config.getLogMode().value & KtApi.LogMode.CONSOLE.value) > 0;
      case 2:
         companion = KtApi.Companion;
         KtApi.Companion.exitIfNotInitializedOf(companion);
         config = KtApi.Companion.getGConfig();
         if (config == null) {
            throw null;
         }

         return (config.getLogMode().value & KtApi.LogMode.FILE.value) > 0;
      case 3:
         companion = KtApi.Companion;
         KtApi.Companion.exitIfNotInitializedOf(companion);
         config = KtApi.Companion.getGConfig();
         if (config == null) {
            throw null;
         }

         return config.appMode == KtApi.AppMode.RELEASE;
      default:
         // Variants outside 0 to 3 throw NullPointerException.
         throw null;
      }
   }

   static {
      BuildTypeCheck check = new BuildTypeCheck(0);
      debugCheck = check;
      check = new BuildTypeCheck(1);
      consoleCheck = check;
      check = new BuildTypeCheck(2);
      fileCheck = check;
      check = new BuildTypeCheck(3);
      releaseCheck = check;
   }

   public BuildTypeCheck(int variant) {
      super(0);
      this.variant = variant;
   }
}
