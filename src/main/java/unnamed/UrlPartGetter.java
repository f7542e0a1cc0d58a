/*
 * Three shared one-argument lambdas that cast their argument to java.net.URL and return one part
 * of it, chosen by variant: the host, the file or the protocol. A null argument fails the Kotlin
 * parameter check. An argument that is not a URL throws ClassCastException from the cast.
 */
package unnamed;

import java.net.URL;

// Returns the host, file or protocol part of a URL.
public final class UrlPartGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public static final UrlPartGetter hostGetter;
   public static final UrlPartGetter fileGetter;
   public static final UrlPartGetter protocolGetter;
   public final int variant;

   public Object invoke(Object value) {
      switch(this.variant) {
      case 0:
         URL url = (URL)value;
         if (url == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "it");
            throw null;
         }

         // getHost leaves out the port and any user info.
         return url.getHost();
      case 1:
         url = (URL)value;
         if (url == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "it");
            throw null;
         }

         // getFile keeps the query, unlike getPath, so a path /p with query q=1 returns /p?q=1.
         return url.getFile();
      case 2:
         url = (URL)value;
         if (url == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "it");
            throw null;
         }

         return url.getProtocol();
      default:
         // Variants other than 0 to 2 throw NullPointerException.
         throw null;
      }
   }

   static {
      UrlPartGetter getter = new UrlPartGetter(0);
      hostGetter = getter;
      getter = new UrlPartGetter(1);
      fileGetter = getter;
      getter = new UrlPartGetter(2);
      protocolGetter = getter;
   }

   public UrlPartGetter(int variant) {
      super(1);
      this.variant = variant;
   }
}
