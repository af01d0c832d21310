/*
 * Models a color as CAM16 appearance values under a ColorAppearanceModel and converts between
 * packed ARGB ints and those values. fromArgbWith takes ARGB through XYZ, cone-like responses,
 * adaptation and nonlinear compression to get hue, chroma, lightness J, brightness, colorfulness,
 * saturation and the J*, a*, b* coordinates. toArgbWith runs the same steps backwards, using only
 * hue, chroma and J. fromJchWith builds an instance directly from J, chroma and hue without going
 * through RGB. argbFromJchWith bisects chroma over solveByChroma, which bisects J until the
 * rendered color's L* matches a target. Methods without a model argument use
 * ColorAppearanceModel.DEFAULT.
 */
package color;

import static java.lang.Math.abs;
import static java.lang.Math.log;
import static java.lang.Math.max;
import static java.lang.Math.min;
import static java.lang.Math.pow;
import static java.lang.Math.signum;
import static java.lang.Math.sqrt;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import graphics.ColorSpaceConverter;

/**
 * A color appearance model, based on CAM16.
 * <p>
 * Colors are not just defined by their hex code, but rather, a hex
 * code and viewing conditions.
 */
public class Cam16
{
    /**
     * Largest gap between a candidate's L* and the target L* that solveByChroma still examines;
     * with 0.2, a target of 50 accepts candidates that render between 49.8 and 50.2.
     */
    public static final float DISTANCE_THRESHOLD = 0.2f;
    /**
     * Largest distance() between a rendered candidate and the same J and chroma at the requested
     * hue for solveByChroma to accept it; a distance of 1 matches a Euclidean J*a*b* gap of about
     * 0.58, since 1.41 × 0.58^0.63 ≈ 1.
     */
    public static final float UNIT_LIGHTNESS = 1f;

    /**
     * CAM16-UCS a*: M* times the cosine of the hue, so it is negative for hues between 90 and 270
     * degrees.
     */
    public final float astar;

    /**
     * CAM16-UCS b*: M* times the sine of the hue, so it is negative for hues above 180 degrees.
     */
    public final float bstar;

    /**
     * Brightness Q, derived from J and the model's surround factor, achromatic response and FL
     * root.
     */
    public final float brightness;

    /**
     * toArgbWith reads only this value, the hue and the lightness; the other fields play no part
     * in converting back.
     */
    public final float chroma;

    /**
     * Colorfulness M, which both factory methods compute as chroma times the model's FL root.
     */
    public final float colorfulness;

    /**
     * Hue angle in degrees; fromArgbWith moves negative atan2 angles up by 360.
     */
    public final float hue;

    /**
     * UCS lightness J* = 1.7J / (1 + 0.007J); J 50 gives about 62.96, and J 100 gives exactly 100.
     */
    public final float jstar;

    /**
     * Not CIE L*: argbFromJchWith and solveByChroma treat their lightness argument as an L* target
     * and search for the J that renders to it.
     */
    public final float lightness;

    /**
     * S = 50·sqrt(alpha·c / (Aw + 4)), where c is the model's surround factor and Aw its
     * achromatic response.
     */
    public final float saturation;

    /**
     * Width of the chroma interval at which argbFromJchWith stops bisecting; a requested chroma of
     * 40 narrows through 40, 20, …, 0.625 and stops at 0.3125 after seven halvings.
     */
    public static final float LIGHTNESS_TOLERANCE = 0.4f;

    /**
     * Width of the J interval at which solveByChroma stops; starting from 100, it takes 14
     * halvings to reach about 0.0061, the first width not above 0.01.
     */
    public static final float SEARCH_PRECISION = 0.01f;

    /**
     * Stores the nine values as given and does not check that they agree with each other;
     * fromArgbWith and fromJchWith derive them consistently.
     */
    public Cam16(float hue,
                  float chroma,
                  float lightness,
                  float brightness,
                  float colorfulness,
                  float saturation,
                  float jstar,
                  float astar,
                  float bstar)
    {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        this.brightness = brightness;
        this.colorfulness = colorfulness;
        this.saturation = saturation;
        this.jstar = jstar;
        this.astar = astar;
        this.bstar = bstar;
    }

    /**
     * a* and b* are signed, so these getters carry a range that is open on both sides.
     */
    @FloatRange(from = -Float.POSITIVE_INFINITY, to = Float.POSITIVE_INFINITY, fromInclusive = false, toInclusive = false)
    public float getAstar()
    {
        return astar;
    }

