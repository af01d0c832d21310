/*
 * A process-wide registry that turns a MagicFilterType into a freshly constructed GlFilter or
 * subclass and remembers the last type it was asked for. Callers such as MagicFilterSwitcher reach
 * the single instance through getInstance, ask createFilter for a new object each time, and own
 * that object's lifecycle from then on. getFilters separately supplies a short, mutable default
 * list of types.
 */
package app.filter.render;

import com.fenrerix.shortvideo.filter.helper.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

import adjust.BrightnessFilter;
import adjust.ContrastFilter;
import adjust.ExposureFilter;
import adjust.HueFilter;
import adjust.SaturationFilter;
import adjust.SharpenFilter;
import effects.AmaroFilter;
import effects.AntiqueFilter;
import effects.BeautyFilter;
import effects.BlackCatFilter;
import effects.BrannanFilter;
import effects.BrooklynFilter;
import effects.CalmFilter;
import effects.CoolFilter;
import effects.CrayonFilter;
import effects.EarlyBirdFilter;
import effects.EmeraldFilter;
import effects.EvergreenFilter;
import effects.FairytaleFilter;
import effects.FreudFilter;
import effects.HealthyFilter;
import effects.HefeFilter;
import effects.HudsonFilter;
import effects.ImageAdjustFilter;
import effects.InkwellFilter;
import effects.KevinFilter;
import effects.LatteFilter;
import effects.LomoFilter;
import effects.N1977Filter;
import effects.NashvilleFilter;
import effects.NostalgiaFilter;
import effects.PixarFilter;
import effects.RiseFilter;
import effects.RomanceFilter;
import effects.SakuraFilter;
import effects.SierraFilter;
import effects.SketchFilter;
import effects.SkinWhitenFilter;
import effects.SunriseFilter;
import effects.SunsetFilter;
import effects.SutroFilter;
import effects.SweetsFilter;
import effects.TenderFilter;
import effects.Toaster2Filter;
import effects.ValenciaFilter;
import effects.WaldenFilter;
import effects.WarmFilter;
import effects.WhiteCatFilter;
import effects.WhitenOrReddenFilter;
import effects.XproIIFilter;

import render.filter.GlFilter;

public class MagicFilterManager {
    /**
     * Filled lazily by getFilters and handed out directly, so anything a caller adds stays in
     * place for every later caller.
     */
    public List<MagicFilterType> filters;
    /**
     * Starts at NONE and is overwritten by each createFilter call that gets a non-null type.
     */
    public MagicFilterType currentFilter = MagicFilterType.NONE;

    /**
     * The JVM initializes this holder class only on its first access in getInstance, which creates
     * the instance once, lazily, and without explicit locking.
     */
    public static final class SingletonHolder {
        public static final MagicFilterManager INSTANCE = new MagicFilterManager();
    }

    public static MagicFilterManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public MagicFilterType getCurrentFilter() {
        return this.currentFilter;
    }

    /**
     * Builds the four default entries when the list is missing or empty. A caller that clears the
     * returned list therefore gets the defaults again next time, while entries a caller adds are
     * kept.
     */
    public List<MagicFilterType> getFilters() {
        if (this.filters == null) {
            this.filters = new ArrayList<>();
        }
        if (this.filters.isEmpty()) {
            this.filters.add(MagicFilterType.NONE);
            this.filters.add(MagicFilterType.FAIRYTALE);
            this.filters.add(MagicFilterType.SUNRISE);
            this.filters.add(MagicFilterType.SUNSET);
        }
        return this.filters;
    }

    /**
     * Each call constructs a new filter, so two calls for SUNSET yield two separate SunsetFilter
     * objects. The caller must init and later destroy what it receives, as MagicFilterSwitcher
     * does.
     */
    public GlFilter createFilter(MagicFilterType type) {
        // A null type returns null and leaves currentFilter untouched.
        if (type == null) {
            return null;
        }
        // currentFilter is assigned before the switch, so it records the type even when the
        // default branch returns null; MagicFilterSwitcher replaces such a null with a plain
        // GlFilter.
        this.currentFilter = type;
        switch (type) {
            // NONE maps to the base GlFilter class itself rather than a subclass.
            case NONE:
                return new GlFilter();
            case FAIRYTALE:
                return new FairytaleFilter();
            case SUNRISE:
                return new SunriseFilter();
            case SUNSET:
                return new SunsetFilter();
            case WHITECAT:
                return new WhiteCatFilter();
            case BLACKCAT:
                return new BlackCatFilter();
            case HEALTHY:
                return new HealthyFilter();
            case COOL:
                return new CoolFilter();
            case EMERALD:
                return new EmeraldFilter();
            case LATTE:
                return new LatteFilter();
            case WARM:
                return new WarmFilter();
            case TENDER:
                return new TenderFilter();
            case SWEETS:
                return new SweetsFilter();
            case NOSTALGIA:
                return new NostalgiaFilter();
            case XPROII:
                return new XproIIFilter();
            case EVERGREEN:
                return new EvergreenFilter();
            case ANTIQUE:
                return new AntiqueFilter();
            case ROMANCE:
                return new RomanceFilter();
            case SAKURA:
                return new SakuraFilter();
            case WALDEN:
                return new WaldenFilter();
            case CALM:
                return new CalmFilter();
            case AMARO:
                return new AmaroFilter();
            case BRANNAN:
                return new BrannanFilter();
            case BROOKLYN:
                return new BrooklynFilter();
            case EARLYBIRD:
                return new EarlyBirdFilter();
            case FREUD:
                return new FreudFilter();
            case HEFE:
                return new HefeFilter();
            case HUDSON:
                return new HudsonFilter();
            case INKWELL:
                return new InkwellFilter();
            case KEVIN:
                return new KevinFilter();
            case LOMO:
                return new LomoFilter();
            case N1977:
                return new N1977Filter();
            case NASHVILLE:
                return new NashvilleFilter();
            case PIXAR:
                return new PixarFilter();
            case RISE:
                return new RiseFilter();
            case SIERRA:
                return new SierraFilter();
            case SUTRO:
                return new SutroFilter();
            case TOASTER2:
                return new Toaster2Filter();
            case VALENCIA:
                return new ValenciaFilter();
            // BRIGHTNESS through SHARPEN map to classes from the adjust package; every other type
            // here except NONE maps to the effects package, IMAGE_ADJUST included.
            case BRIGHTNESS:
                return new BrightnessFilter();
            case CONTRAST:
                return new ContrastFilter();
            case EXPOSURE:
                return new ExposureFilter();
            case HUE:
                return new HueFilter();
            case SATURATION:
                return new SaturationFilter();
            case SHARPEN:
                return new SharpenFilter();
            case IMAGE_ADJUST:
                return new ImageAdjustFilter();
            case SKINWHITEN:
                return new SkinWhitenFilter();
            case BEAUTY:
                return new BeautyFilter();
            case CRAYON:
                return new CrayonFilter();
            case SKETCH:
                return new SketchFilter();
            case WHITENORREDDEN:
                return new WhitenOrReddenFilter();
            // Any enum constant without a case here returns null.
            default:
                return null;
        }
    }
}
