/*
 * Contract for passing an int status to a Listener: dispatch receives the listener, which is told
 * of changes through onChanged.
 */
package app.skin.listener;

public interface ChangeDispatcher {

   public interface Listener {
      void onChanged(int status);
   }

   public abstract void dispatch(ChangeDispatcher.Listener listener);

}
