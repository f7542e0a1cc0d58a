package app.ui;

import com.quamevel.vpn.KTActivityMain;

public final class ReleaseRunnable implements Runnable {

    /**
     * One shared, stateless instance. Each run releases KTActivityMain.state.
     */
    public static final ReleaseRunnable INSTANCE = new ReleaseRunnable();

    @Override
    public final void run() {
        KTActivityMain.state.release();
    }
}
