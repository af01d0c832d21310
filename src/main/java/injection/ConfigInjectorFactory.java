/*
 * Builds a HexUtil by constructor injection followed by member injection, taking one value from
 * each of its five providers on every call.
 */
package injection;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigInjectorFactory implements Factory<HexUtil> {
  public final MembersInjector<HexUtil> injector;
  public final Provider<data.Config> configProvider;
  public final Provider<data.Pages> pagesProvider;
  public final Provider<Integer> limitProvider;
  public final Provider<ManuscriptListModule> cacheProvider;
  public final Provider<String> keyProvider;
  
  public ConfigInjectorFactory(MembersInjector<HexUtil> injector, 
      Provider<data.Config> configProvider, Provider<data.Pages> pagesProvider,
      Provider<Integer> limitProvider, Provider<ManuscriptListModule> cacheProvider,
      Provider<String> keyProvider) {
        this.injector = injector;
        this.configProvider = configProvider;
        this.pagesProvider = pagesProvider;
        this.limitProvider = limitProvider;
        this.cacheProvider = cacheProvider;
        this.keyProvider = keyProvider;
  }
  
  public static Factory<HexUtil> create(MembersInjector<HexUtil> injector, 
      Provider<data.Config> configProvider, Provider<data.Pages> pagesProvider, 
      Provider<Integer> limitProvider, Provider<ManuscriptListModule> cacheProvider, 
      Provider<String> keyProvider) {  
    return new ConfigInjectorFactory(injector, configProvider, pagesProvider, limitProvider, cacheProvider, keyProvider);
  }

  @Override
  public HexUtil get() {
    // Each get call asks every provider again and constructs a new HexUtil. Arguments are passed
    // in the order config, pages, limit, cache, key.
    HexUtil instance = new HexUtil(configProvider.get(), 
        pagesProvider.get(), limitProvider.get(), 
        cacheProvider.get(), keyProvider.get());
    // Members are injected only after the constructor returns, so injected fields and methods are
    // not yet set while the constructor runs.
    injector.injectMembers(instance);
    return instance;
  }
}
