/*
 * Selects, from a list of car icons, those whose soft package id is HYUNDAIPLUS or KIAPLUS,
 * keeping input order. A null or empty input yields an empty list.
 */
package app.carlist;

import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.ArrayList;
import java.util.List;

public class CarIconFilter {
    /**
     * 根据输入的icon列表，返回 韩国的车系图标。
     */
    public static List<CarIcon> filterHyundaiKia(List<CarIcon> carIcons) {
        List<CarIcon> filters = new ArrayList<CarIcon>();
        if (carIcons != null && carIcons.size() > 0) {
            for (CarIcon carIcon : carIcons) {
                String softPkgId = carIcon.getSoftPackageId();
                // Both tests compare the same id, so an icon matches at most one of them and is
                // added once. Icons with a null id match neither.
                if ("HYUNDAIPLUS".equals(softPkgId)) {
                    filters.add(carIcon);
                }
                if ("KIAPLUS".equals(softPkgId)) {
                    filters.add(carIcon);
                }
            }
        }
        return filters;
    }
}
