/*
 * Holds string keys, each equal to its field name, for globally stored values: the user id and
 * parent payment contact details.
 */
package com.dramevik.qisheng.constants;

/**
 * 全局存储参数
 */
public class UserData {
    public static final String uid = "uid";
    public static final String parentPayPhone = "parentPayPhone";
    public static final String parentPayAddress = "parentPayAddress";
    public static final String parentPayName = "parentPayName";
    public static final String parentPayCity = "parentPayCity";
}
