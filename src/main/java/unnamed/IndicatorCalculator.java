/*
 * Computes layout numbers for a KTViewIndicator held as an Object. Variant 0 returns the page
 * count from its pager's adapter, and variant 1 divides the view width by its count to get the
 * width of one mark. Unlike the other lambdas here, an instance is built for each indicator
 * through the constructor.
 */
package unnamed;

import com.quamevel.vpn.global.view.KTViewIndicator;

// Variant 0 gives the page count of the indicator's pager, variant 1 the width of one page mark.
public final class IndicatorCalculator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final Object indicator;

   public Object invoke() {
      Object target = this.indicator;
      switch(this.variant) {
      case 0:
         androidx.viewpager.widget.PagerAdapter adapter = ((KTViewIndicator)target).getPager().getAdapter();
         if (adapter == null) {
            // A pager without an adapter fails here with NullPointerException.
            kotlin.jvm.internal.Intrinsics.throwJavaNpe();
            throw null;
         }

         kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(adapter, "pager.adapter!!");
         return adapter.getCount();
      case 1:
         // Integer division: a width of 300 with 4 pages gives 75, and any remainder is dropped. A
         // count of 0 throws ArithmeticException.
         return ((KTViewIndicator)target).getWidth() / ((KTViewIndicator)target).getCount();
      default:
         throw null;
      }
   }

   public IndicatorCalculator(int variant, Object indicator) {
      super(0);
      this.variant = variant;
      this.indicator = indicator;
   }
}
