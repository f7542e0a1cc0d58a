/*
 * Holds two server lists built from remote settings, one of regular entries and one of
 * KCP-over-UDP copies, and tracks which of them is active. restoreSelection chooses the active
 * list and index from a saved hash code. switchProfile turns that list's current entry into a
 * single shadowsocks Profile row, hands the row's id to VpnController and can start the tunnel.
 * updateConfig fetches new remote settings, and ConfigUpdateCallback rebuilds both lists when the
 * fetch succeeds. Callers share one instance through getInstance.
 */
package app.ping;

import android.util.Log;

import app.data.RemoteSettings;
import app.device.EncryptUtils;
import app.device.IoUtils;
import app.dns.DnsManager;
import app.dns.ProfileSelector;
import app.support.KtApi;
import app.util.StringHelper;

import app.rules.config.settings.AppSettings;
import app.tunnel.core.VpnController;

import com.github.shadowsocks.database.PrivateDatabase;
import com.github.shadowsocks.database.Profile;
import com.github.shadowsocks.utils.DirectBoot;
import com.quamevel.vpn.global.bean.KTProfile;
import com.quamevel.vpn.global.settings.KTSettings;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

public final class ProfileManager {
    /**
     * Created lazily by getInstance and set back to null by clearInstance.
     */
    public static ProfileManager instance = null;
    /**
     * The list that switchProfile reads. It stays null until restoreSelection runs, and while it
     * is null switchProfile returns null.
     */
    public ProfileSelector selected;
    /**
     * Holds KCP copies of the servers that have a udp port. ConfigUpdateCallback refreshes it.
     */
    public final ProfileSelector udpServers = new UdpKcpProfilesList();
    /**
     * Holds the servers with a positive port. It is also the fallback for selected.
     */
    public final ProfileSelector validServers = new ValidProfilesList();

    public ProfileManager() {
        super();
    }

