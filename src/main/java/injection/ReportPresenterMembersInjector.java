package injection;

import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportPresenterFactory;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReportPresenterMembersInjector implements MembersInjector<DiagnoseReportPresenterFactory> {
  public final Provider<BaseDynamicRepository> repositoryProvider;

  public ReportPresenterMembersInjector(Provider<BaseDynamicRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DiagnoseReportPresenterFactory> create(Provider<BaseDynamicRepository> repositoryProvider) {
    return new ReportPresenterMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DiagnoseReportPresenterFactory instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportPresenterFactory.repository")
  public static void injectRepository(DiagnoseReportPresenterFactory instance, BaseDynamicRepository repository) {
    instance.repository = repository;
  }
}
