/*
 * Maps each PingManager.Quality ordinal to a slot: GOOD is 1, GENERAL is 2, and every other
 * quality is 0.
 */
package app.vpn.profile;

import app.ping.PingManager;

public final class ProfileTypeMap {
    public static final int[] QUALITY_SLOTS = new int[PingManager.Quality.values().length];

    static {
        QUALITY_SLOTS[PingManager.Quality.GOOD.ordinal()] = 1;
        QUALITY_SLOTS[PingManager.Quality.GENERAL.ordinal()] = 2;
    }
}