    @FloatRange(from = -Float.POSITIVE_INFINITY, to = Float.POSITIVE_INFINITY, fromInclusive = false, toInclusive = false)
    public float getBstar()
    {
        return bstar;
    }

    /**
     * CAM16 chroma, colorfulness adjusted for viewing conditions.
     */
    @FloatRange(from = 0.0, to = Float.POSITIVE_INFINITY, fromInclusive = true, toInclusive = false)
    public float getChroma()
    {
        return chroma;
    }

    /**
     * CAM16 hue
     */
    @FloatRange(from = 0.0, to = 360.0, fromInclusive = true, toInclusive = false)
    public float getHue()
    {
        return hue;
    }

    /**
     * CAM16 lightness (J)
     */
    @FloatRange(from = 0, to = 100)
    public float getLightness()
    {
        return lightness;
    }

    /**
     * CAM16 Jstar
     */
    @FloatRange(from = 0, to = 100)
    public float getJstar()
    {
        return jstar;
    }

    /**
     * CAM16 colorfulness
     */
    @FloatRange(from = 0, to = Float.POSITIVE_INFINITY, toInclusive = false)
    public float getColorfulness()
    {
        return colorfulness;
    }

    /**
     * CAM16 brightness
     */
    @FloatRange(from = 0, to = Float.POSITIVE_INFINITY, toInclusive = false)
    public float getBrightness()
    {
        return brightness;
    }

    /**
     * CAM16 saturation
     */
    @FloatRange(from = 0, to = Float.POSITIVE_INFINITY, toInclusive = false)
    public float getSaturation()
    {
        return saturation;
    }

    /**
     * The argument order is hue, chroma, lightness, unlike fromJch, which takes lightness, chroma,
     * hue.
     */
    public static int argbFromJch(@FloatRange(from = 0, to = 360) float hue, @FloatRange(from =0, to = Float.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0, to = 100) float lightness)
    {
        return argbFromJchWith(hue, chroma, lightness, ColorAppearanceModel.DEFAULT);
    }


    /**
     * Searches for the most chromatic color up to the given chroma with the given hue and lightness;
     * falls back to a gray of that lightness.
     */
    @ColorInt
    public static int argbFromJchWith(@FloatRange(from = 0, to = 360) float hue, @FloatRange(from = 0, to = Float.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0, to = 100) float lightness,
                                      @NonNull ColorAppearanceModel colorAppearanceModel)
    {
        // Chroma below 1, or a target L* that rounds to 0 or 100, returns a gray of that L*; for
        // example, 0.4 rounds to 0 and 99.6 rounds to 100.
        if (chroma < 1.0 || Math.round(lightness) <= 0.0 || Math.round(lightness) >= 100.0)
        {
            return Cam16Matrices.argbFromLstar(lightness);
        }
        // Clamps the hue into [0, 360] before searching.
        hue = hue < 0 ? 0 : min(360, hue);
        // Bisection bounds over chroma: low is the best known success, and high is a failure or
        // the untried full value.
        float high = chroma;
        float mid = chroma;
        float low = 0f;
        boolean isFirstLoop = true;
        Cam16 answer = null;
        while (abs(low - high) >= LIGHTNESS_TOLERANCE)
        {
            // Candidates are solved under the default model; only the final conversion to ARGB
            // uses colorAppearanceModel.
            Cam16 possibleAnswer = solveByChroma(hue, mid, lightness);
            if (isFirstLoop)
            {
                // The first pass tests the full requested chroma and returns at once if it works;
                // otherwise the search restarts from half of it without narrowing the bounds.
                if (possibleAnswer != null)
                {
                    return possibleAnswer.toArgbWith(colorAppearanceModel);
                }
                else
                {
                    isFirstLoop = false;
                    mid = low + (high - low) / 2.0f;
                    continue;
                }
            }
            // A failed chroma lowers the upper bound, and a success raises the lower bound and is
            // kept, so answer holds the highest chroma that has worked so far.
            if (possibleAnswer == null)
            {
                high = mid;
            }
            else
            {
                low = mid;
                answer = possibleAnswer;
            }
            mid = low + (high - low) / 2.0f;
        }
        // No tested chroma produced a color, so the method falls back to a gray at the target L*.
        if (answer == null)
        {
            return Cam16Matrices.argbFromLstar(lightness);
        }
        else
        {
            return answer.toArgbWith(colorAppearanceModel);
        }
    }

