/*
 * Wires dependencies into shop, order, registration, car-selection and diagnostic screens from an
 * AppComponent, as the Dagger implementation of FragmentComponent. A caller gets a Builder from
 * builder(), must pass an AppComponent, then calls build() to get a FragmentComponentImpl. Each
 * interface method forwards to an inject helper. That helper asks a provide method for a
 * repository and hands it to a generated members-injector setter. No provided object is cached:
 * every provide call constructs a new one from the AppComponent's Application() or
 * serviceManager(), so that AppComponent reference is the only state injections share.
 */
package app.device;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.acceleration.AccelerationTimerFragment;
import app.acceleration.AccelerationTimerFragmentInjector;
import app.carbrand.select.SelectCarBrandFragment;
import app.carbrand.select.SelectCarBrandFragmentInjector;
import app.core.AutoSoftInjector;
import app.core.AutoSoftProvider;
import app.core.CommentInjector;
import app.core.CommentProvider;
import app.diag.TpmsRegisterLogic;
import app.diag.TpmsRegisterLogicMembersInjector;
import app.order.OrderClientProxy;
import app.order.EvtaVoOrderServiceImpl;
import app.order.EvtaVoOrderServiceMembersInjector;
import app.repository.AccelerationTimerRepository;
import app.repository.AuthRepository2;
import app.repository.CommonRepository;
import app.repository.CommonRepository_Factory;
import app.repository.AuthRepository2_Factory;
import app.repository.AuthRepository2_MembersInjector;
import app.repository.UserInfoRepository_Factory;
import app.repository.SettingsRepository;
import app.repository.UserInfoRepository;
import app.repository.UserInfoRepository_MembersInjector;
import app.shop.injector.AddShopAddressFragment;
import app.shop.injector.AddShopAddressFragmentInjector;
import app.shop.injector.OrderFragmentInjector;
import app.shop.injector.OrderPagerFragment;
import app.shop.injector.OrderPagerFragment_MembersInjector;
import app.shop.injector.SelectAddressFragment;
import app.shop.injector.SelectAddressFragmentInjector;
import app.shop.injector.SendCommentFragment;
import app.shop.injector.SendCommentFragmentInjector;
import app.shop.injector.ShopAddressFragment;
import app.shop.injector.ShopAddressFragment_MembersInjector;
import app.shop.injector.ShopCartFragment_MembersInjector;
import app.shop.injector.ShopDeviceDetailFragment_MembersInjector;
import app.shop.injector.ShopListSelectSoftFragment_MembersInjector;
import app.shop.injector.SoftDetailFragment2Injector;
import repository.CommonRepositoryMembersInjector;
import cache.DynamicBeanGreenDao;
import cache.DynamicDetailBeanGreenDao;
import app.cache2.CacheRepository;
import cache.ChatGroupCache;
import cache.CircleCache;
import app.cache2.CirclePostCommentCache;
import app.cache2.CirclePostListCache;
import app.cache2.CirclePostListCacheInjector;
import app.cache2.CirclePostListCache_Factory;
import cache.DraftCache;
import cache.FeedCache;
import app.cache2.InfoDraftBeanGreenDao;
import cache.InfoListDataStore;
import cache.DynamicCommentBeanGreenDao;
import cache.MessageCache;
import cache.BackgroundRequestTaskBeanGreenDao;
import cache.NoticeCache;
import cache.DigedBeanGreenDao;
import app.cache2.RechargeSuccessCache;
import cache.CommentedBeanGreenDao;
import cache.RankIndexBeanGreenDao;
import cache.DynamicDigListBeanGreenDao;
import cache.TopicCache;
import cache.UserTagBeanGreenDao;
import app.network3.DataRepository;
import payment.OrderPayRepository;
import caryear.SelectCarYearFragment;
import caryear.SelectCarYearFragmentMembersInjector;
import car.select.CarModelFragment;
import car.select.CarModelFragmentInjector;
import firmware.fix.BluetoothFirwareFixFragment;
import firmware.fix.BluetoothFirwareFixFragmentMembersInjector;

