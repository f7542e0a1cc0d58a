package app.ping;

import android.util.Log;

import c.e.a.e.o;
import c.f.b.a.d.b.p;
import app.data.RemoteSettings;
import app.device.EncryptUtils;
import app.device.IoUtils;
import app.dns.DnsManager;
import app.dns.ProfileSelector;
import app.support.KtApi;
import app.util.StringHelper;

import com.github.shadowsocks.database.PrivateDatabase;
import com.quamevel.vpn.global.bean.KTProfile;
import com.quamevel.vpn.global.settings.KTSettings;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Holds the two profile selectors and the active one, and turns the active profile into a stored
 * database entry.
 */
public final class ProfileManager {
    public static ProfileManager instance = null;
    public ProfileSelector selected;
    public final ProfileSelector udpServers = new UdpKcpProfilesList();
    public final ProfileSelector validServers = new ValidProfilesList();

    public ProfileManager() {
        super();
    }

    public static final void clearInstance() {
        instance = null;
    }

    /**
     * Lazily creates the shared instance. After clearInstance(), the next call creates a fresh
     * one.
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
            e.g.b.i.a();
            throw null;
        } else {
            return profileManager;
        }
    }

    //
    // Switch to the selected profile, optionally starting it
    //
    public final KTProfile switchProfile(boolean start) {
        // Returns null when no selector is active. Any other failure, checked or not, is rethrown
        // unchanged through sneakyThrow.
        try {
            // Get selected profile
            final ProfileSelector selector = this.selected;
            if (selector == null)
                return null;
            final KTProfile selectedProfile = selector.getCurrentProfile();
            // The hashCode is saved so restoreSelection can find this profile again.
            KTSettings.INSTANCE.setLastSelectItemCode(selectedProfile.hashCode());
            // UDP profiles also record today's day and increment the booster count.
            if (selectedProfile.isUdp()) {
                KTSettings set = KTSettings.INSTANCE;
                final Calendar now = Calendar.getInstance();
                e.g.b.i.a(now, "Calendar.getInstance()");
                set.setLastBoosterDay(p.a(now));
                KTSettings.INSTANCE.setBoosterCount(KTSettings.INSTANCE.getBoosterCount() + 1);
            }

            // Run the DAO's shared statement inside a transaction
            o dao = (o) PrivateDatabase.j.c();
            b.s.a.f_2 statement = dao.d.a();
            dao.a.b();
            b.s.a.a.g_2 supportSQLiteStatement = (b.s.a.a.g_2) statement;
            try {
                supportSQLiteStatement.b();
                dao.a.j();
            } catch (Throwable t) {
                // On failure the transaction ends without being marked successful, and the
                // statement is handed back before rethrowing.
                dao.a.d();
                dao.d.a(statement);
                throw t;
            }
            dao.a.d();
            b.q.i sharedStatement = dao.d;
            // The flag is reset only when the statement used here is the cached one.
            if (supportSQLiteStatement == sharedStatement.c_4) {
                sharedStatement.a_5.set(false);
            }

            c.e.a.h.c_2.c_4.a();

            // Create current profile
            c.e.a.e.j jVar = new c.e.a.e.j(0L, null, null, null, 0, 0, null, null, null, null, false, false, false, false, false, null, 0L, 0L, 0L, null, null, false, 4194303);
            String name = Translations.INSTANCE.translate(selectedProfile.getName());

            jVar.b = name;
            EncryptUtils encryptUtils = EncryptUtils.INSTANCE;
            // The stored address is DnsManager's current resolution, encrypted then
            // Base64-encoded. The password gets the same treatment.
            String profileIp = DnsManager.instance.resolveHost(selectedProfile);
            profileIp = encryptUtils.encodeBase64(encryptUtils.encryptString(profileIp));
            jVar.a(profileIp);
            jVar.f = selectedProfile.getPort();
            profileIp = selectedProfile.getPassword();
            profileIp = encryptUtils.encodeBase64(encryptUtils.encryptString(profileIp));
            if (profileIp == null) {
                e.g.b.i.a("<set-?>");
                throw null;
            }
            jVar.g = profileIp;
            jVar.t = selectedProfile.getPlugin();
            jVar.n = false;

            // Determine profile route
            String profileRoute;
            // Auto filtering off gives "custom-rules". Otherwise the route is "gfwlist", and
            // gfwlist.acl is first copied from assets if the file is absent.
            if (!KTSettings.INSTANCE.isAutoHostFilter()) {
                profileRoute = "custom-rules";
            } else {
                File acl = c.e.a.a_2.b_2.a(c.e.a.a_2.c_4, "gfwlist", null, 2);
                if (!acl.exists()) {
                    String assetName = StringHelper.concat("gfwlist", ".acl");

                    InputStream inputStream = KtApi.Companion.getContext().getAssets().open(assetName);

                    if (inputStream != null) {
                        FileOutputStream fout = new FileOutputStream(acl);
                        try {
                            Long.valueOf(IoUtils.copy(inputStream, fout));
                        } catch (Exception e) {
                            IoUtils.closeQuietly((Closeable) inputStream);
                            IoUtils.closeQuietly(fout);
                        }
                    }
                }
                profileRoute = "gfwlist";
            }
            KTSettings.INSTANCE.setLastProfileRoute(profileRoute);
            jVar.i_3 = profileRoute;
            profileRoute = KTSettings.INSTANCE.getProxyApps();
            // An empty proxy-apps string turns the per-app flag off and stores "".
            if (profileRoute.length() > 0) {
                jVar.k = true;
            } else {
                jVar.k = false;
                profileRoute = "";
            }
            jVar.p_2 = profileRoute;

            // Insert the profile entry into the database
            jVar.a = 0L;
            Long lastId = ((o) PrivateDatabase.j.c()).a();
            // Falls back to 0 when the query returns null.
            jVar.s = lastId != null ? lastId.longValue() : 0L;
            o insertDao = (o) PrivateDatabase.j.c();
            insertDao.a.b();
            long insertedId;
            try {
                insertedId = insertDao.b_4.a(jVar);
                insertDao.a.j();
            } finally {
                // The transaction is ended whether or not the insert succeeded. An insert failure
                // propagates.
                insertDao.a.d();
            }
            jVar.a = insertedId;
            long id = jVar.a;

            // Switch to the new profile
            Log.i("KTServerConfig", StringHelper.newBuilder("~@~ switch to profile ").append(selectedProfile.getCountry()).toString());
            // Only the inserted id is passed on. The profile is started only when start is true.
            c.e.a.f_2.g.a(id);
            if (start) {
                c.e.a.f_2.g.f();
            }

            return selectedProfile;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Bit 0 of the mask means start defaults to false.
     */
    public static KTProfile switchProfile$default(ProfileManager profileManager, boolean fastTracking, int i) {
        if ((i & 1) != 0) {
            fastTracking = false;
        }
        return profileManager.switchProfile(fastTracking);
    }