    /**
     * Binary search over J for a color with the given hue and chroma whose L* is close to the given lightness.
     */
    @Nullable
    public static Cam16 solveByChroma(@FloatRange(from = 0, to = 360) float hue, @FloatRange(from =0, to = Float.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0, to = 100) float lightness)
    {
        // Bisects J over [0, 100], rendering each fromJch candidate to ARGB and measuring its L*;
        // the search assumes L* rises with J.
        float high = 100.0f;
        float mid = 50.0f;
        float low = 0.0f;
        // bestDelta and bestDistance only feed the exact-match exit and do not rank candidates, so
        // a later acceptable candidate replaces an earlier one.
        float bestDelta = 1000.0f;
        float bestDistance = 1000.0f;
        Cam16 bestCAM16 = null;
        while (abs(low - high) > SEARCH_PRECISION)
        {
            mid = low + (high - low) / 2.0f;
            // The argument order here is J, chroma, hue.
            final int intermediaryArgb = fromJch(mid, chroma, hue).toArgb();
            final float intermediaryLstar = Cam16Matrices.lstarFromArgb(intermediaryArgb);
            final float delta = abs(lightness - intermediaryLstar);
            if (delta < DISTANCE_THRESHOLD)
            {
                // Reads the rendered color back and compares it with the requested hue at its own
                // J and chroma, which rejects colors whose hue shifted on conversion to ARGB.
                Cam16 intermediaryCAM16 = fromArgb(intermediaryArgb);
                float intermediaryDistance =
                    intermediaryCAM16.distance(
                        fromJch(
                            intermediaryCAM16.getLightness(),
                            intermediaryCAM16.getChroma(),
                            hue));
                if (intermediaryDistance <= UNIT_LIGHTNESS)
                {
                    bestCAM16 = intermediaryCAM16;
                    bestDelta = delta;
                    bestDistance = intermediaryDistance;
                }
            }
            // An exact match ends the search; otherwise go lower or higher.
            if (bestDelta == 0.0f && bestDistance == 0.0f)
            {
                break;
            }
            else if (intermediaryLstar < lightness)
            {
                // The rendered L* is too dark, so the search moves to higher J.
                low = mid;
            }
            else
            {
                // The rendered L* is too light or equal to the target, so the search moves to
                // lower J.
                high = mid;
            }
        }
        // Null when no J rendered within DISTANCE_THRESHOLD of the target with an acceptable hue
        // distance.
        return bestCAM16;
    }

    @NonNull
    public static Cam16 fromArgb(@ColorInt final int argb)
    {
        return fromArgbWith(argb, ColorAppearanceModel.DEFAULT);
    }


