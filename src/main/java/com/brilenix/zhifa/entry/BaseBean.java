/*
 * Shared response status, where code starts at 0 and msg starts empty.
 */
package com.brilenix.zhifa.entry;

public class BaseBean {
    /**
     * code : 0
     * msg :
     */

    public int code = 0;
    public String msg = "";
}
