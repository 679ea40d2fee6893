// Stand-in for the Intercom SDK's UserAttributes (io.intercom.android:intercom-sdk, not served
// here): a user's custom attributes, built with Builder.withCustomAttribute.
package io.intercom.android.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds only custom attributes, copied at build(); Intercom's real Builder also sets name, email
 * and user ID.
 */
public class UserAttributes {
    private final Map<String, Object> customAttributes;

    private UserAttributes(Map<String, Object> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public Map<String, Object> getCustomAttributes() {
        return Collections.unmodifiableMap(customAttributes);
    }

    public static class Builder {
        private final Map<String, Object> customAttributes = new LinkedHashMap<>();

        public Builder withCustomAttribute(String key, Object value) {
            customAttributes.put(key, value);
            return this;
        }

        public UserAttributes build() {
            return new UserAttributes(new LinkedHashMap<>(customAttributes));
        }
    }
}
