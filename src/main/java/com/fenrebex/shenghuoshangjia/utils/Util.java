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

    public static OnRerfWholeer onRerfWholeer;
    public static OnRerfWholeer1 onRerfWholeer1;
    public static OnRerfWholeer2 onRerfWholeer2;
    public static OnRerfWholeer3 onRerfWholeer3;
    public static OnRerfWholeer4 onRerfWholeer4;

    public interface OnRerfWholeer {
        void GetRerfWhole();
    }

    public interface OnRerfWholeer1 {
        void GetRerfWhole1();
    }

    public interface OnRerfWholeer2 {
        void GetRerfWhole2();
    }

    public interface OnRerfWholeer3 {
        void GetRerfWhole3();
    }

    public interface OnRerfWholeer4 {
        void GetRerfWhole4();
    }

    public static void setOnRerfWhole(OnRerfWholeer listener) {
        onRerfWholeer = listener;
    }

    public static void setOnRerfWhole1(OnRerfWholeer1 listener) {
        onRerfWholeer1 = listener;
    }

    public static void setOnRerfWhole2(OnRerfWholeer2 listener) {
        onRerfWholeer2 = listener;
    }

    public static void setOnRerfWhole3(OnRerfWholeer3 listener) {
        onRerfWholeer3 = listener;
    }

    public static void setOnRerfWhole4(OnRerfWholeer4 listener) {
        onRerfWholeer4 = listener;
    }
}
