package com.elnevan.jiuzihaoche.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Status bar colour and the colour of its icons and text.
 */
public class WindowUtils {

    public static void setStatusBarColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        // A translucent status bar ignores setStatusBarColor. So that flag is cleared, and the
        // window is told to draw the bar's background itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /**
     * @param fullScreen the content is laid out under the status bar
     * @param darkText   dark icons and text, for a light title bar
     */
    public static void setLightStatusBar(Activity activity, boolean fullScreen, boolean darkText) {
        // These flags replace the decor view's whole system UI visibility, so any flags set before
        // are cleared.
        int flags = View.SYSTEM_UI_FLAG_VISIBLE;
        if (fullScreen) {
            // LAYOUT_STABLE keeps the insets fixed while content is laid out under the status bar.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (darkText) {
            // Dark icons and text only take effect when the bar is drawn by the window, as set in
            // setStatusBarColor.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
