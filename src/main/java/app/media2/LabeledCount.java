/*
 * Pairs a string value with an integer count and implements Bundleable. The two static field keys
 * are built once when the class loads.
 */
package app.media2;

import app.player.Util;

public final class LabeledCount implements Bundleable {

    public static final String FIELD_VALUE;
    public static final String FIELD_COUNT;

    static {
        int sdkInt = Util.version;

        // Integer.toString in radix 36 gives the keys "0" and "1" here.
        FIELD_VALUE = Integer.toString(0, 36);
        FIELD_COUNT = Integer.toString(1, 36);

    }

    public final String value;
    public final int count;

    public LabeledCount(String value, int count) {
        super();
        this.value = value;
        this.count = count;

    }

} // class