import com.renvenix.diagnose.activity.shop.OrderFragment;
import com.renvenix.diagnose.activity.shop.ShopCartFragment;
import com.renvenix.diagnose.activity.shop.ShopDeviceDetailFragment;
import com.renvenix.diagnose.activity.shop.ShopListSelectSoftFragment;
import com.renvenix.diagnose.activity.shop.SoftDetailFragment2;
import com.evratix.thinksnsplus.base.AppComponent;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment;
import com.evratix.thinksnsplus.modules.register2.namepwd.RegisterNamePwdFragment_MembersInjector;
import com.evratix.thinksnsplus.modules.register2.option.RegisterOptionFragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

/**
 * Holds no state of its own; builder() is where construction of a component starts.
 */
@DaggerGenerated
public final class DaggerFragmentComponent {

	/**
	 * Returns a new Builder on every call, so separate builders never share an AppComponent.
	 */
	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Collects the single required dependency; the public appComponent field can also be assigned
	 * directly, and build() checks it either way.
	 */
	public static final class Builder {
		/**
		 * Stays null until appComponent is called. build() will not proceed while it is still
		 * null.
		 */
		public AppComponent appComponent;

		public Builder() {
		}

		/**
		 * Rejects null at once through checkNotNull, which throws NullPointerException. It returns
		 * the same Builder so the call can be chained before build(), and a second call replaces
		 * the first value.
		 */
		public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

		public FragmentComponent build() {
            // Dagger's check throws IllegalStateException if appComponent was never called, so
            // a built component never holds a null AppComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            // Each build() returns a separate component; two components made from one Builder
            // share only the AppComponent reference.
            return new FragmentComponentImpl(appComponent);
        }
	}

	/**
	 * Serves every injection from the one AppComponent it was built with, calling Application() or
	 * serviceManager() again on each provide call rather than storing their results.
	 */
	public static final class FragmentComponentImpl implements FragmentComponent {
		/**
		 * Read on every provide call: Application() backs the caches and DAOs, and
		 * serviceManager() backs the repositories and factories.
		 */
		public final AppComponent appComponent;

		public final FragmentComponentImpl self = this;

		/**
		 * Does no null check of its own; when the component is made through builder(), the
		 * Builder's checkNotNull and checkBuilderRequirement are what keep appComponent non-null.
		 */
		public FragmentComponentImpl(AppComponent appComponentParam) {

			this.appComponent = appComponentParam;
		}

