// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command. Plain JDK HTTP server on loopback; all state lives in memory and every
// answer is computed from it. Nothing is sent anywhere (no SMS, no e-mail, no payment).
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {
    final SecureRandom random = new SecureRandom();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    /** Login token -> account id. */
    final Map<String, Long> tokens = new HashMap<>();
    /** Phone or e-mail -> the last verification code issued for it. */
    final Map<String, String> codes = new HashMap<>();
    /** Balance changes (TransactionInfo fields), oldest first. */
    final List<Map<String, Object>> transactions = new ArrayList<>();
    /** Alipay orders made by createAliPayTradeInfo: no, accountId, amount, paid. */
    final List<Map<String, Object>> orders = new ArrayList<>();
    /** Measure records (ContentEntity fields). */
    final List<JsonObject> records = new ArrayList<>();
    /** Measuring sessions: id -> what the app told it. */
    final Map<String, Map<String, String>> sessions = new HashMap<>();
    /** The object store: key -> bytes. */
    final Map<String, byte[]> objects = new HashMap<>();
    /** The newest published app version (VersionInfoEntity fields), or null. */
    Map<String, Object> version;
    private long nextId = 1;

    private final AccountRoutes accountRoutes = new AccountRoutes(this);
    private final WalletRoutes walletRoutes = new WalletRoutes(this);
    private final RecordRoutes recordRoutes = new RecordRoutes(this);
    private final MeasureRoutes measureRoutes = new MeasureRoutes(this);
    private final OssRoutes ossRoutes = new OssRoutes(this);
    private HttpServer http;
    private ExecutorService pool;

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer();
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::handle);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Standalone: [port [versioncode isenforce downloadlink]]; prints the address and serves until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 3) s.publishVersion(Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3]);
        System.out.println(s.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) {
        try {
            Call c = new Call(ex);
            synchronized (this) {
                route(c);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** Dispatch by the path's last parts: .../members/<name>, .../sessions/..., else the object store. */
    private void route(Call c) throws IOException {
        List<String> p = c.segs;
        int n = p.size();
        if (n >= 2 && p.get(n - 2).equals("members")) {
            String name = p.get(n - 1);
            if (!accountRoutes.handle(name, c) && !walletRoutes.handle(name, c)
                    && !recordRoutes.handle(name, c) && !ossRoutes.handle(name, c)) {
                c.raw(404, "no such route: " + name);
            }
            return;
        }
        int i = p.lastIndexOf("sessions");
        if (i >= 0 && measureRoutes.handle(p.subList(i + 1, n), c)) return;
        ossRoutes.object(c);
    }

    // ---------------------------------------------------------------- shared helpers

    Account newAccount(int usertype, long parentid) {
        Account a = new Account(nextId++, usertype, parentid);
        accounts.put(a.id, a);
        return a;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String issueToken(Account a) {
        String t = randomHex(16);
        tokens.put(t, a.id);
        return t;
    }

    void dropTokens(Account a) {
        tokens.values().removeIf(id -> id == a.id);
    }

    /** The account whose X-Auth-Token the call sends, or null. */
    Account tokenAccount(Call c) {
        Long id = tokens.get(c.header("X-Auth-Token"));
        return id == null ? null : accounts.get(id);
    }

    /** For envelope routes: the caller's account, or answers "not logged in" and gives null. */
    Account auth(Call c) throws IOException {
        Account a = tokenAccount(c);
        if (a == null) c.fail("登录已失效，请重新登录");
        return a;
    }

    /** For raw Response<String> routes: the caller's account, or answers 401 and gives null. */
    Account authRaw(Call c) throws IOException {
        Account a = tokenAccount(c);
        if (a == null) c.raw(401, "登录已失效，请重新登录");
        return a;
    }

    /** The account that holds the balance and the records: the parent of a sub-account, else itself. */
    Account owner(Account a) {
        return a.parentid != 0 ? accounts.get(a.parentid) : a;
    }

    Account byUsername(String name) {
        for (Account a : accounts.values()) if (a.usertype != Account.TEMP && a.username.equals(name)) return a;
        return null;
    }

    Account byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    boolean codeOk(String to, String code) {
        return to != null && code != null && code.equals(codes.get(to));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Changes the owner's balance and records it as a transaction row (type 1 credit, 0 debit). */
    void transact(Account owner, Account operator, int type, double amount, String explain, String thirdNumber) {
        owner.balance = round2(owner.balance + (type == 1 ? amount : -amount));
        Map<String, Object> t = new LinkedHashMap<>();
        long id = transactions.size() + 1;
        t.put("id", id);
        t.put("transactionNumber", String.format("T%08d", id));
        t.put("third_number", thirdNumber);
        t.put("transactionExplain", explain);
        t.put("transactionType", type);
        t.put("thirdType", thirdNumber == null ? 0 : 1);
        t.put("transactionState", 1);
        t.put("balance", owner.balance);
        t.put("turnover", round2(amount));
        t.put("totalAmount", owner.balance);
        t.put("transactionTime", System.currentTimeMillis());
        t.put("operatorId", operator.id);
        t.put("ownerId", owner.id);
        t.put("username", operator.username);
        transactions.add(t);
    }

    /** An account as the app's UserEntity reads it (token only where one was just issued). */
    Map<String, Object> profile(Account a, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("username", a.username);
        m.put("token", token);
        m.put("usertype", a.usertype);
        m.put("parentid", a.parentid);
        m.put("phone", a.phone);
        m.put("createTime", a.createTime);
        m.put("companyName", a.companyName);
        m.put("business_licence", "");
        int subs = 0;
        for (Account x : accounts.values()) if (x.parentid == a.id && x.userState != 2) subs++;
        m.put("subAccountNum", subs);
        m.put("totalAmount", owner(a).balance);
        m.put("usenum", a.useNum);
        m.put("availablenum", a.availableNum);
        m.put("effectiveStartTime", a.effectiveStart == null ? 0L : a.effectiveStart);
        m.put("effectiveEndTime", a.effectiveEnd == null ? 0L : a.effectiveEnd);
        m.put("userState", a.userState);
        return m;
    }

    Account hookAccount(String username) {
        Account a = byUsername(username);
        if (a == null) a = byPhone(username);
        if (a == null) throw new IllegalArgumentException("no account " + username);
        return a;
    }

    // ---------------------------------------------------------------- test hooks (a test's own calls)

    /** Creates a main account as register would; phone may be null (not bound). Returns its id. */
    public synchronized long addAccount(String username, String password, String phone) {
        if (byUsername(username) != null) throw new IllegalArgumentException("taken: " + username);
        Account a = newAccount(Account.MAIN, 0);
        a.username = username;
        a.password = password;
        a.phone = phone;
        return a.id;
    }

    /** Creates an enabled sub-account of a main account, valid from yesterday for a year, as createSubAccount would. */
    public synchronized long addSubAccount(String parent, String username, String password) {
        if (byUsername(username) != null) throw new IllegalArgumentException("taken: " + username);
        Account a = newAccount(Account.SUB, hookAccount(parent).id);
        a.username = username;
        a.password = password;
        a.effectiveStart = System.currentTimeMillis() - 86400000L;
        a.effectiveEnd = a.effectiveStart + 366 * 86400000L;
        return a.id;
    }

    /** Grants free measurements to an account (by username or phone). */
    public synchronized void grantTrials(String username, int trials) {
        hookAccount(username).trialLimit += trials;
    }

    /** Credits the balance of the account (or of its parent) and records the transaction row. */
    public synchronized void credit(String username, double amount) {
        Account a = hookAccount(username);
        transact(owner(a), a, 1, amount, "充值", null);
    }

    /**
     * Records the top-up of the user's newest unpaid Alipay order (made by createAliPayTradeInfo):
     * marks it paid and credits its amount. Returns the amount, or 0 when there is no such order.
     */
    public synchronized double recordTopUp(String username) {
        Account a = hookAccount(username);
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (o.get("accountId").equals(a.id) && !(Boolean) o.get("paid")) {
                o.put("paid", true);
                double amount = (Double) o.get("amount");
                transact(owner(a), a, 1, amount, "支付宝充值", (String) o.get("no"));
                return amount;
            }
        }
        return 0;
    }

    /** Publishes a newer app version for members/newversion. */
    public synchronized void publishVersion(int versioncode, int isenforce, String downloadlink) {
        version = new LinkedHashMap<>();
        version.put("versioncode", versioncode);
        version.put("isenforce", isenforce);
        version.put("downloadlink", downloadlink);
    }

    /** The verification code last issued for a phone or e-mail, or null. */
    public synchronized String verificationCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** The account's balance (the parent's for a sub-account). */
    public synchronized double balance(String username) {
        return owner(hookAccount(username)).balance;
    }

    /** True while the login token is valid. */
    public synchronized boolean tokenValid(String token) {
        return token != null && tokens.containsKey(token);
    }

    /** Puts a measure record (ContentEntity fields as JSON) as if the account had stored it; returns its id. */
    public synchronized long putRecord(String username, String recordJson) {
        return recordRoutes.store(hookAccount(username), JsonParser.parseString(recordJson).getAsJsonObject());
    }

    /** A copy of what a measuring session was told (keys front, side, front_preview, ...), or null. */
    public synchronized Map<String, String> session(String sessionId) {
        Map<String, String> s = sessions.get(sessionId);
        return s == null ? null : new LinkedHashMap<>(s);
    }

    /** An object of the object store, or null. */
    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

}
