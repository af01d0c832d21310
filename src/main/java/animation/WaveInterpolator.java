package animation;

import android.view.animation.Interpolator;

/**
 * The pace of a spreading wave: fast at first, slowing as it reaches its edge (1 - (1 - t)^2).
 */
public class WaveInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        float rest = 1f - input;
        return 1f - rest * rest;
    }
}
