/*
 * Dagger members injector for MyFollowFragment: on each injectMembers call it takes a
 * MyFollowPresenter from its provider and writes it into the fragment's mFollowPresenter field.
 */
package di.follow;

import com.evratix.thinksnsplus.modules.q_a.mine.follow.MyFollowFragment;
import com.evratix.thinksnsplus.modules.q_a.mine.follow.MyFollowPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class MyFollowFragment_MembersInjector implements MembersInjector<MyFollowFragment> {
  /**
   * Read once per injectMembers call.
   */
  public final Provider<MyFollowPresenter> presenterProvider;

  public MyFollowFragment_MembersInjector(Provider<MyFollowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyFollowFragment> create(
      Provider<MyFollowPresenter> presenterProvider) {
    return new MyFollowFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyFollowFragment instance) {
    injectMFollowPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so mFollowPresenter must stay non-private and keep this name; the
   * annotation records that field.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.q_a.mine.follow.MyFollowFragment.mFollowPresenter")
  public static void injectMFollowPresenter(MyFollowFragment instance,
      MyFollowPresenter mFollowPresenter) {
    instance.mFollowPresenter = mFollowPresenter;
  }
}
