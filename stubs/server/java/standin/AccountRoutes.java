// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: the account routes under .../members/<name>. Verification codes are
// made here and kept; nothing is sent (a test reads them with StandInServer.verificationCode).
package standin;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRoutes {
    private final StandInServer s;

    AccountRoutes(StandInServer s) {
        this.s = s;
    }

    boolean handle(String name, Call c) throws IOException {
        switch (name) {
            case "register": if (c.expect("POST")) register(c); return true;
            case "login": if (c.expect("POST")) login(c); return true;
            case "templogin": if (c.expect("POST")) tempLogin(c); return true;
            case "logout": case "templogout": if (c.expect("POST")) logout(c); return true;
            case "firstSendVerificationCode": if (c.expect("POST")) sendCode(c, false); return true;
            case "sendVerificationCode": if (c.expect("POST")) sendCode(c, true); return true;
            case "bindingPhone": if (c.expect("POST")) bindPhone(c); return true;
            case "resetPassword": if (c.expect("POST")) resetPassword(c); return true;
            case "getUserInfo": case "allProfile": if (c.expect("GET")) userInfo(c); return true;
            case "modifyPhone": if (c.expect("POST")) modifyPhone(c); return true;
            case "modifyPassword": if (c.expect("POST")) modifyPassword(c); return true;
            case "getSubAcountList": if (c.expect("GET")) subAccounts(c); return true;
            case "createSubAccount": if (c.expect("POST")) editSubAccount(c, true); return true;
            case "editSubAccount": if (c.expect("POST")) editSubAccount(c, false); return true;
            case "setSubAccountState": if (c.expect("POST")) setSubAccountState(c); return true;
            case "newversion": if (c.expect("POST")) c.send(200, true, s.version == null ? "none" : "ok", s.version); return true;
            case "getPhotoNum": if (c.expect("GET")) photoNum(c); return true;
            default: return false;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    /** {username, password, companyname} -> a new main account, logged in (UserEntity with token). */
    private void register(Call c) throws IOException {
        String user = c.param("username"), pw = c.param("password");
        if (empty(user) || empty(pw)) {
            c.fail("用户名和密码不能为空");
        } else if (s.byUsername(user) != null) {
            c.fail("用户名已存在");
        } else {
            Account a = s.newAccount(Account.MAIN, 0);
            a.username = user;
            a.password = pw;
            a.companyName = c.param("companyname");
            c.ok(s.profile(a, s.issueToken(a)));
        }
    }

    /** {username, password}; the username may also be the bound phone. */
    private void login(Call c) throws IOException {
        String user = c.param("username");
        Account a = s.byUsername(user);
        if (a == null) a = s.byPhone(user);
        long now = System.currentTimeMillis();
        if (a == null || a.usertype == Account.TEMP || !a.password.equals(c.param("password"))) {
            c.fail("用户名或密码错误");
        } else if (a.userState != 0) {
            c.fail("账号已被禁用");
        } else if (a.effectiveStart != null && now < a.effectiveStart || a.effectiveEnd != null && now > a.effectiveEnd) {
            c.fail("账号不在有效期内");
        } else {
            c.ok(s.profile(a, s.issueToken(a)));
        }
    }

    /** {phoneimei}: the temporary account of that device (made on first use, with no trials). */
    private void tempLogin(Call c) throws IOException {
        String imei = c.param("phoneimei");
        if (empty(imei)) {
            c.fail("设备标识不能为空");
            return;
        }
        Account a = null;
        for (Account x : s.accounts.values()) if (imei.equals(x.imei)) a = x;
        if (a == null) {
            a = s.newAccount(Account.TEMP, 0);
            a.imei = imei;
            a.username = "guest" + a.id;
        }
        c.ok(s.profile(a, s.issueToken(a)));
    }

    /** Clears the token sent; the app reads only the HTTP code. */
    private void logout(Call c) throws IOException {
        if (s.authRaw(c) != null) {
            s.tokens.remove(c.header("X-Auth-Token"));
            c.raw(200, "ok");
        }
    }

    /**
     * {phoneOrEmail[, vcodetype]}: makes a random 6-digit code and keeps it. sendVerificationCode (reset
     * password) needs a registered phone; vcodetype 1 (binding) needs a phone no account has bound.
     */
    private void sendCode(Call c, boolean registered) throws IOException {
        String to = c.param("phoneOrEmail");
        if (empty(to)) {
            c.fail("请输入手机号或者邮箱");
        } else if (registered && s.byPhone(to) == null) {
            c.fail("该手机号或邮箱未注册");
        } else if ("1".equals(c.param("vcodetype")) && s.byPhone(to) != null) {
            c.fail("该手机号已被绑定");
        } else {
            s.codes.put(to, String.format("%06d", s.random.nextInt(1000000)));
            c.ok("验证码发送成功");
        }
    }

    /** {phone, vcode} with the token: binds the phone to the caller. */
    private void bindPhone(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        String phone = c.param("phone");
        Account other = s.byPhone(phone);
        if (empty(phone)) {
            c.fail("手机号不能为空");
        } else if (other != null && other != a) {
            c.fail("该手机号已被绑定");
        } else if (!s.codeOk(phone, c.param("vcode"))) {
            c.fail("验证码错误");
        } else {
            s.codes.remove(phone);
            a.phone = phone;
            c.ok(phone);
        }
    }

    /** {emailOrPhone, newPassword, vcode}: sets the password and ends the account's logins. */
    private void resetPassword(Call c) throws IOException {
        String to = c.param("emailOrPhone"), pw = c.param("newPassword");
        Account a = s.byPhone(to);
        if (a == null) {
            c.fail("该手机号或邮箱未注册");
        } else if (empty(pw)) {
            c.fail("密码不能为空");
        } else if (!s.codeOk(to, c.param("vcode"))) {
            c.fail("验证码错误");
        } else {
            s.codes.remove(to);
            a.password = pw;
            s.dropTokens(a);
            c.ok("密码修改成功");
        }
    }

    private void userInfo(Call c) throws IOException {
        Account a = s.auth(c);
        if (a != null) c.ok(s.profile(a, c.header("X-Auth-Token")));
    }

    /** {phone, vcode, newphone, newvcode} with the token: both codes must match. */
    private void modifyPhone(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        String phone = c.param("phone"), phoneNew = c.param("newphone");
        Account other = s.byPhone(phoneNew);
        if (empty(phone) || !phone.equals(a.phone)) {
            c.fail("原手机号不正确");
        } else if (!s.codeOk(phone, c.param("vcode"))) {
            c.fail("原手机号验证码错误");
        } else if (empty(phoneNew) || other != null && other != a) {
            c.fail(empty(phoneNew) ? "新手机号不能为空" : "该手机号已被绑定");
        } else if (!s.codeOk(phoneNew, c.param("newvcode"))) {
            c.fail("新手机号验证码错误");
        } else {
            s.codes.remove(phone);
            s.codes.remove(phoneNew);
            a.phone = phoneNew;
            c.ok(phoneNew);
        }
    }

    /** {phone, vcode, password (old), newPassword} with the token; ends the account's logins. */
    private void modifyPassword(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        String phone = c.param("phone"), pw = c.param("newPassword");
        if (!a.password.equals(c.param("password"))) {
            c.fail("旧密码错误");
        } else if (empty(pw)) {
            c.fail("新密码不能为空");
        } else if (phone == null || !phone.equals(a.phone)) {
            c.fail("手机号与账号不符");
        } else if (!s.codeOk(phone, c.param("vcode"))) {
            c.fail("验证码错误");
        } else {
            s.codes.remove(phone);
            a.password = pw;
            s.dropTokens(a);
            c.ok("修改密码成功");
        }
    }

    /** The caller, when it is a main account; otherwise answers "no permission". */
    private Account mainAccount(Call c) throws IOException {
        Account a = s.auth(c);
        if (a != null && a.usertype != Account.MAIN) {
            c.fail("没有权限");
            return null;
        }
        return a;
    }

    /** The caller's sub-account with the body's id, or answers and gives null. */
    private Account subAccount(Call c, Account parent) throws IOException {
        Account sub = null;
        try {
            sub = s.accounts.get(Long.parseLong(c.param("id")));
        } catch (RuntimeException ignored) {
        }
        if (sub == null || sub.parentid != parent.id) {
            c.fail("子账号不存在");
            return null;
        }
        return sub;
    }

    private void subAccounts(Call c) throws IOException {
        Account a = mainAccount(c);
        if (a == null) return;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Account x : s.accounts.values()) if (x.parentid == a.id) list.add(s.profile(x, null));
        c.ok(list);
    }

    /**
     * createSubAccount / editSubAccount: {username, password, availableNumber, effectiveStartTime,
     * effectiveEndTime ("yyyy-MM-dd HH:mm:ss")[, id]} -> the sub-account (UserEntity).
     */
    private void editSubAccount(Call c, boolean create) throws IOException {
        Account parent = mainAccount(c);
        if (parent == null) return;
        Account sub = create ? null : subAccount(c, parent);
        if (!create && sub == null) return;
        String user = c.param("username"), pw = c.param("password");
        Account same = empty(user) ? null : s.byUsername(user.trim());
        Long start, end;
        int num;
        try {
            start = time(c.param("effectiveStartTime"));
            end = time(c.param("effectiveEndTime"));
            num = empty(c.param("availableNumber")) ? 0 : Integer.parseInt(c.param("availableNumber").trim());
        } catch (ParseException | NumberFormatException e) {
            c.fail("参数格式错误");
            return;
        }
        if (empty(user) || create && empty(pw)) {
            c.fail("用户名和密码不能为空");
        } else if (same != null && same != sub) {
            c.fail("用户名已存在");
        } else {
            if (create) sub = s.newAccount(Account.SUB, parent.id);
            sub.username = user.trim();
            if (!empty(pw)) sub.password = pw;
            sub.availableNum = num;
            sub.effectiveStart = start;
            sub.effectiveEnd = end;
            c.ok(s.profile(sub, null));
        }
    }

    private static Long time(String v) throws ParseException {
        return empty(v) ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v.trim()).getTime();
    }

    /** {id, userState}: 0 enables, 1 disables (its logins end), 2 deletes. */
    private void setSubAccountState(Call c) throws IOException {
        Account parent = mainAccount(c);
        Account sub = parent == null ? null : subAccount(c, parent);
        if (sub == null) return;
        String state = c.param("userState");
        if (!"0".equals(state) && !"1".equals(state) && !"2".equals(state)) {
            c.fail("状态不正确");
            return;
        }
        sub.userState = Integer.parseInt(state);
        if (sub.userState != 0) s.dropTokens(sub);
        c.ok(s.profile(sub, null));
    }

    /** PhotoNumEntitiy: free measurements granted and used, the balance that pays, the parent's name. */
    private void photoNum(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        Map<String, Object> m = new LinkedHashMap<>();
        boolean sub = a.usertype == Account.SUB;
        m.put("photoLimitNum", sub ? a.availableNum : a.trialLimit);
        m.put("photoNum", sub ? a.useNum : a.trialsUsed);
        m.put("totalAmount", s.owner(a).balance);
        m.put("parentname", sub ? s.owner(a).username : "");
        c.ok(m);
    }
}
