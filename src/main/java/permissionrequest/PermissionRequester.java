package permissionrequest;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.core.Observable;

/**
 * Asks for runtime permissions for a screen and answers once with one combined PermissionResult:
 * granted when all were granted; shouldShowRationale when any refused one may still be explained.
 */
public class PermissionRequester {
    private final RxPermissions permissions;

    public PermissionRequester(FragmentActivity activity) {
        permissions = new RxPermissions(activity);
    }

    public PermissionRequester(Fragment fragment) {
        this(fragment.requireActivity());
    }

    public boolean isGranted(String name) {
        return permissions.isGranted(name);
    }

    public Observable<PermissionResult> request(String... names) {
        return permissions.requestEach(names).toList().map(answers -> {
            boolean granted = true;
            boolean rationale = false;
            for (Permission p : answers) {
                if (!p.granted) {
                    granted = false;
                    rationale |= p.shouldShowRequestPermissionRationale;
                }
            }
            return new PermissionResult(granted, rationale);
        }).toObservable();
    }
}
