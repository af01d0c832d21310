/*
 * Lets a component be told when its host resumes or pauses.
 */
package app.diag.callback;

public interface Pausable {

    public void onResume();

    public void onPause();

}
