/*
 * Holds simple layout settings; resolveLabel passes fontSize to ResourceNames.nameOf and returns
 * the result.
 */
package config;

import v4.ResourceNames;

public class LayoutConfig
{
    public boolean visible = true;
    public int fontSize = 13;
    public boolean expanded = false;
    public static final boolean FLAG_ENABLED = true;
    
    public String resolveLabel() {
        return ResourceNames.nameOf(fontSize);
    }
}
