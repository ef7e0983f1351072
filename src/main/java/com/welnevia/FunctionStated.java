/*
 * A class with no fields or methods; SmallChannel.hasSupport returns a new one.
 */
package com.welnevia;

public class FunctionStated {
}
