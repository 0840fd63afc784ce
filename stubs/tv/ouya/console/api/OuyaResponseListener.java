/*
 * Stand-in for the OUYA ODK's response listener (the ODK is served by no registry): the callback
 * a store request ends in.
 */
package tv.ouya.console.api;

import android.os.Bundle;

public interface OuyaResponseListener<T> {
    void onSuccess(T result);

    void onFailure(int errorCode, String errorMessage, Bundle errorBundle);

    void onCancel();
}