    @NonNull
    public static Cam16 fromArgbWith(@ColorInt final int argb, @NonNull ColorAppearanceModel colorAppearanceModel)
    {
        // Holds the three values that xyzFromArgb returns; the next three sums apply the
        // XYZ-to-cone matrix one row at a time.
        float[] rgbComponents = Cam16Matrices.xyzFromArgb(argb);
        float high_cone_response = Cam16Matrices.XYZ_TO_CAM16RGB[0][0] * rgbComponents[0]
                             + Cam16Matrices.XYZ_TO_CAM16RGB[0][1] * rgbComponents[1]
                             + Cam16Matrices.XYZ_TO_CAM16RGB[0][2] * rgbComponents[2];
        float medium_cone_response = Cam16Matrices.XYZ_TO_CAM16RGB[1][0] * rgbComponents[0]
                               + Cam16Matrices.XYZ_TO_CAM16RGB[1][1] * rgbComponents[1]
                               + Cam16Matrices.XYZ_TO_CAM16RGB[1][2] * rgbComponents[2];
        float low_cone_response = Cam16Matrices.XYZ_TO_CAM16RGB[2][0] * rgbComponents[0]
                              + Cam16Matrices.XYZ_TO_CAM16RGB[2][1] * rgbComponents[1]
                              + Cam16Matrices.XYZ_TO_CAM16RGB[2][2] * rgbComponents[2];
        // Chromatic adaptation: each response is scaled by the matching entry of the model's RGB
        // factors.
        float adapted_high_cone_response =
            colorAppearanceModel.getRgbFactors()[0] * high_cone_response;
        float adapted_medium_cone_response =
            colorAppearanceModel.getRgbFactors()[1] * medium_cone_response;
        float low_cone_response_adjusted =
            colorAppearanceModel.getRgbFactors()[2] * low_cone_response;
        // Compression works on the absolute value scaled by the luminance factor, because Math.pow
        // of a negative base with exponent 0.42 returns NaN; signum restores the sign below.
        float flared_adapted_high_cone_response =
            (colorAppearanceModel.getLuminanceFactor()
                 * abs(adapted_high_cone_response));
        flared_adapted_high_cone_response =
            (float) pow(flared_adapted_high_cone_response / 100.0, 0.42);
        float flared_adapted_medium_cone_response =
            (colorAppearanceModel.getLuminanceFactor()
                 * abs(adapted_medium_cone_response));
        flared_adapted_medium_cone_response =
            (float) pow(flared_adapted_medium_cone_response / 100.0, 0.42);
        float flared_low_cone_response =
            (colorAppearanceModel.getLuminanceFactor() * abs(low_cone_response_adjusted));
        flared_low_cone_response = (float) pow(flared_low_cone_response / 100.0, 0.42);
        // The compression 400x/(x+27.13) keeps each response below 400 in magnitude; for example,
        // x = 1 gives about 14.22.
        float corrected_high_cone_response =
            signum(adapted_high_cone_response)
                * 400.0f
                * flared_adapted_high_cone_response
                / (flared_adapted_high_cone_response + 27.13f);
        float corrected_medium_cone_response =
            signum(adapted_medium_cone_response)
                * 400.0f
                * flared_adapted_medium_cone_response
                / (flared_adapted_medium_cone_response + 27.13f);
        float corrected_low_cone_response =
            signum(low_cone_response_adjusted)
                * 400.0f
                * flared_low_cone_response
                / (flared_low_cone_response + 27.13f);
        // Opponent axes a (red-green) and b (yellow-blue), plus u for the chroma denominator and
        // p2 for the achromatic signal.
        float a = (float) ((11.0 * corrected_high_cone_response)
            + (-12.0 * corrected_medium_cone_response)
            + corrected_low_cone_response)
            / 11.0f;
        float b = (float) (corrected_high_cone_response
                       + corrected_medium_cone_response
                       - (2.0 * corrected_low_cone_response))
            / 9.0f;
        float u =
            ((20.0f * corrected_high_cone_response)
                 + (20.0f * corrected_medium_cone_response)
                 + (21.0f * corrected_low_cone_response))
                / 20.0f;
        float p2 =
            ((40.0f * corrected_high_cone_response)
                 + (20.0f * corrected_medium_cone_response)
                 + corrected_low_cone_response)
                / 20.0f;
        // After conversion, atan2 gives an angle from -180 to 180 degrees; negative angles are
        // moved up by 360.
        float atanRadians =
            (float) Math.atan2(b, a);
        float atanDegrees = atanRadians * 180.0f / 3.1415927f;
        if (atanDegrees < 0.0)
        {
            atanDegrees = atanDegrees + 360.0f;
        }
        else if (atanDegrees >= 360)
        {
            atanDegrees = atanDegrees - 360.0f;
        }
        float hue = atanDegrees;
        float hueRadians = hue * 3.1415927f / 180.0f;
        // The achromatic signal relative to white, raised to the power c·z, gives J; a signal
        // equal to the model's achromatic response gives J = 100.
        float achromatic_response_origial = p2 * colorAppearanceModel.getBrightnessInduction();
        float achromatic_response_processed =
            achromatic_response_origial / colorAppearanceModel.getAchromaticResponse();
        achromatic_response_processed = (float) pow(achromatic_response_processed, colorAppearanceModel.getSurroundFactor()
                                                                                    * colorAppearanceModel.getZFactor());
        float J = 100.0f * achromatic_response_processed;
        // Brightness Q = (4/c)·sqrt(J/100)·(Aw + 4)·FL root, the same formula that fromJchWith
        // uses.
        float Q = (4.0f / colorAppearanceModel.getSurroundFactor())
            * (float) sqrt(J / 100.0f)
            * (colorAppearanceModel.getAchromaticResponse() + 4.0f)
            * colorAppearanceModel.getFlRoot();
        // hues below 20.14 degrees are shifted by a full turn for the eccentricity term
        float hueToUse = hue < 20.14 ? hue + 360.0f : hue;
        // The eccentricity factor 0.25·(cos(h + 2 rad) + 3.8) stays between 0.7 and 1.2.
        float eHue = (float) (Math.cos(hueToUse * Math.PI / 180.0 + 2.0) + 3.8) * 0.25f;
        // p1 scales the eccentricity by the chromatic induction factors and then by the opponent
        // magnitude sqrt(a² + b²).
        float p1 =
            eHue
                * (50000.0f / 13.0f)
                * colorAppearanceModel.getChromaticInductionFactor()
                * colorAppearanceModel.getChromaticBrightnessInduction();
        p1 = p1 * (float) sqrt(a * a + b * b);
        // t, raised to 0.9, is combined with the luminance-ratio term (1.64 - 0.29^n)^0.73 to give
        // alpha.
        float t = p1 / (u + 0.305f);
        t = (float) pow((t), 0.9);
        float alpha =
            (float) pow(1.64 - pow(0.29, colorAppearanceModel.getLuminanceRatio()), 0.73)
                    * t;
        // C = alpha·sqrt(J/100); toArgbWith divides this back out to recover alpha.
        float C = (alpha * (float) sqrt(J / 100.0));
        float M = C * colorAppearanceModel.getFlRoot();
        float S = 50.0f
                * (float) sqrt(
            (alpha * colorAppearanceModel.getSurroundFactor())
                / (colorAppearanceModel.getAchromaticResponse() + 4.0f));
        // UCS coordinates: J* comes from J, M* = ln(1 + 0.0228M)/0.0228 (43.85965 is 1/0.0228),
        // and a* and b* come from M* and the hue.
        float lstar =
            (1.7f * J) / (1 + (0.007f * (J)));
        float mstar =
            (float) log(0.0228f * M + 1.0f) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        return new Cam16(hue, C, J, Q, M, S, lstar, astar, bstar);
    }

