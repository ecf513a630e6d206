/*
 * Callback handing its implementer a Boolean flag and an int apply_status.
 */
package com.dramevik.qisheng.util;

/**
 * @description：获取MainActivity的接口
 */

public interface OnGetMainActivityListener {
	public void OnWodeGoMainAcitivity(Boolean isGoMainActivity,int apply_status);
}
