package curves;

import androidx.constraintlayout.core.motion.utils.StopLogicEngine;

/**
 * The accelerate-cruise-decelerate curve of ConstraintLayout's stop logic, under the names
 * CurveInterpolator calls: configure(position, destination, velocity, max time, max acceleration,
 * max velocity).
 */
public class LinearCurve extends StopLogicEngine implements Curve {

    public void configure(float currentPos, float destination, float currentVelocity,
                          float maxTime, float maxAcceleration, float maxVelocity) {
        config(currentPos, destination, currentVelocity, maxTime, maxAcceleration, maxVelocity);
    }

    @Override
    public boolean isFinished() {
        return isStopped();
    }
}
