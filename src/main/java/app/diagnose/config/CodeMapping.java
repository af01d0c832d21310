package app.diagnose.config;

/**
 * One row of the code mapping table (tyToZy.xls): a code and its counterpart code.
 */
public class CodeMapping {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
