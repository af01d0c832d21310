/*
 * Plain holder for one data-stream entry, with its display strings in public fields plus getters
 * and setters. Identity rests only on the integer index, so equality and hashing ignore every text
 * field and the out-of-range flag.
 */
package diagnostics;

/**
 * 数据流Item
 */

public class DataStreamItem {
    /**
     * 名称
     */
    public String name;

    @Override
    public String toString() {
        // Prints every field, including index and outOfRange; some labels differ from the field
        // names (standardvalue, valuestatus, translation_title).
        return "DataStreamItem{" + "name='" + name + '\'' + ", value='" + value + '\'' + ", unit='" + unit + '\''
                + ", help='" + help + '\'' + ", standardvalue='" + standardValue + '\'' + ", valuestatus='"
                + valueStatus + '\'' + ", time='" + time + '\'' + ", translation_title='" + translationTitle + '\''
                + ", index=" + index + ", outOfRange=" + outOfRange + '}';
    }

    /**
     * 数值
     */
    public String value;

    /**
     * 单位
     */
    public String unit;

    /**
     * 帮助信息
     */
    public String help;

    /**
     * 标准值
     */
    public String standardValue;

    /**
     * 数据状态
     */
    public String valueStatus;

    public String time;

    public String translationTitle;

    /**
     * index
     */
    public int index;

    /**
     * 是否超出范围
     */
    public boolean outOfRange;

    public int getIndex() {
        return index;
    }

    /**
     * Only name, unit and standard value are set here; value, help, status, time and translation
     * title stay null and index stays 0 until assigned, so items never given an index all compare
     * equal.
     */
    public DataStreamItem(String name, String unit, String standardValue) {
        this.name = name;
        this.unit = unit;
        this.standardValue = standardValue;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getStandardValue() {
        return standardValue;
    }

    public void setStandardValue(String standardValue) {
        this.standardValue = standardValue;
    }

    public String getValueStatus() {
        return valueStatus;
    }

    public void setValueStatus(String valueStatus) {
        this.valueStatus = valueStatus;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTranslationTitle() {
        return translationTitle;
    }

    public void setTranslationTitle(String translationTitle) {
        this.translationTitle = translationTitle;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DataStreamItem) {
            DataStreamItem m = (DataStreamItem) obj;
            // Two items are equal whenever their indexes match, even if their names or values
            // differ.
            if (m.index == index) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from index alone so it agrees with equals; for example, index 3 hashes to 63.
        return 21 * index;
    }


}
