package com.zhuziplay.common;

/**
 * A class with no fields or methods.
 */
public class SharedContent {
}
