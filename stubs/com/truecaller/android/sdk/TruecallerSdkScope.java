// Stand-in for the Truecaller SDK's configuration (com.truecaller.android.sdk, not served by any
// registry): the builder keeps the context and callback the SDK would answer.
package com.truecaller.android.sdk;

import android.content.Context;

/**
 * Holds the context and callback that the builder was given, and TruecallerSDK's profile request
 * answers that callback; in this stub the option setters ignore their arguments, unlike the
 * Truecaller SDK, which applies them.
 */
public class TruecallerSdkScope {
    final Context context;
    final ITrueCallback callback;

    TruecallerSdkScope(Context context, ITrueCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public static class Builder {
        private final Context context;
        private final ITrueCallback callback;

        public Builder(Context context, ITrueCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        public Builder consentMode(int mode) { return this; }
        public Builder buttonColor(int color) { return this; }
        public Builder buttonTextColor(int color) { return this; }
        public Builder loginTextPrefix(int prefix) { return this; }
        public Builder loginTextSuffix(int suffix) { return this; }
        public Builder ctaTextPrefix(int prefix) { return this; }
        public Builder buttonShapeOptions(int options) { return this; }
        public Builder privacyPolicyUrl(String url) { return this; }
        public Builder termsOfServiceUrl(String url) { return this; }
        public Builder consentTitleOption(int option) { return this; }
        public Builder footerType(int type) { return this; }

        public TruecallerSdkScope build() {
            return new TruecallerSdkScope(context, callback);
        }
    }
}
