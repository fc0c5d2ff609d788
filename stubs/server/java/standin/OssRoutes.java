// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: members/ossToken (made-up STS values, nothing real) and the object store
// that takes the Aliyun OSS SDK's PUT of an object and serves it back by GET (what HEAD_URL + key points at).
package standin;

import com.mitaro.photographbody.app.AppConstant;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class OssRoutes {
    private final StandInServer s;
    private int issued;

    OssRoutes(StandInServer s) {
        this.s = s;
    }

    boolean handle(String name, Call c) throws IOException {
        if (!name.equals("ossToken")) return false;
        if (c.expect("POST")) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(AppConstant.OSSModel.AccessKeyId_key, "STS.standin" + ++issued);
            m.put(AppConstant.OSSModel.AccessKeySecret_key, s.randomHex(15));
            m.put(AppConstant.OSSModel.SecurityToken_key, s.randomHex(32));
            m.put(AppConstant.OSSModel.Expiration_key, iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
            c.ok(m);
        }
        return true;
    }

    /**
     * The object key of a path: cname or virtual-host style "/key", path style "/bucket/key". Lookups also
     * drop any leading parts the stored keys lack, so HEAD_URL may carry a path prefix.
     */
    static byte[] find(StandInServer s, String path) {
        // Real Aliyun OSS matches the exact object key, so a path with extra leading parts, which
        // this suffix search still finds, gets NoSuchKey there.
        List<String> parts = List.of(path.split("/"));
        for (int i = 0; i < parts.size(); i++) {
            byte[] data = s.objects.get(String.join("/", parts.subList(i, parts.size())));
            if (data != null) return data;
        }
        return null;
    }

    void object(Call c) throws IOException {
        String key = String.join("/", c.segs);
        if (c.segs.size() > 1 && c.segs.get(0).equals(AppConstant.Header.BUCKET_NAME_VALUE)) {
            key = String.join("/", c.segs.subList(1, c.segs.size()));
        }
        if (c.method.equals("PUT") && !key.isEmpty()) {
            // The PUT's Content-Type and Content-MD5 are ignored here, unlike real Aliyun OSS,
            // which stores the first to serve back and rejects a body whose MD5 differs from the
            // second.
            s.objects.put(key, c.body);
            c.send(200, new byte[0], null, "ETag", "\"" + md5(c.body) + "\"", "x-oss-request-id", s.randomHex(12));
        } else if (c.method.equals("GET") || c.method.equals("HEAD")) {
            byte[] data = key.isEmpty() ? null : find(s, key);
            if (data == null) {
                // Real Aliyun OSS also puts RequestId and HostId in this error XML.
                c.send(404, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                        + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8), "application/xml");
            } else {
                String k = key.toLowerCase();
                c.send(200, data, k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg")
                        ? "image/jpeg" : "application/octet-stream", "ETag", "\"" + md5(data) + "\"");
            }
        } else {
            c.raw(405, "method " + c.method + " not allowed");
        }
    }

    private static String md5(byte[] data) throws IOException {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
