/*
 * Part of the stand-in for the app's API server (see ApiServer): the endpoints of the billing screens,
 * and the pages and files that the billing screens open: the invoice PDFs, the receipt and tax
 * certificate pages (posted by a web view) and the online payment gateway. The gateway is a plain
 * stand-in: it shows the account's current bill and always answers unpaid; no payment is taken.
 */
package com.raltetro.stubs;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BillingApi {

    /** Where the gateway stand-in is served; the app's online_payment_url names the same page. */
    static final String GATEWAY = "index_RATest.php";
    private static final String BASE = "http://" + ApiServer.HOST + ":" + ApiServer.PORT;

    private BillingApi() {
    }

    static void register(ApiServer server) {
        server.session("bill_history_api", BillingApi::billHistory);
        server.session("get_invoice_api", BillingApi::invoice);
        server.session("auto_bonus_api", call -> autobonus(server, call));
        server.session("get_payment_options_api", call -> paymentOptions(server, call));
        server.page("invoices", call -> invoicePdf(server, call));
        server.page("paymentReceipt.php", call -> receiptPage(server, call));
        server.page("taxCertificate.php", call -> taxCertificatePage(server, call));
        server.page(GATEWAY, call -> gatewayPage(server, call));
    }

    // ---------------------------------------------------------------- endpoints

    /**
     * bill_history_api: the account's bills issued from fromdate to todate (dd-MM-yyyy), newest
     * first. A paid bill carries its last receipt and what was paid, an unpaid one the receipt "-".
     * One bill goes out as an object, more as an array; none is data false with a message.
     */
    private static JSONObject billHistory(ApiServer.Call call) throws JSONException {
        Date from = parse("dd-MM-yyyy", call.field("fromdate"));
        Date to = parse("dd-MM-yyyy", call.field("todate"));
        if (from == null || to == null) {
            return ApiServer.reply("error", "Please select a valid date range.", null);
        }
        if (from.after(to)) {
            return ApiServer.reply("error", "The start date must not be after the end date.", null);
        }
        JSONArray bills = arr(call.account, "bills");
        JSONArray rows = new JSONArray();
        for (int i = bills.length() - 1; i >= 0; i--) {
            JSONObject bill = bills.getJSONObject(i);
            Date issued = parse("dd-MMM-yy", bill.getString("ISSUEDATE"));
            if (issued == null || issued.before(from) || issued.after(to)) {
                continue;
            }
            JSONObject last = lastPayment(call.account, bill.getString("INVOICENO"));
            rows.put(new JSONObject()
                    .put("INVOICENO", bill.getString("INVOICENO"))
                    .put("INVOICEAMOUNT", String.valueOf(bill.getInt("AMOUNT")))
                    .put("ISSUEDATE", bill.getString("ISSUEDATE"))
                    .put("RECIEPTNO", last == null ? "-" : last.getString("RECIEPTNO"))
                    .put("PAYMENT", String.valueOf(paid(call.account, bill.getString("INVOICENO")))));
        }
        if (rows.length() == 0) {
            return ApiServer.reply("success", "No bills were issued in the selected period.", false);
        }
        return ApiServer.reply("success", "Bill history", new JSONObject()
                .put("detail", rows.length() == 1 ? rows.getJSONObject(0) : rows));
    }

    /** get_invoice_api: the address of the invoice PDF of one of the account's bills. */
    private static JSONObject invoice(ApiServer.Call call) throws JSONException {
        JSONObject bill = bill(call.account, call.field("invoiceno"));
        if (bill == null) {
            return ApiServer.reply("error", "No invoice exists with this number.", null);
        }
        return ApiServer.reply("success", "Invoice generated", new JSONObject()
                .put("PATH", BASE + "/es/invoices/" + bill.getString("INVOICENO") + ".pdf"));
    }

    /**
     * auto_bonus_api: a locked account gets its services back for the data's autobonusDays, once
     * per bill; the account is unlocked and the grant is kept with the bill's number.
     */
    private static JSONObject autobonus(ApiServer server, ApiServer.Call call) throws JSONException {
        if (!call.account.optString("billingStatus").toLowerCase(Locale.US).contains("lock")) {
            return ApiServer.reply("error", "Autobonus is available only when your account is locked for an unpaid bill.", null);
        }
        JSONArray bills = arr(call.account, "bills");
        String invoiceNo = bills.length() == 0 ? "" : bills.getJSONObject(bills.length() - 1).getString("INVOICENO");
        JSONArray granted = arr(call.account, "autobonus");
        for (int i = 0; i < granted.length(); i++) {
            if (granted.getJSONObject(i).getString("INVOICENO").equals(invoiceNo)) {
                return ApiServer.reply("error", "Autobonus has already been availed for bill " + invoiceNo + ".", null);
            }
        }
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, server.data().optInt("autobonusDays", 3));
        String validUpto = format("dd-MMM-yy", until.getTime());
        call.account.put("autobonus", granted.put(new JSONObject().put("INVOICENO", invoiceNo)
                .put("ACTIVATEDON", format("dd-MMM-yy", new Date())).put("VALIDUPTO", validUpto)));
        call.account.put("billingStatus", "ACTIVE USER");
        return ApiServer.reply("success", "Autobonus activated. Your services are restored until " + validUpto + ".", null);
    }

    /** get_payment_options_api: the data's payment methods, each opening the gateway for this account. */
    private static JSONObject paymentOptions(ApiServer server, ApiServer.Call call) throws JSONException {
        if (!call.field("action").equals("getPaymentMethods")) {
            return ApiServer.reply("error", "Unknown action " + call.field("action"), null);
        }
        JSONArray methods = server.data().getJSONArray("paymentMethods");
        JSONArray out = new JSONArray();
        for (int i = 0; i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            out.put(new JSONObject()
                    .put("payment_method_name", method.getString("payment_method_name"))
                    .put("payment_method_logo_svg", method.getString("payment_method_logo_svg"))
                    .put("payment_method_url", gatewayUrl(call.account, method.getString("method"))));
        }
        return ApiServer.reply("success", "Payment methods", out);
    }

    // ---------------------------------------------------------------- pages and files

    /** /es/invoices/NUMBER.pdf: the invoice of that bill, a one-page PDF. */
    private static ApiServer.Page invoicePdf(ApiServer server, ApiServer.Call call) throws JSONException {
        String invoiceNo = call.name.replaceAll("\\.pdf$", "");
        JSONArray accounts = server.data().getJSONArray("accounts");
        for (int a = 0; a < accounts.length(); a++) {
            JSONObject account = accounts.getJSONObject(a);
            JSONObject bill = bill(account, invoiceNo);
            if (bill == null) {
                continue;
            }
            List<String> lines = new ArrayList<>();
            lines.add("RalteTro - Invoice " + invoiceNo);
            lines.add("");
            lines.add("Customer: " + account.optString("customerName") + " (" + account.getString("userId") + ")");
            lines.add("NTL: " + account.optString("ntl"));
            lines.add("Address: " + account.optString("address"));
            lines.add("Issue date: " + bill.getString("ISSUEDATE") + "    Due date: " + bill.getString("VALIDUPTO"));
            lines.add("");
            JSONObject charges = bill.optJSONObject("CHARGES");
            for (java.util.Iterator<String> types = charges == null ? new JSONObject().keys() : charges.keys(); types.hasNext(); ) {
                String type = types.next();
                lines.add(type + ": Rs. " + charges.getInt(type));
            }
            lines.add("Total: Rs. " + bill.getInt("AMOUNT"));
            int paid = paid(account, invoiceNo);
            JSONObject last = lastPayment(account, invoiceNo);
            lines.add(last == null ? "Status: Unpaid" : "Paid: Rs. " + paid + " (receipt " + last.getString("RECIEPTNO")
                    + " on " + last.getString("PAYMENTDATE") + ")");
            return new ApiServer.Page("application/pdf", pdf(lines));
        }
        return ApiServer.Page.html(page("Invoice not found", "<p>No invoice exists with the number " + esc(invoiceNo) + ".</p>"));
    }

    /** paymentReceipt.php (posted by the receipt screen's web view): the receipt RNO of the session's account. */
    private static ApiServer.Page receiptPage(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject account = server.sessionAccount(call.fields);
        if (account == null) {
            return ApiServer.Page.html(page("Session expired", "<p>Your session has expired. Please log in again.</p>"));
        }
        JSONArray payments = arr(account, "payments");
        for (int i = 0; i < payments.length(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            if (payment.getString("RECIEPTNO").equals(call.field("RNO"))) {
                return ApiServer.Page.html(page("Payment receipt " + esc(payment.getString("RECIEPTNO")),
                        "<table>" + row("Customer", account.optString("customerName"))
                                + row("User ID", account.getString("userId"))
                                + row("Invoice No", payment.getString("INVOICENO"))
                                + row("Payment date", payment.getString("PAYMENTDATE"))
                                + row("Amount", "Rs. " + payment.getInt("AMOUNT"))
                                + row("Paid by", payment.optString("MODE")) + "</table>"));
            }
        }
        return ApiServer.Page.html(page("Receipt not found", "<p>No receipt exists with the number " + esc(call.field("RNO")) + ".</p>"));
    }

    /**
     * taxCertificate.php (posted by the tax certificate screen's web view): for the service type,
     * every payment received from fromdate to todate, its share for that service and the tax in it
     * at the data's taxRates (percent, included in the charges).
     */
    private static ApiServer.Page taxCertificatePage(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject account = server.sessionAccount(call.fields);
        if (account == null) {
            return ApiServer.Page.html(page("Session expired", "<p>Your session has expired. Please log in again.</p>"));
        }
        String type = call.field("tax_type").toUpperCase(Locale.US);
        Date from = parse("dd-MM-yyyy", call.field("fromdate"));
        Date to = parse("dd-MM-yyyy", call.field("todate"));
        if (from == null || to == null || from.after(to)) {
            return ApiServer.Page.html(page("Tax certificate", "<p>Please select a valid date range.</p>"));
        }
        if (!hasService(account, type)) {
            return ApiServer.Page.html(page("Tax certificate", "<p>This account has no " + esc(call.field("tax_type")) + " service.</p>"));
        }
        double rate = server.data().getJSONObject("taxRates").getDouble(type);
        StringBuilder rows = new StringBuilder();
        double total = 0;
        double totalTax = 0;
        JSONArray payments = arr(account, "payments");
        for (int i = 0; i < payments.length(); i++) {
            JSONObject payment = payments.getJSONObject(i);
            Date paidOn = parse("dd-MMM-yy", payment.getString("PAYMENTDATE"));
            JSONObject bill = bill(account, payment.getString("INVOICENO"));
            if (paidOn == null || paidOn.before(from) || paidOn.after(to) || bill == null) {
                continue;
            }
            JSONObject charges = bill.optJSONObject("CHARGES");
            double share = charges == null ? 0 : payment.getInt("AMOUNT") * charges.optDouble(type, 0) / bill.getInt("AMOUNT");
            double tax = share * rate / (100 + rate);
            total += share;
            totalTax += tax;
            rows.append("<tr><td>").append(esc(payment.getString("RECIEPTNO"))).append("</td><td>")
                    .append(esc(payment.getString("PAYMENTDATE"))).append("</td><td>Rs. ").append(money(share))
                    .append("</td><td>Rs. ").append(money(tax)).append("</td></tr>");
        }
        String title = "Tax certificate: " + esc(call.field("tax_type"));
        String head = "<p>" + esc(account.optString("customerName")) + " (" + esc(account.getString("userId")) + "), NTL "
                + esc(account.optString("ntl")) + "<br>" + esc(call.field("fromdate")) + " to " + esc(call.field("todate"))
                + ", tax rate " + money(rate) + "%</p>";
        if (rows.length() == 0) {
            return ApiServer.Page.html(page(title, head + "<p>No payments were received in this period.</p>"));
        }
        return ApiServer.Page.html(page(title, head + "<table><tr><th>Receipt</th><th>Date</th><th>Amount</th><th>Tax</th></tr>"
                + rows + "<tr><td>Total</td><td></td><td>Rs. " + money(total) + "</td><td>Rs. " + money(totalTax) + "</td></tr></table>"));
    }

    /**
     * The gateway (userId, ntlNo the number after the NTL's "-", method): the account's current bill,
     * always unpaid, with a link per payment method; a method's page says that no payment is taken.
     */
    private static ApiServer.Page gatewayPage(ApiServer server, ApiServer.Call call) throws JSONException {
        JSONObject account = server.account(call.field("userId"));
        String ntl = account == null ? "" : account.optString("ntl");
        JSONArray bills = account == null ? new JSONArray() : arr(account, "bills");
        if (bills.length() == 0 || call.field("ntlNo").isEmpty() || !ntl.endsWith("-" + call.field("ntlNo"))) {
            return ApiServer.Page.html(page("Online payment", "<p>No bill was found for this account.</p>"));
        }
        JSONObject bill = bills.getJSONObject(bills.length() - 1);
        String summary = "<table>" + row("Customer", account.optString("customerName")) + row("NTL", ntl)
                + row("Invoice No", bill.getString("INVOICENO")) + row("Amount", "Rs. " + bill.getInt("AMOUNT"))
                + row("Due date", bill.getString("VALIDUPTO")) + row("Status", "UNPAID") + "</table>";
        JSONArray methods = server.data().getJSONArray("paymentMethods");
        for (int i = 0; i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            if (method.getString("method").equals(call.field("method"))) {
                return ApiServer.Page.html(page("Pay by " + esc(method.getString("payment_method_name")), summary
                        + "<p>This is a stand-in gateway: no payment is taken and the bill stays unpaid.</p>"
                        + "<p><a href='" + esc(gatewayUrl(account, "")) + "'>Other payment methods</a></p>"));
            }
        }
        StringBuilder links = new StringBuilder("<ul>");
        for (int i = 0; i < methods.length(); i++) {
            JSONObject method = methods.getJSONObject(i);
            links.append("<li><a href='").append(esc(gatewayUrl(account, method.getString("method")))).append("'>")
                    .append(esc(method.getString("payment_method_name"))).append("</a></li>");
        }
        return ApiServer.Page.html(page("Online payment", summary + links + "</ul>"));
    }

    // ---------------------------------------------------------------- helpers

    private static String gatewayUrl(JSONObject account, String method) throws JSONException {
        String ntl = account.optString("ntl");
        return BASE + "/OnlinePayment/" + GATEWAY + "?userId=" + account.getString("userId")
                + "&ntlNo=" + ntl.substring(ntl.indexOf('-') + 1) + (method.isEmpty() ? "" : "&method=" + method);
    }

    private static JSONObject bill(JSONObject account, String invoiceNo) throws JSONException {
        JSONArray bills = arr(account, "bills");
        for (int i = 0; i < bills.length(); i++) {
            if (bills.getJSONObject(i).getString("INVOICENO").equals(invoiceNo)) {
                return bills.getJSONObject(i);
            }
        }
        return null;
    }

    private static int paid(JSONObject account, String invoiceNo) throws JSONException {
        int paid = 0;
        JSONArray payments = arr(account, "payments");
        for (int i = 0; i < payments.length(); i++) {
            if (payments.getJSONObject(i).getString("INVOICENO").equals(invoiceNo)) {
                paid += payments.getJSONObject(i).getInt("AMOUNT");
            }
        }
        return paid;
    }

    private static JSONObject lastPayment(JSONObject account, String invoiceNo) throws JSONException {
        JSONObject last = null;
        JSONArray payments = arr(account, "payments");
        for (int i = 0; i < payments.length(); i++) {
            if (payments.getJSONObject(i).getString("INVOICENO").equals(invoiceNo)) {
                last = payments.getJSONObject(i);
            }
        }
        return last;
    }

    private static boolean hasService(JSONObject account, String type) throws JSONException {
        JSONArray services = arr(account, "services");
        for (int i = 0; i < services.length(); i++) {
            if (services.getJSONObject(i).getString("SERVICETYPE").equals(type)) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray arr(JSONObject parent, String key) {
        JSONArray value = parent.optJSONArray(key);
        return value == null ? new JSONArray() : value;
    }

    private static Date parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    private static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;").replace("\"", "&quot;");
    }

    private static String row(String label, String value) {
        return "<tr><td>" + esc(label) + "</td><td>" + esc(value) + "</td></tr>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name='viewport' content='width=device-width'><title>" + title
                + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>";
    }

    /**
     * A one-page PDF (A4, Helvetica 12) with one line of text per entry: catalog, pages, page,
     * font and content objects, and the cross-reference table with their byte offsets.
     */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 790 Td\n");
        for (String line : lines) {
            text.append('(').append(line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
