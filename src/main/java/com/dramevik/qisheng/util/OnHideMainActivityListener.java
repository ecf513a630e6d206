/*
 * Callback handing its implementer a single Boolean hide flag.
 */
package com.dramevik.qisheng.util;

/**
 * @description：获取MainActivity的接口
 */

public interface OnHideMainActivityListener {
	public void OnHideMainActivity(Boolean isHide);
}
