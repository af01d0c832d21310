/*
 * Picks between an extended and a basic singleton implementation. The extended one is chosen only
 * when the device reports extended support and compatibility mode is off; otherwise the basic one
 * is returned.
 */
package app.crypto;

import com.evratix.common.utils.MLog;

import app.diagnose.config.DeviceUtils2;

public class CreatorFactory {

    public static final String TAG = "e";

    public static CryptoProvider createAnalysisCreator(){
        MLog.d(TAG, "creatorForAnalysis enter.");
        CryptoProvider drynessInfoCreator = null;
        // Compatibility mode overrides support, so a supported device in that mode still gets the
        // basic creator.
        if (DeviceUtils2.isExtendedSupported() && !DeviceUtils2.isCompatibilityMode()) {
            drynessInfoCreator = ExtendedAnalysisCreator.getInstance();
        } else {
            drynessInfoCreator = BasicAnalysisCreator.getInstance();
        }
        return drynessInfoCreator;
    }

    public static ByteCodec createOrderMontageCreator(){
        MLog.d(TAG, "creatorForOrderMontage enter.");
        ByteCodec codec = null;
        if (DeviceUtils2.isExtendedSupported() && !DeviceUtils2.isCompatibilityMode()) {
            codec = OrderMontageCreator.getInstance();
        } else {
            codec = BasicOrderMontageCreator.getInstance();
        }
        return  codec;
    }
}
