package injection;

import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportForNetFragment;
import com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportPresenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class ReportFragmentMembersInjector implements MembersInjector<DiagnoseReportForNetFragment> {
  public final Provider<DiagnoseReportPresenter> presenterProvider;

  public ReportFragmentMembersInjector(Provider<DiagnoseReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DiagnoseReportForNetFragment> create(Provider<DiagnoseReportPresenter> presenterProvider) {
    return new ReportFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DiagnoseReportForNetFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.evratix.thinksnsplus.modules.home.diagnose.report.DiagnoseReportForNetFragment.presenterProvider")
  public static void injectPresenter(DiagnoseReportForNetFragment instance, DiagnoseReportPresenter presenter) {
    instance.presenterProvider = presenter;
  }
}
