/*
 * Closes the host-filter screen when a view is clicked, after rejecting a null view with Kotlin's
 * parameter check.
 */
package app.ui;

import android.view.View;

import com.quamevel.vpn.KTActivityHostFilter;

public final class FinishActivityAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    /**
     * Activity that finish() is called on; the clicked view is not otherwise used.
     */
    public final KTActivityHostFilter this$0;

    public FinishActivityAction(KTActivityHostFilter kTActivityHostFilter) {
        super(1);
        this.this$0 = kTActivityHostFilter;
    }

    @Override // e.g.a.b_2
    public kotlin.Unit invoke(View obj) {
        if (obj == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        }
        this.this$0.finish();
        return kotlin.Unit.INSTANCE;
    }
}
