/*
 * Callback contract reporting either a selected integer value or an error message.
 */
package callback;

public interface ResultListener
{
    public void onSelect(int data);

    public void onError(String error);

}
