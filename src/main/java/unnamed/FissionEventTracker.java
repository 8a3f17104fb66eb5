/*
 * Sends fission analytics events with one call each. Every method gets a fresh builder for its
 * event name from AnalyticsHub's instance, puts its arguments into the slot, value, key or label,
 * and sends it at once. No state is kept between calls. AnalyticsHub.getInstance() must return
 * non-null before any of these run, because getEventBuilder uses it without a check.
 */
package unnamed;

import android.text.TextUtils;

import com.im.fission.FissionStrings;

/**
 * Simple event tracking functions with specified event slot code
 */
public class FissionEventTracker {
    /**
     * Track a event with specified event slot code
     */
    public static void trackState(int slotCode) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slotCode).send();
    }

    /**
     * The level number goes into the slot, as in trackState.
     */
    public static void trackLevel(int slotCode) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slotCode).send();
    }

    /**
     * Takes no arguments, so the event carries only its name plus whatever the builder adds
     * itself.
     */
    public static void trackPause(){
        getEventBuilder(FissionStrings.decode("")).send();
    }

    /**
     * The duration argument is sent through setSlot, not as the value; only trackSum and
     * trackTimed use setValue.
     */
    public static void trackOrder(int duration){
        getEventBuilder(FissionStrings.decode("")).setSlot(duration).send();
    }

    /**
     * Sends its argument as the slot only, the same way as trackOrder.
     */
    public static void trackMode(int duration){
        getEventBuilder(FissionStrings.decode("")).setSlot(duration).send();
    }
    public static void trackLaunch() {
        getEventBuilder(FissionStrings.decode("")).send();
    }
    public static void trackStart() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackError() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackCount(int count) {
        getEventBuilder(FissionStrings.decode("")).setSlot(count).send();
    }

    public static void trackStep(int duration) {
        getEventBuilder(FissionStrings.decode("")).setSlot(duration).send();
    }

    public static void trackScore(int duration) {
        getEventBuilder(FissionStrings.decode("")).setSlot(duration).send();
    }

    /**
     * The string goes through setKey, which stores it with the builder's single-argument
     * putString.
     */
    public static void trackKey(String duration) {
        getEventBuilder(FissionStrings.decode("")).setKey(duration).send();
    }

    public static void trackRank(int rank) {
        getEventBuilder(FissionStrings.decode("")).setSlot(rank).send();
    }

    public static void trackStop() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackExit() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackIndex(int slot) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slot).send();
    }

    public static void trackSlot(int slot) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slot).send();
    }

    /**
     * The key and then the value both go through putString, in that order.
     */
    public static void trackKeyValue(String key,String value){
        getEventBuilder(FissionStrings.decode("")).setKey(key).setLabel(value).send();
    }

    /**
     * The slot is stored through setSlot, then the int sum is widened to long for setValue; both
     * end in putValueNumber, slot first.
     */
    public static void trackSum(int slotCode, int sum) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slotCode).setValue(
                sum).send();
    }

    public static void trackType(int duration) {
        getEventBuilder(FissionStrings.decode("")).setSlot(duration).send();
    }


    public static void trackClose() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackShow() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackClick() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackTap() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    /**
     * Unlike trackWithLabel, the label is set even when it is null or empty.
     */
    public static void trackDetail(int slot, String label) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slot).setLabel(label).send();
    }

    public static void trackGroup(int slot){
        getEventBuilder(FissionStrings.decode("")).setSlot(slot).send();
    }

    /**
     * The long duration goes straight to setValue with no narrowing.
     */
    public static void trackTimed(int slot, long duration) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slot).setValue(duration).send();
    }

    public static void trackPhase(int duration) {
        getEventBuilder(FissionStrings.decode("")).setSlot(duration).send();
    }

    public static void trackResume() {
        getEventBuilder(FissionStrings.decode("")).send();
    }

    public static void trackWithCode(int slotCode) {
        getEventBuilder(FissionStrings.decode("")).setSlot(slotCode).send();
    }

    /**
     * A null or empty label is left off, so only the slot is sent; for example (4, "") sends slot
     * 4 alone.
     */
    public static void trackWithLabel(int slotCode, String label) {
        EventBuilder builder = getEventBuilder(FissionStrings.decode("")).setSlot(slotCode);
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }
        builder.send();
    }

    /**
     * Built the same way as trackWithLabel; only the event name differs.
     */
    public static void trackNamed(int slotCode, String label) {
        EventBuilder builder = getEventBuilder(FissionStrings.decode("")).setSlot(slotCode);
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }
        builder.send();
    }

    public static void trackTagged(int slotCode, String label) {
        EventBuilder builder = getEventBuilder(FissionStrings.decode("")).setSlot(slotCode);
        if (!TextUtils.isEmpty(label)) {
            builder.setLabel(label);
        }
        builder.send();
    }

    /**
     * Each call makes a new builder, so no two events share fields.
     */
    private static EventBuilder getEventBuilder(String eventName) {
        return AnalyticsHub.getInstance().newEvent(eventName);
    }
}
