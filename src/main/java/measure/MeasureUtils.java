package measure;

import com.renvenix.diagnose.module.diagnose.MeasureObject;

import java.util.HashMap;

/**
 * The unit conversions of the TPMS page, keyed by the unit shown: tire pressure from kPa to Psi
 * or Bar, temperature from degrees Celsius to Fahrenheit.
 */
public class MeasureUtils {

    /** A new map each call. */
    public static HashMap<String, MeasureObject> createMeasureMap() {
        HashMap<String, MeasureObject> map = new HashMap<>();
        map.put("Psi", new MeasureObject("Psi", 0.145038));
        map.put("Bar", new MeasureObject("Bar", 0.01));
        map.put("\u2109", new MeasureObject("\u2109", "1"));
        return map;
    }

    /** Puts (or replaces) the unit's conversion: a scaling by the ratio given as text. */
    public static void putMeasure(String ratio, String unit, HashMap<String, MeasureObject> map) {
        map.put(unit, new MeasureObject(unit, MeasureObject.ParseDoubleValue(ratio)));
    }
}
