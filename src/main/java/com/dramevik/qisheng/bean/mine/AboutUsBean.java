package com.dramevik.qisheng.bean.mine;

import com.lf.tempcore.tempResponse.TempResponse;

public class AboutUsBean extends TempResponse {
}
