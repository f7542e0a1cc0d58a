/*
 * Shared completion callback for a Boolean task that rejects a null task and then, ignoring the
 * task's outcome, queues background push work through GroupHandler.
 */
package app.group.push;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class CompleteListener<TResult> implements OnCompleteListener<Boolean> {
    public static final CompleteListener instance = new CompleteListener<>();

    @Override
    public final void onComplete(Task<Boolean> task) {
        if (task == null) {
            Intrinsics.throwNpe("it");
            throw null;
        }
        GroupHandler.instance.startBackgroundWork();
    }
}
