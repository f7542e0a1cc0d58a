package app.vpn.profile;

import app.ping.PingManager;

public final class ProfileTypeMap {
    /**
     * Ordinal-indexed case table: GOOD maps to 1, GENERAL to 2, and any other quality stays 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$app$ping$PingResult$Quality = new int[PingManager.Quality.values().length];

    static {
        $SwitchMap$app$ping$PingResult$Quality[PingManager.Quality.GOOD.ordinal()] = 1;
        $SwitchMap$app$ping$PingResult$Quality[PingManager.Quality.GENERAL.ordinal()] = 2;
    }
}
