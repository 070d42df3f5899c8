/*
 * Gathers fixed app settings in private static fields: delays, limits, input patterns, contact and
 * build-flavour strings, GPS tuning values, and request and result codes. The constructor is
 * private, so callers reach each value only through its getter on the single INSTANCE. No value
 * changes at run time.
 */
package lib.fenbetec.fieldservice.util;

public final class Constants {
    public static final Constants INSTANCE = new Constants();

    private static final int NOTIFICATION_DELAY = 5000;
    private static final int BANNER_DELAY = 3500;
    private static final int MAX_HISTORY_SAVED = 5;
    private static final int MAP_ZOOM_LEVEL = 15;

    private static final String OS_TYPE = "Android";
    /**
     * Each pattern ends in a one-or-more quantifier, so an empty string never matches. Matched
     * against a whole string, as String.matches does, "Field Team" fits REGEX_NAME but
     * "Field-Team" does not, because the hyphen is outside the class.
     */
    private static final String REGEX_NAME = "[a-zA-Z ]+";
    private static final String REGEX_USER_ID = "[a-zA-Z0-9_]+";
    /**
     * Allows letters and digits only, with no spaces or underscores, unlike REGEX_USER_ID, which
     * also allows underscores.
     */
    private static final String REGEX_NIP = "[a-zA-Z0-9]+";
    private static final String REGEX_COMPANY_ROLE = "[a-zA-Z0-9 ]+";
    /**
     * Digits only, so "-5" or "1.5" fails. Any length passes, so a match does not mean the number
     * fits in an int.
     */
    private static final String REGEX_INTEGER = "[0-9]+";
    private static final String FILE_PROVIDER_AUTH = "lib.fenbetec.fieldservice.fileprovider";
    private static final String PHONE_US = "+6221 0000 000";
    private static final String EMAIL_US = "help@support.example";
    private static final String INTENT_TYPE_IMAGE = "image/*";

    private static final String APPS_VERSION = "1.0";
    private static final String NAME_ANDROID_BANNER = "banner_android";
    private static final String PIC_ID = "1";
    private static final String WEIGHT_UNIT = "m3";
    private static final long DELAY_NAVIGATE = 350L;

    private static final String BUILD_FLAVOR_DEV = "dev";
    private static final String BUILD_FLAVOR_PROD = "production";

    // GPS
    private static final float GPS_MIN_ACCURACY = 100f;
    /**
     * The splash delay and GPS_INTERVAL share this value, 2000.
     */
    private static final long SPLASH_SCREEN_DELAY = 2000;
    /**
     * Aliases SPLASH_SCREEN_DELAY, so editing the splash delay also changes the GPS interval.
     */
    private static final long GPS_INTERVAL = SPLASH_SCREEN_DELAY;
    /**
     * Half of GPS_INTERVAL (1000 against 2000), which keeps the fastest interval below the regular
     * one.
     */
    private static final long GPS_FASTEST_INTERVAL = 1000;
    private static final long GPS_TIMEOUT = 6000;

    /**
     * Codes 100 to 110 are consecutive and distinct. Any handler that tells them apart by value
     * needs them to stay unique, so a new code belongs at 111 or above.
     */
    private static final int REQ_PERM_FINE_LOCATION_START = 100;
    private static final int REQ_PERM_FINE_LOCATION_UPDATE = 101;
    private static final int REQ_PERM_LOCATION_SETTINGS = 102;
    private static final int RESULT_FAILED_GOOGLE_API = 103;
    private static final int RESULT_FAILED_PERMISSION = 104;
    private static final int RESULT_SUCCESS = 105;
    /**
     * Values 106 to 110 describe the device's location state rather than a request, yet they
     * continue the same numbering run as the codes above.
     */
    private static final int NO_LOCATION_FEATURE = 106;
    private static final int LOCATION_OFF = 107;
    private static final int LOCATION_GPS = 108;
    private static final int LOCATION_NETWORK = 109;
    private static final int LOCATION_HIGH_ACCURACY = 110;

