/*
 * Shows a list of profiles fed by a ProfileListProvider built with false. initView finds the list
 * through findCachedView and attaches the adapter. Events with code three arrive on the main
 * thread and make the adapter refresh, passing true only when the event object equals
 * Boolean.TRUE. onDestroyView empties the view cache so that views from a destroyed layout are
 * never handed out later.
 */
package app.home;

import android.view.View;

import app.selection.list.DragGridView;
import app.ui.ViewIds;
import app.ui.base.BaseFragment;
import app.vip.ResultCodes;
import app.vpn.profile.ProfileListProvider;

import com.quamevel.api.widget.eventbus.KTSubscriber;
import com.quamevel.api.widget.eventbus.KTThreadMode;
import com.quamevel.kutogroup.bean.KTEventInfo;
import com.quamevel.kutogroup.view.list.KTViewList;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * [KTFragmentHome]
 */
public final class HomeFragment extends BaseFragment {

  @Override
  public int getLayoutId() {
    return com.quamevel.vpn.tm.R.layout.an;
  }

  @Override
  public String getLogTag() {
    return "KTFragmentHome";
  }

  public final ProfileListProvider adapter = new ProfileListProvider( false);


  @Override
  public void initView(View view) {
    DragGridView vlList = (KTViewList) findCachedView(ViewIds.vl_list);
    Intrinsics.checkNotNullExpressionValue(vlList, "vl_list");
    vlList.setAdapter(adapter);
  }

  @KTSubscriber(mode = KTThreadMode.MAIN)
  @Override
  public void onEvent(KTEventInfo info) {
    super.onEvent(info);
    if (info.getCode() == ResultCodes.getThree()) {
      adapter.refresh(Intrinsics.areEqual(info.getObj(), Boolean.TRUE));
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    clearCache();
  }

  public HashMap viewCache;


  /**
   * Lazily creates the map and fills it with views found under the fragment's root. With no root
   * yet it returns null and caches nothing. A lookup that finds no view stores null, and that id
   * is searched again on the next call.
   */
  public View findCachedView(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = (View) viewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      } else {
        view = root.findViewById(id);
        viewCache.put(id, view);
      }
    }
    return view;
  }

  @Override
  public void clearCache() {
    if (viewCache != null) {
      viewCache.clear();
    }
  }
}
