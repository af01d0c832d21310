/*
 * Dagger members injector for CreditCardFragment: injectMembers takes one CreditCardPresenter from
 * the provider on each call and stores it through the static injectPayPresenter.
 */
package di.creditcard;

import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardFragment;
import com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * Writes the presenter straight into the fragment's field, so payPresenter must stay
 * non-private and keep this name.
 */
@DaggerGenerated
@QualifierMetadata
public final class CreditCardFragment_MembersInjector implements MembersInjector<CreditCardFragment> {
  /**
   * Read once per injectMembers call, and whatever get() returns is assigned.
   */
  public final Provider<CreditCardPresenter> presenterProvider;

  public CreditCardFragment_MembersInjector(Provider<CreditCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * A factory alternative to the constructor; both only keep the provider.
   */
  public static MembersInjector<CreditCardFragment> create(
      Provider<CreditCardPresenter> presenterProvider) {
    return new CreditCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreditCardFragment instance) {
    injectPayPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be assigned without an injector instance; the annotation records
   * the target field.
   */
  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.mine.pay.creditcard.CreditCardFragment.payPresenter")
  public static void injectPayPresenter(CreditCardFragment instance,
      CreditCardPresenter payPresenter) {
    instance.payPresenter = payPresenter;
  }
}
