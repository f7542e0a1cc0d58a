package app.ui.activity;

import e.g.b.j;
import e.m;

/**
 * Deferred starter given to the start callback. Invoking it builds the activity's layout.
 */
public final class ContentStarter extends j implements e.g.a.a_2 {
    public final BaseActivity activity;

    public ContentStarter(BaseActivity These) {
        super(0);
        activity = These;
    }

    @Override
    public final Object invoke() {
        BaseActivity.performStart(this.activity);
        return m.a;
    }

}
