package draft;

import com.evratix.thinksnsplus.modules.draftbox.DraftBoxFragment;
import com.evratix.thinksnsplus.modules.draftbox.DraftBoxPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector of DraftBoxFragment: hands it its presenter.
 */
@DaggerGenerated
@QualifierMetadata
public final class DraftBoxFragment_MembersInjector implements MembersInjector<DraftBoxFragment> {
  private final Provider<DraftBoxPresenter> presenterProvider;

  public DraftBoxFragment_MembersInjector(Provider<DraftBoxPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DraftBoxFragment> create(Provider<DraftBoxPresenter> presenterProvider) {
    return new DraftBoxFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DraftBoxFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DraftBoxFragment instance, DraftBoxPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
