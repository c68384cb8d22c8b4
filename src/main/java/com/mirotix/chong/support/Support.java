/*
 * Declares an empty public class with no fields or methods.
 */
package com.mirotix.chong.support;

public class Support {
}
