package com.evratix.baseproject.share;

/**
 * How a screen shares to other apps; presenters get one injected from ShareModule.
 */
public interface SharePolicy {
}
