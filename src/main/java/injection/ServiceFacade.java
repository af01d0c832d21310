/*
 * Single entry point that forwards calls to three injected collaborators: registration and
 * clearing go to first, fetchWith to second and storeWith to third. It holds no state of its own
 * beyond those references.
 */
package injection;

import data.Result;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ServiceFacade {
  public final DiagnoseReportPresenter_Factory first;
  public final Base64Utils second;
  public final HexUtil third;
  
  @Inject
  public ServiceFacade(DiagnoseReportPresenter_Factory first, Base64Utils second, HexUtil third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
  
  public void reset() {
    this.first.reset();
  }
  
  /**
   * Parameter names shadow the fields, so this.first is needed to reach the collaborator rather
   * than the string argument.
   */
  public void register(String first, String second) {
    this.first.register(first, second);
  }
  
  public void update(String first, String second, String third) {
    this.first.update(first, second, third);
  }
  
  public void remove(String first) {
    this.first.remove(first);
  }
  
  public void clearAll() {
    this.first.clearAll();
  }
  
  public <T> Result<T> fetchWith(String first, String second, String third, boolean fourth, Long fifth, boolean sixth) {
    return this.second.fetchWith(first, second, third, fourth, fifth, sixth);
  }
  
  /**
   * thirdParam is the fourth argument and is forwarded in the same position.
   */
  public void storeWith(String first, String second, String third, Object thirdParam, Long fifth, boolean sixth, boolean seventh) {
    this.third.storeWith(first, second, third, thirdParam, fifth, sixth, seventh);
  }
}
