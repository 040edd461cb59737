// Stand-in for the Facebook SDK (a social and ad service), whose modules do not resolve here.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
