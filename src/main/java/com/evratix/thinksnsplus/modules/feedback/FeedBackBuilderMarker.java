package com.evratix.thinksnsplus.modules.feedback;

/**
 * Marker type taken by the component builder's constructor.
 */
public final class FeedBackBuilderMarker {
}
