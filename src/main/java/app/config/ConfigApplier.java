/*
 * Exposes a request target and applies the stored configuration to it.
 */
package app.config;

import app.widgets.RequestTarget;

public interface ConfigApplier {

    RequestTarget getTarget();

    void apply();

}
