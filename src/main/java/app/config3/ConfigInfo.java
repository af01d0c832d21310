/*
 * A name/value setting with a Long id, stored through the greenDAO ConfigInfoDao that
 * ConfigInfoDaoSession registers for this class.
 */
package app.config3;

public class ConfigInfo {

    public Long id;
    /**
     * 属性名
     */
    public String name;
    /**
     * 属性值
     */
    public String value;

    public ConfigInfo() {
    }
    public ConfigInfo(Long id) {
        this.id = id;
    }
    public ConfigInfo(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }
    public Long getId() {
        return this.id;
    }
    public String getName() {
        return this.name;
    }
    public String getValue() {
        return this.value;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setValue(String value) {
        this.value = value;
    }
}
