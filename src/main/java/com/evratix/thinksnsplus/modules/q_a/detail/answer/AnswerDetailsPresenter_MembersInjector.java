/*
 * Fills the injectable fields of an AnswerDetailsPresenter from twelve providers supplied at
 * construction. A caller gets the injector through create, with one provider per field.
 * injectMembers then calls get on each provider exactly once and writes the results into the
 * presenter. Inherited fields go in first, through the BasePresenter and BasePresenter2 injectors,
 * and the presenter's own six fields go in after them through the static setters here. Because the
 * setters are public and static, a single field can be set without building the whole injector.
 */
package com.evratix.thinksnsplus.modules.q_a.detail.answer;

import android.app.Application;

import com.evratix.baseproject.share.SharePolicy;
import com.evratix.common.mvp.BasePresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import presenter.BasePresenter2_MembersInjector;

import localdata.AnswerInfoListBeanGreenDaoImpl;
import app.cache2.CacheRepository;
import app.cache2.ConfigBeanGreenDao;
import localdata.DiagnoseReportModule;
import localdata.DiagnoseReportPresenter_Factory;

import app.repository.AuthRepository2;
import repository.BaseQARepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;

@DaggerGenerated
@QualifierMetadata
public final class AnswerDetailsPresenter_MembersInjector implements MembersInjector<AnswerDetailsPresenter> {
    /**
     * Supplies the Application that the BasePresenter injector writes into mContext, the first
     * field set during injection.
     */
    public final Provider<Application> applicationProvider;
    /**
     * This provider and the next four feed fields inherited from BasePresenter2, in the same order
     * that injectMembers uses them.
     */
    public final Provider<AuthRepository2> authRepository2Provider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<CacheRepository> cacheRepositoryProvider;
    public final Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider;
    public final Provider<SystemRepository> systemRepositoryProvider;
    /**
     * This provider and all those below feed fields declared on AnswerDetailsPresenter itself,
     * each through the matching static setter.
     */
    public final Provider<SharePolicy> sharePolicyProvider;
    public final Provider<UserInfoRepository> userInfoRepositoryProvider;

    /**
     * Typed as a provider of DiagnoseReportPresenter_Factory; its value ends up in the presenter's
     * answerCommentListBeanGreenDao field.
     */
    public final Provider<DiagnoseReportPresenter_Factory> answerCommentListBeanGreenDaoProvider;
    public final Provider<AnswerInfoListBeanGreenDaoImpl> answerInfoListBeanGreenDaoProvider;
    /**
     * Typed as a provider of DiagnoseReportModule; its value ends up in the presenter's
     * allAdvertListBeanGreenDao field.
     */
    public final Provider<DiagnoseReportModule> allAdvertListBeanGreenDaoProvider;
    public final Provider<BaseQARepository> baseQARepositoryProvider;

    /**
     * Only stores the providers and calls none of them, so nothing is built until injectMembers
     * runs. The arguments are not null-checked, so a null provider only fails at injection, with a
     * NullPointerException on its get call.
     */
    public AnswerDetailsPresenter_MembersInjector(Provider<Application> applicationProvider, Provider<AuthRepository2> authRepository2Provider, Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider, Provider<SharePolicy> sharePolicyProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<DiagnoseReportPresenter_Factory> answerCommentListBeanGreenDaoProvider, Provider<AnswerInfoListBeanGreenDaoImpl> answerInfoListBeanGreenDaoProvider, Provider<DiagnoseReportModule> allAdvertListBeanGreenDaoProvider, Provider<BaseQARepository> baseQARepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.authRepository2Provider = authRepository2Provider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.configBeanGreenDaoProvider = configBeanGreenDaoProvider;
        this.systemRepositoryProvider = systemRepositoryProvider;
        this.sharePolicyProvider = sharePolicyProvider;
        this.userInfoRepositoryProvider = userInfoRepositoryProvider;
        this.answerCommentListBeanGreenDaoProvider = answerCommentListBeanGreenDaoProvider;
        this.answerInfoListBeanGreenDaoProvider = answerInfoListBeanGreenDaoProvider;
        this.allAdvertListBeanGreenDaoProvider = allAdvertListBeanGreenDaoProvider;
        this.baseQARepositoryProvider = baseQARepositoryProvider;
    }

