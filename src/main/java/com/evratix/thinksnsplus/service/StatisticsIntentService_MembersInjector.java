/*
 * Sets StatisticsIntentService's mUserInfoRepository field from a UserInfoRepository provider.
 * create() wraps the provider, and injectMembers() pulls a value from it on each call.
 */
package com.evratix.thinksnsplus.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import app.repository.UserInfoRepository;

@DaggerGenerated
@QualifierMetadata
public final class StatisticsIntentService_MembersInjector implements MembersInjector<StatisticsIntentService>
{
    public final Provider<UserInfoRepository> userInfoRepositoryProvider;

    public StatisticsIntentService_MembersInjector(Provider<UserInfoRepository> userInfoRepositoryProvider)
    {
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
    }

    @Override
    public void injectMembers(StatisticsIntentService instance)
    {
        // Asks the provider on every call, so two injected services may share one repository or
        // get separate ones, depending on what the provider returns.
        injectMUserInfoRepository(instance, userInfoRepositoryProvider.get());
    }

    public static MembersInjector<StatisticsIntentService> create(
            Provider<UserInfoRepository> userInfoRepositoryProvider)
    {
        return new StatisticsIntentService_MembersInjector(userInfoRepositoryProvider);
    }

    /**
     * Writes the field directly, so mUserInfoRepository must stay visible to this class. The
     * annotation records exactly which field this method fills.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.service.StatisticsIntentService.mUserInfoRepository")
    public static void injectMUserInfoRepository(StatisticsIntentService instance,
                                                 UserInfoRepository mUserInfoRepository)
    {
        instance.mUserInfoRepository = mUserInfoRepository;
    }
}
