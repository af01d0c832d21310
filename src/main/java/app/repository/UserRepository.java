package app.repository;

import javax.inject.Inject;

import app.di.remote.ApiClients;

/**
 * The presenters' user repository: the remote clients, and (from CommentRepository) the user
 * info repository it looks users up with.
 */
public class UserRepository extends CommentRepository {
    public ApiClients mServiceManager;

    @Inject
    public UserRepository(ApiClients serviceManager) {
        this.mServiceManager = serviceManager;
    }
}
