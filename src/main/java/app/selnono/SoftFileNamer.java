package app.selnono;

import android.content.Context;
import android.text.TextUtils;

import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.List;

import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import app.diagnose.config.StringUtils2;

/**
 * Names of downloaded software packages (package id and version, e.g. AUDI_V10.25.zip) and the
 * newest version of a package installed for a serial number and language.
 */
public class SoftFileNamer {
    private final Context context;

    public SoftFileNamer(Context context) {
        this.context = context;
    }

    public static String getFileName(X431PadDtoSoft soft) {
        return soft.getSoftPackageID() + "_" + soft.getVersionNo() + ".zip";
    }

    public static String getFileName(CarIcon icon) {
        return icon.getSoftPackageId() + "_" + icon.getVersionNo() + ".zip";
    }

    public static String buildFileName(X431PadDtoSoft soft) {
        return getFileName(soft);
    }

    /**
     * The newest installed version of the package for this serial whose languages include lanId
     * (any language when lanId or the recorded list is empty); "" when none is installed.
     */
    public String getMaxOldVersion(String serialNo, String softPackageId, String lanId) {
        String max = "";
        List<CarVersion> versions = CarIconManager.getInstance(context).getCarVersionList(serialNo, softPackageId);
        for (CarVersion version : versions) {
            String languages = version.getLanguageList();
            if (!TextUtils.isEmpty(lanId) && !TextUtils.isEmpty(languages) && !languages.contains(lanId)) {
                continue;
            }
            if (TextUtils.isEmpty(max) || StringUtils2.isVersionHigher(version.getVersionNo(), max)) {
                max = version.getVersionNo();
            }
        }
        return max;
    }

    public String getLocalVersionNo(String serialNo, String softPackageId, String lanId) {
        return getMaxOldVersion(serialNo, softPackageId, lanId);
    }
}
