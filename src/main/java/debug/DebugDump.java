package debug;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Readable dumps of a Bundle or an Intent for the log, in the form
 * "Bundle[{key=value, ...}]" and "Intent { act=... dat=... cmp=... extras=Bundle[...] }".
 */
public class DebugDump {

    public static String formatBundle(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Bundle[{");
        boolean first = true;
        for (String key : bundle.keySet()) {
            if (!first) {
                sb.append(", ");
            }
            first = false;
            Object value = bundle.get(key);
            sb.append(key).append('=');
            if (value instanceof Bundle) {
                sb.append(formatBundle((Bundle) value));
            } else if (value instanceof Object[]) {
                sb.append(java.util.Arrays.toString((Object[]) value));
            } else {
                sb.append(value);
            }
        }
        return sb.append("}]").toString();
    }

    public static String formatIntent(Intent intent) {
        if (intent == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("Intent { ");
        boolean first = true;
        String action = intent.getAction();
        if (action != null) {
            sb.append("act=").append(action);
            first = false;
        }
        if (intent.getCategories() != null) {
            sb.append(first ? "" : " ").append("cat=").append(intent.getCategories());
            first = false;
        }
        Uri data = intent.getData();
        if (data != null) {
            sb.append(first ? "" : " ").append("dat=").append(data);
            first = false;
        }
        String type = intent.getType();
        if (type != null) {
            sb.append(first ? "" : " ").append("typ=").append(type);
            first = false;
        }
        if (intent.getFlags() != 0) {
            sb.append(first ? "" : " ").append("flg=0x").append(Integer.toHexString(intent.getFlags()));
            first = false;
        }
        String pkg = intent.getPackage();
        if (pkg != null) {
            sb.append(first ? "" : " ").append("pkg=").append(pkg);
            first = false;
        }
        ComponentName cmp = intent.getComponent();
        if (cmp != null) {
            sb.append(first ? "" : " ").append("cmp=").append(cmp.flattenToShortString());
            first = false;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sb.append(first ? "" : " ").append("extras=").append(formatBundle(extras));
        }
        return sb.append(" }").toString();
    }
}
