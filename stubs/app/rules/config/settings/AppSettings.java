// Stand-in for the VPN core's routing rules (the shadowsocks core's Acl): an ACL file in the
// core's device storage. "[proxy_all]" sends everything through the tunnel but the hosts and
// subnets of "[bypass_list]"; "[bypass_all]" sends nothing but those of "[proxy_list]". get() and
// save() read and write the user's own rules ("custom-rules.acl"); the service reads the file that
// its profile's route names. One line a host pattern or a subnet.
package app.rules.config.settings;

import android.content.Context;

import androidx.recyclerview.widget.SortedList;

import app.rules.config.model.ItemModel;
import app.tunnel.core.VpnController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class AppSettings {
    public static final String CUSTOM_RULES = "custom-rules";

    /** Orders the items of a SortedList by their natural order, null last (no item equals it). */
    public static class Sorter<T extends Comparable<T>> extends SortedList.Callback<T> {
        @Override public int compare(T o1, T o2) {
            if (o1 == null || o2 == null) return o1 == o2 ? 0 : o1 == null ? 1 : -1;
            return o1.compareTo(o2);
        }
        @Override public boolean areContentsTheSame(T oldItem, T newItem) { return oldItem.equals(newItem); }
        @Override public boolean areItemsTheSame(T item1, T item2) { return item1.equals(item2); }
        @Override public void onInserted(int position, int count) { }
        @Override public void onRemoved(int position, int count) { }
        @Override public void onMoved(int fromPosition, int toPosition) { }
        @Override public void onChanged(int position, int count) { }
    }

    public static final class Defaults extends Sorter<ItemModel> {
        public static final Defaults INSTANCE = new Defaults();
    }

    /** Off: "[proxy_all]", with proxyDomains bypassed. On: "[bypass_all]", with bypassDomains proxied. */
    private boolean hostFilterEnabled = false;
    /** Hosts that "[proxy_all]" leaves out of the tunnel. */
    private final SortedList<String> proxyDomains = new SortedList<>(String.class, new Sorter<String>());
    /** Hosts that "[bypass_all]" sends through the tunnel. */
    private final SortedList<String> bypassDomains = new SortedList<>(String.class, new Sorter<String>());
    /** Subnets, listed with the hosts of the current mode. */
    private final SortedList<ItemModel> ipRules = new SortedList<>(ItemModel.class, Defaults.INSTANCE);

    public static File getFile(String id, Context context) {
        return new File(context.getNoBackupFilesDir(), id + ".acl");
    }

    public static File getFile(String id) {
        return getFile(id, VpnController.getDeviceStorage());
    }

    /** The user's own rules; empty ones ("[proxy_all]") if none were saved. */
    public static AppSettings get() {
        return read(getFile(CUSTOM_RULES));
    }

    public static void save(AppSettings settings) {
        try {
            Files.write(getFile(CUSTOM_RULES).toPath(), settings.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rules of an ACL file; a missing file gives empty ones. */
    public static AppSettings read(File file) {
        AppSettings settings = new AppSettings();
        if (!file.exists()) return settings;
        try {
            settings.parse(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return settings;
    }

    public boolean getHostFilterEnabled() { return hostFilterEnabled; }
    public void setHostFilterEnabled(boolean enabled) { hostFilterEnabled = enabled; }
    public SortedList<String> getProxyDomains() { return proxyDomains; }
    public SortedList<String> getBypassDomains() { return bypassDomains; }
    public SortedList<ItemModel> getIpRules() { return ipRules; }

    private void parse(Iterable<String> lines) {
        SortedList<String> list = null;
        String section = "";
        for (String raw : lines) {
            int comment = raw.indexOf('#');
            String line = (comment >= 0 ? raw.substring(0, comment) : raw).trim();
            switch (line) {
                case "": break;
                case "[proxy_all]": case "[accept_all]": hostFilterEnabled = false; break;
                case "[bypass_all]": case "[reject_all]": hostFilterEnabled = true; break;
                case "[bypass_list]": case "[black_list]": list = proxyDomains; section = "[bypass_list]"; break;
                case "[proxy_list]": case "[white_list]": list = bypassDomains; section = "[proxy_list]"; break;
                default:
                    // In this stub a subnet counts only under the exceptions section of the mode
                    // read so far. One met elsewhere is kept as a host line, where the VPN core's
                    // rules drop it.
                    ItemModel subnet = section.equals(exceptions()) ? ItemModel.parse(line) : null;
                    if (subnet != null) ipRules.add(subnet);
                    else if (list != null) list.add(line);
            }
        }
    }

    /** The section of the hosts that the current mode treats apart. */
    private String exceptions() {
        return hostFilterEnabled ? "[proxy_list]" : "[bypass_list]";
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(hostFilterEnabled ? "[bypass_all]\n" : "[proxy_all]\n");
        append(text, "[bypass_list]", proxyDomains);
        append(text, "[proxy_list]", bypassDomains);
        return text.toString();
    }

    private void append(StringBuilder text, String section, SortedList<String> hosts) {
        text.append(section).append('\n');
        if (section.equals(exceptions())) {
            for (int i = 0; i < ipRules.size(); i++) text.append(ipRules.get(i)).append('\n');
        }
        for (int i = 0; i < hosts.size(); i++) text.append(hosts.get(i)).append('\n');
    }
}
