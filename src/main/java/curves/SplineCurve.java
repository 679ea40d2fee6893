package curves;

import androidx.constraintlayout.core.motion.utils.SpringStopEngine;

/**
 * The spring curve of ConstraintLayout's stop logic, under the names CurveInterpolator calls:
 * configure(position, target, velocity, mass, stiffness, damping, stop threshold, boundary mode).
 */
public class SplineCurve extends SpringStopEngine implements Curve {

    public void configure(float currentPos, float target, float currentVelocity, float mass,
                          float stiffness, float damping, float stopThreshold, int boundaryMode) {
        springConfig(currentPos, target, currentVelocity, mass, stiffness, damping, stopThreshold, boundaryMode);
    }

    @Override
    public boolean isFinished() {
        return isStopped();
    }
}
