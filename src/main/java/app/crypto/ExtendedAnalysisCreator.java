package app.crypto;

/**
 * The analysis for connectors that support the extended protocol; its reply frames are read as
 * BasicAnalysisCreator reads them.
 */
public class ExtendedAnalysisCreator extends BasicAnalysisCreator {
    public static ExtendedAnalysisCreator extended;

    public static synchronized ExtendedAnalysisCreator getInstance() {
        if (extended == null) {
            extended = new ExtendedAnalysisCreator();
        }
        return extended;
    }
}
