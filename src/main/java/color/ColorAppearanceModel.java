package color;

import androidx.annotation.NonNull;

/**
 * A color appearance model which describes the scene lighting conditions of the observed object.
 */
public final class ColorAppearanceModel {
  /**
   * Default viewing conditions: adapting luminance is 200/π times the Y of L* 50, divided by 100;
   * background L* 50, surround 2, illuminant not discounted.
   */
  public static final ColorAppearanceModel DEFAULT_MODEL =
    create(
        Cam16Matrices.whitePoint,
        (float)
            ((200.0 / Math.PI * Cam16Matrices.yFromLstar(50.0F)) / 100.0),
        50.0F,
        2.0F,
        false);

    public final float luminanceRatio;
    public final float achromaticResponse;
    public final float brightnessInduction;
    public final float chromaticBrightnessInduction;
    public final float surroundFactor;
    public final float chromaticInductionFactor;
    public final float[] rgbFactors;
    public final float luminanceFactor;
    public final float flRoot;
    public final float zFactor;

    /**
     * Stores the arrays as given without copying, so rgbFactors is the same array that
     * getRgbFactors hands out; writing to it changes this model.
     */
    public ColorAppearanceModel(
            float luminanceRatio,
            float achromaticResponse,
            float brightnessInduction,
            float chromaticBrightnessInduction,
            float surroundFactor,
            float chromaticInductionFactor,
            float[] rgbFactors,
            float luminanceFactor,
            float flRoot,
            float zFactor) {
        this.luminanceRatio = luminanceRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticBrightnessInduction = chromaticBrightnessInduction;
        this.surroundFactor = surroundFactor;
        this.chromaticInductionFactor = chromaticInductionFactor;
        this.rgbFactors = rgbFactors;
        this.luminanceFactor = luminanceFactor;
        this.flRoot = flRoot;
        this.zFactor = zFactor;
    }

    /**
   * Creates a model for the given viewing conditions.
   *
   * @param whitePoint XYZ coordinates of the white point
   * @param adaptingLuminance luminance of the adapting field
   * @param backgroundLstar L* of the background
   * @param surround surround value, 0 to 2
   * @param discounting whether the illuminant is fully discounted
   * @return the model for these viewing conditions
   */
  @NonNull
  public static ColorAppearanceModel create(
          @NonNull float[] whitePoint,
          float adaptingLuminance,
          float backgroundLstar,
          float surround,
          boolean discounting) {
        float[][] matrix = Cam16Matrices.xyzToCam16Rgb;
        float xyzToCam16rgbR = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
        float xyzToCam16rgbG = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
        float xyzToCam16rgbB = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];

        // Surround 0 to 2 maps f onto 0.8 to 1.0. Surround 2 gives f 1.0 and c 0.69, surround 1
        // gives f 0.9 and c 0.59, and surround 0 gives f 0.8 and c 0.525.
        float f = 0.8F + surround / 10.0F;
        // Both lerp segments give 0.59 at f 0.9, so c is continuous across the branch.
        float c =
                f >= 0.9
                        ? Cam16Matrices.lerp(0.59F, 0.69F, (f - 0.9F) * 10.0F)
                        : Cam16Matrices.lerp(0.525F, 0.59F, (f - 0.8F) * 10.0F);

        float rgbD;
        if (discounting) {
            rgbD = 1.0F;
        } else {
            // Degree of adaptation. f and the luminance term can push it outside 0 to 1, which the
            // clamp below corrects.
            rgbD = f * (1.0F - 0.2777778F * (float) Math.exp((-adaptingLuminance - 42.0F) / 92.0F));
        }

        if ((double) rgbD > (double) 1) {
            rgbD = 1.0F;
        } else if ((double) rgbD < (double) 0) {
            rgbD = 0.0F;
        }

