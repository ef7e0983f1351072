/*
 * A result callback: onComplete with the value, or onError with a code and a message.
 */
package com.zhuziplay.common;

public interface WelneViaListener<T> {
    void onComplete(T result);

    void onError(int code, String msg);
}
