package app.data;

public final class RemoteConfigFailureListener implements c.f.b.a.j.d_2 {
    public final e.g.a.b_2 callback;

    public RemoteConfigFailureListener(e.g.a.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(Exception it) {
        // A failed task reports FALSE. A null callback is skipped.
        if (this.callback != null) {
            this.callback.a(Boolean.FALSE);
        }
    }
}
