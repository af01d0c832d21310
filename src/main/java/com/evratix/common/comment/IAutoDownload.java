/*
 * Controls background download requests; ApplicationConfig forwards its pause and start calls here
 * when one is set.
 */
package com.evratix.common.comment;

public interface IAutoDownload {

    void pauseAllRequest();

    void startAllRequest();

    void pauseOtherRequest(String sn);

    void startUpgrade(String lastVersion,String currentVersion);

}
