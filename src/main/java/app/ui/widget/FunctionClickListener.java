/*
 * Adapts a Kotlin function that takes a View into a click listener, passing the clicked view
 * through.
 */
package app.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionClickListener implements View.OnClickListener {
    public final Function1<? super View, Unit> listener;

    public FunctionClickListener(Function1<? super View, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View action) {
        // Intrinsics throws a NullPointerException if the function returns null instead of Unit.
        Intrinsics.checkNotNullExpressionValue(listener.invoke(action), "invoke(...)");
    }
}
