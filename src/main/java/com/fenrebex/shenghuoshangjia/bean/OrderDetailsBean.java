/*
 * Holds the single order returned by the detail request. Its fields are named after their JSON
 * keys, and all are kept as strings, including the prices and the creation time.
 */
package com.fenrebex.shenghuoshangjia.bean;

/**
 * The element of the order detail's order_detail.
 */
public class OrderDetailsBean {
    private String good_img;
    private String good_name;
    private String merchant_name;
    /**
     * good_now_price and good_original_price are two separate prices; for order 1004 OrderTest
     * expects them shown as 28.50 and 32.00.
     */
    private String good_now_price;
    private String good_original_price;
    /**
     * Receiver name, mobile and address arrive as three separate strings, and the test expects
     * each behind its own label.
     */
    private String receiver_name;
    private String receiver_mobile;
    private String receiver_address;
    /**
     * Stored as text; no date type is involved here.
     */
    private String create_time;
    /**
     * A total taken from the server, not computed here: for order 1004 the test expects 57.00,
     * which equals good_sum 2 times good_now_price 28.50.
     */
    private String order_price;
    private String good_sum;

    public String getGood_img() {
        return good_img;
    }

    public void setGood_img(String good_img) {
        this.good_img = good_img;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    public String getGood_now_price() {
        return good_now_price;
    }

    public void setGood_now_price(String good_now_price) {
        this.good_now_price = good_now_price;
    }

    public String getGood_original_price() {
        return good_original_price;
    }

    public void setGood_original_price(String good_original_price) {
        this.good_original_price = good_original_price;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getReceiver_mobile() {
        return receiver_mobile;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public String getReceiver_address() {
        return receiver_address;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getGood_sum() {
        return good_sum;
    }

    public void setGood_sum(String good_sum) {
        this.good_sum = good_sum;
    }
}
