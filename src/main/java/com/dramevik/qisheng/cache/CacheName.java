/*
 * Holds static string names for caches, one per content section such as education, newest
 * education, the forum, experts and personal pages.
 */
package com.dramevik.qisheng.cache;

public class CacheName {
    public static String eduCacheName = "eduCacheName"; //教育
    public static String eduNewestCacheName = "eduNewestCacheName"; //教育最新

    public static String forumCacheName = "forumCacheName"; //教育论坛
    public static String expertCacheName = "expertCacheName"; //名家
    public static String personalCacheName = "personalCacheName"; //个人组织主页
    public static String parentingCacheName = "parentingCacheName";
}
