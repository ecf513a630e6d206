package com.dramevik.qisheng.bean.login;

import com.lf.tempcore.tempResponse.TempResponse;

public class AgreementBean extends TempResponse {
}
