package app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import app.permission.PermissionManager;
import app.support.KtApi;
import app.ui.ConfirmDialogCallback;
import app.ui.base.BaseFragment;

import b.j.a.h;
import b.j.a.j;
import b.j.a.o;

import com.quamevel.api.widget.eventbus.KTEventBus;
import com.quamevel.api.widget.eventbus.KTSubscriber;
import com.quamevel.kutogroup.bean.KTEventInfo;

/**
 * Abstract base for screens. Subclasses supply the page name, layout id and view setup, which
 * initLayout applies in that order.
 */
@SuppressLint("Registered")
public abstract class BaseActivity extends j {
    public StartCallback startCallback;

    public abstract String getPageName();

    public abstract int getLayoutId();

    public abstract void initView(View onView);

    public StartCallback getStartCallback() {
        return startCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a start callback, the layout is only set up once the callback runs the starter
        StartCallback callback = getStartCallback();
        // Without a start callback the layout is built at once. Otherwise the callback must also
        // be a ConfirmDialogCallback, or the cast throws.
        if (callback == null) {
            performStart(this);
        } else {
            ((ConfirmDialogCallback) callback).runWhenReady(new ContentStarter(this));
        }
    }

    /**
     * Static so ContentStarter can run the same layout setup later.
     */
    public static final void performStart(BaseActivity This) {
        This.initLayout();
    }

    @Override
    public void onBackPressed() {
        o fragmentManager = i();
        // Only fragments for which N() holds and that extend BaseFragment are asked. The first one
        // returning true consumes the press.
        for (h f : fragmentManager.b()) {
            if (f.N() && f instanceof BaseFragment) {
                if (((BaseFragment) f).onBackPressed()) {
                    return;
                }
            }
        }
        // Reached only when no fragment consumed the press.
        e_3.a();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        o fragmentManager = i();
        // Every fragment receives the result, whatever the request code.
        for (h f : fragmentManager.b()) {
            f.a(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionManager sees every result, including ones aimed at a fragment.
        PermissionManager.INSTANCE.onRequestPermissionsResult(permissions, grantResults);

        // Hand the result on to the fragment encoded in the upper bits of the request code
        g.a();
        // Example: 0x00020005 gives index 2, used as 1 after the decrement, with sub code 5. Zero
        // upper bits mean nothing is forwarded.
        int index = (requestCode>>16)&0xffff;
        if (index != 0) {
            index--;
            String who = p_2.a(index);
            p_2.c(index);
            if (who == null) {
                Log.w("FragmentActivity", "Activity result delivered for unknown Fragment.");
            } else {
                h frag = g.a(who);
                if (frag != null) {
                    int subIndex = requestCode & 0xffff;
                    frag.a(subIndex, permissions, grantResults);
                } else {
                    Log.w("FragmentActivity", "Activity result no fragment exists for who: " + who);
                }
            }
        }
    }

    /**
     * initView receives the window's decor root, not the inflated layout itself.
     */
    public final void initLayout() {
        KtApi.companion.log(getPageName() + " start");
        KTEventBus.INSTANCE.register(this);
        setContentView(getLayoutId());
        View rootView = getWindow().getDecorView().getRootView();
        initView(rootView);
        KtApi.companion.log(getPageName() + " end");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initLayout.
        KTEventBus.INSTANCE.unregister(this);
    }

    /**
     * Empty by default. Subclasses override it to act on bus events.
     */
    @KTSubscriber
    public void onEvent(KTEventInfo info) {

    }

    /**
     * Marker type. onCreate also casts it to ConfirmDialogCallback.
     */
    public static interface StartCallback {
    }
}
