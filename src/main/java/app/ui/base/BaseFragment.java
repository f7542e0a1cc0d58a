package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support.KtApi;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quamevel.api.widget.eventbus.KTEventBus;
import com.quamevel.api.widget.eventbus.KTSubscriber;
import com.quamevel.api.widget.eventbus.KTThreadMode;
import com.quamevel.kutogroup.bean.KTEventInfo;

import java.util.HashMap;

/**
 * base fragment
 */
public abstract class BaseFragment extends Fragment {
    /**
     * May stay null; clearCache checks for null before clearing.
     */
    public HashMap cache;

    public abstract int getLayoutId();

    public abstract String getLogTag();


    public abstract void initView(View view);


    /**
     * Unregisters from KTEventBus to balance the register in onViewCreated, then empties cache.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        KTEventBus.INSTANCE.unregister(this);
        clearCache();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the caller attaches
        // the returned view.
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the " end" log written after initView.
        KtApi.Companion.log(getLogTag() + " start");
    }


    // Default handler; subclasses override it to react to bus events.
    @KTSubscriber(mode = KTThreadMode.MAIN)
    public void onEvent(KTEventInfo info) {
    }


    /**
     * Returns true when the press was consumed. With one or more back stack
     * entries, the top one is popped before any child is asked.
     */
    public boolean onBackPressed() {
        FragmentManager childManager = getChildFragmentManager();
        if (childManager.getBackStackEntryCount() >= 1) {
            getChildFragmentManager().popBackStack();
            return true;
        }
        FragmentManager manager = getChildFragmentManager();
        // Only visible children and that are BaseFragment are asked. The first one
        // that consumes the press stops the loop.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                if ((fragment instanceof BaseFragment) && ((BaseFragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        FragmentManager childManager = getChildFragmentManager();
        for (Fragment fragment : childManager.getFragments()) {
            fragment.onHiddenChanged(hidden);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each registration here is matched by the unregister in onDestroyView().
        KTEventBus.INSTANCE.register(this);
        initView(view);
        KtApi.Companion.log(getLogTag() + " end");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FragmentManager childManager = getChildFragmentManager();
        for (Fragment fragment : childManager.getFragments()) {
            // Only visible BaseFragment children receive the result.
            if (fragment.isVisible()) {
                if (fragment instanceof BaseFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    public void clearCache() {
        HashMap hashMap = this.cache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
