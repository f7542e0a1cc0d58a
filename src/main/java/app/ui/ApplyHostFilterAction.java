package app.ui;

import b.p.a.U;

import app.rules.config.model.ItemModel;
import app.rules.config.settings.AppSettings;

import app.popup.MessageDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * Confirm handler that records every checked host, then passes the changed instance back and
 * returns the adapter to edit mode.
 */
public final class ApplyHostFilterAction extends e.g.b.j implements e.g.a.b_2 {
    public final HostDeleteClickListener this$0;

    public ApplyHostFilterAction(HostDeleteClickListener hostDeleteClickListener) {
        super(1);
        this.this$0 = hostDeleteClickListener;
    }

    @Override // e.g.a.b_2
    public Object a(Object obj) {
        if (((MessageDialog) obj) == null) {
            e.g.b.i.a("it");
            throw null;
        }
        // The same instance is changed in both loops and handed back through AppSettings.save only after
        // them, so that call must stay last.
        AppSettings instance = AppSettings.get();
        // With the filter enabled, checked hosts go to bypassDomains; otherwise to proxyDomains. In both
        // cases the ItemModel.parse form of each host goes to ipRules.
        if (this.this$0.filter.isEnabled()) {
            // checkedItems maps list position to flag, and false entries are skipped. Every key
            // must be a valid index into list, or get throws.
            for (Map.Entry<Integer, Boolean> entry : this.this$0.filter.getAdapter().checkedItems.entrySet()) {
                if (entry.getValue().booleanValue()) {
                    U u = instance.getBypassDomains();
                    ArrayList<String> arrayList = this.this$0.filter.getAdapter().list;
                    // A null list throws NullPointerException and leaves entries already added in
                    // this loop on the instance.
                    if (arrayList != null) {
                        u.b(arrayList.get(entry.getKey().intValue()));
                        U u2 = instance.getIpRules();
                        ArrayList<String> arrayList2 = this.this$0.filter.getAdapter().list;
                        if (arrayList2 != null) {
                            Object obj2 = arrayList2.get(entry.getKey().intValue());
                            e.g.b.i.a(obj2, "adapter.list!!.get(item.key)");
                            u2.b(ItemModel.parse((String) obj2));
                        } else {
                            e.g.b.i.a();
                            throw null;
                        }
                    } else {
                        e.g.b.i.a();
                        throw null;
                    }
                }
            }
        } else {
            for (Map.Entry<Integer, Boolean> entry2 : this.this$0.filter.getAdapter().checkedItems.entrySet()) {
                if (entry2.getValue().booleanValue()) {
                    U u3 = instance.getProxyDomains();
                    ArrayList<String> arrayList3 = this.this$0.filter.getAdapter().list;
                    if (arrayList3 != null) {
                        u3.b(arrayList3.get(entry2.getKey().intValue()));
                        U u4 = instance.getIpRules();
                        ArrayList<String> arrayList4 = this.this$0.filter.getAdapter().list;
                        if (arrayList4 != null) {
                            Object obj3 = arrayList4.get(entry2.getKey().intValue());
                            e.g.b.i.a(obj3, "adapter.list!!.get(item.key)");
                            u4.b(ItemModel.parse((String) obj3));
                        } else {
                            e.g.b.i.a();
                            throw null;
                        }
                    } else {
                        e.g.b.i.a();
                        throw null;
                    }
                }
            }
        }
        AppSettings.save(instance);
        // The domain mode is read from hostFilterEnabled only after all entries are added.
        this.this$0.filter.updateDomainMode(instance.getHostFilterEnabled());
        this.this$0.filter.getAdapter().setEditMode(true);
        return e.m.a;
    }
}
