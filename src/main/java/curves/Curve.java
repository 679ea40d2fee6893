package curves;

/**
 * A motion curve app.motion.easing.CurveInterpolator follows: its value at a time, its velocity,
 * and whether it has come to rest.
 */
public interface Curve {

    float getVelocity();

    boolean isFinished();

    float getInterpolation(float v);
}
