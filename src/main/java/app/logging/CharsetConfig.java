/*
 * Charset name, read once from a system property, else UTF-8.
 */
package app.logging;

public class CharsetConfig {
    public static final String CHARSET = System.getProperty("daltania_charset", "UTF-8");

}
