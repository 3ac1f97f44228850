/*
 * Stand-in for the dairy service behind JSonMethods.URL, which can't be had here. It answers the
 * app's JSON POSTs (URL + method name) from the customers, products and deliveries of seed.json,
 * kept in memory, and serves the products' placeholder picture at /image/<ProductId>.
 * Start: see README.md. Arguments: [port] [seed file].
 */
package dairy.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

public class DairyService {
    private static final String NO_DATA = "No Data Found";
    private static final String[] QTY_KEYS = {"OrderQty", "SplQty", "DeliveredQty", "CancelledQty", "PendingQty",
            "ExesssQty", "BlockedQty"};

    private final JSONObject seed;
    private final List<JSONObject> deliveries = new ArrayList<>();
    private final List<JSONObject> complaints = new ArrayList<>();
    private final byte[] picture;
    private String baseUrl;

    public DairyService(File seedFile) throws IOException, JSONException {
        seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        picture = Files.readAllBytes(new File(seedFile.getParentFile(), "product.png").toPath());
        JSONArray seeded = seed.getJSONArray("deliveries");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject delivery = seeded.getJSONObject(i);
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DAY_OF_MONTH, delivery.getInt("DayOffset"));
            delivery.put("DeliveryDate", format(day.getTime()));
            delivery.put("Special", false);
            deliveries.add(delivery);
        }
    }

    /** Listens on 127.0.0.1 at the port (0: any free one) and answers until the JVM ends; returns the base URL. */
    public String start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        File seedFile = new File(args.length > 1 ? args[1] : "stubs/service/seed.json");
        System.out.println("Dairy service stand-in at " + new DairyService(seedFile).start(port));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json";
        int status = 200;
        try {
            if (method.startsWith("image/")) {
                body = picture;
                type = "image/png";
            } else {
                JSONObject request = new JSONObject(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                JSONArray answer;
                synchronized (this) {
                    answer = answer(method, request);
                }
                body = (answer == null ? "Unknown method " + method : answer.toString()).getBytes(StandardCharsets.UTF_8);
                status = answer == null ? 404 : 200;
            }
        } catch (Exception e) {
            body = ("Bad request: " + e).getBytes(StandardCharsets.UTF_8);
            status = 400;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JSONArray answer(String method, JSONObject request) throws Exception {
        switch (method) {
            case "CharakaLogin":
                return login(request.optString("Phone"), request.optString("Password"));
            case "CustomerRegistration":
                return register(request);
            case "Charaka_Products":
                return products();
            case "GetCustomerCurrentDayDeliveryCount":
                return balance(customer(request.optString("CustID")));
            case "GetCustomerNotifications":
                String news = seed.optString("news");
                return result(news.isEmpty() ? NO_DATA : news);
            case "InsertToCart":
                return insertToCart(request);
            case "GetCustomerOrderCancel":
                return customerDeliveries(request.optString("CustID"));
            case "CustomerOrderCancel":
                return orderCancel(request);
            case "CustomerComplaints":
                complaints.add(request);
                System.out.println("Complaint from " + request.optString("ComplaintFromId") + ": " + request.optString("Remarks"));
                return result("Your Complaint Saved Successfully");
            case "GetCustomerWiseDeliverySummary":
                return report(request, false);
            case "GetCustomerWiseDeliveryDetails":
                return report(request, true);
            default:
                return null;
        }
    }

    private JSONArray login(String phone, String password) throws JSONException {
        JSONArray customers = seed.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            JSONObject customer = customers.getJSONObject(i);
            if (customer.getString("MobileNo").equals(phone) && customer.getString("Password").equals(password)) {
                JSONObject answer = new JSONObject(customer.toString());
                answer.remove("Balance");
                JSONObject dealer = dealer(customer.getString("DealerId"));
                for (String key : new String[]{"Dealer", "DealerAddress", "DealerMobileNo", "Distributer"}) {
                    answer.put(key, dealer.getString(key));
                }
                answer.put("Result", "Sucess");
                answer.put("Remarks", "Login Successful");
                return new JSONArray().put(answer);
            }
        }
        return new JSONArray().put(new JSONObject().put("Result", "Fail").put("Remarks", "Invalid Phone Number or Password"));
    }

    private JSONArray register(JSONObject request) throws JSONException {
        String phone = request.getString("MobileNo");
        JSONArray customers = seed.getJSONArray("customers");
        for (int i = 0; i < customers.length(); i++) {
            if (customers.getJSONObject(i).getString("MobileNo").equals(phone)) {
                return result("You Are Already Registered");
            }
        }
        String id = "C" + (customers.length() + 1);
        String password = String.format("%04d", new Random().nextInt(10000));
        customers.put(new JSONObject().put("CustID", id).put("CustomerName", request.getString("CustomerName"))
                .put("MobileNo", phone).put("Password", password).put("Email", request.getString("EmailId"))
                .put("Address", request.getString("Area")).put("CityName", request.optString("CityName")).put("CustType", "Retail").put("Cust_ledgerId", "L" + id)
                .put("DealerId", seed.getJSONArray("dealers").getJSONObject(0).getString("DealerId"))
                .put("Barcode", "CUST-" + id).put("Balance", 0)
                .put("Lattitude", request.optString("Lattitude")).put("Longitude", request.optString("Longitude")));
        // stands in for the message that tells the new customer the password
        System.out.println("Registered " + phone + " as " + id + " with password " + password);
        return result("Registered Successfully");
    }

    private JSONArray products() throws JSONException {
        JSONArray products = seed.getJSONArray("products");
        JSONArray answer = new JSONArray();
        Calendar lastDay = Calendar.getInstance();
        lastDay.set(Calendar.DAY_OF_MONTH, lastDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = new JSONObject(products.getJSONObject(i).toString());
            product.put("ImagePath", baseUrl + "image/" + product.getString("ProductId"));
            product.put("Currenrdate", format(new Date()));
            product.put("LastDate", format(lastDay.getTime()));
            product.put("Result", "Sucess");
            answer.put(product);
        }
        return answer;
    }

    private JSONArray balance(JSONObject customer) throws JSONException {
        if (customer == null) {
            return result(NO_DATA);
        }
        double pendingQty = 0, pendingValue = 0;
        for (JSONObject delivery : deliveries) {
            if (delivery.getString("CustID").equals(customer.getString("CustID")) && delivery.getString("Status").equals("PENDING")) {
                pendingQty += delivery.getDouble("Qty");
                pendingValue += delivery.getDouble("Qty") * product(delivery.getString("ProductId")).getDouble("Rate");
            }
        }
        return new JSONArray().put(new JSONObject().put("Result", "Sucess")
                .put("CurrentBal", number(customer.getDouble("Balance") - pendingValue)).put("BalQty", number(pendingQty)));
    }

    private JSONArray insertToCart(JSONObject request) throws Exception {
        String customerId = request.optString("CustID");
        if (customer(customerId) == null) {
            return result("Invalid Customer");
        }
        NodeList lines = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(request.getString("SIXML").getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("INSERTXMLDATA");
        if (lines.getLength() == 0) {
            return result("No Items To Take");
        }
        // all lines or none: a refused cart stays in the app to be sent again
        List<JSONObject> taken = new ArrayList<>();
        for (int i = 0; i < lines.getLength(); i++) {
            Element line = (Element) lines.item(i);
            if (product(line.getAttribute("PRODUCTID")) == null) {
                return result("Unknown Product " + line.getAttribute("PRODUCTID"));
            }
            parse(line.getAttribute("DELIVERYDATE"));
            taken.add(new JSONObject().put("CustID", customerId).put("ProductId", line.getAttribute("PRODUCTID"))
                    .put("DeliveryDate", line.getAttribute("DELIVERYDATE")).put("DeliveryTime", line.getAttribute("DELIVERYTIME"))
                    .put("Qty", Double.parseDouble(line.getAttribute("PRODUCTQTY"))).put("Status", "PENDING")
                    .put("Special", true));
        }
        deliveries.addAll(taken);
        return result("Your Order Successfully Taken");
    }

    private JSONArray customerDeliveries(String customerId) throws JSONException {
        JSONArray answer = new JSONArray();
        for (JSONObject delivery : deliveries) {
            if (delivery.getString("CustID").equals(customerId)) {
                JSONObject product = product(delivery.getString("ProductId"));
                answer.put(new JSONObject().put("Result", "Sucess").put("ProductId", product.getString("ProductId"))
                        .put("ProductName", product.getString("ProductName"))
                        .put("ImagePath", baseUrl + "image/" + product.getString("ProductId"))
                        .put("DeliveredQty", number(delivery.getDouble("Qty")))
                        .put("DeliveryDate", delivery.getString("DeliveryDate"))
                        .put("DeliveryStatus", delivery.getString("Status")));
            }
        }
        return answer.length() == 0 ? result(NO_DATA) : answer;
    }

    private JSONArray orderCancel(JSONObject request) throws JSONException {
        for (JSONObject delivery : deliveries) {
            if (delivery.getString("CustID").equals(request.optString("CustID"))
                    && delivery.getString("ProductId").equals(request.optString("PRODUCTID"))
                    && delivery.getString("DeliveryDate").equals(request.optString("DELIVERYDATE"))
                    && delivery.getString("Status").equals("PENDING")) {
                if (request.optString("STATUS").equals("CANCEL")) {
                    delivery.put("Status", "CANCELLED");
                    return result("Your Order Cancelled Successfully");
                }
                delivery.put("Qty", Double.parseDouble(request.getString("OrderQty")));
                return result("Your Request Updated Successfully");
            }
        }
        return result("No Pending Delivery Found");
    }

    private JSONArray report(JSONObject request, boolean perDate) throws JSONException, ParseException {
        Date from = parse(request.getString("FROMDATE"));
        Date to = parse(request.getString("TODATE"));
        Map<String, double[]> rows = new LinkedHashMap<>();
        for (JSONObject delivery : deliveries) {
            Date date = parse(delivery.getString("DeliveryDate"));
            if (!delivery.getString("CustID").equals(request.optString("CustID")) || date.before(from) || date.after(to)) {
                continue;
            }
            String key = delivery.getString("ProductId") + (perDate ? "|" + delivery.getString("DeliveryDate") : "");
            double[] row = rows.get(key);
            if (row == null) {
                rows.put(key, row = new double[QTY_KEYS.length]);
            }
            double qty = delivery.getDouble("Qty");
            row[delivery.getBoolean("Special") ? 1 : 0] += qty;
            String status = delivery.getString("Status");
            row[status.equals("DELIVERED") ? 2 : status.equals("CANCELLED") ? 3 : 4] += qty;
            row[5] += delivery.optDouble("Excess", 0);
            row[6] += delivery.optDouble("Blocked", 0);
        }
        JSONArray answer = new JSONArray();
        for (Map.Entry<String, double[]> row : rows.entrySet()) {
            String[] key = row.getKey().split("\\|");
            JSONObject line = new JSONObject().put("Result", "Sucess").put("ProductName", product(key[0]).getString("ProductName"));
            if (perDate) {
                line.put("DELIVERYDATE", key[1]);
            }
            for (int k = 0; k < QTY_KEYS.length; k++) {
                line.put(QTY_KEYS[k], number(row.getValue()[k]));
            }
            answer.put(line);
        }
        return answer.length() == 0 ? result(NO_DATA) : answer;
    }

    private JSONObject customer(String id) throws JSONException {
        return find(seed.getJSONArray("customers"), "CustID", id);
    }

    private JSONObject dealer(String id) throws JSONException {
        return find(seed.getJSONArray("dealers"), "DealerId", id);
    }

    private JSONObject product(String id) throws JSONException {
        return find(seed.getJSONArray("products"), "ProductId", id);
    }

    private static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) {
                return array.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONArray result(String text) throws JSONException {
        return new JSONArray().put(new JSONObject().put("Result", text).put("Remarks", text));
    }

    /** Whole numbers without a decimal part, as the app parses some quantities as integers. */
    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String format(Date date) {
        return new SimpleDateFormat("dd-MM-yyyy").format(date);
    }

    private static Date parse(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
        format.setLenient(false);
        return format.parse(date);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
