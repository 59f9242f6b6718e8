// Stand-in for the Facebook SDK's FacebookCallback (a sign-in service that can't be had here):
// how a login ends. This stand-in never fails, so it has no onError.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();
}
