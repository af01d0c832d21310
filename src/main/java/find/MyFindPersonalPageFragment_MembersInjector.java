package find;

import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import cache.ApplicationCache0;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class MyFindPersonalPageFragment_MembersInjector implements MembersInjector<MyFindPersonalPageFragment> {
    private final Provider<ApplicationCache0> injectedHelperProvider;

    public MyFindPersonalPageFragment_MembersInjector(Provider<ApplicationCache0> injectedHelperProvider) {
        this.injectedHelperProvider = injectedHelperProvider;
    }

    public static MembersInjector<MyFindPersonalPageFragment> create(Provider<ApplicationCache0> injectedHelperProvider) {
        return new MyFindPersonalPageFragment_MembersInjector(injectedHelperProvider);
    }

    @Override
    public void injectMembers(MyFindPersonalPageFragment instance) {
        injectApplicationCache0(instance, injectedHelperProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment.injectedHelper")
    public static void injectApplicationCache0(MyFindPersonalPageFragment instance, ApplicationCache0 injectedHelper) {
        instance.injectedHelper = injectedHelper;
    }
}