        // rgbD 1 gives 100 divided by the white channel, and rgbD 0 gives 1. A white channel of
        // zero gives an infinite factor.
        float rgbFactorR = 100.0F / xyzToCam16rgbR * rgbD + 1.0F - rgbD;
        float rgbFactorG = 100.0F / xyzToCam16rgbG * rgbD + 1.0F - rgbD;
        float rgbFactorB = 100.0F / xyzToCam16rgbB * rgbD + 1.0F - rgbD;
        float[] rgbFactors = new float[]{rgbFactorR, rgbFactorG, rgbFactorB};
        // An adapting luminance of 0 gives factor 1 and factorPow4 1, so fl is 0 and every
        // compressed response below is 0.
        float factor = 1.0F / (5.0F * adaptingLuminance + 1.0F);
        float factorPow4 = factor * factor * factor * factor;
        float oneMinusFactorPow4 = 1.0F - factorPow4;
        float fl = factorPow4 * adaptingLuminance + 0.1F * oneMinusFactorPow4 * oneMinusFactorPow4 * (float) Math.cbrt(5.0 * (double) adaptingLuminance);
        // A whitePoint[1] of zero makes this infinite.
        float luminanceRatio = Cam16Matrices.yFromLstar(backgroundLstar) / whitePoint[1];

        // A luminanceRatio of 0.2 gives a square root of about 0.447, so zFactor is about 1.927.
        float zFactor = (float) Math.sqrt(luminanceRatio) + 1.48F;
        float brightnessInduction = 0.725F / (float) Math.pow(luminanceRatio, 0.2);

        // Each white channel is adapted, scaled by fl, divided by 100 and raised to 0.42, then
        // compressed by 400x/(x+27.13).
        float c1 = fl * rgbFactors[0] * xyzToCam16rgbR;
        double d1 = 100.0;
        float rCam16 = (float) Math.pow((double) c1 / d1, 0.42);

        c1 = rgbFactors[1] * fl * xyzToCam16rgbG;
        float gCam16 = (float) Math.pow((double) c1 / d1, 0.42);

        c1 = rgbFactors[2] * fl * xyzToCam16rgbB;
        float bCam16 = (float) Math.pow((double) c1 / d1, 0.42);

        float rAF = 400.0F * rCam16 / (rCam16 + 27.13F);
        float gAF = 400.0F * gCam16 / (gCam16 + 27.13F);
        float bAF = 400.0F * bCam16 / (bCam16 + 27.13F);
        // The channels are weighted 2 : 1 : 0.05 for red, green and blue.
        float achromaticResponse = (2.0F * rAF + gAF + 0.05F * bAF) * brightnessInduction;

        // brightnessInduction fills both induction fields, c goes into surroundFactor, and f goes
        // into chromaticInductionFactor.
        return new ColorAppearanceModel(
                luminanceRatio,
                achromaticResponse,
                brightnessInduction,
                brightnessInduction,
                c,
                f,
                rgbFactors,
                fl,
                (float) Math.pow(fl, 0.25),
                zFactor);
    }

  /** Achromatic response to the light reflected from an object. */
  public float getAchromaticResponse() {
    return achromaticResponse;
  }

  /** Factor related to the surrounding relative luminance. */
  public float getSurroundFactor() {
    return surroundFactor;
  }

  /** Luminance factor of the adapting field. */
  public float getLuminanceFactor() {
    return luminanceFactor;
  }

  /** Fourth root of luminance factor of the adapting field. */
  public float getFlRoot() {
    return flRoot;
  }

  /** Ratio of background luminance to white point luminance (Y_b / Y_w). */
  public float getLuminanceRatio() {
    return luminanceRatio;
  }

  /** Brightness induction factor derived from the luminance ratio. */
  public float getBrightnessInduction() {
    return brightnessInduction;
  }

  /** Chromatic induction of the viewing conditions. */
  public float getChromaticInductionFactor() {
    return chromaticInductionFactor;
  }

  /** Brightness induction of the viewing conditions. */
  public float getChromaticBrightnessInduction() {
    return chromaticBrightnessInduction;
  }

  /** RGB factors related to color appearance. */
  @NonNull
  public float[] getRgbFactors() {
    return rgbFactors;
  }

  public float getZFactor() {
    return zFactor;
  }
}