    private Constants() {}

    /**
     * Each getter returns its private constant unchanged and keeps the field's uppercase name, so
     * getNOTIFICATION_DELAY returns NOTIFICATION_DELAY.
     */
    public final int getNOTIFICATION_DELAY() {
        return NOTIFICATION_DELAY;
    }

    public final int getBANNER_DELAY() {
        return BANNER_DELAY;
    }

    public final int getMAX_HISTORY_SAVED() {
        return MAX_HISTORY_SAVED;
    }

    public final int getMAP_ZOOM_LEVEL() {
        return MAP_ZOOM_LEVEL;
    }

    public final String getOS_TYPE() {
        return OS_TYPE;
    }

    public final String getREGEX_NAME() {
        return REGEX_NAME;
    }

    public final String getREGEX_USER_ID() {
        return REGEX_USER_ID;
    }

    public final String getREGEX_NIP() {
        return REGEX_NIP;
    }

    public final String getREGEX_COMPANY_ROLE() {
        return REGEX_COMPANY_ROLE;
    }

    public final String getREGEX_INTEGER() {
        return REGEX_INTEGER;
    }

    public final String getFILE_PROVIDER_AUTH() {
        return FILE_PROVIDER_AUTH;
    }

    public final String getPHONE_US() {
        return PHONE_US;
    }

    public final String getEMAIL_US() {
        return EMAIL_US;
    }

    public final String getINTENT_TYPE_IMAGE() {
        return INTENT_TYPE_IMAGE;
    }

    public final String getAPPS_VERSION() {
        return APPS_VERSION;
    }

    public final String getNAME_ANDROID_BANNER() {
        return NAME_ANDROID_BANNER;
    }

    public final String getPIC_ID() {
        return PIC_ID;
    }

    public final String getWEIGHT_UNIT() {
        return WEIGHT_UNIT;
    }

    public final long getDELAY_NAVIGATE() {
        return DELAY_NAVIGATE;
    }

    public final String getBUILD_FLAVOR_DEV() {
        return BUILD_FLAVOR_DEV;
    }

    public final String getBUILD_FLAVOR_PROD() {
        return BUILD_FLAVOR_PROD;
    }

    public final long getSPLASH_SCREEN_DELAY() {
        return SPLASH_SCREEN_DELAY;
    }

    public final float getGPS_MIN_ACCURACY() {
        return GPS_MIN_ACCURACY;
    }

    public final long getGPS_INTERVAL() {
        return GPS_INTERVAL;
    }

    public final long getGPS_FASTEST_INTERVAL() {
        return GPS_FASTEST_INTERVAL;
    }

    public final long getGPS_TIMEOUT() {
        return GPS_TIMEOUT;
    }

    public final int getREQ_PERM_FINE_LOCATION_START() {
        return REQ_PERM_FINE_LOCATION_START;
    }

    public final int getREQ_PERM_FINE_LOCATION_UPDATE() {
        return REQ_PERM_FINE_LOCATION_UPDATE;
    }

    public final int getREQ_PERM_LOCATION_SETTINGS() {
        return REQ_PERM_LOCATION_SETTINGS;
    }

    public final int getRESULT_FAILED_GOOGLE_API() {
        return RESULT_FAILED_GOOGLE_API;
    }

    public final int getRESULT_FAILED_PERMISSION() {
        return RESULT_FAILED_PERMISSION;
    }

    public final int getRESULT_SUCCESS() {
        return RESULT_SUCCESS;
    }

    public final int getNO_LOCATION_FEATURE() {
        return NO_LOCATION_FEATURE;
    }

    public final int getLOCATION_OFF() {
        return LOCATION_OFF;
    }

    public final int getLOCATION_GPS() {
        return LOCATION_GPS;
    }

    public final int getLOCATION_NETWORK() {
        return LOCATION_NETWORK;
    }

    public final int getLOCATION_HIGH_ACCURACY() {
        return LOCATION_HIGH_ACCURACY;
    }
}
