/*
 * Exposes a link's DeviceConnection and mode, accepts LinkParams, and holds a settable
 * ByteMatcher.
 */
package telvedex;

import link.LinkParams;

public interface LinkController {
    DeviceConnection getPhysics();
    int getLinkMode();
    void setLinkParameters(LinkParams linkParams);
    void setAssitsPhysicsMatcher(ByteMatcher matcher);
    ByteMatcher getAssitsPhysicsMatcher();
}
