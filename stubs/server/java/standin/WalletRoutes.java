// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: the wallet routes under .../members/<name>. No route credits an account:
// createAliPayTradeInfo only makes an order text; a top-up is recorded by a test's own call
// (StandInServer.recordTopUp / credit). pixelaApy deducts the price of a measurement.
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WalletRoutes {
    /** Price of one measurement (payType 0); the home screen asks for at least this balance. */
    static final double PRICE = 2.00;
    private final StandInServer s;

    WalletRoutes(StandInServer s) {
        this.s = s;
    }

    boolean handle(String name, Call c) throws IOException {
        switch (name) {
            case "getTotalAmount": if (c.expect("GET")) totalAmount(c); return true;
            case "getTransactionRecords": if (c.expect("GET")) records(c, false); return true;
            case "getTransactionRecordsPage": if (c.expect("GET")) records(c, true); return true;
            case "createAliPayTradeInfo": if (c.expect("POST")) createOrder(c); return true;
            case "pixelaApy": if (c.expect("POST")) pay(c); return true;
            default: return false;
        }
    }

    private void totalAmount(Call c) throws IOException {
        Account a = s.auth(c);
        if (a != null) c.ok(s.owner(a).balance);
    }

    /** The owner's transaction rows, newest first; paged by pageIndex (from 1) and pageSize. */
    private void records(Call c, boolean paged) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        List<Map<String, Object>> rows = new ArrayList<>();
        long owner = s.owner(a).id;
        for (int i = s.transactions.size() - 1; i >= 0; i--) {
            if (s.transactions.get(i).get("ownerId").equals(owner)) rows.add(s.transactions.get(i));
        }
        c.ok(paged ? page(rows, c) : rows);
    }

    /** The slice of rows that the query's pageIndex (from 1) and pageSize (default 10) name. */
    static <T> List<T> page(List<T> rows, Call c) {
        int index = Math.max(1, intParam(c, "pageIndex", 1)), size = Math.max(1, intParam(c, "pageSize", 10));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    static int intParam(Call c, String name, int dflt) {
        try {
            return (int) Double.parseDouble(c.param(name));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** {depositNum}: keeps an unpaid order and answers its order text for the Alipay SDK. */
    private void createOrder(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        double amount;
        try {
            amount = StandInServer.round2(Double.parseDouble(c.param("depositNum")));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) {
            c.fail("充值金额不正确");
            return;
        }
        String no = String.format("SI%d%04d", System.currentTimeMillis(), s.orders.size() + 1);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("no", no);
        o.put("accountId", a.id);
        o.put("amount", amount);
        o.put("paid", false);
        s.orders.add(o);
        String content = String.format("{\"out_trade_no\":\"%s\",\"total_amount\":\"%.2f\",\"subject\":\"deposit\"}", no, amount);
        // The order text only looks like an Alipay app-pay order string. Its sign is the hex
        // hashCode of the order number and content, not the RSA signature that Alipay's app
        // payment checks. It also lacks the sign_type, timestamp and version parameters that
        // Alipay's API requires, so the real Alipay SDK cannot pay this order.
        c.ok("app_id=standin&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + content
                + "&sign=" + Integer.toHexString((no + content).hashCode()));
    }

    /** {payType}: deducts the price from the owner's balance; answers the caller's UserEntity. */
    private void pay(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        Account owner = s.owner(a);
        if (!"0".equals(c.param("payType"))) {
            c.fail("支付方式不正确");
        } else if (owner.balance < PRICE) {
            c.fail(a == owner ? "您的账户余额不足，请先进行充值" : "您的一级账户余额不足，请联系负责人进行充值");
        } else {
            s.transact(owner, a, 0, PRICE, "测量扣费", null);
            c.ok(s.profile(a, c.header("X-Auth-Token")));
        }
    }
}
