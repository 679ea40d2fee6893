package app.widgets;

/**
 * A widget the layout configuration (app.config.ConfigApplier) applies its values to.
 */
public class RequestTarget {
}
