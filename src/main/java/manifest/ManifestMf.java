/*
 * Groups a list of main attribute records, a list of extended attribute records and a string map
 * of main attributes. The map has no setter, so callers fill it through the live map that
 * getMainAttrsMap returns.
 */
package manifest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManifestMf
{
    public List<ManifestExtAttr> extAttrs;
    public List<ManifestMainAttr> mainAttrs;
    public Map<String, String> mainAttrsMap;
    
    public ManifestMf() {
        // Collections.emptyList is immutable, so adding to either list of a default-constructed
        // object throws UnsupportedOperationException until a setter replaces it.
        this.mainAttrs = Collections.emptyList();
        this.mainAttrsMap = new HashMap<String, String>();
        this.extAttrs = Collections.emptyList();
    }
    
    public ManifestMf(final List<ManifestMainAttr> mainAttrs, final List<ManifestExtAttr> extAttrs) {
        // This empty list is replaced on the next line; the given lists are stored by reference
        // and may be null.
        this.mainAttrs = Collections.emptyList();
        this.mainAttrsMap = new HashMap<String, String>();
        this.mainAttrs = mainAttrs;
        this.extAttrs = extAttrs;
    }
    
    public List<ManifestExtAttr> getExtAttrs() {
        return this.extAttrs;
    }
    
    public List<ManifestMainAttr> getMainAttrs() {
        return this.mainAttrs;
    }
    
    public Map<String, String> getMainAttrsMap() {
        return this.mainAttrsMap;
    }
    
    public void setExtAttrs(final List<ManifestExtAttr> extAttrs) {
        this.extAttrs = extAttrs;
    }
    
    public void setMainAttrs(final List<ManifestMainAttr> mainAttrs) {
        this.mainAttrs = mainAttrs;
    }
    
    @Override
    public String toString() {
        return "ManifestMf [mainAttrs=" + this.mainAttrs + ", mainAttrsMap=" + this.mainAttrsMap + ", extAttrs=" + this.extAttrs + "]";
    }
}
