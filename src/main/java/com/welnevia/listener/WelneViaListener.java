/*
 * Adds nothing to the common listener and only re-exports it under this package.
 */
package com.welnevia.listener;

public interface WelneViaListener<T> extends com.zhuziplay.common.WelneViaListener<T> {
}
