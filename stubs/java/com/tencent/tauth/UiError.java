/*
 * Stand-in for the QQ open SDK's UiError (not served by any registry): a failed QQ call.
 */
package com.tencent.tauth;

public class UiError {
}
