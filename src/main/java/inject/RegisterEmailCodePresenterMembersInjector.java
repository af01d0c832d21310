package inject;

import com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodePresenter;

import app.network3.DataRepository;
import app.repository.UserInfoRepository;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import repository.VerifyCodeRepository;

/**
 * Dagger's field injection of the email-code register presenter's own fields; runs after
 * BasePresenter2_MembersInjector has set the BasePresenter2 fields.
 */
@DaggerGenerated
@QualifierMetadata
public final class RegisterEmailCodePresenterMembersInjector {

    private RegisterEmailCodePresenterMembersInjector() {
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodePresenter.userRepository")
    public static void injectUserRepository(RegisterEmailCodePresenter instance, UserInfoRepository userRepository) {
        instance.userRepository = userRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodePresenter.verifyCodeRepository")
    public static void injectVerifyCodeRepository(RegisterEmailCodePresenter instance, VerifyCodeRepository verifyCodeRepository) {
        instance.verifyCodeRepository = verifyCodeRepository;
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.register2.emailcode.RegisterEmailCodePresenter.cacheHelper")
    public static void injectCacheHelper(RegisterEmailCodePresenter instance, DataRepository cacheHelper) {
        instance.cacheHelper = cacheHelper;
    }
}
