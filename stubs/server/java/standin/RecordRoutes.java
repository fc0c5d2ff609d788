// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: the measure-record routes under .../members/<name>. A record is the JSON
// the app stores (RequestStorreMeasureParams fields) plus id, memberId, shopId and submitTime; records belong
// to the owner account (a sub-account's parent), so a company sees its sub-accounts' records.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class RecordRoutes {
    private final StandInServer s;
    private long nextId = 1;

    RecordRoutes(StandInServer s) {
        this.s = s;
    }

    boolean handle(String name, Call c) throws IOException {
        switch (name) {
            case "storeMeasureData": if (c.expect("POST")) store(c); return true;
            case "getMeasureData": if (c.expect("GET")) list(c); return true;
            case "editMeasureData": if (c.expect("POST")) edit(c); return true;
            case "deleteMeasureData": if (c.expect("POST")) delete(c); return true;
            default: return false;
        }
    }

    /**
     * Keeps the record (a submitTime put by a test hook stays) and counts the measurement (a sub-account's use,
     * else a free trial while any is left).
     */
    long store(Account a, JsonObject r) {
        long id = nextId++;
        r.addProperty("id", id);
        r.addProperty("memberId", a.id);
        r.addProperty("shopId", s.owner(a).id);
        if (!r.has("submitTime")) r.addProperty("submitTime", System.currentTimeMillis());
        s.records.add(r);
        if (a.usertype == Account.SUB) a.useNum++;
        else if (a.trialsUsed < a.trialLimit) a.trialsUsed++;
        return id;
    }

    /** Raw Response<String>: 200 once kept. */
    private void store(Call c) throws IOException {
        Account a = s.authRaw(c);
        if (a == null) return;
        if (c.json().size() == 0) {
            c.raw(400, "记录不能为空");
        } else {
            store(a, c.json());
            c.raw(200, "ok");
        }
    }

    private List<JsonObject> owned(Account a) {
        List<JsonObject> list = new ArrayList<>();
        long shop = s.owner(a).id;
        for (JsonObject r : s.records) if (r.get("shopId").getAsLong() == shop) list.add(r);
        return list;
    }

    private static String name(JsonObject r) {
        JsonElement e = r.get("name");
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    /**
     * Query cusumerName, pageSize, pageIndex (from 1) -> VolumeEntitiy {content, ...}, newest first. A blank
     * name lists each person once (their newest record); a name lists that person's records.
     */
    private void list(Call c) throws IOException {
        Account a = s.auth(c);
        if (a == null) return;
        String who = c.param("cusumerName") == null ? "" : c.param("cusumerName").trim();
        List<JsonObject> rows = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        List<JsonObject> own = owned(a);
        for (int i = own.size() - 1; i >= 0; i--) {
            JsonObject r = own.get(i);
            if (who.isEmpty() ? seen.add(name(r)) : who.equals(name(r))) rows.add(r);
        }
        int size = Math.max(1, WalletRoutes.intParam(c, "pageSize", 10));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("content", WalletRoutes.page(rows, c));
        page.put("totalElements", rows.size());
        page.put("totalPages", (rows.size() + size - 1) / size);
        page.put("number", Math.max(1, WalletRoutes.intParam(c, "pageIndex", 1)));
        page.put("size", size);
        c.ok(page);
    }

    private JsonObject find(Account a, String id) {
        for (JsonObject r : owned(a)) if (r.get("id").getAsString().equals(id)) return r;
        return null;
    }

    /** {id, fields...}: sets each field sent (raw Response<String>). */
    private void edit(Call c) throws IOException {
        Account a = s.authRaw(c);
        if (a == null) return;
        JsonObject r = find(a, c.param("id"));
        if (r == null) {
            c.raw(404, "记录不存在");
            return;
        }
        for (Map.Entry<String, JsonElement> e : c.json().entrySet()) {
            if (!Set.of("id", "memberId", "shopId", "submitTime").contains(e.getKey())) r.add(e.getKey(), e.getValue());
        }
        c.raw(200, "ok");
    }

    /** {deleteAll, ids: [...]}: removes the owner's records named (raw Response<String>). */
    private void delete(Call c) throws IOException {
        Account a = s.authRaw(c);
        if (a == null) return;
        List<JsonObject> gone = new ArrayList<>();
        if ("true".equals(c.param("deleteAll"))) {
            gone.addAll(owned(a));
        } else if (c.json().has("ids") && c.json().get("ids").isJsonArray()) {
            for (JsonElement id : c.json().getAsJsonArray("ids")) {
                JsonObject r = find(a, id.getAsString());
                if (r != null) gone.add(r);
            }
        }
        if (gone.isEmpty()) {
            c.raw(404, "记录不存在");
        } else {
            s.records.removeAll(gone);
            c.raw(200, "ok");
        }
    }
}
