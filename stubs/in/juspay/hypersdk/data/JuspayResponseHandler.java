// Stand-in for the Juspay HyperSDK's response handler (in.juspay.hypersdk, not served here): what
// the SDK hands with each event so the app can answer it. The stand-in SDK sends no events.
package in.juspay.hypersdk.data;

public interface JuspayResponseHandler {
}
