/*
 * Stand-in for the Facebook SDK (com.facebook, outside code): the answer to a Facebook call.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
