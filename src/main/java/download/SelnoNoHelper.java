package download;

import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.common.utils.MLog;

import java.util.HashMap;
import java.util.Map;

/**
 * The serial number's software on the diagnosis side: a car software the engine could not load
 * (NativeSoNotFind) is reported with the serial, package, path and version it was looked for
 * under, as a usage point the statistics job uploads with the others.
 */
public class SelnoNoHelper {
    public void reportMissingSoftware(String serialNo, String softPackageId, String softPath, String softVersion) {
        MLog.e("SoftPackage", "missing software " + softPackageId + " " + softVersion + " at " + softPath);
        Map<String, String> map = new HashMap<>();
        map.put("serialNo", serialNo);
        map.put("softPackageId", softPackageId);
        map.put("softPath", softPath);
        map.put("softVersion", softVersion);
        MessageBean bean = new MessageBean();
        bean.setName("key_missing_software");
        bean.saveChildMessage(map);
        StatisticsUtils.click("key_missing_software", bean);
    }
}
