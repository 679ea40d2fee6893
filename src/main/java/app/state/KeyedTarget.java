package app.state;

import app.config.ConfigApplier;
import app.widgets.RequestTarget;

/**
 * A configuration entry known by a key: it takes the widget it configures, a tag (its key), and may
 * chain to a next configuration.
 */
public interface KeyedTarget {

    void setTarget(RequestTarget target);

    void setTag(Object value);

    Object getKey();

    ConfigApplier getNext();
}
