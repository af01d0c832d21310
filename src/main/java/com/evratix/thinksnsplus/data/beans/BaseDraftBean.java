package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * Common type of the drafts the draft box lists together: answers, articles, posts and
 * questions. Each list item tells its own kind apart by the draft's class.
 */
public class BaseDraftBean implements Serializable {
}
