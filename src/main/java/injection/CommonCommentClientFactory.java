package injection;

import com.evratix.thinksnsplus.comment.CommonCommentClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CommonCommentClientFactory implements Factory<CommonCommentClient> {
    private final ServiceModule module;

    private final Provider<Retrofit> retrofitProvider;

    private CommonCommentClientFactory(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CommonCommentClient get() {
        return provideCommonCommentClient(module, retrofitProvider.get());
    }

    public static CommonCommentClientFactory create(ServiceModule module, Provider<Retrofit> retrofitProvider) {
        return new CommonCommentClientFactory(module, retrofitProvider);
    }

    public static CommonCommentClient provideCommonCommentClient(ServiceModule instance, Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(instance.provideCommonCommentClient(retrofit));
    }
}
