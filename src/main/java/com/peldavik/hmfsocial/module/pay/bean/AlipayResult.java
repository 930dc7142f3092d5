/*
 * Models a payment result that wraps a response holding out_trade_no. Unlike the other beans here
 * it does not extend BaseBean, so it carries no result code.
 */
package com.peldavik.hmfsocial.module.pay.bean;

/**
 * <p>Title:AlipayResult </p>
 * <p>Description: 支付宝支付结果</p>
 */
public class AlipayResult {
    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {
        private String out_trade_no;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }
    }
}
