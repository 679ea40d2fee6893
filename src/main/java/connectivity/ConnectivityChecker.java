package connectivity;

import android.content.Context;

import com.dornerio.tbapp.network.NetworkUtils;

/**
 * Tells whether the device is online, for the screens that take the check as an object.
 */
public class ConnectivityChecker {
    private final Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return NetworkUtils.isConnected(context);
    }
}
