/*
 * Gives empty defaults for every callback except onFinish, which stays abstract, and adds an
 * abstract reset, so subclasses must implement exactly those two.
 */
package listeners;

public abstract class SimpleMessageListener implements MessageListener {

    @Override
    public void onError(String error) {
    }

    @Override
    public void onWarning(String warning) {
    }

    @Override
    public void onProgress(String message, int resourceId) {
    }

    @Override
    public abstract void onFinish(String message, int resourceId);

    @Override
    public void onUpdate(String message, int resourceId) {
    }

    @Override
    public void onStateChange(String message, int resourceId) {
    }


    public abstract void reset();
}
