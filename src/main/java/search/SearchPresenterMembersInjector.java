package search;

import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter;
import app.network3.DataRepository;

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
public final class SearchPresenterMembersInjector implements MembersInjector<ProductSearchPresenter> {
    private final Provider<DataRepository> productRepositoryProvider;

    public SearchPresenterMembersInjector(Provider<DataRepository> productRepositoryProvider) {
        this.productRepositoryProvider = productRepositoryProvider;
    }

    public static MembersInjector<ProductSearchPresenter> create(Provider<DataRepository> productRepositoryProvider) {
        return new SearchPresenterMembersInjector(productRepositoryProvider);
    }

    @Override
    public void injectMembers(ProductSearchPresenter instance) {
        injectLaunchRepository(instance, productRepositoryProvider.get());
    }

    @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter.productRepository")
    public static void injectLaunchRepository(ProductSearchPresenter instance, DataRepository productRepository) {
        instance.productRepository = productRepository;
    }
}
