package com.zhuziplay.common;

/**
 * An interface with no methods; SmallChannel.init receives one and ignores it.
 */
public interface EventPenetrateCallback {
}
