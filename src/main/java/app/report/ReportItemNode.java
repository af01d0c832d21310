/*
 * Leaf node for one report entry that holds name, vehicle, code, serial, creation time and type
 * strings for ReportItemProvider to bind.
 */
package app.report;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ReportItemNode extends BaseExpandNode {

    public String title;
    public String vin;
    public String code;
    public String serial;
    public String date;
    public String type;


    /**
     * Parameter names differ from the fields: dtc_code fills code, serial_id fills serial and
     * created_at fills date.
     */
    public ReportItemNode(String title, String vin, String dtc_code, String serial_id, String created_at, String type) {
        this.title = title;
        this.vin = vin;
        this.code = dtc_code;
        this.serial = serial_id;
        this.date = created_at;
        this.type = type;
    }


    public String getDate() {
        return date;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getSerial() {
        return serial;
    }

    public String getVin() {
        return vin;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        // Always null, so a report item has no children to expand.
        return null;
    }
}
