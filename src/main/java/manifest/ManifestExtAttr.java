/*
 * Holds one attribute record as five mutable strings: jarName, name, value, extAttrId and
 * extAttrValue. It has a getter and a setter for each, plus a bracketed string form that lists all
 * five.
 */
package manifest;

public class ManifestExtAttr
{
    public String extAttrId;
    public String extAttrValue;
    public String jarName;
    public String name;
    public String value;
    
    /**
     * Leaves every field null until it is set.
     */
    public ManifestExtAttr() {
    }
    
    /**
     * The parameter order differs from the field declaration order (jarName, name, value, then
     * extAttrId and extAttrValue), and no argument is checked for null.
     */
    public ManifestExtAttr(final String jarName, final String name, final String value, final String extAttrId, final String extAttrValue) {
        this.jarName = jarName;
        this.name = name;
        this.value = value;
        this.extAttrId = extAttrId;
        this.extAttrValue = extAttrValue;
    }
    
    public String getExtAttrId() {
        return this.extAttrId;
    }
    
    public String getExtAttrValue() {
        return this.extAttrValue;
    }
    
    public String getJarName() {
        return this.jarName;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getValue() {
        return this.value;
    }
    
    public void setExtAttrId(final String extAttrId) {
        this.extAttrId = extAttrId;
    }
    
    public void setExtAttrValue(final String extAttrValue) {
        this.extAttrValue = extAttrValue;
    }
    
    public void setJarName(final String jarName) {
        this.jarName = jarName;
    }
    
    public void setName(final String name) {
        this.name = name;
    }
    
    public void setValue(final String value) {
        this.value = value;
    }
    
    @Override
    public String toString() {
        // Null fields print as the text null, e.g. a default-constructed object shows
        // jarName=null.
        return "ManifestExtAttr [jarName=" + this.jarName + ", name=" + this.name + ", value=" + this.value + ", extAttrId=" + this.extAttrId + ", extAttrValue=" + this.extAttrValue + "]";
    }
}
