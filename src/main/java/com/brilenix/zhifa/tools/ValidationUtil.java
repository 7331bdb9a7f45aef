package com.brilenix.zhifa.tools;

/**
 * 功能：校验器基类
 */
public class ValidationUtil {
}
