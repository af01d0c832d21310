package com.evratix.thinksnsplus.comment;

/**
 * Retrofit client of the community API's comments, made by ServiceModule from the app's Retrofit
 * and handed out by ApiClients.
 */
public interface CommonCommentClient {
}
