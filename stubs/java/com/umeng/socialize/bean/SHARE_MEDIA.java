/*
 * Plain stand-in for UMeng share (com.umeng.umsdk:share-core, not fetchable here): the platforms.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, FACEBOOK, MORE
}
