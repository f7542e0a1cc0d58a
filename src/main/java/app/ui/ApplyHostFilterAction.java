/*
 * Runs as the confirm step of a message dialog opened from HostDeleteClickListener. It takes the
 * AppSettings instance and strips each checked host from one domain list and from ipRules. It then
 * saves the settings and resyncs the filter's domain mode and list. Checked positions come from
 * the adapter's checkedStates map and are looked up by index in its items list, so both must
 * describe the same rows when this runs.
 */
package app.ui;

import androidx.recyclerview.widget.SortedList;

import app.rules.config.model.ItemModel;
import app.rules.config.settings.AppSettings;

import app.popup.MessageDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Confirm handler that removes every checked host, then passes the changed instance back and
 * reloads the list.
 */
public final class ApplyHostFilterAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Listener that opened the dialog; its filter field supplies the adapter (checked states and
     * items) and the domain-mode update.
     */
    public final HostDeleteClickListener this$0;

    public ApplyHostFilterAction(HostDeleteClickListener hostDeleteClickListener) {
        super(1);
        this.this$0 = hostDeleteClickListener;
    }

    @Override // e.g.a.b_2
    public Object invoke(Object obj) {
        // A null dialog argument fails fast through Kotlin's parameter check; the dialog is not
        // used beyond that.
        if (((MessageDialog) obj) == null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        }
        // The same instance is changed in both loops and handed back through AppSettings.save only after
        // them, so that call must stay last.
        AppSettings instance = AppSettings.get();
        // With the filter enabled, checked hosts go to bypassDomains; otherwise to proxyDomains. In both
        // cases the ItemModel.parse form of each host goes to ipRules.
        if (this.this$0.filter.isEnabled()) {
            // Entries mapped to false are skipped, so an unchecked row keeps its host. Each key is
            // a row index into items; for example {2=true, 5=false} removes only items[2].
            for (Map.Entry<Integer, Boolean> entry : this.this$0.filter.getAdapter().getCheckedStates().entrySet()) {
                if (entry.getValue().booleanValue()) {
                    SortedList bypassDomains = instance.getBypassDomains();
                    ArrayList<String> arrayList = this.this$0.filter.getAdapter().items;
                    if (arrayList != null) {
                        // A host that is not in bypassDomains leaves that list unchanged, and the
                        // loop still goes on to remove its parsed form from ipRules.
                        bypassDomains.remove(arrayList.get(entry.getKey().intValue()));
                        SortedList ipRules = instance.getIpRules();
                        ArrayList<String> arrayList2 = this.this$0.filter.getAdapter().items;
                        if (arrayList2 != null) {
                            Object obj2 = arrayList2.get(entry.getKey().intValue());
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj2, "adapter.list!!.get(item.key)");
                            // ipRules holds ItemModel values rather than raw strings, so the host
                            // string is parsed before it is removed.
                            ipRules.remove(ItemModel.parse((String) obj2));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        } else {
            // Same steps as the branch above, but the raw host is removed from proxyDomains
            // instead.
            for (Map.Entry<Integer, Boolean> entry2 : this.this$0.filter.getAdapter().getCheckedStates().entrySet()) {
                if (entry2.getValue().booleanValue()) {
                    SortedList proxyDomains = instance.getProxyDomains();
                    ArrayList<String> arrayList3 = this.this$0.filter.getAdapter().items;
                    if (arrayList3 != null) {
                        proxyDomains.remove(arrayList3.get(entry2.getKey().intValue()));
                        SortedList ipRules = instance.getIpRules();
                        ArrayList<String> arrayList4 = this.this$0.filter.getAdapter().items;
                        if (arrayList4 != null) {
                            Object obj3 = arrayList4.get(entry2.getKey().intValue());
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj3, "adapter.list!!.get(item.key)");
                            ipRules.remove(ItemModel.parse((String) obj3));
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        }
        // Saved once, after every removal, so a null items list throws before anything is
        // persisted.
        AppSettings.save(instance);
        // The domain mode is read from hostFilterEnabled only after all entries are added.
        this.this$0.filter.updateDomainMode(instance.getHostFilterEnabled());
        // The list is redrawn last, after the mode update, so the rows reflect the edited
        // settings.
        this.this$0.filter.getAdapter().refresh(true);
        return kotlin.Unit.INSTANCE;
    }
}
