/*
 * Holds one attribute record as three mutable strings, jarName, attrId and attrValue, with
 * getters, setters and a bracketed string form.
 */
package manifest;

public class ManifestMainAttr
{
    public String attrId;
    public String attrValue;
    public String jarName;
    
    /**
     * Leaves all three fields null.
     */
    public ManifestMainAttr() {
    }
    
    /**
     * Stores the arguments as given, in the order jarName, attrId, attrValue, without null checks.
     */
    public ManifestMainAttr(final String jarName, final String attrId, final String attrValue) {
        this.jarName = jarName;
        this.attrId = attrId;
        this.attrValue = attrValue;
    }
    
    public String getAttrId() {
        return this.attrId;
    }
    
    public String getAttrValue() {
        return this.attrValue;
    }
    
    public String getJarName() {
        return this.jarName;
    }
    
    public void setAttrId(final String attrId) {
        this.attrId = attrId;
    }
    
    public void setAttrValue(final String attrValue) {
        this.attrValue = attrValue;
    }
    
    public void setJarName(final String jarName) {
        this.jarName = jarName;
    }
    
    @Override
    public String toString() {
        return "ManifestMainAttr [jarName=" + this.jarName + ", attrId=" + this.attrId + ", attrValue=" + this.attrValue + "]";
    }
}
