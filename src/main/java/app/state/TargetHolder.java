package app.state;

/**
 * The state a configuration builder (app.config.ConfigBuilder) belongs to; callers use no member of it.
 */
public class TargetHolder {
}
