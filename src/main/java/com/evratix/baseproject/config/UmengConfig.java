/*
 * Public static, non-final settings for social sign-in: one callback URL, plus an app id and
 * secret key pair for each of three platforms. Any of them can be reassigned before use.
 */
package com.evratix.baseproject.config;

public class UmengConfig {

       public static String SINA_RESULT_RUL = "https://sns.whalecloud.com/sina2/callback";

       public static String SINA_APPID = "YOUR_SINA_APPID";
       public static String SINA_SECRETKEY = "YOUR_SINA_SECRETKEY";

       public static String QQ_APPID = "YOUR_QQ_APPID";
       public static String QQ_SECRETKEY = "YOUR_QQ_SECRETKEY";

       public static String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
       public static String WEIXIN_SECRETKEY = "YOUR_WEIXIN_SECRETKEY";
}
