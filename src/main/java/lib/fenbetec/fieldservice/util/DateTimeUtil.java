/*
 * Holds two millisecond durations, a day (24 × 60 × 60 × 1000 = 86400000) and a minute (60 ×
 * 1000), read through getters on INSTANCE.
 */
package lib.fenbetec.fieldservice.util;

public final class DateTimeUtil {
    public static final DateTimeUtil INSTANCE = new DateTimeUtil();

    private static final long DAY_MILIS = 86400000L; // count in miliseconds
    private static final long MINUTE = 60000L;

    private DateTimeUtil() {}

    public final long getDAY_MILIS() {
        return DAY_MILIS;
    }

    public final long getMINUTE() {
        return MINUTE;
    }
}
