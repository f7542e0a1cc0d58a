package app.data;

public final class RemoteConfigCanceledListener implements c.f.b.a.j.b_2 {
    public final e.g.a.b_2 callback;

    public RemoteConfigCanceledListener(e.g.a.b_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a() {
        // Cancellation reports FALSE, the same as failure.
        if (this.callback != null) {
            this.callback.a(Boolean.FALSE);
        }
    }
}
