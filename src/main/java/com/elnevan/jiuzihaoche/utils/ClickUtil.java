package com.elnevan.jiuzihaoche.utils;

/**
 * Guards against double clicks.
 */
public class ClickUtil {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when at least a second has passed since the last call, i.e. the click may go ahead.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean allowed = now - lastClickTime >= MIN_DELAY_TIME;
        // Every call moves the clock forward, including refused ones. Steady tapping faster than
        // once a second is therefore refused every time.
        lastClickTime = now;
        return allowed;
    }
}