		/**
		 * Takes an AuthRepository2 already built over serviceManager, sets 23 members on it in the
		 * order written and returns the same instance. Every cache and DAO comes from a provide
		 * call that constructs a new object, so nothing set here is shared with other
		 * repositories.
		 */
		@CanIgnoreReturnValue
		private AuthRepository2 injectDeviceInfo(AuthRepository2 instance) {
			// checkNotNullFromComponent throws NullPointerException when the AppComponent yields a
			// null Application, so injection fails here rather than leaving the member unset.
			AuthRepository2_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
			AuthRepository2_MembersInjector.injectDynamicBeanGreenDao(instance, provideDynamicBeanGreenDao());
			AuthRepository2_MembersInjector.injectDynamicCommentBeanGreenDao(instance, provideDynamicCommentBeanGreenDao());
			AuthRepository2_MembersInjector.injectTopicCache(instance, provideTopicCache());
			AuthRepository2_MembersInjector.injectDynamicDigListBeanGreenDao(instance, provideDynamicDigListBeanGreenDao());
			AuthRepository2_MembersInjector.injectDraftCache(instance, provideDraftCache());
			AuthRepository2_MembersInjector.injectChatGroupCache(instance, provideChatGroupCache());
			// The CommentedBeanGreenDao slot is filled from provideRegexUtils, whose body
			// constructs a CommentedBeanGreenDao over Application.
			AuthRepository2_MembersInjector.injectCommentedBeanGreenDao(instance, provideRegexUtils());
			AuthRepository2_MembersInjector.injectDigedBeanGreenDao(instance, provideDigedBeanGreenDao());
			AuthRepository2_MembersInjector.injectRankIndexBeanGreenDao(instance, provideRankIndexBeanGreenDao());
			AuthRepository2_MembersInjector.injectFeedCache(instance, provideFeedCache());
			AuthRepository2_MembersInjector.injectRechargeSuccessCache(instance, provideRechargeSuccessCache());
			AuthRepository2_MembersInjector.injectInfoListDataStore(instance, provideInfoListDataStore());
			AuthRepository2_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
			AuthRepository2_MembersInjector.injectDynamicDetailBeanGreenDao(instance, provideDynamicDetailBeanGreenDao());
			AuthRepository2_MembersInjector.injectBackgroundRequestTaskBeanGreenDao(instance, provideBackgroundRequestTaskBeanGreenDao());
			AuthRepository2_MembersInjector.injectUserTagBeanGreenDao(instance, provideUserTagBeanGreenDao());
			// provideCirclePostListCache injects its own CirclePostCommentCache into the list
			// cache, so that object and the one set on the next line are two separate instances.
			AuthRepository2_MembersInjector.injectCirclePostListCache(instance, provideCirclePostListCache());
			AuthRepository2_MembersInjector.injectCirclePostCommentCache(instance, provideCirclePostCommentCache());
			AuthRepository2_MembersInjector.injectCircleCache(instance, provideCircleCache());
			AuthRepository2_MembersInjector.injectNoticeCache(instance, provideNoticeCache());
			AuthRepository2_MembersInjector.injectMessageCache(instance, provideMessageCache());
			AuthRepository2_MembersInjector.injectInfoDraftBeanGreenDao(instance, provideInfoDraftBeanGreenDao());
			return instance;
		}

		/**
		 * Gives the list cache its only injected member, a CirclePostCommentCache;
		 * provideCirclePostListCache calls this right after the factory builds the cache.
		 */
		@CanIgnoreReturnValue
		private CirclePostListCache injectCirclePostListCache(CirclePostListCache instance) {
			CirclePostListCacheInjector.injectCirclePostCommentCache(instance, provideCirclePostCommentCache());
			return instance;
		}

		/**
		 * provideAuthRepository pulls in the whole AuthRepository2 graph, so each
		 * UserInfoRepository costs over twenty new objects. Its CacheRepository and
		 * DynamicBeanGreenDao are different instances from the ones inside that AuthRepository2.
		 */
		@CanIgnoreReturnValue
		private UserInfoRepository injectUserInfoRepository(UserInfoRepository instance) {
			// The five members are set in this order, and the third step constructs a complete
			// AuthRepository2, with all 23 of its members, before it is stored.
			UserInfoRepository_MembersInjector.injectCacheRepository(instance, provideCacheRepository());
			UserInfoRepository_MembersInjector.injectDynamicBeanGreenDao(instance, provideDynamicBeanGreenDao());
			UserInfoRepository_MembersInjector.injectAuthRepository2(instance, provideAuthRepository());
			UserInfoRepository_MembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
			UserInfoRepository_MembersInjector.injectSettingsRepository(instance, provideSettingsRepository());
			return instance;
		}

