/*
 * Empty subclass of TempResponse that adds no fields or behavior.
 */
package com.dramevik.qisheng.bean;

import com.lf.tempcore.tempResponse.TempResponse;

public class BaseBean extends TempResponse {
}
