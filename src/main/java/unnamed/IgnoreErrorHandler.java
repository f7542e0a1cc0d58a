/*
 * Two shared one-argument callbacks that take any non-null value, do nothing with it and return
 * null. A null argument fails the Kotlin parameter check for the name "it".
 */
package unnamed;

// Error callback that only checks its argument and ignores the error.
public final class IgnoreErrorHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final IgnoreErrorHandler noOpError;
   public static final IgnoreErrorHandler noOpErrorAlt;
   public final int variant;

   public Object invoke(Object error) {
      switch(this.variant) {
      case 0:
         if (error == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
            // Reached only if the intrinsic check returns, which keeps the null path from falling
            // through to the return.
            throw null;
         }

         return null;
      case 1:
         if (error == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
            throw null;
         }

         return null;
      default:
         // Variants other than 0 and 1 throw NullPointerException.
         throw null;
      }
   }

   static {
      IgnoreErrorHandler handler = new IgnoreErrorHandler(0);
      noOpError = handler;
      handler = new IgnoreErrorHandler(1);
      noOpErrorAlt = handler;
   }

   public IgnoreErrorHandler(int variant) {
      super(1);
      this.variant = variant;
   }
}