    /**
     * Bit 0 defaults timeout to 30 × 60 = 1800. Bit 1 leaves callback null.
     */
    public static void updateConfig$default(ProfileManager profileManager, long timeout, e.g.a.b_2 callback, int i) {
        if ((i & 1) != 0) {
            timeout = 30 * 60;
        }
        if ((i & 2) != 0) {
            callback = null;
        }
        profileManager.updateConfig(timeout, callback);
    }

    //
    // Update configuration / profiles list
    //
    public final void updateConfig(long timeout, e.g.a.b_2<? super Boolean, e.m> callback) {
        // ConfigUpdateCallback handles the result and passes the success flag on to callback.
        RemoteSettings settings = RemoteSettings.INSTANCE;
        settings.fetchConfig(timeout, new ConfigUpdateCallback(this, callback));
    }

    /**
     * Matches the saved hashCode against the valid list, then the UDP list. A UDP match overrides
     * a valid one because it is checked last.
     */
    public final void restoreSelection() {
        int lastCode = KTSettings.INSTANCE.getLastSelectItemCode();
        int udpIndex = 0;
        int validCount = this.validServers.getProfiles2().size();
        int validIndex = 0;
        while (true) {
            if (validIndex >= validCount) {
                break;
            } else if (((KTProfile) this.validServers.getProfiles2().get(validIndex)).hashCode() == lastCode) {
                this.selected = this.validServers;
                ProfileSelector selector = this.validServers;
                if (!KTSettings.INSTANCE.getLastSelectAutoFlag()) {
                    // The stored index is position + 1; for example, position 2 gives 3. With the
                    // auto flag set, the index is left unchanged.
                    selector.setSelectedIndex(validIndex + 1);
                }
                break;
            } else {
                validIndex++;
            }
        }
        int udpCount = this.udpServers.getProfiles2().size();
        while (true) {
            if (udpIndex >= udpCount) {
                break;
            } else if (((KTProfile) this.udpServers.getProfiles2().get(udpIndex)).hashCode() == lastCode) {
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
        // Also the fallback when neither list matches or both are empty.
        if (this.selected == null) {
            this.selected = this.validServers;
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
