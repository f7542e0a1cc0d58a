/*
 * Shows short toasts using the context from KtApi. The resource overload first looks up the string
 * through ResourceHelper, and both showToast methods only delegate to show.
 */
package app.jsonlog;

import android.widget.Toast;

import app.device.ResourceHelper;
import app.support.KtApi;

public final class ToastHelper {
    public static final ToastHelper instance;

    static {
        instance = new ToastHelper();
    }

    public final void show(String msg) {
        Toast.makeText(KtApi.Companion.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public final void show(int res) {
        show(ResourceHelper.INSTANCE.getString2(res));
    }

    public final void showToast(String msg) {
        show(msg);
    }

    public final void showToast(int res) {
        show(res);
    }
}
