// Stand-in for the carrier one-click login SDK's callbacks; Java, so handle(T) takes both Void? and VerifyResult.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface ResultCallback<T> {
    void initCallback(Callback<T> callback);

    interface CompleteCallback<T> {
        void handle(T t);
    }

    interface ErrorCallback {
        void handle(VerifyException error);
    }

    class Callback<T> {
        CompleteCallback<T> complete;
        ErrorCallback failure;

        public void onComplete(CompleteCallback<T> complete) {
            this.complete = complete;
        }

        public void onFailure(ErrorCallback failure) {
            this.failure = failure;
        }
    }
}
