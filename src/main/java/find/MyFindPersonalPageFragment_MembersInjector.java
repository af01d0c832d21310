package find;

import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import cache.DynamicBeanGreenDao;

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
    private final Provider<DynamicBeanGreenDao> injectedHelperProvider;

    public MyFindPersonalPageFragment_MembersInjector(Provider<DynamicBeanGreenDao> injectedHelperProvider) {
        this.injectedHelperProvider = injectedHelperProvider;
    }

    public static MembersInjector<MyFindPersonalPageFragment> create(Provider<DynamicBeanGreenDao> injectedHelperProvider) {
        return new MyFindPersonalPageFragment_MembersInjector(injectedHelperProvider);
    }

    @Override
    public void injectMembers(MyFindPersonalPageFragment instance) {
        injectDynamicBeanGreenDao(instance, injectedHelperProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment.injectedHelper")
    public static void injectDynamicBeanGreenDao(MyFindPersonalPageFragment instance, DynamicBeanGreenDao injectedHelper) {
        instance.injectedHelper = injectedHelper;
    }
}
