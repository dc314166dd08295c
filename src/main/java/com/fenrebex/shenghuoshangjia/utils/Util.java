package com.fenrebex.shenghuoshangjia.utils;

/**
 * The server's addresses, the logged-in merchant, and the callbacks through which the five order
 * lists reload their first page.
 */
public class Util {
    /** The system property home.url points the app at another server, such as a local stand-in. */
    public static final String HOME_URL = System.getProperty("home.url", "http://203.0.113.10/lifeService/");
    public static final String LOGIN = HOME_URL + "index.php/Home/Merchanter/login";
    public static final String ORDERLIST = HOME_URL + "index.php/Home/Merchanter/orderList";
    public static final String ORDERDETAIL = HOME_URL + "index.php/Home/Merchanter/orderDetail";
    public static final String REFUND = HOME_URL + "index.php/Home/Merchanter/refund";
    public static final String RETURNMYBALANCE = HOME_URL + "index.php/Home/Merchanter/returnMyBalance";
    public static final String WITHDRAW = HOME_URL + "index.php/Home/Merchanter/withdraw";

    /** Set by a successful login; null while nobody is logged in. */
    public static String merchanter_id;
    public static String merchanter_name;

    public static OnRefreshWhole onRefreshWhole;
    public static OnRefreshToEvaluate onRefreshToEvaluate;
    public static OnRefreshShipped onRefreshShipped;
    public static OnRefreshRefund onRefreshRefund;
    public static OnRefreshNotYetShipped onRefreshNotYetShipped;

    public interface OnRefreshWhole {
        void GetRefreshWhole();
    }

    public interface OnRefreshToEvaluate {
        void GetRefreshToEvaluate();
    }

    public interface OnRefreshShipped {
        void GetRefreshShipped();
    }

    public interface OnRefreshRefund {
        void GetRefreshRefund();
    }

    public interface OnRefreshNotYetShipped {
        void GetRefreshNotYetShipped();
    }

    public static void setOnRefreshWhole(OnRefreshWhole listener) {
        onRefreshWhole = listener;
    }

    public static void setOnRefreshToEvaluate(OnRefreshToEvaluate listener) {
        onRefreshToEvaluate = listener;
    }

    public static void setOnRefreshShipped(OnRefreshShipped listener) {
        onRefreshShipped = listener;
    }

    public static void setOnRefreshRefund(OnRefreshRefund listener) {
        onRefreshRefund = listener;
    }

    public static void setOnRefreshNotYetShipped(OnRefreshNotYetShipped listener) {
        onRefreshNotYetShipped = listener;
    }
}
