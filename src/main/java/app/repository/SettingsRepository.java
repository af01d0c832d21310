package app.repository;

import javax.inject.Inject;

import app.di.remote.ApiClients;

/**
 * The settings screens' repository: the remote clients they send changes through.
 */
public class SettingsRepository {
    public ApiClients mServiceManager;

    @Inject
    public SettingsRepository(ApiClients serviceManager) {
        this.mServiceManager = serviceManager;
    }
}
