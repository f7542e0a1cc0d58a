package app.popup;

import e.g.a.b_2;
import e.g.b.j;
import e.m;

/**
 * Default handler. It dismisses and returns unit, never TRUE.
 */
public final class DismissAction extends j implements b_2 {
    public final MessageDialog dialog;

    @Override
    public Object a(Object it) {
        dialog.dismiss();
        return m.a;
    }

    public DismissAction(MessageDialog dialog) {
        super(1);
        this.dialog = dialog;
    }

}
