// Stand-in of the app's servers (account/wallet/records service, measuring service, Aliyun OSS object store)
// for tests and the start command: the measuring service under .../sessions/. Image analysis is not rebuilt:
// a "segmentation" is a copy of the announced photo put into the object store, and the sizes are plain
// proportions of the height sent, by gender.
package standin;

import com.mitaro.photographbody.app.AppConstant;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class MeasureRoutes {
    /** Result header -> share of the height {male, female}. */
    private static final Map<String, double[]> SIZES = new LinkedHashMap<>();

    static {
        SIZES.put(AppConstant.Header.NECKCIRCUM_HEADER, new double[]{0.215, 0.195});
        SIZES.put(AppConstant.Header.SHOULDERLEN_HEADER, new double[]{0.259, 0.242});
        SIZES.put(AppConstant.Header.ARMLEN_HEADER, new double[]{0.325, 0.316});
        SIZES.put(AppConstant.Header.BREASTSIZE_HEADER, new double[]{0.530, 0.520});
        SIZES.put(AppConstant.Header.WAISTSIZE_HEADER, new double[]{0.450, 0.420});
        SIZES.put(AppConstant.Header.HIPSIZE_HEADER, new double[]{0.535, 0.560});
        SIZES.put(AppConstant.Header.PANTWAIST_HEADER, new double[]{0.460, 0.435});
        SIZES.put(AppConstant.Header.ARMCIRCUM_HEADER, new double[]{0.170, 0.160});
        SIZES.put(AppConstant.Header.WRISTCIRCUM_HEADER, new double[]{0.095, 0.088});
        SIZES.put(AppConstant.Header.ELBOWCIRCUM_HEADER, new double[]{0.150, 0.140});
        SIZES.put(AppConstant.Header.KNEECIRCUM_HEADER, new double[]{0.210, 0.215});
        SIZES.put(AppConstant.Header.LEGCIRCUM_HEADER, new double[]{0.320, 0.335});
        SIZES.put(AppConstant.Header.LEGLEN_HEADER, new double[]{0.470, 0.465});
    }

    private final StandInServer s;

    MeasureRoutes(StandInServer s) {
        this.s = s;
    }

    /** rest = the path after "sessions". */
    boolean handle(List<String> rest, Call c) throws IOException {
        int n = rest.size();
        if (n == 0) {
            if (c.expect("POST")) create(c);
            return true;
        }
        Map<String, String> session = s.sessions.get(rest.get(0));
        String side = n == 4 ? rest.get(2) : null;
        boolean sideOk = "front".equals(side) || "side".equals(side);
        if (n == 1 && c.method.equals("DELETE") || n == 2 && rest.get(1).equals("result")
                || sideOk && rest.get(3).equals("file") && List.of("photos", "segmentation", "scribbles").contains(rest.get(1))) {
            if (session == null) {
                c.raw(404, "session not found");
            } else if (n == 1) {
                s.sessions.remove(rest.get(0));
                c.raw(200, "ok");
            } else if (n == 2) {
                if (c.expect("GET")) result(c, session);
            } else if (rest.get(1).equals("segmentation")) {
                if (c.expect("GET")) segmentation(c, session, side);
            } else if (c.expect("POST")) {
                announce(c, session, side, rest.get(1).equals("photos"));
            }
            return true;
        }
        return false;
    }

    /** Answers the new session's id in the Session-id header. */
    private void create(Call c) throws IOException {
        String id = s.randomHex(12);
        s.sessions.put(id, new LinkedHashMap<>());
        c.raw(200, "ok", AppConstant.User.SESSION_ID, id);
    }

    /**
     * photos: object_name, preview_coordinate, bodymask_coordinate; scribbles: object_name, scribble_view.
     * The object named must be in the object store.
     */
    private void announce(Call c, Map<String, String> session, String side, boolean photo) throws IOException {
        String key = c.header(AppConstant.Header.OBJECT_NAME);
        if (key == null || OssRoutes.find(s, key) == null) {
            c.raw(400, "object not found: " + key);
        } else if (photo) {
            session.put(side, key);
            session.put(side + "_preview", c.header(AppConstant.Header.PREVIEW_COORDINATE));
            session.put(side + "_bodymask", c.header(AppConstant.Header.BODYMASK_COORDINATE));
            c.raw(200, "ok");
        } else {
            int count = Integer.parseInt(session.getOrDefault(side + "_scribbles", "0")) + 1;
            session.put(side + "_scribbles", String.valueOf(count));
            session.put(side + "_scribble", key);
            session.put(side + "_scribble_view", c.header(AppConstant.Header.SCRIBBLE_VIEW));
            c.raw(200, "ok");
        }
    }

    /** Puts the segmentation image (a copy of the photo, one per scribble round) and answers its object_name. */
    private void segmentation(Call c, Map<String, String> session, String side) throws IOException {
        String photo = session.get(side);
        byte[] data = photo == null ? null : OssRoutes.find(s, photo);
        if (data == null) {
            c.raw(404, side + " photo not uploaded");
            return;
        }
        int dot = photo.lastIndexOf('.');
        String key = String.format("%s_%s_segmentation%s%s", c.segs.get(c.segs.size() - 4), side,
                session.getOrDefault(side + "_scribbles", "0"), dot < 0 ? "" : photo.substring(dot));
        s.objects.put(key, data);
        session.put(side + "_segmentation", key);
        c.raw(200, "ok", AppConstant.Header.OBJECT_NAME, key);
    }

    /** Headers User_height (cm) and Gender -> each size header, plus the keyline images. */
    private void result(Call c, Map<String, String> session) throws IOException {
        double height;
        try {
            height = Double.parseDouble(Call.decode(c.header(AppConstant.Header.USER_HEIGHT)).trim());
        } catch (RuntimeException e) {
            height = 0;
        }
        if (session.get("front") == null || session.get("side") == null) {
            c.raw(404, "photos not uploaded");
            return;
        }
        if (height <= 0) {
            c.raw(400, "height missing");
            return;
        }
        String g = c.header(AppConstant.Header.GENDER);
        g = g == null ? "" : Call.decode(g).trim().toLowerCase(Locale.ROOT);
        int female = g.equals("女") || g.startsWith("f") || g.startsWith("w") ? 1 : 0;
        List<String> headers = new ArrayList<>();
        for (Map.Entry<String, double[]> e : SIZES.entrySet()) {
            headers.add(e.getKey());
            headers.add(String.format(Locale.ROOT, "%.1f", height * e.getValue()[female]));
        }
        headers.addAll(List.of(AppConstant.Header.FONTURL_HEADER, session.getOrDefault("front_segmentation", session.get("front")),
                AppConstant.Header.SIDEURL_HEADER, session.getOrDefault("side_segmentation", session.get("side"))));
        c.raw(200, "ok", headers.toArray(new String[0]));
    }
}
