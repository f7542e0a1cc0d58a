package unnamed;

// Error callback that only checks its argument and ignores the error.
public final class IgnoreErrorHandler extends e.g.b.j implements e.g.a.b_2 {
   public static final IgnoreErrorHandler noOpError;
   public static final IgnoreErrorHandler noOpErrorAlt;
   public final int variant;

   /**
    * Both variants behave the same: a null error throws, and any other error is dropped and null
    * is returned.
    */
   public Object a(Object error) {
      switch(this.variant) {
      case 0:
         if (error == null) {
            e.g.b.i.a("it");
            throw null;
         }

         return null;
      case 1:
         if (error == null) {
            e.g.b.i.a("it");
            throw null;
         }

         return null;
      default:
         throw null;
      }
   }

   static {
      // Shared instances that differ only in their variant number.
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
