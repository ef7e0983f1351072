package com.zhuziplay.common;

/**
 * An interface with no methods to implement.
 */
public interface SharedCallback {
}