    @NonNull
    public static Cam16 fromJch(@FloatRange(from = 0, to = 100) float lightness, @FloatRange(from = 0, to = Float.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0, to = 360) float hue)
    {
        return fromJchWith(lightness,chroma,hue,ColorAppearanceModel.DEFAULT);
    }


    @NonNull
    public static Cam16 fromJchWith(@FloatRange(from = 0, to = 100) float lightness, @FloatRange(from = 0, to = Float.POSITIVE_INFINITY, toInclusive = false) float chroma, @FloatRange(from = 0, to = 360) float hue, ColorAppearanceModel colorAppearanceModel)
    {
        // Derives every other value from J, C and h with the same formulas as fromArgbWith,
        // without checking that the color can be rendered; J = 0 divides by zero, which makes
        // alpha and S infinite, or NaN when C is also 0.
        float J = lightness;
        float C = chroma;
        float h = hue;
        float Q =
            (4.0f / colorAppearanceModel.getSurroundFactor())
                * (float) sqrt(J / 100.0)
                * (colorAppearanceModel.getAchromaticResponse() + 4.0f)
                * colorAppearanceModel.getFlRoot();
        float M = C * colorAppearanceModel.getFlRoot();
        float alpha =
            C / (float) sqrt(J / 100.0);
        float S = 50.0f * (float) sqrt((alpha * colorAppearanceModel.getSurroundFactor())
                                           / (colorAppearanceModel.getAchromaticResponse()
                                                  + 4.0f));
        float hueRadians = h * 3.1415927f / 180.0f;
        float mstar = (float) log(1.0 + (0.0228 * M)) * 43.85965f;
        float astar = mstar * (float) Math.cos(hueRadians);
        float bstar = mstar * (float) Math.sin(hueRadians);
        float lstar = (1.7f * J) / (1 + (0.007f * J));
        return new Cam16(
            hue,
            chroma,
            lightness,
            Q,
            M,
            S,
            lstar,
            astar,
            bstar);
    }

    /**
     * Takes the Euclidean gap in J*, a* and b* and compresses it as 1.41·ΔE'^0.63; identical
     * colors give 0, and a gap of 1 gives 1.41.
     */
    public float distance(@NonNull Cam16 other)
    {
        float dJ = getJstar() - other.getJstar();
        float dA = getAstar() - other.getAstar();
        float dB = getBstar() - other.getBstar();
        double dEPrime = sqrt(dJ * dJ + dA * dA + dB * dB);
        float dE = (float) (1.41 * pow(dEPrime, 0.63));
        return dE;
    }

