package com.dramevik.qisheng;

public final class Manifest {

  /**
   * JPUSH_MESSAGE is APPLICATION_ID com.dramevik.qisheng plus .permission.JPUSH_MESSAGE.
   */
  public static final class permission {
    /**
     * 极光推送消息权限
     */
    public static final String JPUSH_MESSAGE = "com.dramevik.qisheng.permission.JPUSH_MESSAGE";
  }
}
