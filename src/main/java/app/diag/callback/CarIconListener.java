/*
 * Receives lists of car icons to show, optionally tied to a service string.
 */
package app.diag.callback;

import com.renvenix.diagnose.module.icon.CarIcon;

import java.util.List;

public interface CarIconListener {

    void showCarIcons(List<CarIcon> list);

    void showCarIconsFor(List<CarIcon> list, String service);
}