		public CirclePostListCache provideCirclePostListCache() {
			// The cache is built by CirclePostListCache_Factory and its members are filled before it is
			// returned, so callers never receive it half-injected.
			return injectCirclePostListCache(CirclePostListCache_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.Application())));
		}

		/**
		 * This and the simple providers that follow return a new object wrapping Application on
		 * every call, so two injections never receive the same DAO or cache.
		 */
		public DigedBeanGreenDao provideDigedBeanGreenDao() {
			return new DigedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		/**
		 * CommonRepository needs two inputs: serviceManager, which the factory passes to its
		 * constructor, and Application, which is set here afterwards. provideCommonRepository
		 * performs the two in that order.
		 */
		@CanIgnoreReturnValue
		public final CommonRepository injectCommonRepository(CommonRepository instance) {
			CommonRepositoryMembersInjector.injectApplication(instance, Preconditions.checkNotNullFromComponent(appComponent.Application()));
			return instance;
		}

		public CommonRepository provideCommonRepository() {
			return injectCommonRepository(CommonRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
		}

		/**
		 * injectDeviceInfo is the only caller of this provider in this class.
		 */
		public CommentedBeanGreenDao provideRegexUtils() {
			return new CommentedBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public DynamicBeanGreenDao provideDynamicBeanGreenDao() {
			return new DynamicBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public ChatGroupCache provideChatGroupCache() {
			return new ChatGroupCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public DynamicDigListBeanGreenDao provideDynamicDigListBeanGreenDao() {
			return new DynamicDigListBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public DynamicCommentBeanGreenDao provideDynamicCommentBeanGreenDao() {
			return new DynamicCommentBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public DraftCache provideDraftCache() {
			return new DraftCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public CirclePostCommentCache provideCirclePostCommentCache() {
			return new CirclePostCommentCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public CircleCache provideCircleCache() {
			return new CircleCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public BackgroundRequestTaskBeanGreenDao provideBackgroundRequestTaskBeanGreenDao() {
			return new BackgroundRequestTaskBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public TopicCache provideTopicCache() {
			return new TopicCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public FeedCache provideFeedCache() {
			return new FeedCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public InfoDraftBeanGreenDao provideInfoDraftBeanGreenDao() {
			return new InfoDraftBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public InfoListDataStore provideInfoListDataStore() {
			return new InfoListDataStore(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public RechargeSuccessCache provideRechargeSuccessCache() {
			return new RechargeSuccessCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public DynamicDetailBeanGreenDao provideDynamicDetailBeanGreenDao() {
			return new DynamicDetailBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public CacheRepository provideCacheRepository() {
			return new CacheRepository(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public RankIndexBeanGreenDao provideRankIndexBeanGreenDao() {
			return new RankIndexBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public UserTagBeanGreenDao provideUserTagBeanGreenDao() {
			return new UserTagBeanGreenDao(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public NoticeCache provideNoticeCache() {
			return new NoticeCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		public MessageCache provideMessageCache() {
			return new MessageCache(Preconditions.checkNotNullFromComponent(appComponent.Application()));
		}

		/**
		 * Gives the acceleration timer screen a new AccelerationTimerRepository built over
		 * serviceManager each time it is injected.
		 */
		@CanIgnoreReturnValue
		public final AccelerationTimerFragment injectAccelerationTimerFragment(AccelerationTimerFragment instance) {
			AccelerationTimerFragmentInjector.injectAccelerationTimerRepository(instance, provideAccelerationTimerRepository());
			return instance;
		}

		/**
		 * Like DataRepository, OrderClientProxy, OrderPayRepository and SettingsRepository, this
		 * repository is constructed directly over serviceManager, with no member injection
		 * afterwards.
		 */
		public AccelerationTimerRepository provideAccelerationTimerRepository() {
			return new AccelerationTimerRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
		}

		@CanIgnoreReturnValue
		public final AddShopAddressFragment injectAddShopAddressFragment(AddShopAddressFragment instance) {
			AddShopAddressFragmentInjector.setLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		/**
		 * Fourteen inject helpers in this class call this. Each call builds its own
		 * DataRepository, so screens injected one after another do not share a repository
		 * instance.
		 */
		public DataRepository provideDataRepository() {
			return new DataRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
		}

		public AuthRepository2 provideAuthRepository() {
			// Built by AuthRepository2_Factory over serviceManager, then given its 23 members by
			// injectDeviceInfo before it is returned.
			return injectDeviceInfo(AuthRepository2_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
		}

		/**
		 * AutoSoftProvider is not a fragment, yet it is injected the same way and receives a new
		 * DataRepository through AutoSoftInjector.
		 */
		@CanIgnoreReturnValue
		public final AutoSoftProvider injectAutoSoftProvider(AutoSoftProvider instance) {
			AutoSoftInjector.injectRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final BluetoothFirwareFixFragment injectFirmwareFixFragment(BluetoothFirwareFixFragment instance) {
			BluetoothFirwareFixFragmentMembersInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		/**
		 * CarModelFragment, SelectCarBrandFragment and SelectCarYearFragment each receive a new
		 * CommonRepository, built by the factory and then given Application.
		 */
		@CanIgnoreReturnValue
		public final CarModelFragment injectCarModelFragment(CarModelFragment instance) {
			CarModelFragmentInjector.injectCommonRepository(instance, provideCommonRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final CommentProvider injectCommentProvider(CommentProvider instance) {
			CommentInjector.injectRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final OrderFragment injectOrderFragment(OrderFragment instance) {
			OrderFragmentInjector.setLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		/**
		 * Used only by injectEvtaVoOrderService, which stores it through setOrderRepository.
		 */
		public OrderClientProxy provideOrderClientProxy() {
			return new OrderClientProxy(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
		}

		/**
		 * Used only by injectSoftDetailFragment2, as the pay repository.
		 */
		public OrderPayRepository provideOrderPayRepository() {
			return new OrderPayRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
		}

		@CanIgnoreReturnValue
		public final OrderPagerFragment injectOrderPagerFragment(OrderPagerFragment instance) {
			OrderPagerFragment_MembersInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		/**
		 * The one target injector here that pulls in the UserInfoRepository graph, so injecting
		 * this fragment also builds a full AuthRepository2 and a SettingsRepository.
		 */
		@CanIgnoreReturnValue
		public final RegisterNamePwdFragment injectRegisterNamePwdFragment(RegisterNamePwdFragment instance) {
			RegisterNamePwdFragment_MembersInjector.injectUserInfoRepository(instance, provideUserInfoRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final SelectAddressFragment injectSelectAddressFragment(SelectAddressFragment instance) {
			SelectAddressFragmentInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final SelectCarBrandFragment injectSelectCarBrandFragment(SelectCarBrandFragment instance) {
			SelectCarBrandFragmentInjector.injectCommonRepository(instance, provideCommonRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final SelectCarYearFragment injectSelectCarYearFragment(SelectCarYearFragment instance) {
			SelectCarYearFragmentMembersInjector.injectCommonRepository(instance, provideCommonRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final SendCommentFragment injectSendCommentFragment(SendCommentFragment instance) {
			SendCommentFragmentInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final ShopAddressFragment injectShopAddressFragment(ShopAddressFragment instance) {
			ShopAddressFragment_MembersInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final ShopCartFragment injectShopCartFragment(ShopCartFragment instance) {
			ShopCartFragment_MembersInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final ShopDeviceDetailFragment injectShopDeviceDetailFragment(ShopDeviceDetailFragment instance) {
			ShopDeviceDetailFragment_MembersInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final ShopListSelectSoftFragment injectShopListSelectSoftFragment(ShopListSelectSoftFragment instance) {
			ShopListSelectSoftFragment_MembersInjector.injectLaunchRepository(instance, provideDataRepository());
			return instance;
		}

		/**
		 * The only target injector here that sets two members: the DataRepository first, then the
		 * OrderPayRepository.
		 */
		@CanIgnoreReturnValue
		public final SoftDetailFragment2 injectSoftDetailFragment2(SoftDetailFragment2 instance) {
			SoftDetailFragment2Injector.setLaunchRepository(instance, provideDataRepository());
			SoftDetailFragment2Injector.setPayRepository(instance, provideOrderPayRepository());
			return instance;
		}

		@CanIgnoreReturnValue
		public final EvtaVoOrderServiceImpl injectEvtaVoOrderService(EvtaVoOrderServiceImpl instance) {
			EvtaVoOrderServiceMembersInjector.setOrderRepository(instance, provideOrderClientProxy());
			return instance;
		}

		@CanIgnoreReturnValue
		public final TpmsRegisterLogic injectTpmsRegisterLogic(TpmsRegisterLogic instance) {
			TpmsRegisterLogicMembersInjector.injectRepository(instance, provideDataRepository());
			return instance;
		}

		public UserInfoRepository provideUserInfoRepository() {
			// UserInfoRepository_Factory supplies the bare UserInfoRepository.
			// injectUserInfoRepository then fills its five members, including a complete
			// AuthRepository2.
			return injectUserInfoRepository(UserInfoRepository_Factory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.serviceManager())));
		}

		/**
		 * Used only by injectUserInfoRepository.
		 */
		public SettingsRepository provideSettingsRepository() {
			return new SettingsRepository(Preconditions.checkNotNullFromComponent(appComponent.serviceManager()));
		}

		/**
		 * An Object argument reaches ShopCartFragment injection by way of ComponentInjector. The
		 * cast there selects inject(ShopCartFragment) below, which calls injectShopCartFragment.
		 * Passing anything that is not a ShopCartFragment throws ClassCastException.
		 */
		@Override
		public void inject(Object object) {
			ComponentInjector.injectInto(this, object);
		}

		@Override
		public void injectAccelerationTimer(AccelerationTimerFragment object) {
			injectAccelerationTimerFragment(object);
		}

		@Override
		public void injectAddShopAddress(AddShopAddressFragment object) {
			injectAddShopAddressFragment(object);
		}

		@Override
		public void injectFirmwareFix(BluetoothFirwareFixFragment object) {
			injectFirmwareFixFragment(object);
		}

		@Override
		public void injectCarModel(CarModelFragment object) {
			injectCarModelFragment(object);
		}

		@Override
		public void injectComment(CommentProvider object) {
			injectCommentProvider(object);
		}

		@Override
		public void injectEventSource(AutoSoftProvider object) {
			injectAutoSoftProvider(object);
		}

		@Override
		public void injectOrderService(EvtaVoOrderServiceImpl object) {
			injectEvtaVoOrderService(object);
		}

		@Override
		public void injectOrderPager(OrderPagerFragment object) {
			injectOrderPagerFragment(object);
		}

		@Override
		public void injectOrder(OrderFragment object) {
			injectOrderFragment(object);
		}

		@Override
		public void injectNamePwd(RegisterNamePwdFragment object) {
			injectRegisterNamePwdFragment(object);
		}

		@Override
		public void injectOption(RegisterOptionFragment object) {
		}

		@Override
		public void injectSelectAddress(SelectAddressFragment object) {
			injectSelectAddressFragment(object);
		}

		@Override
		public void injectSelectCarBrand(SelectCarBrandFragment object) {
			injectSelectCarBrandFragment(object);
		}

		@Override
		public void injectSelectCarYear(SelectCarYearFragment object) {
			injectSelectCarYearFragment(object);
		}

		@Override
		public void injectSendComment(SendCommentFragment object) {
			injectSendCommentFragment(object);
		}

		@Override
		public void injectShopDeviceDetail(ShopDeviceDetailFragment object) {
			injectShopDeviceDetailFragment(object);
		}

		@Override
		public void injectSoftDetail(SoftDetailFragment2 object) {
			injectSoftDetailFragment2(object);
		}

		/**
		 * Reached both directly and from inject(Object) through ComponentInjector's cast.
		 */
		@Override
		public void inject(ShopCartFragment object) {
			injectShopCartFragment(object);
		}

		@Override
		public void injectShopAddress(ShopAddressFragment object) {
			injectShopAddressFragment(object);
		}

		@Override
		public void injectSoftSelect(ShopListSelectSoftFragment object) {
			injectShopListSelectSoftFragment(object);
		}

		@Override
		public void injectTpmsRegister(TpmsRegisterLogic object) {
			injectTpmsRegisterLogic(object);
		}
	}
}
