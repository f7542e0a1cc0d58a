package app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.permission.PermissionManager;
import app.support.KtApi;
import app.ui.base.BaseFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.quamevel.api.widget.eventbus.KTEventBus;
import com.quamevel.api.widget.eventbus.KTSubscriber;
import com.quamevel.kutogroup.bean.KTEventInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Abstract base for screens. Subclasses supply the page name, layout id and view setup, which
 * initLayout applies in that order.
 */
@SuppressLint("Registered")
public abstract class BaseActivity extends FragmentActivity {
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
        // Without a start callback the layout is built at once.
        if (callback == null) {
            performStart(this);
        } else {
            callback.requestStart(new ContentStarter(this));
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
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only visible fragments that extend BaseFragment are asked. The first one
        // returning true consumes the press.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f.isVisible() && f instanceof BaseFragment) {
                if (((BaseFragment) f).onBackPressed()) {
                    return;
                }
            }
        }
        // Reached only when no fragment consumed the press.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Every fragment receives the result, whatever the request code.
        for (Fragment f : fragmentManager.getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionManager sees every result, including ones aimed at a fragment.
        PermissionManager.INSTANCE.onRequestPermissionsResult(permissions, grantResults);

        // Hand the result on to the fragment encoded in the upper bits of the request code
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
     * Given the starter that builds the layout; it decides when to run it.
     */
    public static interface StartCallback {
        void requestStart(Function0<Unit> start);
    }
}
