package draft;

import com.evratix.thinksnsplus.modules.draftbox.DraftBoxPresenter;

import app.cache2.InfoDraftBeanGreenDao;
import cache.PostDraftCache;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Dagger field injection of DraftBoxPresenter's own draft tables.
 */
@DaggerGenerated
@QualifierMetadata
public final class DraftBoxPresenter_MembersInjector {
  private DraftBoxPresenter_MembersInjector() {
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.draftbox.DraftBoxPresenter.mInfoDraftBeanGreenDao")
  public static void injectInfoDraftBeanGreenDao(DraftBoxPresenter instance, InfoDraftBeanGreenDao mInfoDraftBeanGreenDao) {
    instance.mInfoDraftBeanGreenDao = mInfoDraftBeanGreenDao;
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.draftbox.DraftBoxPresenter.mPostDraftCache")
  public static void injectPostDraftCache(DraftBoxPresenter instance, PostDraftCache mPostDraftCache) {
    instance.mPostDraftCache = mPostDraftCache;
  }
}
