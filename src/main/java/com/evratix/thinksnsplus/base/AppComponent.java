package com.evratix.thinksnsplus.base;

import android.app.Application;

import app.car.CarShopFragment;
import app.device.SnListViewModel;
import app.di.remote.ApiClients;
import app.diag.CarSoftManager;
import app.shop.injector.DeviceListFragment;
import com.renvenix.diagnose.activity.shop.DownloadSoftFragment;

import com.evratix.baseproject.dagger.module.AppModule;
import com.evratix.baseproject.dagger.module.HttpClientModule;
import com.evratix.baseproject.dagger.module.ImageModule;
import com.evratix.common.utils.imageloader.core.ImageLoader;
import com.evratix.rxerrorhandler.RxErrorHandler;
import com.evratix.thinksnsplus.comment.CommentFragment;
import com.evratix.thinksnsplus.comment.CommentListFragment;
import com.evratix.thinksnsplus.modules.coverage.CoverageViewModel;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoViewModel;
import com.evratix.thinksnsplus.modules.guide.GuideViewModel;
import com.evratix.thinksnsplus.modules.home.car.ShopMainFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseCheckMiniFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.DiagnoseFragment;
import com.evratix.thinksnsplus.modules.home.find.MyFindPersonalPageFragment;
import com.evratix.thinksnsplus.modules.home.productsearch.ProductSearchPresenter;
import com.evratix.thinksnsplus.modules.password.findpassword.ForgetPasswordViewModel;
import com.evratix.thinksnsplus.modules.settings.NoticeSettingViewModel;
import com.evratix.thinksnsplus.modules.settings.SettingsViewModel;
import com.evratix.thinksnsplus.service.StatisticsIntentService;
import com.evratix.thinksnsplus.service.backgroundtask.BackgroundTaskHandler;
import com.evratix.thinksnsplus.service.log.LogIntentService;
import com.renvenix.diagnose.activity.shop.SoftUpgradeFragment;

import info.InfoFragment;
import injection.CacheModule;
import injection.ServiceModule;
import launch.viewmodel.OpenStatusViewModel;
import app.cache2.CacheImpCache;
import app.cache2.CacheRepository;
import app.cache2.CirclePostListCache;
import app.cache2.ConfigBeanGreenDao;
import app.cache2.InfoDraftBeanGreenDao;
import app.network3.DataRepository;
import app.repository.AuthRepository2;
import app.repository.SettingsRepository;
import app.repository.SystemRepository;
import app.repository.UserInfoRepository;
import app.repository.UserRepository;
import okhttp3.OkHttpClient;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app graph: the shared network stack, API clients and caches, which the screen components
 * take as their dependency, and the objects it injects directly.
 */
@Singleton
@Component(modules = {AppModule.class, HttpClientModule.class, ServiceModule.class, CacheModule.class, ImageModule.class})
public interface AppComponent extends InjectComponent<AppApplication> {

    Application Application();

    ApiClients serviceManager();

    OkHttpClient okHttpClient();

    RxErrorHandler rxErrorHandler();

    ImageLoader imageLoader();

    CacheImpCache cacheManager();

    // The repositories and caches the screen components take; each call builds a new one.
    DataRepository getDataRepository();

    CacheRepository getCacheRepository();

    ConfigBeanGreenDao getConfigBeanGreenDao();

    InfoDraftBeanGreenDao getInfoDraftBeanGreenDao();

    CirclePostListCache getCirclePostListCache();

    SettingsRepository getSettingsRepository();

    SystemRepository getSystemRepository();

    UserRepository getUserRepository();

    AuthRepository2 getAuthRepository2();

    UserInfoRepository getUserInfoRepository();

    void inject(GuideViewModel guideViewModel);

    void inject(SoftUpgradeFragment softUpgradeFragment);

    void inject(UserInfoViewModel userInfoViewModel);

    void inject(ForgetPasswordViewModel forgetPasswordViewModel);

    void inject(NoticeSettingViewModel noticeSettingViewModel);

    void inject(BackgroundTaskHandler backgroundTaskHandler);

    void inject(CommentFragment commentFragment);

    void inject(CommentListFragment commentListFragment);

    void inject(DiagnoseFragment diagnoseFragment);

    void inject(DiagnoseCheckFragment diagnoseCheckFragment);

    void inject(DiagnoseCheckMiniFragment diagnoseCheckMiniFragment);

    void inject(com.evratix.thinksnsplus.modules.home.tools.ToolsFragment toolsFragment);

    void inject(ShopMainFragment fragment);

    void inject(CarShopFragment fragment);

    void inject(CarSoftManager fragment);

    void inject(MyFindPersonalPageFragment myFindFragment);

    void inject(DeviceListFragment deviceListFragment);

    void inject(ProductSearchPresenter productSearchPresenter);

    void inject(SettingsViewModel settingsViewModel);

    void inject(SnListViewModel snListViewModel);

    void inject(CoverageViewModel coverageViewModel);

    void inject(OpenStatusViewModel openStatusViewModel);

    void inject(InfoFragment infoFragment);

    void inject(LogIntentService logIntentService);

    void inject(StatisticsIntentService statisticsIntentService);

    void inject(DownloadSoftFragment downloadSoftFragment);

    void inject(com.renvenix.diagnose.activity.shop.ResetMainSoftFragment resetMainSoftFragment);
}
