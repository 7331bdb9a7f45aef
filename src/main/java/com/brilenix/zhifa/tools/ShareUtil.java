/*
 * Declares an empty utility class with no fields or methods.
 */
package com.brilenix.zhifa.tools;

public class ShareUtil {
}
