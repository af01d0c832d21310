/*
 * Declares the injection entry points a fragment-level Dagger component offers, one per target
 * type plus an untyped inject(Object), with provisions drawn from AppComponent as its dependency.
 * DaggerFragmentComponent supplies the implementation, where each method forwards to a helper that
 * sets new repositories on the target. The untyped inject(Object) comes from InjectComponent, and
 * the implementation routes it to ShopCartFragment.
 */
package app.device;

import app.shop.injector.AddShopAddressFragment;
import app.shop.injector.OrderPagerFragment;
import app.shop.injector.SelectAddressFragment;
import app.shop.injector.SendCommentFragment;
import app.shop.injector.ShopAddressFragment;
import app.core.AutoSoftProvider;
import app.core.CommentProvider;
import app.order.EvtaVoOrderServiceImpl;
import firmware.fix.BluetoothFirwareFixFragment;
import car.select.CarModelFragment;
import app.diag.TpmsRegisterLogic;
import app.acceleration.AccelerationTimerFragment;
import app.carbrand.select.SelectCarBrandFragment;
import caryear.SelectCarYearFragment;

import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.activity.shop.ShopCartFragment;
import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment;
import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment;
import com.renvenix.diagnose.activity.shop.SoftDetailFragment2;
import com.evratix.baseproject.dagger.scope.FragmentScoped;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.base.InjectComponent;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment;
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionFragment;

import dagger.Component;

/**
 * A fragment component.
 */
@FragmentScoped
@Component(dependencies = {AppComponent.class})
public interface FragmentComponent extends InjectComponent {

	void injectShopDeviceDetail(ShopDeviceDetailFragment object);

	void injectSoftDetail(SoftDetailFragment2 object);

	// Overloads resolve at compile time: a reference typed ShopCartFragment picks this method,
	// while one typed Object goes through inject(Object) and reaches here after a cast.
	void inject(ShopCartFragment object);

	void injectShopAddress(ShopAddressFragment object);

	void injectEventSource(AutoSoftProvider object);

	void injectOrderService(EvtaVoOrderServiceImpl object);

	void injectFirmwareFix(BluetoothFirwareFixFragment object);

	void injectComment(CommentProvider object);

	void injectCarModel(CarModelFragment object);

	// Its implementation accepts only ShopCartFragment instances; any other object throws
	// ClassCastException in ComponentInjector.
	@Override
	void inject(Object object);

	void injectOption(RegisterOptionFragment object);

	void injectOrder(OrderFragment object);

	void injectNamePwd(RegisterNamePwdFragment object);

	void injectAddShopAddress(AddShopAddressFragment object);

	void injectSoftSelect(ShopListSelectSoftFragment object);

	void injectSendComment(SendCommentFragment object);

	void injectOrderPager(OrderPagerFragment object);

	void injectSelectCarBrand(SelectCarBrandFragment object);

	void injectSelectCarYear(SelectCarYearFragment object);

	void injectTpmsRegister(TpmsRegisterLogic object);

	void injectSelectAddress(SelectAddressFragment object);

	void injectAccelerationTimer(AccelerationTimerFragment object);

}
