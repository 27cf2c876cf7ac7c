/*
 * Stand-in for the app's API server (https://<ApiHost>/api), which can't be had here: a small HTTPS
 * server on 127.0.0.1:443 that answers every action the module sends from data.json beside it.
 * It checks the token, finds the nearest shop to the sent position, computes Huabei installments
 * from the sent amount, answers a bike's binding state, and validates and records orders.
 * Replies are {"code": 0, "msg": ..., "data": ...}; a refusal has another code and its message.
 *
 * Standalone: java -cp <jackson-core-asl.jar>:<jackson-mapper-asl.jar> stub/ApiServer.java <data.json> <server.p12>
 * In tests: ApiServer.startOnce() (system properties stub.data and stub.keystore).
 */

package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    private static final String RUNNING = "stub.api.orders";

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    /** Each recorded order as its JSON text, the action included. */
    private final List<String> orders = Collections.synchronizedList(new ArrayList<String>());

    ApiServer(File dataFile) throws Exception {
        data = mapper.readTree(dataFile);
    }

    public static void main(String[] args) throws Exception {
        new ApiServer(new File(args[0])).start(new File(args[1]));
        System.out.println("stub API server on https://127.0.0.1:443/api");
    }

    /**
     * Starts the server once for the whole JVM and returns the orders it records.
     */
    @SuppressWarnings("unchecked")
    public static synchronized List<String> startOnce() {
        Object running = System.getProperties().get(RUNNING);
        if (running != null) {
            return (List<String>) running;
        }
        try {
            ApiServer server = new ApiServer(new File(System.getProperty("stub.data")));
            server.start(new File(System.getProperty("stub.keystore")));
            System.getProperties().put(RUNNING, server.orders);
            return server.orders;
        } catch (Exception e) {
            throw new IllegalStateException("stub API server did not start", e);
        }
    }

    void start(File keystoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystoreFile)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api", this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) {
        ObjectNode reply;
        try {
            reply = answer(mapper.readTree(exchange.getRequestBody()));
        } catch (Exception e) {
            reply = failure(500, "服务器错误");
        }
        try {
            byte[] body = mapper.writeValueAsBytes(reply);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    ObjectNode answer(JsonNode request) {
        String action = request.path("action").getTextValue();
        if ("rent.powerBike.getBannerAndPriceInfo".equals(action)) {
            return success(data.get("banner"));
        }
        JsonNode user = findBy(data.get("users"), "token", request.path("token").getTextValue());
        if (user == null) {
            return failure(401, "登录已失效，请重新登录");
        }
        switch (String.valueOf(action)) {
            case "user.account.getFundsInfo":
                return success(object("certStatus", user.get("certStatus")));
            case "rent.user.viewCanRent":
                return success(object("modelInfo", data.get("rentModels")));
            case "rent.powerBike.viewCanSell":
                return success(object("modelInfo", data.get("sellModels")));
            case "rent.user.queryPowerBikeStatus":
                JsonNode bike = findBy(data.get("bikes"), "bikeNo", request.path("bikeNo").getTextValue());
                return bike == null ? failure(2001, "未找到该车辆") : success(bike);
            case "rent.powerBike.getInsuranceInfo":
                return success(data.get("insurance"));
            case "rent.powerBike.getVoucherInfo":
                JsonNode vouchers = user.get("vouchers");
                return vouchers.size() == 0 ? failure(2002, "暂无可用优惠券") : success(vouchers.get(0));
            case "rent.powerBike.getNearlyShop":
                return nearestShop(request.path("lat").getDoubleValue(), request.path("lng").getDoubleValue());
            case "rent.user.huabei":
                return installments(request.path("amount").getDoubleValue());
            case "rent.user.rentconfirm":
            case "rent.powerBike.setOrder":
                return order(request);
            default:
                return failure(404, "未知的接口：" + action);
        }
    }

    private ObjectNode nearestShop(double lat, double lng) {
        ObjectNode best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonNode shop : data.get("shops")) {
            double distance = distance(lat, lng, shop.get("lat").getDoubleValue(), shop.get("lng").getDoubleValue());
            if (distance < bestDistance) {
                bestDistance = distance;
                best = (ObjectNode) shop;
            }
        }
        ObjectNode reply = mapper.createObjectNode();
        reply.putAll(best);
        reply.put("lat", best.get("lat").asText());
        reply.put("lng", best.get("lng").asText());
        reply.put("distance", round(bestDistance, 0));
        return success(reply);
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /**
     * Per term: the amount split evenly; the service fee is amount x rate, split evenly too.
     */
    private ObjectNode installments(double amount) {
        if (amount <= 0) {
            return failure(2003, "分期金额不正确");
        }
        ArrayNode list = mapper.createArrayNode();
        for (JsonNode term : data.get("huabei")) {
            int termNum = term.get("termNum").getIntValue();
            String rate = term.get("rate").getTextValue();
            double totalServiceFee = round(amount * Double.parseDouble(rate), 2);
            ObjectNode item = list.addObject();
            item.put("termNum", termNum);
            item.put("rate", rate);
            item.put("termFee", round(amount / termNum, 2));
            item.put("termServiceFee", round(totalServiceFee / termNum, 2));
            item.put("totalServiceFee", totalServiceFee);
            item.put("totalFee", round(amount + totalServiceFee, 2));
        }
        return success(list);
    }

    private ObjectNode order(JsonNode request) {
        int carryType = request.path("carryType").getIntValue();
        if (carryType != 0 && carryType != 1) {
            return failure(3001, "取车方式不正确");
        }
        if (carryType == 1 && (blank(request, "receiverName") || blank(request, "deliveryContact")
                || blank(request, "deliveryAddress") || blank(request, "detailAddress"))) {
            return failure(3002, "配送信息不完整");
        }
        JsonNode insurance = request.path("insurance");
        if (insurance.isMissingNode() || insurance.isNull()) {
            return failure(3003, "缺少保险信息");
        }
        if (insurance.path("isUse").getIntValue() == 0
                && (blank(insurance, "insuranceName") || blank(insurance, "insurancePersonalId"))) {
            return failure(3004, "被保险人信息不完整");
        }
        int payType = request.path("payType").getIntValue();
        if (payType != 0 && payType != 1) {
            return failure(3005, "支付方式不正确");
        }
        String orderId;
        synchronized (orders) {
            orderId = "EV" + (10001 + orders.size());
            orders.add(request.toString());
        }
        ObjectNode reply = mapper.createObjectNode();
        reply.put("orderId", orderId);
        reply.put("noPay", false);
        return success(reply);
    }

    private static boolean blank(JsonNode node, String field) {
        return node.path(field).asText().trim().isEmpty() || node.path(field).isNull();
    }

    private static JsonNode findBy(JsonNode list, String field, String value) {
        for (JsonNode item : list) {
            if (item.path(field).asText().equals(value)) {
                return item;
            }
        }
        return null;
    }

    private static double round(double value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private ObjectNode object(String field, JsonNode value) {
        ObjectNode node = mapper.createObjectNode();
        node.put(field, value);
        return node;
    }

    private ObjectNode success(JsonNode payload) {
        ObjectNode reply = failure(0, "成功");
        reply.put("data", payload);
        return reply;
    }

    private ObjectNode failure(int code, String msg) {
        ObjectNode reply = mapper.createObjectNode();
        reply.put("code", code);
        reply.put("msg", msg);
        return reply;
    }
}
