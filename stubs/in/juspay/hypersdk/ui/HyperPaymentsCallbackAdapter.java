// Stand-in for the Juspay HyperSDK's callback adapter (in.juspay.hypersdk, not served here): the
// app overrides onEvent to receive the SDK's events (initiate_result, process_result, ...).
package in.juspay.hypersdk.ui;

import org.json.JSONObject;

import in.juspay.hypersdk.data.JuspayResponseHandler;

public abstract class HyperPaymentsCallbackAdapter {
    public abstract void onEvent(JSONObject data, JuspayResponseHandler handler);
}
