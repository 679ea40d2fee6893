// Stand-in for the CustomerGlu SDK's main class (com.customerglu.sdk, not served here), under the
// shrunk name the code calls it by, with the shrunk names of its members: E() the instance, H()
// the set-up, x() analytics events on or off, s() resume, K() open a campaign, R() register the
// user. With no CustomerGlu server, registration fails, so the app keeps the SDK disabled.
package cb;

import android.content.Context;

import java.util.Map;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private boolean initialised;
    private boolean analyticsEvents;

    public static a_2 E() {
        return INSTANCE;
    }

    public static void H(Context context) {
        INSTANCE.initialised = true;
    }

    public void x(boolean enabled) {
        analyticsEvents = enabled;
    }

    public void s(Context context) {
    }

    public void K(Context context, String campaignIdOrTag, boolean autoClose) {
    }

    public void R(Context context, Map<String, Object> userData, fb.a_2 callback) {
        callback.b(initialised ? "CustomerGlu server unavailable" : "CustomerGlu not initialised");
    }
}
