package com.lanvelia.chenfu.model;

/**
 * The orderPay reply for ALIPAY, read with fastjson: data is the orderInfo string for PayTask.payV2.
 */
public class AlipayDataBean extends PayBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
