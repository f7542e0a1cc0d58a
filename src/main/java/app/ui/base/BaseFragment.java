package app.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.support.KTApi;

import b.j.a.h;
import b.j.a.o;
import b.j.a.w;

import com.quamevel.api.widget.eventbus.KTEventBus;
import com.quamevel.api.widget.eventbus.KTSubscriber;
import com.quamevel.api.widget.eventbus.KTThreadMode;
import com.quamevel.kutogroup.bean.KTEventInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * base fragment
 */
public abstract class BaseFragment extends h {
    /**
     * May stay null; clearCache checks for null before clearing.
     */
    public HashMap cache;

    public abstract int getLayoutId();

    public abstract String getLogTag();


    public abstract void initView(View view);


    /**
     * Unregisters from KTEventBus to balance the register in a(View, Bundle), then empties cache.
     */
    @Override
    public void R() {
        E = true;
        KTEventBus.INSTANCE.unregister(this);
        clearCache();
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout params and the caller attaches
        // the returned view.
        return inflater.inflate(getLayoutId(), container, false);
    }


    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
        // Pairs with the " end" log written after initView.
        KTApi.Companion.log(getLogTag() + " start");
    }


    // Default handler; subclasses override it to react to bus events.
    @KTSubscriber(mode = KTThreadMode.MAIN)
    public void onEvent(KTEventInfo info) {
    }


    /**
     * Returns true when the press was consumed. A null back stack counts as empty. With one or
     * more entries, c() is called on it before any child is asked.
     */
    public boolean onBackPressed() {
        o childManager = l();
        ArrayList<b.j.a.a_2> backStack = ((w) childManager).k;
        if ((backStack != null ? backStack.size() : 0) >= 1) {
            l().c();
            return true;
        }
        o manager = l();
        // Only children for which N() is true and that are BaseFragment are asked. The first one
        // that consumes the press stops the loop.
        for (h fragment : manager.b()) {
            if (fragment.N()) {
                if ((fragment instanceof BaseFragment) && ((BaseFragment) fragment).onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void a(boolean hidden) {
        o childManager = l();
        for (h fragment : childManager.b()) {
            fragment.a(hidden);
        }
    }


    @Override
    public void a(View view, Bundle savedInstanceState) {
        // Each registration here is matched by the unregister in R().
        KTEventBus.INSTANCE.register(this);
        initView(view);
        KTApi.Companion.log(getLogTag() + " end");
    }


    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        o childManager = l();
        for (h fragment : childManager.b()) {
            // Only BaseFragment children that pass N() receive the result.
            if (fragment.N()) {
                if (fragment instanceof BaseFragment) {
                    fragment.a(requestCode, resultCode, data);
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
