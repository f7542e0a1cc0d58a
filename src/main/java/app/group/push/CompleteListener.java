package app.group.push;

import c.f.b.a.j.c_2;
import c.f.b.a.j.h;
import e.g.b.i;

/**
 * Fires on task completion whatever its outcome, so background push work starts after both success
 * and failure.
 */
public final class CompleteListener<TResult> implements c_2<Boolean> {
    public static final CompleteListener instance = new CompleteListener<>();

    @Override
    public final void a(h<Boolean> task) {
        if (task == null) {
            i.a("it");
            throw null;
        }
        // No check of the task result here, so a failed task still starts the push work.
        GroupHandler.instance.startBackgroundWork();
    }
}
