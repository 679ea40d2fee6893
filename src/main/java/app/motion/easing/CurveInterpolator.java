/*
 * Wraps a switchable curve as a MotionLayout interpolator, forwarding every interpolation,
 * velocity and finished query to whichever curve was configured last. The linear curve is built
 * and active by default; the spline curve is created lazily.
 */
package app.motion.easing;

import androidx.constraintlayout.motion.widget.MotionInterpolator;

import curves.Curve;
import curves.LinearCurve;
import curves.SplineCurve;

public class CurveInterpolator extends MotionInterpolator {

    /**
     * Never null: the constructor sets it, and each configure call only swaps it between the two
     * curve instances.
     */
    private Curve activeCurve;
    private LinearCurve linearCurve;
    private SplineCurve splineCurve;

    public CurveInterpolator() {
        linearCurve = new LinearCurve();
        activeCurve = linearCurve;
    }

    @Override
    public float getVelocity() {
        return activeCurve.getVelocity();
    }

    public void configureLinear(float duration, float releaseMode, float start, float stop, float startVelocity, float endVelocity) {
        activeCurve = linearCurve;
        linearCurve.configure(duration, releaseMode, start, stop, startVelocity, endVelocity);
    }

    public boolean isFinished() {
        return activeCurve.isFinished();
    }


    /**
     * The spline instance is created once and reused, so later calls reconfigure the same object.
     */
    public void configureSpline(float duration, float releaseMode, float start, float stop, float startVelocity, float endVelocity, float currX, int mode) {
        if (splineCurve == null) {
            splineCurve = new SplineCurve();
        }
        activeCurve = splineCurve;
        splineCurve.configure(duration, releaseMode, start, stop, startVelocity, endVelocity, currX,mode);
    }

    @Override
    public float getInterpolation(float v) {
        return activeCurve.getInterpolation(v);
    }
}
