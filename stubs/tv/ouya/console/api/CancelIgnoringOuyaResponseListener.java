/*
 * Stand-in for the OUYA ODK's listener that does nothing when a request is cancelled.
 */
package tv.ouya.console.api;

public abstract class CancelIgnoringOuyaResponseListener<T> implements OuyaResponseListener<T> {
    @Override
    public void onCancel() {
    }
}
