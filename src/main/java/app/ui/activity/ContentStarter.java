/*
 * Zero-argument Kotlin function handed to a BaseActivity StartCallback. Each time it is invoked,
 * it runs performStart, which calls initLayout and so registers on the event bus and sets the
 * content view again.
 */
package app.ui.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContentStarter extends Lambda<Unit> implements Function0<Unit> {
    public final BaseActivity activity;

    public ContentStarter(BaseActivity These) {
        super(0);
        activity = These;
    }

    @Override
    public final Unit invoke() {
        BaseActivity.performStart(this.activity);
        return Unit.INSTANCE;
    }

}
