/*
 * Abstract Android Service base holding ServiceStub, an inner LaunchAidlStub subclass that still
 * leaves runCommand abstract.
 */
package com.renvenix.rpcutils.aidlService;

import android.app.Service;

public abstract class AidlService extends Service {
    public abstract class ServiceStub extends LaunchAidlService.LaunchAidlStub {}
}
