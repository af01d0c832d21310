package com.evratix.thinksnsplus.comment;

import app.di.remote.ApiClients;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommentListFragmentMembersInjector implements MembersInjector<CommentListFragment> {
    private final Provider<ApiClients> serviceManagerProvider;

    public CommentListFragmentMembersInjector(Provider<ApiClients> serviceManagerProvider) {
        this.serviceManagerProvider = serviceManagerProvider;
    }

    public static MembersInjector<CommentListFragment> create(Provider<ApiClients> serviceManagerProvider) {
        return new CommentListFragmentMembersInjector(serviceManagerProvider);
    }

    @Override
    public void injectMembers(CommentListFragment instance) {
        injectServiceManager(instance, serviceManagerProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.comment.CommentListFragment.serviceManager")
    public static void injectServiceManager(CommentListFragment instance, ApiClients serviceManager) {
        instance.serviceManager = serviceManager;
    }
}