    public static final void clearInstance() {
        instance = null;
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers get one instance.
     * The second read of the field throws if clearInstance ran between creation and that read.
     */
    public static final ProfileManager getInstance() {
        if (ProfileManager.instance == null) {
            synchronized (ProfileManager.class) {
                if (ProfileManager.instance == null) {
                    ProfileManager.instance = new ProfileManager();
                }
            }
        }
        ProfileManager profileManager = ProfileManager.instance;
        if (profileManager == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return profileManager;
        }
    }

    //
    // Switch to the selected profile, optionally starting it
    //
    public final KTProfile switchProfile(boolean start) {
        // Any failure below, checked or not, such as a missing asset or a database error, is
        // rethrown unchanged through sneakyThrow. Callers therefore get the original exception
        // even though the method declares none.
        try {
            // Get selected profile
            final ProfileSelector selector = this.selected;
            if (selector == null)
                return null;
            final KTProfile selectedProfile = selector.getCurrentProfile();
            // restoreSelection later matches list entries against this stored code to reselect the
            // same server.
            KTSettings.INSTANCE.setLastSelectItemCode(selectedProfile.hashCode());
            // UDP entries also record the day of the year and increment a counter. For example, a
            // switch on day 45 with a count of 2 stores 45 and 3.
            if (selectedProfile.isUdp()) {
                KTSettings set = KTSettings.INSTANCE;
                final Calendar now = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(now, "Calendar.getInstance()");
                set.setLastBoosterDay(now.get(Calendar.DAY_OF_YEAR));
                KTSettings.INSTANCE.setBoosterCount(KTSettings.INSTANCE.getBoosterCount() + 1);
            }

            // Clear the profile store
            PrivateDatabase.getProfileDao().deleteAll();

            // Runs after the profile store is emptied, so after each switch the store holds only
            // the one row created below.
            DirectBoot.clean();

            // Create current profile
            Profile profile = new Profile();
            // Names of the form "X - Y" are translated only in their X part. For example, "Japan -
            // 2" becomes the cached translation of "Japan" followed by " - 2".
            String name = Translations.INSTANCE.translate(selectedProfile.getName());

            profile.name = name;
            EncryptUtils encryptUtils = EncryptUtils.INSTANCE;
            // The host is the address DnsManager resolves for the entry, encrypted and then
            // Base64-encoded. The password gets the same two steps next, so the row holds neither
            // value in plain form.
            String profileIp = DnsManager.instance.resolveHost(selectedProfile);
            profileIp = encryptUtils.encodeBase64(encryptUtils.encryptString(profileIp));
            profile.host = profileIp;
            profile.remotePort = selectedProfile.getPort();
            profileIp = selectedProfile.getPassword();
            profileIp = encryptUtils.encodeBase64(encryptUtils.encryptString(profileIp));
            if (profileIp == null) {
                Intrinsics.throwNpe("<set-?>");
                throw null;
            }
            profile.password = profileIp;
            profile.plugin = selectedProfile.getPlugin();
            profile.ipv6 = false;

            // Determine profile route
            String profileRoute;
            // The route is "custom-rules" when auto host filtering is off. Otherwise it is
            // "gfwlist", and the gfwlist ACL file is first created from the bundled gfwlist.acl
            // asset if it does not exist yet.
            if (!KTSettings.INSTANCE.isAutoHostFilter()) {
                profileRoute = "custom-rules";
            } else {
                File acl = AppSettings.getFile("gfwlist");
                if (!acl.exists()) {
                    String assetName = StringHelper.concat("gfwlist", ".acl");

                    // AssetManager.open throws if the asset is absent, which ends the whole switch
                    // through the outer catch.
                    InputStream inputStream = KtApi.Companion.getContext().getAssets().open(assetName);

                    if (inputStream != null) {
                        FileOutputStream fout = new FileOutputStream(acl);
                        try {
                            Long.valueOf(IoUtils.copy(inputStream, fout));
                        } catch (Exception e) {
                            // A partial copy is dropped, so the next profile write copies again.
                            acl.delete();
                        } finally {
                            IoUtils.closeQuietly((Closeable) inputStream);
                            IoUtils.closeQuietly(fout);
                        }
                    }
                }
                profileRoute = "gfwlist";
            }
            // The chosen route is saved in settings as well as written to the row.
            KTSettings.INSTANCE.setLastProfileRoute(profileRoute);
            profile.route = profileRoute;
            // The route variable is reused here for the proxy-apps string. A non-empty string
            // turns on per-app proxying and is copied into individual; an empty one leaves
            // proxying off and individual empty.
            profileRoute = KTSettings.INSTANCE.getProxyApps();
            if (profileRoute.length() > 0) {
                profile.proxyApps = true;
            } else {
                profile.proxyApps = false;
                profileRoute = "";
            }
            profile.individual = profileRoute;

            // Insert the profile entry into the database
            profile.id = 0L;
            // A null nextOrder gives a userOrder of 0.
            Long lastId = PrivateDatabase.getProfileDao().nextOrder();
            profile.userOrder = lastId != null ? lastId.longValue() : 0L;
            // id is set to 0 before create, and the id that create returns is what VpnController
            // is switched to.
            profile.id = PrivateDatabase.getProfileDao().create(profile);

            // Switch to the new profile
            Log.i("KTServerConfig", StringHelper.newBuilder("~@~ switch to profile ").append(selectedProfile.getCountry()).toString());
            // This only points the controller at the new row. The tunnel is launched only when
            // start is true.
            VpnController.switchProfile(profile.id);
            if (start) {
                VpnController.start();
            }

            // Returns the list entry, not the database row built from it.
            return selectedProfile;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The name KTActivityMain calls switchProfile by.
     */
    public final KTProfile getProfile(boolean start) {
        return switchProfile(start);
    }

    /**
     * Passes the mask straight to switchProfile$default, so bit 1 of i overrides start.
     */
    public static KTProfile switchProfile(ProfileManager profileManager, boolean start, int i) {
        return switchProfile$default(profileManager, start, i);
    }

    /**
     * Default-argument bridge: when bit 1 of the mask is set, the passed flag is ignored and false
     * is used. For example, mask 1 with true still calls switchProfile(false).
     */
    public static KTProfile switchProfile$default(ProfileManager profileManager, boolean fastTracking, int i) {
        if ((i & 1) != 0) {
            fastTracking = false;
        }
        return profileManager.switchProfile(fastTracking);
    }

    /**
     * Bit 1 replaces the timeout with 1800 (30 * 60) and bit 2 replaces the callback with null.
     * For example, mask 3 from the no-argument overload fetches with 1800 and no callback.
     */
    public static void updateConfig$default(ProfileManager profileManager, long timeout, Function1 callback, int i) {
        if ((i & 1) != 0) {
            timeout = 30 * 60;
        }
        if ((i & 2) != 0) {
            callback = null;
        }
        profileManager.updateConfig(timeout, callback);
    }

    public final void updateConfig() {
        updateConfig$default(this, 0L, null, 3);
    }

    public final void updateConfig(Function1<? super Boolean, Unit> callback) {
        // Mask 1 keeps the given callback but uses the default timeout of 1800.
        updateConfig$default(this, 0L, callback, 1);
    }

    //
    // Update configuration / profiles list
    //
    public final void updateConfig(long timeout, Function1<? super Boolean, Unit> callback) {
        // The fetch result reaches callback only through ConfigUpdateCallback, after the lists
        // have been rebuilt.
        RemoteSettings settings = RemoteSettings.INSTANCE;
        settings.fetchConfig(timeout, new ConfigUpdateCallback(this, callback));
    }

    public final void restoreSelection() {
        // Searches validServers first and then udpServers for an entry whose hashCode equals the
        // saved code. A match in the UDP list reassigns selected, so it wins over a match in the
        // valid list. selected is not cleared first, so a value from an earlier call survives when
        // neither list matches.
        int lastCode = KTSettings.INSTANCE.getLastSelectItemCode();
        int udpIndex = 0;
        int validCount = this.validServers.getProfiles().size();
        int validIndex = 0;
        while (true) {
            if (validIndex >= validCount) {
                break;
            } else if (((KTProfile) this.validServers.getProfiles().get(validIndex)).hashCode() == lastCode) {
                this.selected = this.validServers;
                ProfileSelector selector = this.validServers;
                if (!KTSettings.INSTANCE.getLastSelectAutoFlag()) {
                    // The stored index is the position plus one. For example, a match at position
                    // 2 sets index 3. When the last selection was automatic, the index is left as
                    // it is.
                    selector.setSelectedIndex(validIndex + 1);
                }
                break;
            } else {
                validIndex++;
            }
        }
        int udpCount = this.udpServers.getProfiles().size();
        while (true) {
            if (udpIndex >= udpCount) {
                break;
            } else if (((KTProfile) this.udpServers.getProfiles().get(udpIndex)).hashCode() == lastCode) {
                this.selected = this.udpServers;
                ProfileSelector selector2 = this.udpServers;
                if (!KTSettings.INSTANCE.getLastSelectAutoFlag()) {
                    selector2.setSelectedIndex(udpIndex + 1);
                }
                break;
            } else {
                udpIndex++;
            }
        }
        // The fallback to validServers applies only when nothing has ever set selected.
        if (this.selected == null) {
            this.selected = this.validServers;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the Throwable is thrown unwrapped. The
        // declared RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
