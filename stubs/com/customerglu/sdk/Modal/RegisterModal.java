// Stand-in for the CustomerGlu SDK's RegisterModal (com.customerglu.sdk, not served here): the
// answer to a successful user registration.
package com.customerglu.sdk.Modal;

public class RegisterModal {
}
