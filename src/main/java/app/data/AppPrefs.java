/*
 * Keeps the app's persisted settings (first and last open codes and times, five-star prompt state,
 * update-dialog and push-notification markers) as one object whose getters and setters pass
 * through PreferenceDelegate instances. The static block builds the single AppPrefs and an array
 * of Kotlin property references. Each accessor hands its delegate the reference at a fixed index,
 * and the int and long values come back as boxed numbers that the accessor unboxes. The delegates
 * and the reference array are set up together in class initialization, so the accessors only work
 * once it has finished.
 */
package app.data;

import app.support.delegates.PreferenceDelegate;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

/**
 * Preference settings
 */
public final class AppPrefs {
    /**
     * Holds 11 references in a fixed order that differs from the field order: firstOpenTime is 0,
     * firstOpenCode 1, lastOpenCode 2, and so on. Each getter and its setter must use the same
     * index.
     */
    public static final KProperty[] properties;
    /**
     * INSTANCE and instance are both assigned the one object created in the static block, so
     * callers can reach the instance accessors through either name.
     */
    public static final AppPrefs INSTANCE;
    public static final AppPrefs instance;
    /**
     * Each constructor argument matches the box its getter casts to: Integer 0 for int values,
     * Long 0L for long values and a Boolean for flags. Handing an int value a Long would still
     * unbox through Number, but a flag must be a Boolean.
     */
    public static final PreferenceDelegate firstOpenCode = new PreferenceDelegate<>(0);
    public static final PreferenceDelegate firstOpenTime = new PreferenceDelegate<>(0L);
    public static final PreferenceDelegate fiveStarIgnoreCount = new PreferenceDelegate<>(0);
    public static final PreferenceDelegate fiveStarIgnoreTime = new PreferenceDelegate<>(0L);
    public static final PreferenceDelegate fiveStarSetYet = new PreferenceDelegate<>(false);
    public static final PreferenceDelegate ignoreNotificationUpdateCode = new PreferenceDelegate<>(0);
    public static final PreferenceDelegate lastOpenCode = new PreferenceDelegate<>(0);
    public static final PreferenceDelegate lastPopupUpdateDialogTime = new PreferenceDelegate<>(0L);
    public static final PreferenceDelegate lastPushNotificationCode = new PreferenceDelegate<>(0);
    public static final PreferenceDelegate pushNotificationEnabled = new PreferenceDelegate<>(true);

