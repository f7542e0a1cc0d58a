package app.ui;

import b.p.a.U;

import c.e.a.f.Q;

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
        // The same instance is changed in both loops and handed back through c_4.a only after
        // them, so that call must stay last.
        c.e.a.a.a_2 instance = c.e.a.a.a_2.c_4.a();
        // With the filter enabled, checked hosts go to e_3; otherwise they go to d_4. In both
        // cases the Q.a form of each host goes to f.
        if (this.this$0.filter.isEnabled()) {
            // checkedItems maps list position to flag, and false entries are skipped. Every key
            // must be a valid index into list, or get throws.
            for (Map.Entry<Integer, Boolean> entry : this.this$0.filter.getAdapter().checkedItems.entrySet()) {
                if (entry.getValue().booleanValue()) {
                    U u = instance.e_3;
                    ArrayList<String> arrayList = this.this$0.filter.getAdapter().list;
                    // A null list throws NullPointerException and leaves entries already added in
                    // this loop on the instance.
                    if (arrayList != null) {
                        u.b(arrayList.get(entry.getKey().intValue()));
                        U u2 = instance.f;
                        ArrayList<String> arrayList2 = this.this$0.filter.getAdapter().list;
                        if (arrayList2 != null) {
                            Object obj2 = arrayList2.get(entry.getKey().intValue());
                            e.g.b.i.a(obj2, "adapter.list!!.get(item.key)");
                            u2.b(Q.a((String) obj2));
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
                    U u3 = instance.d_4;
                    ArrayList<String> arrayList3 = this.this$0.filter.getAdapter().list;
                    if (arrayList3 != null) {
                        u3.b(arrayList3.get(entry2.getKey().intValue()));
                        U u4 = instance.f;
                        ArrayList<String> arrayList4 = this.this$0.filter.getAdapter().list;
                        if (arrayList4 != null) {
                            Object obj3 = arrayList4.get(entry2.getKey().intValue());
                            e.g.b.i.a(obj3, "adapter.list!!.get(item.key)");
                            u4.b(Q.a((String) obj3));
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
        c.e.a.a.a_2.c_4.a(instance);
        // The domain mode is read from h_3 only after all entries are added.
        this.this$0.filter.updateDomainMode(instance.h_3);
        this.this$0.filter.getAdapter().setEditMode(true);
        return e.m.a;
    }
}
