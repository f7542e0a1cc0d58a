/*
 * Lookup array indexed by AdSize2 ordinal: BANNER holds 1, LARGE_BANNER holds 2, and every other
 * size holds 0.
 */
package ads.admob;

import app.ad.AdSize2;

// switch table over AdSize2
public final class AdmobAdSizeMapping {
    public static final int[] WhenMappings = new int[AdSize2.values().length];

    static {
        WhenMappings[AdSize2.BANNER.ordinal()] = 1;
        WhenMappings[AdSize2.LARGE_BANNER.ordinal()] = 2;
    }
}
