package app.carlist;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvenix.diagnose.module.bean.remote.DiagCarPathInfo;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.module.diagnose.model.X431PadDtoSoft;
import com.renvenix.diagnose.module.icon.CarIcon;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;
import prefs.PreferenceHelper;

/**
 * The car software icons (one CarIcon per diagnosis package) and the installed versions of each
 * device serial number. They are kept per serial number in the serial's folder (caricons.json,
 * carversions.json) and cached in memory once read.
 */
public class CarIconManager {
    /** The area filter value that keeps every area. */
    public static final String ALL_AREA = "ALL";
    /** Icon type of the reset (maintenance) functions. */
    public static final int TYPE_RESET = 2;

    private static CarIconManager instance;
    private final Context context;
    private final Gson gson = new Gson();
    private final Map<String, List<CarIcon>> icons = new LinkedHashMap<>();
    private final Map<String, List<CarVersion>> versions = new LinkedHashMap<>();

    private CarIconManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized CarIconManager getInstance(Context context) {
        if (instance == null) {
            instance = new CarIconManager(context);
        }
        return instance;
    }

    public static CarIconManager from(Context context) {
        return getInstance(context);
    }

    private String currentSerial() {
        return PreferenceHelper.getInstance(context).getString("serialNo", "");
    }

    private static String key(String serialNo) {
        return serialNo == null ? "" : serialNo;
    }

    private File iconFile(String serialNo) {
        return new File(StoragePaths.getPath(serialNo, true), "caricons.json");
    }

    private File versionFile(String serialNo) {
        return new File(StoragePaths.getPath(serialNo, true), "carversions.json");
    }

    // ---- icons ----

