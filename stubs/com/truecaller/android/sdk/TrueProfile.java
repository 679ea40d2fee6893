// Stand-in for the Truecaller SDK's shared profile (com.truecaller.android.sdk, not served by any
// registry): the signed payload the app sends to its server.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String payload;
    public String signature;
    public String signatureAlgorithm;
    public String phoneNumber;
}
