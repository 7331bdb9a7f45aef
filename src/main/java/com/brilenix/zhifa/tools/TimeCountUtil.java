package com.brilenix.zhifa.tools;

/**
 * The order view holders declare counters of this type but never create one.
 */
public class TimeCountUtil {
}
