package com.dramevik.qisheng.adapter.adviser;

/**
 * 图片适配器：仅作为 MySubscribeExpertAdapter 中未使用字段的类型出现，没有被调用的成员.
 */
public class PicAdapter {
}
