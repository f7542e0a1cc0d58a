/*
 * The values come from ResultCodes calls when the class loads, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package app.base.main.model.vip;

import app.vip.ResultCodes;

/**
 * Codes of the events posted on the event bus (KTEventInfo.code).
 */
public final class EventConstants {
    public static final int LUCKY_DRAW_DISMISS = ResultCodes.getOne();
    public static final int SPEED_REFRESH = ResultCodes.getThree();
    public static final int SWITCH_PROFILE = ResultCodes.getFour();
}
