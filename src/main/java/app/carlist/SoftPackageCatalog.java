/*
 * Builds the fixed, ordered list of software package rows that a car list shows, with thirteen
 * rows and each row a HashMap of seven string keys. Only the "name", "name_zh" and, for the last
 * ten rows, "sname" values come from CarIconManager lookups; the id, icon, area and "sname_zh"
 * values are literals. Every row gets areaId "USA". Each call builds fresh maps and makes a fresh
 * round of CarIconManager calls, so the lookups run again on every call.
 */
package app.carlist;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 软件包（SoftPackage）目录构建器
 */
public class SoftPackageCatalog {

    /**
     * 构建软件包列表数据
     *
     * @param context        上下文（未使用）
     * @param carIconManager 提供软件包名称及中文名称
     * @return 每个 HashMap 包含 softPackageId / name / name_zh / icon 等字段
     */
    public static List<HashMap<String, String>> buildSoftPackageList(Context context, CarIconManager carIconManager) {
        // Rows are appended in a fixed order, and callers see them in that order; the first row is
        // always the "DEMO" package.
        List<HashMap<String, String>> datas = new ArrayList<>();

        HashMap<String, String> temp = new HashMap<>();
        HashMap<String, String> temp3;

        // The first three rows take their "sname" from a fixed code such as "A09" rather than from
        // a lookup, so their short name does not follow the manager's display names.
        temp3 = new HashMap<>();
        temp3.put("softPackageId", "DEMO");
        temp3.put("name", carIconManager.getDisplayName("DEMO"));
        // The Chinese name is looked up with the package id plus a literal "_zh" suffix, so "DEMO"
        // asks for "DEMO_zh"; a new row must follow the same key pattern.
        temp3.put("name_zh", carIconManager.getZhDisplayName("DEMO_zh"));
        temp3.put("icon", "icon_demo");
        temp3.put("areaId", "USA");
        temp3.put("sname", "A09");
        temp3.put("sname_zh", "09");
        datas.add(temp3);

        temp3 = new HashMap<>();
        temp3.put("softPackageId", "EOBD2");
        temp3.put("name", carIconManager.getDisplayName("EOBD2"));
        temp3.put("name_zh", carIconManager.getZhDisplayName("EOBD2_zh"));
        temp3.put("icon", "icon_eobd2");
        temp3.put("areaId", "USA");
        temp3.put("sname", "A10");
        temp3.put("sname_zh", "10");
        datas.add(temp3);

        temp3 = new HashMap<>();
        temp3.put("softPackageId", "AUTOSEARCH");
        temp3.put("name", carIconManager.getDisplayName("AUTOSEARCH"));
        temp3.put("name_zh", carIconManager.getZhDisplayName("AUTOSEARCH_zh"));
        // Icon names are not unique per row: AUTOSEARCH reuses the demo icon and both Ford rows
        // share "icon_ford", so "icon" cannot serve as a row key; "softPackageId" is the distinct
        // field.
        temp3.put("icon", "icon_demo");
        temp3.put("areaId", "USA");
        temp3.put("sname", "A06");
        // Unlike the two rows above, this row's "sname_zh" keeps the same "A06" code as "sname".
        temp3.put("sname_zh", "A06");
        datas.add(temp3);

        // From this row on, "sname" comes from a second getDisplayName call with the same id that
        // feeds "name", and "sname_zh" is a fixed uppercase string.
        temp = new HashMap<>();
        temp.put("softPackageId", "AUSTFORD");
        temp.put("name", carIconManager.getDisplayName("AUSTFORD"));
        temp.put("name_zh", carIconManager.getZhDisplayName("AUSTFORD_zh"));
        temp.put("icon", "icon_ford");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("AUSTFORD"));
        temp.put("sname_zh", "AUSTFORD");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "BENZNAPA");
        temp.put("name", carIconManager.getDisplayName("BENZNAPA"));
        temp.put("name_zh", carIconManager.getZhDisplayName("BENZNAPA_zh"));
        temp.put("icon", "icon_benznapa");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("BENZNAPA"));
        temp.put("sname_zh", "BENZNAPA");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "BXFIAT");
        temp.put("name", carIconManager.getDisplayName("BXFIAT"));
        temp.put("name_zh", carIconManager.getZhDisplayName("BXFIAT_zh"));
        temp.put("icon", "icon_fiat");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("BXFIAT"));
        temp.put("sname_zh", "BAXIFEIYATE");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "BXGM");
        temp.put("name", carIconManager.getDisplayName("BXGM"));
        temp.put("name_zh", carIconManager.getZhDisplayName("BXGM_zh"));
        temp.put("icon", "icon_bxgm");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("BXGM"));
        temp.put("sname_zh", "BAXITONGYONG");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "CHEVY");
        temp.put("name", carIconManager.getDisplayName("CHEVY"));
        temp.put("name_zh", carIconManager.getZhDisplayName("CHEVY_zh"));
        temp.put("icon", "icon_chevy");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("CHEVY"));
        temp.put("sname_zh", "XUEFOLAN");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "CHRYSLER");
        temp.put("name", carIconManager.getDisplayName("CHRYSLER"));
        temp.put("name_zh", carIconManager.getZhDisplayName("CHRYSLER_zh"));
        temp.put("icon", "icon_chrysler");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("CHRYSLER"));
        temp.put("sname_zh", "KELAISILE");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "GM");
        temp.put("name", carIconManager.getDisplayName("GM"));
        temp.put("name_zh", carIconManager.getZhDisplayName("GM_zh"));
        temp.put("icon", "icon_gm");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("GM"));
        temp.put("sname_zh", "TONGYONG");
        datas.add(temp);

        temp = new HashMap<>();
        // The id here is "HOLDE_EV", and the "_zh" lookup uses "HOLDE_EV_zh" to match it, so both
        // keys must change together if the id is edited.
        temp.put("softPackageId", "HOLDE_EV");
        temp.put("name", carIconManager.getDisplayName("HOLDE_EV"));
        temp.put("name_zh", carIconManager.getZhDisplayName("HOLDE_EV_zh"));
        temp.put("icon", "icon_holden");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("HOLDE_EV"));
        temp.put("sname_zh", "HUODUNEV");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "USAFORD");
        temp.put("name", carIconManager.getDisplayName("USAFORD"));
        temp.put("name_zh", carIconManager.getZhDisplayName("USAFORD_zh"));
        temp.put("icon", "icon_ford");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("USAFORD"));
        temp.put("sname_zh", "FUTE");
        datas.add(temp);

        temp = new HashMap<>();
        temp.put("softPackageId", "SGM");
        temp.put("name", carIconManager.getDisplayName("SGM"));
        temp.put("name_zh", carIconManager.getZhDisplayName("SGM_zh"));
        temp.put("icon", "icon_sgm");
        temp.put("areaId", "USA");
        temp.put("sname", carIconManager.getDisplayName("SGM"));
        temp.put("sname_zh", "ZHONGGUOTONGYONG");
        datas.add(temp);

        // The returned ArrayList and its maps are mutable and not shared with other calls, so a
        // caller may edit them without affecting later calls.
        return datas;
    }
}
