/*
 * Shared completion listener for the Firebase instance-ID request: a failed task is logged as an
 * error with the exception text and a caller location, and a successful one logs the token at info
 * level.
 */
package app.group.push;

import app.jsonlog.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import kotlin.jvm.internal.Intrinsics;

public final class TokenListener<TResult> implements OnCompleteListener<InstanceIdResult> {
    public static final TokenListener instance = new TokenListener<>();

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        if (task == null) {
            Intrinsics.throwNpe("task");
            throw null;
        } else if (!task.isSuccessful()) {
            Logger logger = Logger.INSTANCE;
            // The exception is appended through its string form, so a null exception shows up as
            // null in the message.
            StringBuilder message = new StringBuilder("firebase getInstanceId failed, msg=");
            message.append(task.getException());
            String msg = message.toString();
            if (msg != null) {
                logger.logError(logger.callerLocation(2), msg);
            } else {
                Intrinsics.throwNpe("msg");
                throw null;
            }
        } else {
            InstanceIdResult result = task.getResult();
            // A null result is still logged, giving the text firebase token=null.
            Logger.INSTANCE.logInfo("firebase token=" + (result != null ? result.getToken() : null));
        }
    }
}