    static {
        // Static initializers run in textual order, so the delegate fields above already exist
        // here. properties is assigned only at the end of this block, so no accessor may run
        // before the block completes.
        AppPrefs appPrefs = new AppPrefs();
        INSTANCE = appPrefs;
        instance = appPrefs;
        // Property references handed to the delegates, indexed as in the getters and setters below.
        KProperty[] refs = new KProperty[11];
        MutablePropertyReference1Impl firstOpenTimeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "firstOpenTime", "getFirstOpenTime()J");
        Reflection.mutableProperty1(firstOpenTimeRef);
        refs[0] = firstOpenTimeRef;
        MutablePropertyReference1Impl firstOpenCodeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "firstOpenCode", "getFirstOpenCode()I");
        Reflection.mutableProperty1(firstOpenCodeRef);
        refs[1] = firstOpenCodeRef;
        MutablePropertyReference1Impl lastOpenCodeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "lastOpenCode", "getLastOpenCode()I");
        Reflection.mutableProperty1(lastOpenCodeRef);
        refs[2] = lastOpenCodeRef;
        MutablePropertyReference1Impl fiveStarSetYetRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "fiveStarSetYet", "getFiveStarSetYet()Z");
        Reflection.mutableProperty1(fiveStarSetYetRef);
        refs[3] = fiveStarSetYetRef;
        MutablePropertyReference1Impl fiveStarIgnoreTimeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "fiveStarIgnoreTime", "getFiveStarIgnoreTime()J");
        Reflection.mutableProperty1(fiveStarIgnoreTimeRef);
        refs[4] = fiveStarIgnoreTimeRef;
        MutablePropertyReference1Impl fiveStarIgnoreCountRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "fiveStarIgnoreCount", "getFiveStarIgnoreCount()I");
        Reflection.mutableProperty1(fiveStarIgnoreCountRef);
        refs[5] = fiveStarIgnoreCountRef;
        MutablePropertyReference1Impl lastPopupUpdateDialogTimeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "lastPopupUpdateDialogTime", "getLastPopupUpdateDialogTime()J");
        Reflection.mutableProperty1(lastPopupUpdateDialogTimeRef);
        refs[6] = lastPopupUpdateDialogTimeRef;
        MutablePropertyReference1Impl lastPushNotificationCodeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "lastPushNotificationCode", "getLastPushNotificationCode()I");
        Reflection.mutableProperty1(lastPushNotificationCodeRef);
        refs[7] = lastPushNotificationCodeRef;
        MutablePropertyReference1Impl ignoreNotificationUpdateCodeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "ignoreNotificationUpdateCode", "getIgnoreNotificationUpdateCode()I");
        Reflection.mutableProperty1(ignoreNotificationUpdateCodeRef);
        refs[8] = ignoreNotificationUpdateCodeRef;
        // This entry uses the is-prefixed getter name, not the field name, in both the name and
        // the signature.
        MutablePropertyReference1Impl pushNotificationEnabledRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "isPushNotificationEnabled", "isPushNotificationEnabled()Z");
        Reflection.mutableProperty1(pushNotificationEnabledRef);
        refs[9] = pushNotificationEnabledRef;
        MutablePropertyReference1Impl lastShowGroupVersionRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(AppPrefs.class), "lastShowGroupVersion", "getLastShowGroupVersion()I");
        Reflection.mutableProperty1(lastShowGroupVersionRef);
        refs[10] = lastShowGroupVersionRef;
        // Published only after all 11 slots are filled, so no accessor can see a partly built
        // array.
        properties = refs;
    }

    /**
     * Casting to Number rather than Long lets longValue() accept any numeric box the delegate
     * returns. For example, an Integer 5 becomes 5L.
     */
    public final long getFirstOpenTime() {
        return ((Number) firstOpenTime.getValue(this, properties[0])).longValue();
    }

    /**
     * Writes through index 0, the same slot the getter reads, so the two must change together.
     */
    public final void setFirstOpenTime(long j) {
        firstOpenTime.setValue(this, properties[0], Long.valueOf(j));
    }

    public final int getFirstOpenCode() {
        return ((Number) firstOpenCode.getValue(this, properties[1])).intValue();
    }

    public final void setFirstOpenCode(int i2) {
        firstOpenCode.setValue(this, properties[1], Integer.valueOf(i2));
    }

    /**
     * Casts straight to Boolean, so the delegate must hold a Boolean here or the cast throws
     * ClassCastException.
     */
    public final boolean getFiveStarSetYet() {
        return ((Boolean) fiveStarSetYet.getValue(this, properties[3])).booleanValue();
    }

    public final void setFiveStarSetYet(boolean z) {
        fiveStarSetYet.setValue(this, properties[3], Boolean.valueOf(z));
    }

    public final long getFiveStarIgnoreTime() {
        return ((Number) fiveStarIgnoreTime.getValue(this, properties[4])).longValue();
    }

    public final void setFiveStarIgnoreTime(long j) {
        fiveStarIgnoreTime.setValue(this, properties[4], Long.valueOf(j));
    }

    public final int getFiveStarIgnoreCount() {
        return ((Number) fiveStarIgnoreCount.getValue(this, properties[5])).intValue();
    }

    public final void setFiveStarIgnoreCount(int i2) {
        fiveStarIgnoreCount.setValue(this, properties[5], Integer.valueOf(i2));
    }

    public final int getIgnoreNotificationUpdateCode() {
        return ((Number) ignoreNotificationUpdateCode.getValue(this, properties[8])).intValue();
    }

    public final void setIgnoreNotificationUpdateCode(int i2) {
        ignoreNotificationUpdateCode.setValue(this, properties[8], Integer.valueOf(i2));
    }

    /**
     * Uses index 2 even though it is declared after the five-star accessors, because the index
     * follows the static block, not the order of the methods.
     */
    public final int getLastOpenCode() {
        return ((Number) lastOpenCode.getValue(this, properties[2])).intValue();
    }

    public final void setLastOpenCode(int i2) {
        lastOpenCode.setValue(this, properties[2], Integer.valueOf(i2));
    }

    public final long getLastPopupUpdateDialogTime() {
        return ((Number) lastPopupUpdateDialogTime.getValue(this, properties[6])).longValue();
    }

    public final void setLastPopupUpdateDialogTime(long j) {
        lastPopupUpdateDialogTime.setValue(this, properties[6], Long.valueOf(j));
    }

    public final int getLastPushNotificationCode() {
        return ((Number) lastPushNotificationCode.getValue(this, properties[7])).intValue();
    }

    public final void setLastPushNotificationCode(int i2) {
        lastPushNotificationCode.setValue(this, properties[7], Integer.valueOf(i2));
    }

    /**
     * Reads slot 9, whose delegate was built with true, and unboxes it as a Boolean.
     */
    public final boolean isPushNotificationEnabled() {
        return ((Boolean) pushNotificationEnabled.getValue(this, properties[9])).booleanValue();
    }
}
