package com.lanvelia.chenfu.model;

/**
 * The code and msg of an orderPay reply, read with fastjson; AlipayDataBean and WeiXinPayBean add its data.
 */
public class PayBean {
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
