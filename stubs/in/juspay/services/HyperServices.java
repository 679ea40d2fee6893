// Stand-in for the Juspay HyperSDK's entry point (in.juspay.services.HyperServices, not served
// here). With no payment SDK on the device it never initialises: isInitialised() stays false, so
// the app starts no payment through it, and process() does nothing.
package in.juspay.services;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

public class HyperServices {
    private HyperPaymentsCallbackAdapter callback;

    public HyperServices(FragmentActivity activity, ViewGroup container) {
    }

    /** Keeps the callback; the stand-in has no SDK to start, so it sends no initiate_result. */
    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    public boolean isInitialised() {
        return false;
    }

    public void process(JSONObject payload) {
    }

    public void terminate() {
        callback = null;
    }

    /** The SDK shows no screen here, so it never takes the back press. */
    public boolean onBackPressed() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
