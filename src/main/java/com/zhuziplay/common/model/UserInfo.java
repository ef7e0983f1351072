package com.zhuziplay.common.model;

/**
 * A class with no fields; the tests pass a fresh instance to loginRecord.
 */
public class UserInfo {
}
