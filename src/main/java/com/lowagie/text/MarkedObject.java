package com.lowagie.text;

import java.util.ArrayList;
import java.util.Properties;

/**
 * Wraps another element together with a set of properties.
 */
public class b0_2 implements g_2 {

    /**
     * 用于保存被包装的元素
     */
    public g_2 a;

    /**
     * @param element the wrapped element
     */
    public b0_2(g_2 element) {
        this.a = element;
    }

    /**
     * 获取属性
     */
    public Properties a() {
        return b;
    }

    /**
     * Properties used for this class.
     * 属性
     */
    public Properties b = new Properties();

    /**
     * 设置属性
     */
    public void b(String key, String value) {
        b.setProperty(key, value);
    }

    /**
     * @see com.lowagie.text.g_2#process(com.lowagie.text.h_2)
     */
    @Override
    public boolean process(h_2 dest) {
        try {
            // A DocumentException from the destination is reported as false, not thrown.
            return dest.add(a);
        } catch (DocumentException de) {
            return false;
        }
    }

    /**
     * @return type 50.
     * @see com.lowagie.text.g_2#type()
     */
    @Override
    public int type() {
        return 50;
    }

    /**
     * @see com.lowagie.text.g_2#isContent()
     */
    @Override
    public boolean isContent() {
        return true;
    }

    /**
     * @see com.lowagie.text.g_2#isNestable()
     */
    @Override
    public boolean isNestable() {
        return true;
    }

    /**
     * @see com.lowagie.text.g_2#getChunks()
     */
    @Override
    public ArrayList<g_2> getChunks() {
        return a.getChunks();
    }

    /**
     * Empty constructor.
     */
    public b0_2() {
        // No element is wrapped here, so getChunks throws NullPointerException and process passes
        // null to the destination.
        a = null;
    }
}
