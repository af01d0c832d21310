/*
 * Sets a SelectCarYearFragment's repository field from a provider. create wraps the provider, and
 * injectMembers asks it for a repository and writes it straight into the public field through the
 * static helper.
 */
package caryear;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import app.repository.CommonRepository;

@DaggerGenerated
@QualifierMetadata
public final class SelectCarYearFragmentMembersInjector implements MembersInjector<SelectCarYearFragment> {
    public final Provider<CommonRepository> repositoryProvider;

    public SelectCarYearFragmentMembersInjector(Provider<CommonRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static MembersInjector<SelectCarYearFragment> create(Provider<CommonRepository> repositoryProvider) {
        return new SelectCarYearFragmentMembersInjector(repositoryProvider);
    }

    @Override
    public void injectMembers(SelectCarYearFragment instance) {
        // A new get is made on each call, so whether the fragment receives a shared instance
        // depends on the provider.
        injectCommonRepository(instance, repositoryProvider.get());
    }

    @InjectedFieldSignature("com.renvenix.diagnose.activity.year.SelectCarYearFragment.mCommonRepository")
    public static void injectCommonRepository(SelectCarYearFragment instance, CommonRepository commonRepository) {
        instance.commonRepository = commonRepository;
    }
}
