/*
 * Each call returns the same interned string literal.
 */
package app.vip;

/**
 * Analytics event names of the booster screen.
 */
public final class BoosterEvents {
    public static String configUpdatedEvent() {
        return "config_updated_event";
    }

    public static String configUnchangedEvent() {
        return "config_unchanged_event";
    }
}
