/*
 * A profile list adapter whose data loader is a new ProfileListLoader bound to this adapter. The
 * vipOnly flag set at construction therefore picks the server source.
 */
package app.vpn.profile;

import app.selection.list.adapter.ProfileListAdapter;
import app.ui.connect.ListItemHolder;

import com.quamevel.vpn.global.bean.KTProfile;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ProfileListProvider extends ProfileListAdapter<ListItemHolder, KTProfile> {
    public final boolean vipOnly;

    public ProfileListProvider(boolean vipOnly) {
        this.vipOnly = vipOnly;
    }

    @Override
    public Function0<ArrayList<KTProfile>> dataLoader() {
        return new ProfileListLoader(this);
    }
}