    /** The icons of a serial number, read from its file the first time (or when reload is true). */
    public synchronized List<CarIcon> loadCarIcons(String serialNo, boolean reload) {
        String k = key(serialNo);
        if (reload || !icons.containsKey(k)) {
            List<CarIcon> list = null;
            String json = FileUtils2.readFileText(iconFile(k).getAbsolutePath());
            if (!TextUtils.isEmpty(json)) {
                try {
                    list = gson.fromJson(json, new TypeToken<List<CarIcon>>() { }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            icons.put(k, list == null ? new ArrayList<CarIcon>() : list);
        }
        return icons.get(k);
    }

    public List<CarIcon> loadIcons() {
        return loadCarIcons(currentSerial(), true);
    }

    private synchronized void store(String serialNo) {
        FileUtils2.writeStringToFile(gson.toJson(loadCarIcons(serialNo, false)), iconFile(key(serialNo)).getAbsolutePath());
    }

    public List<CarIcon> getCarIconList(String serialNo) { return new ArrayList<>(loadCarIcons(serialNo, false)); }
    public List<CarIcon> getCarIcons(String serialNo) { return getCarIconList(serialNo); }
    public List<CarIcon> getSoftIcons(String serialNo) { return getCarIconList(serialNo); }
    public List<CarIcon> queryAllIcons(String serialNo) { return getCarIconList(serialNo); }
    public List<CarIcon> getCarIconsBySerialNo(String serialNo) { return getCarIconList(serialNo); }

    /** The icons of a serial number whose type is type. */
    public List<CarIcon> queryIconsByType(String serialNo, int type) {
        List<CarIcon> out = new ArrayList<>();
        for (CarIcon icon : loadCarIcons(serialNo, false)) {
            if (icon.getType() == type) out.add(icon);
        }
        return out;
    }

    public List<CarIcon> getCarIconsByType(String serialNo, int type) { return queryIconsByType(serialNo, type); }

    /** The bought software of a serial number, without the automatic search package (AUTOSEARCH). */
    public List<CarIcon> getEzDiagPurchasedCarListNoAuto(String serialNo) {
        List<CarIcon> out = new ArrayList<>();
        for (CarIcon icon : loadCarIcons(serialNo, false)) {
            if ("1".equals(icon.getIsPurchased()) && !"AUTOSEARCH".equalsIgnoreCase(icon.getSoftPackageId())) out.add(icon);
        }
        return out;
    }

    /** The icon of a package for a serial number (package ids compare without case), or null. */
    public CarIcon getCarIcon(String serialNo, String softPackageId) {
        if (softPackageId == null) return null;
        for (CarIcon icon : loadCarIcons(serialNo, false)) {
            if (softPackageId.equalsIgnoreCase(icon.getSoftPackageId())) return icon;
        }
        return null;
    }

    public CarIcon findIcon(String serialNo, String softPackageId) { return getCarIcon(serialNo, softPackageId); }
    public CarIcon getIcon(String serialNo, String softPackageId) { return getCarIcon(serialNo, softPackageId); }
    public CarIcon findCarIcon(String serialNo, String softPackageId) { return getCarIcon(serialNo, softPackageId); }
    public CarIcon queryCarIcon(String serialNo, String softPackageId) { return getCarIcon(serialNo, softPackageId); }
    public CarIcon getCarIconBySerial(String serialNo, String softPackageId) { return getCarIcon(serialNo, softPackageId); }
    public CarIcon getCarIconByPackage(String softPackageId, String serialNo) { return getCarIcon(serialNo, softPackageId); }

    /** The icon of a package for the selected serial number. */
    public CarIcon getIcon(String softPackageId) { return getCarIcon(currentSerial(), softPackageId); }
    public CarIcon getCarIconBySoftPackageId(String softPackageId) { return getIcon(softPackageId); }

    /** The icons of a package over the serial number's list (one, or none). */
    public List<CarIcon> queryIcons(String softPackageId, String serialNo) {
        List<CarIcon> out = new ArrayList<>();
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        if (icon != null) out.add(icon);
        return out;
    }

    /** Adds the icon to its serial number's list, or replaces the one of the same package. */
    public synchronized void saveIcon(CarIcon icon) {
        if (icon == null) return;
        String serial = TextUtils.isEmpty(icon.getSerialNo()) ? currentSerial() : icon.getSerialNo();
        List<CarIcon> list = loadCarIcons(serial, false);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSoftPackageId() != null && list.get(i).getSoftPackageId().equalsIgnoreCase(icon.getSoftPackageId())) {
                list.set(i, icon);
                store(serial);
                return;
            }
        }
        rowId(list, icon);
        list.add(icon);
        store(serial);
    }

    /** A new icon takes the next row id of its serial's list, as a row inserted in the icon table would. */
    private static void rowId(List<CarIcon> list, CarIcon icon) {
        long last = 0;
        for (CarIcon kept : list) {
            if (kept.getId() != null) last = Math.max(last, kept.getId());
        }
        if (icon.getId() == null) icon.setId(last + 1);
    }

    public void updateCarIcon(CarIcon icon) { saveIcon(icon); }
    public void updateIcon(CarIcon icon) { saveIcon(icon); }

    /** Stores the server's software list of a serial number as its icons, keeping local state. */
    public synchronized void saveIconList(List<X431PadDtoSoft> softs, String serialNo) {
        if (softs == null) return;
        for (X431PadDtoSoft soft : softs) {
            CarIcon icon = getCarIcon(serialNo, soft.getSoftPackageID());
            if (icon == null) {
                icon = new CarIcon();
                icon.setSerialNo(serialNo);
                icon.setSoftPackageId(soft.getSoftPackageID());
                icon.setIsDownload(false);
                icon.setIsFavorites(false);
            }
            icon.setName(soft.getSoftName());
            icon.setSoftId(soft.getSoftId());
            icon.setMaxversion(soft.getVersionNo());
            icon.setVersionNo(soft.getVersionNo());
            icon.setZyVersion(soft.getZyVersion());
            icon.setVersionDetailId(soft.getVersionDetailId());
            icon.setDownloadLink(soft.getDownloadLink());
            icon.setFileSize(soft.getFileSize());
            icon.setPrice(String.valueOf(soft.getPrice()));
            icon.setSku(soft.getSku());
            icon.setType(soft.getType());
            icon.setIsPurchased(String.valueOf(soft.getPurchased()));
            icon.setIsFree(soft.getIsFree());
            icon.setFreeUseEndTime(soft.getFreeUseEndTime());
            icon.setPlusEndTime(soft.getPlusEndTime());
            icon.setPlusPrice(soft.getPlusPrice());
            icon.setPlusSku(soft.getPlusSku());
            icon.setServerTime(soft.getServerCurrentTime());
            List<CarIcon> list = loadCarIcons(serialNo, false);
            if (!list.contains(icon)) {
                rowId(list, icon);
                list.add(icon);
            }
        }
        store(serialNo);
    }

    public boolean isCollected(String serialNo, String softPackageId) {
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        return icon != null && Boolean.TRUE.equals(icon.getIsFavorites());
    }

    public boolean containsIcon(List<CarIcon> list, String softPackageId) {
        if (list == null || softPackageId == null) return false;
        for (CarIcon icon : list) {
            if (softPackageId.equalsIgnoreCase(icon.getSoftPackageId())) return true;
        }
        return false;
    }

    private boolean anyPurchased(List<CarIcon> list) {
        for (CarIcon icon : list) {
            if ("1".equals(icon.getIsPurchased()) && !icon.isExpired()) return true;
        }
        return false;
    }

    /** Some software of the selected device has been bought and is not expired. */
    public boolean hasBoughtCarSoft() { return anyPurchased(loadCarIcons(currentSerial(), false)); }
    public boolean isServerCarBought() { return hasBoughtCarSoft(); }

    /** A device (serial number) has been chosen and it has software. */
    public boolean hasBoughtDevice() {
        return !TextUtils.isEmpty(currentSerial()) && !loadCarIcons(currentSerial(), false).isEmpty();
    }

    public boolean isActivated() { return hasBoughtDevice(); }

    /** Where the installed package of a serial number lies: its newest version folder. */
    public DiagCarPathInfo getCarPathInfo(String serialNo, String softPackageId) {
        List<CarVersion> list = getCarVersions(serialNo, softPackageId);
        if (list.isEmpty()) return null;
        CarVersion newest = list.get(0);
        for (CarVersion v : list) {
            if (app.diagnose.config.StringUtils2.compareVersion(v.getVersionNo(), newest.getVersionNo()) > 0) newest = v;
        }
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        DiagCarPathInfo info = new DiagCarPathInfo();
        info.setPackage_id(softPackageId);
        info.setVersion(newest.getVersionNo());
        info.setLib_path(StoragePaths.getDiagnosePath(serialNo, false) + File.separator + softPackageId + File.separator + newest.getVersionNo());
        info.setLanguage(newest.getLanguageList());
        if (icon != null) info.setCarName(icon.getName());
        return info;
    }

    // ---- versions ----

    /** Forgets every installed version of a package and marks its icon as not downloaded. */
    public synchronized void deleteSoft(String serialNo, String softPackageId) {
        getCarVersions(serialNo, null);
        List<CarVersion> all = versions.get(key(serialNo));
        List<CarVersion> kept = new ArrayList<>();
        for (CarVersion v : all) {
            if (softPackageId == null || !softPackageId.equalsIgnoreCase(v.getSoftPackageId())) kept.add(v);
        }
        all.clear();
        all.addAll(kept);
        FileUtils2.writeStringToFile(gson.toJson(all), versionFile(key(serialNo)).getAbsolutePath());
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        if (icon != null) {
            icon.setIsDownload(false);
            icon.setVehiclePath("");
            saveIcon(icon);
        }
    }

    public synchronized List<CarVersion> getCarVersions(String serialNo, String softPackageId) {
        String k = key(serialNo);
        if (!versions.containsKey(k)) {
            List<CarVersion> list = null;
            String json = FileUtils2.readFileText(versionFile(k).getAbsolutePath());
            if (!TextUtils.isEmpty(json)) {
                try {
                    list = gson.fromJson(json, new TypeToken<List<CarVersion>>() { }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            versions.put(k, list == null ? new ArrayList<CarVersion>() : list);
        }
        List<CarVersion> out = new ArrayList<>();
        for (CarVersion v : versions.get(k)) {
            if (softPackageId == null || softPackageId.equalsIgnoreCase(v.getSoftPackageId())) out.add(v);
        }
        return out;
    }

    public List<CarVersion> getCarVersionList(String serialNo, String softPackageId) {
        return getCarVersions(serialNo, softPackageId);
    }

    /** The versions as the version pickers show them; null when none is installed. */
    public ArrayList<CarVersionInfo> convertToVersionInfoList(List<CarVersion> list) {
        if (list == null || list.isEmpty()) return null;
        ArrayList<CarVersionInfo> out = new ArrayList<>();
        for (CarVersion v : list) {
            CarVersionInfo info = new CarVersionInfo();
            info.setSerialNum(v.getSerialNo());
            info.setVersion(v.getVersionNo());
            info.setLanguage(v.getLanguageList());
            out.add(info);
        }
        return out;
    }

    /** The newest installed version of the package and its languages; empty texts when none is. */
    public String[] getVersionInfo(String serialNo, String softPackageId) {
        CarVersion newest = null;
        for (CarVersion v : getCarVersions(serialNo, softPackageId)) {
            if (newest == null || app.diagnose.config.StringUtils2.compareVersion(v.getVersionNo(), newest.getVersionNo()) > 0) newest = v;
        }
        if (newest == null) return new String[]{"", ""};
        return new String[]{newest.getVersionNo(), newest.getLanguageList() == null ? "" : newest.getLanguageList()};
    }

    /** The folder of the package's online configuration, with a trailing separator; "" when absent. */
    public String getOnlineCfgDir(String serialNo, String softPackageId) {
        File dir = new File(app.diagnose.config.DeviceUtils2.getSoftPackagePath(context, serialNo, softPackageId));
        return dir.isDirectory() ? dir.getAbsolutePath() + File.separator : "";
    }

    /** Records an installed version: versionPath is its folder, whose name is the version. */
    public synchronized void insertCarVersion(String serialNo, String softPackageId, String versionPath, String languageList) {
        if (TextUtils.isEmpty(versionPath)) return;
        String versionNo = new File(versionPath).getName();
        getCarVersions(serialNo, null);
        CarVersion v = new CarVersion(null, serialNo, softPackageId, versionNo, false, languageList);
        List<CarVersion> all = versions.get(key(serialNo));
        if (!all.contains(v)) all.add(v);
        FileUtils2.writeStringToFile(gson.toJson(all), versionFile(key(serialNo)).getAbsolutePath());
        CarIcon icon = getCarIcon(serialNo, softPackageId);
        if (icon != null) {
            icon.setIsDownload(true);
            icon.setVersionNo(versionNo);
            icon.setVehiclePath(new File(versionPath).getParent());
            saveIcon(icon);
        }
    }

    /** Forgets the recorded version of a package whose folder (path) was deleted. */
    public synchronized void removeOldVersion(String serialNo, String softPackageId, String path, String versionNo) {
        List<CarVersion> all = versions.get(key(serialNo));
        if (all == null) {
            getCarVersions(serialNo, null);
            all = versions.get(key(serialNo));
        }
        for (java.util.Iterator<CarVersion> it = all.iterator(); it.hasNext(); ) {
            CarVersion v = it.next();
            if (softPackageId.equalsIgnoreCase(v.getSoftPackageId()) && versionNo.equalsIgnoreCase(v.getVersionNo())) {
                it.remove();
            }
        }
        FileUtils2.writeStringToFile(gson.toJson(all), versionFile(key(serialNo)).getAbsolutePath());
    }

    /**
     * A package folder (softPath, named by its package id) is about to be emptied for a new
     * install: its icon no longer counts as downloaded until the new version is recorded.
     */
    public synchronized void updateIconFiles(String softPath, String serialNo) {
        CarIcon icon = getCarIcon(serialNo, new File(softPath).getName());
        if (icon != null) {
            icon.setIsDownload(false);
            saveIcon(icon);
        }
    }

    // ---- list helpers ----

    /** The reset (maintenance) icons of a list. */
    public static List<CarIcon> filterIcons(List<CarIcon> list) {
        List<CarIcon> out = new ArrayList<>();
        if (list == null) return out;
        for (CarIcon icon : list) {
            if (icon.getType() == TYPE_RESET) out.add(icon);
        }
        return out;
    }

    public static ArrayList<CarIcon> toResetIcons(List<CarIcon> list) { return new ArrayList<>(filterIcons(list)); }

    public static ArrayList<CarIcon> toIconList(List<CarIcon> list) {
        return list == null ? new ArrayList<CarIcon>() : new ArrayList<>(list);
    }

    /** The list sorted by the reset order of its icons. */
    public static ArrayList<CarIcon> setResetSort(List<CarIcon> list) {
        ArrayList<CarIcon> out = toIconList(list);
        Collections.sort(out, new Comparator<CarIcon>() {
            @Override
            public int compare(CarIcon a, CarIcon b) {
                return Integer.compare(a.getResetSort(), b.getResetSort());
            }
        });
        return out;
    }
}