    @ColorInt
    public int toArgbWith(@NonNull ColorAppearanceModel colorAppearanceModel)
    {
        // Recovers alpha by dividing chroma by sqrt(J/100); a zero chroma or a zero J
        // short-circuits to 0 so that nothing is divided by zero.
        float alpha =
            getChroma() == 0.0f || getLightness() == 0.0f
                ? 0.0f
                : getChroma() / (float) sqrt(getLightness() / 100.0);
        // Inverts alpha = (1.64 - 0.29^n)^0.73 · t^0.9 to get t back.
        float t =
            (float)
                pow(
                    alpha
                        / pow(
                        (1.64 - pow(0.29, colorAppearanceModel.getLuminanceRatio())), 0.73),
                    1.0 / 0.9);
        float h_rad = getHue() * 3.1415927f / 180.0f;
        // There is no 20.14-degree shift here, because the forward shift adds a full turn and that
        // leaves the cosine unchanged.
        float eHue = (0.25f * (float) (Math.cos(h_rad + 2.0) + 3.8));
        // Inverts J = 100·(A/Aw)^(c·z) to recover the achromatic signal A.
        float achromaticResponse =
            colorAppearanceModel.getAchromaticResponse()
                * (float)
                pow(
                    getLightness() / 100.0,
                    1.0 / colorAppearanceModel.getSurroundFactor() / colorAppearanceModel.getZFactor());
        float p1 =
            eHue
                * (50000.0f / 13.0f)
                * colorAppearanceModel.getChromaticInductionFactor()
                * colorAppearanceModel.getChromaticBrightnessInduction();
        float p2 = (achromaticResponse / colorAppearanceModel.getBrightnessInduction());

        float hsin = (float) Math.sin(h_rad);
        float hcos = (float) Math.cos(h_rad);
        // Solves for the opponent magnitude gamma from p1, p2 and t, then splits it into a and b
        // by hue.
        float gamma =
            23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hcos + 108.0f * t * hsin);
        float a = gamma * hcos;
        float b = gamma * hsin;
        // Recovers the three compressed responses from p2, a and b.
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;
        // Inverts 400x/(x+27.13) as x = 27.13|y|/(400 - |y|), so y ≈ 14.22 gives back about 1; max
        // clamps the result to 0 when |y| exceeds 400 and the denominator turns negative.
        float rCBase = (float) max(0, (27.13 * abs(rA)) / (400.0 - abs(rA)));
        // Undoes the 0.42 power and the luminance factor, then restores the sign.
        float rC = Math.signum(rA) * (100.0f / colorAppearanceModel.getLuminanceFactor()) * (float)
            pow(rCBase, 1.0 / 0.42);
        float gCBase = (float) max(0, (27.13 * abs(gA)) / (400.0 - abs(gA)));
        float gC = Math.signum(gA) * (100.0f / colorAppearanceModel.getLuminanceFactor()) * (float)
            pow(gCBase, 1.0 / 0.42);
        float bCBase = (float) max(0, (27.13 * abs(bA)) / (400.0 - abs(bA)));
        float bC = Math.signum(bA) * (100.0f / colorAppearanceModel.getLuminanceFactor()) * (float)
            pow(bCBase, 1.0 / 0.42);
        // Undoes chromatic adaptation; the inverse cone matrix then gives X, Y and Z.
        float rF = rC / colorAppearanceModel.getRgbFactors()[0];
        float gF = gC / colorAppearanceModel.getRgbFactors()[1];
        float bF = bC / colorAppearanceModel.getRgbFactors()[2];
        float[][] matrix = Cam16Matrices.CAM16RGB_TO_XYZ;
        float x = (matrix[0][0] * rF) + (matrix[0][1] * gF) + (matrix[0][2] * bF);
        float y = (matrix[1][0] * rF) + (matrix[1][1] * gF) + (matrix[1][2] * bF);
        float z = (matrix[2][0] * rF) + (matrix[2][1] * gF) + (matrix[2][2] * bF);
        // ColorSpaceConverter turns X, Y and Z into the packed ARGB int.
        return ColorSpaceConverter.argbFromXyz(x, y, z);
    }

    @ColorInt
    public int toArgb()
    {
        return toArgbWith(ColorAppearanceModel.DEFAULT);
    }
}
