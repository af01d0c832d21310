/*
 * Describes one XML node as plain mutable fields: a kvpsKey, a template alias name, a node type,
 * an xpath string, the tag name and value, and an attribute map from string to string. Values come
 * in through the seven-argument constructor or the setters and go out through the getters and
 * toString. The class does no parsing or xpath evaluation itself.
 */
package manifest;

import java.util.Map;

public class XmlTagAttr
{
    public Map<String, String> attrMap;
    public String kvpsKey;
    /**
     * A boxed Short, so it can be null when unset, unlike a primitive short.
     */
    public Short nodeType;
    public String tagName;
    public String tagValue;
    public String templateAliasName;
    public String xpath;
    
    /**
     * Leaves every field null, including attrMap, so callers must set a map before reading entries
     * from it.
     */
    public XmlTagAttr() {
    }
    
    /**
     * Arguments are stored as given, and attrMap by reference, so later changes to the caller's
     * map show up here.
     */
    public XmlTagAttr(final String kvpsKey, final String templateAliasName, final Short nodeType, final String xpath, final String tagName, final String tagValue, final Map<String, String> attrMap) {
        this.kvpsKey = kvpsKey;
        this.templateAliasName = templateAliasName;
        this.nodeType = nodeType;
        this.xpath = xpath;
        this.tagName = tagName;
        this.tagValue = tagValue;
        this.attrMap = attrMap;
    }
    
    public Map<String, String> getAttrMap() {
        return this.attrMap;
    }
    
    public String getKvpsKey() {
        return this.kvpsKey;
    }
    
    public Short getNodeType() {
        return this.nodeType;
    }
    
    public String getTagName() {
        return this.tagName;
    }
    
    public String getTagValue() {
        return this.tagValue;
    }
    
    public String getTemplateAliasName() {
        return this.templateAliasName;
    }
    
    public String getXpath() {
        return this.xpath;
    }
    
    public void setAttrMap(final Map<String, String> attrMap) {
        this.attrMap = attrMap;
    }
    
    public void setKvpsKey(final String kvpsKey) {
        this.kvpsKey = kvpsKey;
    }
    
    public void setNodeType(final Short nodeType) {
        this.nodeType = nodeType;
    }
    
    public void setTagName(final String tagName) {
        this.tagName = tagName;
    }
    
    public void setTagValue(final String tagValue) {
        this.tagValue = tagValue;
    }
    
    public void setTemplateAliasName(final String templateAliasName) {
        this.templateAliasName = templateAliasName;
    }
    
    public void setXpath(final String xpath) {
        this.xpath = xpath;
    }
    
    @Override
    public String toString() {
        // attrMap is printed with Map.toString, e.g. a map holding id mapped to a prints as
        // {id=a}, and a null map prints as null.
        return "XmlTagAttr [kvpsKey=" + this.kvpsKey + ", templateAliasName=" + this.templateAliasName + ", nodeType=" + this.nodeType + ", xpath=" + this.xpath + ", tagName=" + this.tagName + ", tagValue=" + this.tagValue + ", attrMap=" + this.attrMap + "]";
    }
}
