/*
 * The callback for HttpClient requests; HttpClient.post invokes both methods on the main thread.
 */
package com.zhuziplay.common.net;

public interface HttpCallback {
    void onSuccess(String body);

    void onFail(int code, String msg);
}
