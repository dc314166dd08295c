// Stand-in for the app's "lifeService" PHP backend, which can't be had here. It answers the app's
// form-encoded POSTs with JSON computed from data.txt beside it, and serves the pictures in img/.
// Refunds and withdrawals change its data in memory for the life of the process.
// Run from the project root: java stubs/lifeservice/LifeService.java [port]  (127.0.0.1, 8080)

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LifeService {
    static final int PAGE_SIZE = 5;
    /** The order statuses that each order_type of the app lists; -1 lists them all. */
    static final Map<String, Set<String>> ORDER_TYPES = Map.of(
            "1", Set.of("3", "4"), "2", Set.of("6"), "3", Set.of("9"), "4", Set.of("7"));
    static final Set<String> REFUNDABLE = Set.of("3", "4", "6", "9", "10");
    static final Set<String> NOT_SHIPPED = ORDER_TYPES.get("1");
    static final String REFUND_STATUS = "7";

    static final Path DIR = Path.of("stubs/lifeservice");
    static String startImg;
    static final Map<String, String[]> merchants = new LinkedHashMap<>();
    static final Map<String, String[]> orders = new LinkedHashMap<>();
    static final Map<String, BigDecimal> balances = new HashMap<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(DIR.resolve("data.txt"))) {
            String[] f = line.split("\\|");
            switch (f[0]) {
                case "start" -> startImg = f[1];
                case "merchant" -> {
                    merchants.put(f[1], f);
                    balances.put(f[1], new BigDecimal(f[5]));
                }
                case "order" -> orders.put(f[1], f);
                default -> { }
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/lifeService/", LifeService::handle);
        server.start();
        System.out.println("lifeService stand-in on http://127.0.0.1:" + port + "/lifeService/");
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/lifeService/".length());
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("img/") && !path.contains("..")) {
            Path file = DIR.resolve(path);
            if (!Files.isRegularFile(file)) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            body = Files.readAllBytes(file);
            type = "image/png";
        } else {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> reply;
            synchronized (LifeService.class) {
                reply = answer(path.substring(path.lastIndexOf('/') + 1), form);
            }
            if (reply == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            body = json(reply).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    static Map<String, Object> answer(String action, Map<String, String> form) {
        Map<String, Object> r = new LinkedHashMap<>();
        String[] merchant = merchants.get(form.get("merchanter_id"));
        String[] order = orders.get(form.get("order_id"));
        switch (action) {
            case "StartImg" -> r.put("img", startImg);
            case "login" -> {
                for (String[] m : merchants.values()) {
                    if (m[2].equals(form.get("merchanter_mobile")) && m[3].equals(form.get("merchanter_password"))) {
                        merchant = m;
                    }
                }
                if (merchant == null) {
                    return status(r, 0, "手机号或密码错误");
                }
                r.put("status", 1);
                r.put("merchanter_id", merchant[1]);
                r.put("merchanter_name", merchant[4]);
            }
            case "orderList" -> {
                String orderType = form.getOrDefault("order_type", "-1");
                List<Map<String, Object>> list = new ArrayList<>();
                for (String[] o : orders.values()) {
                    if (merchant != null && o[2].equals(merchant[1])
                            && (orderType.equals("-1") || ORDER_TYPES.getOrDefault(orderType, Set.of()).contains(o[3]))) {
                        list.add(row(o, "order_id", "order_status", "good_name", "good_img", "order_price", "good_sum"));
                    }
                }
                int page = Integer.parseInt(form.getOrDefault("page", "1"));
                int from = Math.min(list.size(), (page - 1) * PAGE_SIZE);
                r.put("page", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
                r.put("order_list", list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
            }
            case "orderDetail" -> {
                if (order == null) {
                    return status(r, 0, "订单不存在");
                }
                r.put("order_detail", List.of(row(order, "good_img", "good_name", "merchant_name", "good_now_price",
                        "good_original_price", "receiver_name", "receiver_mobile", "receiver_address", "create_time",
                        "order_price", "good_sum")));
            }
            case "refund" -> {
                if (order == null || !REFUNDABLE.contains(order[3])) {
                    return status(r, 0, "该订单不能退款");
                }
                String msg = NOT_SHIPPED.contains(order[3]) ? "订单已取消" : "退款申请已提交";
                order[3] = REFUND_STATUS;
                return status(r, 1, msg);
            }
            case "returnMyBalance" -> r.put("merchanter_balance", merchant == null ? "" : money(balances.get(merchant[1])));
            case "withdraw" -> {
                if (merchant == null || !merchant[3].equals(form.get("merchanter_password"))) {
                    return status(r, 0, "密码错误");
                }
                BigDecimal amount;
                try {
                    amount = new BigDecimal(form.getOrDefault("money", ""));
                } catch (NumberFormatException e) {
                    return status(r, 0, "提现金额不正确");
                }
                BigDecimal balance = balances.get(merchant[1]);
                if (amount.signum() <= 0 || amount.compareTo(balance) > 0) {
                    return status(r, 0, "提现金额不正确");
                }
                balances.put(merchant[1], balance.subtract(amount));
                return status(r, 1, "提现申请已提交");
            }
            default -> {
                return null;
            }
        }
        return r;
    }

    /** The named fields of an order line of data.txt, the computed ones among them. */
    static Map<String, Object> row(String[] o, String... names) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String name : names) {
            m.put(name, switch (name) {
                case "order_id" -> o[1];
                case "order_status" -> o[3];
                case "good_name" -> o[4];
                case "good_img" -> o[5];
                case "good_now_price" -> o[6];
                case "good_original_price" -> o[7];
                case "good_sum" -> o[8];
                case "receiver_name" -> o[9];
                case "receiver_mobile" -> o[10];
                case "receiver_address" -> o[11];
                case "create_time" -> o[12];
                case "merchant_name" -> merchants.get(o[2])[4];
                case "order_price" -> money(new BigDecimal(o[6]).multiply(new BigDecimal(o[8])));
                default -> throw new IllegalArgumentException(name);
            });
        }
        return m;
    }

    static Map<String, Object> status(Map<String, Object> r, int status, String msg) {
        r.put("status", status);
        r.put("msg", msg);
        return r;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String json(Object value) {
        if (value instanceof Map<?, ?> map) {
            List<String> parts = new ArrayList<>();
            map.forEach((k, v) -> parts.add(json(k) + ":" + json(v)));
            return "{" + String.join(",", parts) + "}";
        }
        if (value instanceof List<?> list) {
            List<String> parts = new ArrayList<>();
            list.forEach(v -> parts.add(json(v)));
            return "[" + String.join(",", parts) + "]";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        StringBuilder s = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            if (c == '"' || c == '\\') {
                s.append('\\').append(c);
            } else if (c < ' ') {
                s.append(String.format("\\u%04x", (int) c));
            } else {
                s.append(c);
            }
        }
        return s.append('"').toString();
    }
}
