package com.lowagie.text;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Wraps another element together with a set of properties.
 */
public class MarkedObject implements Element {

    /**
     * 用于保存被包装的元素
     */
    public Element element;

    /**
     * @param element the wrapped element
     */
    public MarkedObject(Element element) {
        this.element = element;
    }

    /**
     * 获取属性
     */
    public Properties getMarkupAttributes() {
        return markupAttributes;
    }

    /**
     * Properties used for this class.
     * 属性
     */
    public Properties markupAttributes = new Properties();

    /**
     * 设置属性
     */
    public void setMarkupAttribute(String key, String value) {
        markupAttributes.setProperty(key, value);
    }

    /**
     * @see com.lowagie.text.Element#process(com.lowagie.text.ElementListener)
     */
    @Override
    public boolean process(ElementListener dest) {
        try {
            // A DocumentException from the destination is reported as false, not thrown.
            return dest.add(element);
        } catch (DocumentException de) {
            return false;
        }
    }

    /**
     * @return type 50.
     * @see com.lowagie.text.Element#type()
     */
    @Override
    public int type() {
        return 50;
    }

    /**
     * @see com.lowagie.text.Element#isContent()
     */
    @Override
    public boolean isContent() {
        return true;
    }

    /**
     * @see com.lowagie.text.Element#isNestable()
     */
    @Override
    public boolean isNestable() {
        return true;
    }

    /**
     * @see com.lowagie.text.Element#getChunks()
     */
    @Override
    public ArrayList<Element> getChunks() {
        return element.getChunks();
    }

    /**
     * Empty constructor.
     */
    public MarkedObject() {
        // No element is wrapped here, so getChunks throws NullPointerException and process passes
        // null to the destination.
        element = null;
    }
}
