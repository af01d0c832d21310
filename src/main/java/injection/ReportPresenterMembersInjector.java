package injection;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReportPresenterMembersInjector implements MembersInjector<DiagnoseReportPresenter> {
  public final Provider<BaseDynamicRepository> repositoryProvider;

  public ReportPresenterMembersInjector(Provider<BaseDynamicRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DiagnoseReportPresenter> create(Provider<BaseDynamicRepository> repositoryProvider) {
    return new ReportPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DiagnoseReportPresenter instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportPresenter.repository")
  public static void injectRepository(DiagnoseReportPresenter instance, BaseDynamicRepository repository) {
    instance.repository = repository;
  }
}
