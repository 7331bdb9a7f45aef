/*
 * Abstract base whose subclasses implement doValidate, returning true when the string passes.
 */
package com.brilenix.zhifa.tools;

import android.content.Context;

/**
 * 功能：校验器执行类
 *
 */

public abstract class ValidationExecutor extends ValidationUtil {
     public abstract boolean doValidate(Context context, String string);
}
