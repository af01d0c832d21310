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
public final class CommentFragmentMembersInjector implements MembersInjector<CommentFragment> {
    private final Provider<ApiClients> serviceManagerProvider;

    public CommentFragmentMembersInjector(Provider<ApiClients> serviceManagerProvider) {
        this.serviceManagerProvider = serviceManagerProvider;
    }

    public static MembersInjector<CommentFragment> create(Provider<ApiClients> serviceManagerProvider) {
        return new CommentFragmentMembersInjector(serviceManagerProvider);
    }

    @Override
    public void injectMembers(CommentFragment instance) {
        injectServiceManager(instance, serviceManagerProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.comment.CommentFragment.serviceManager")
    public static void injectServiceManager(CommentFragment instance, ApiClients serviceManager) {
        instance.serviceManager = serviceManager;
    }
}
