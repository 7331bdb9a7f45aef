/*
 * Exposes the app's custom permission names as string constants, each built from the package name,
 * then .permission., then the permission's own name.
 */
package com.brilenix.zhifa;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {

  /**
   * Lowercase nested class, so callers write Manifest.permission.JPUSH_MESSAGE and the like.
   */
  public static final class permission {
    /**
     * 自定义用来收发消息的相关权限
     */
    public static final String JPUSH_MESSAGE = "com.brilenix.zhifa.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.brilenix.zhifa.permission.MIPUSH_RECEIVE";
    /**
     * 自定义用来收发消息的相关权限
     */
    public static final String PROCESS_PUSH_MSG = "com.brilenix.zhifa.permission.PROCESS_PUSH_MSG";
    /**
     * 自定义用来收发消息的相关权限
     */
    public static final String PUSH_PROVIDER = "com.brilenix.zhifa.permission.PUSH_PROVIDER";
    /**
     * 自定义用来收发消息的相关权限
     */
    public static final String PUSH_WRITE_PROVIDER = "com.brilenix.zhifa.permission.PUSH_WRITE_PROVIDER";
  }
}
