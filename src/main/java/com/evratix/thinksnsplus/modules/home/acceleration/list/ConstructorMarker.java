package com.evratix.thinksnsplus.modules.home.acceleration.list;

/**
 * Marker type used only to select the builder's extra constructor.
 */
public final class ConstructorMarker {
}