    /**
     * Wraps the constructor with the same parameters in the same order; this is the entry point
     * used to obtain an injector.
     */
    public static MembersInjector<AnswerDetailsPresenter> create(Provider<Application> applicationProvider, Provider<AuthRepository2> authRepository2Provider, Provider<UserRepository> userRepositoryProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<ConfigBeanGreenDao> configBeanGreenDaoProvider, Provider<SystemRepository> systemRepositoryProvider, Provider<SharePolicy> sharePolicyProvider, Provider<UserInfoRepository> userInfoRepositoryProvider, Provider<DiagnoseReportPresenter_Factory> answerCommentListBeanGreenDaoProvider, Provider<AnswerInfoListBeanGreenDaoImpl> answerInfoListBeanGreenDaoProvider, Provider<DiagnoseReportModule> allAdvertListBeanGreenDaoProvider, Provider<BaseQARepository> baseQARepositoryProvider) {
        return new AnswerDetailsPresenter_MembersInjector(applicationProvider, authRepository2Provider, userRepositoryProvider, cacheRepositoryProvider, configBeanGreenDaoProvider, systemRepositoryProvider, sharePolicyProvider, userInfoRepositoryProvider, answerCommentListBeanGreenDaoProvider, answerInfoListBeanGreenDaoProvider, allAdvertListBeanGreenDaoProvider, baseQARepositoryProvider);
    }

    /**
     * Writes the field directly with no null check, so a null argument simply leaves the field
     * null. injectMembers calls this with the value from allAdvertListBeanGreenDaoProvider.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsPresenter.mAllAdvertListBeanGreenDao")
    public static void setAllAdvertListBeanGreenDao(AnswerDetailsPresenter instance, DiagnoseReportModule allAdvertListBeanGreenDao) {
        instance.allAdvertListBeanGreenDao = allAdvertListBeanGreenDao;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsPresenter.mAnswerCommentListBeanGreenDao")
    public static void setAnswerCommentListBeanGreenDao(AnswerDetailsPresenter instance, DiagnoseReportPresenter_Factory answerCommentListBeanGreenDao) {
        instance.answerCommentListBeanGreenDao = answerCommentListBeanGreenDao;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsPresenter.mAnswerInfoListBeanGreenDao")
    public static void setAnswerInfoListBeanGreenDao(AnswerDetailsPresenter instance, AnswerInfoListBeanGreenDaoImpl answerInfoListBeanGreenDao) {
        instance.answerInfoListBeanGreenDao = answerInfoListBeanGreenDao;
    }

    /**
     * Called last in injectMembers, so when this runs every other field of the presenter is
     * already set.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsPresenter.mBaseQARepository")
    public static void setBaseQARepository(AnswerDetailsPresenter instance, BaseQARepository baseQARepository) {
        instance.baseQARepository = baseQARepository;
    }

    /**
     * The first of the presenter's own fields to be set, after all the inherited ones.
     */
    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsPresenter.mSharePolicy")
    public static void setSharePolicy(AnswerDetailsPresenter instance, SharePolicy sharePolicy) {
        instance.sharePolicy = sharePolicy;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.detail.answer.AnswerDetailsPresenter.mUserInfoRepository")
    public static void setUserInfoRepository(AnswerDetailsPresenter instance, UserInfoRepository userInfoRepository) {
        instance.userInfoRepository = userInfoRepository;
    }

    /**
     * The order runs from BasePresenter, to BasePresenter2, to AnswerDetailsPresenter, so each
     * layer's fields are filled before the subclass fields. Each provider's get runs once per
     * call, so injecting the same presenter twice fetches every dependency again and overwrites
     * the fields.
     */
    @Override
    public void injectMembers(AnswerDetailsPresenter instance) {
        // mContext is set before injectSetupListeners runs, so that call already sees the
        // Application in place.
        BasePresenter_MembersInjector.injectMContext(instance, this.applicationProvider.get());
        // Takes no provider and acts on the instance alone.
        BasePresenter_MembersInjector.injectSetupListeners(instance);
        BasePresenter2_MembersInjector.injectAuthRepository(instance, this.authRepository2Provider.get());
        BasePresenter2_MembersInjector.injectUserRepository(instance, this.userRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectCacheRepository(instance, this.cacheRepositoryProvider.get());
        BasePresenter2_MembersInjector.injectConfigBeanGreenDao(instance, this.configBeanGreenDaoProvider.get());
        BasePresenter2_MembersInjector.injectSystemRepository(instance, this.systemRepositoryProvider.get());
        // From here on, only fields declared on AnswerDetailsPresenter are written.
        setSharePolicy(instance, this.sharePolicyProvider.get());
        setUserInfoRepository(instance, this.userInfoRepositoryProvider.get());
        setAnswerCommentListBeanGreenDao(instance, this.answerCommentListBeanGreenDaoProvider.get());
        setAnswerInfoListBeanGreenDao(instance, this.answerInfoListBeanGreenDaoProvider.get());
        setAllAdvertListBeanGreenDao(instance, this.allAdvertListBeanGreenDaoProvider.get());
        setBaseQARepository(instance, this.baseQARepositoryProvider.get());
    }
}
