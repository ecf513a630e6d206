// Replacement for the absent base library com.lf.tempcore: the {code, msg} head of every backend reply; beans extend it.
package com.lf.tempcore.tempResponse;

import java.io.Serializable;

public class TempResponse implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
