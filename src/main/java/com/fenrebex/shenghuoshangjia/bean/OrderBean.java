/*
 * Holds one order row as parsed from the server's JSON, with each field named like its key so the
 * parser fills it through the matching setter. All six values are strings, price and count
 * included, and the list adapter shows them behind ￥ and x.
 */
package com.fenrebex.shenghuoshangjia.bean;

/**
 * One element of the order list's order_list.
 */
public class OrderBean {
    private String order_id;
    private String order_status;
    private String good_name;
    private String good_img;
    private String order_price;
    /**
     * A count kept as text; nothing here parses it.
     */
    private String good_sum;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_img() {
        return good_img;
    }

    public void setGood_img(String good_img) {
        this.good_img = good_img;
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
