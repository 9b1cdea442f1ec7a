/*
 * Part of the backend stand-in (see ApiServer): the routes, one class per area of the app's API, plus the
 * server's own paths (placeholder images, the "SMS inbox").
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Routes {
    private Routes() {
    }

    static void register(ApiServer s) {
        HomeRoutes.register(s);
        AccountRoutes.register(s);
        AgencyRoutes.register(s);
        CourseRoutes.register(s);
        TeacherRoutes.register(s);
        MediaRoutes.register(s);
        OrderRoutes.register(s);
        RatingRoutes.register(s);
        SettingsRoutes.register(s);
        MineRoutes.register(s);
        PostRoutes.register(s);
        LiveRoutes.register(s);
        YxTestRoutes.register(s);

        // Every image the records name: a solid colour PNG, the colour taken from the name ("!sm"-style
        // size suffixes that the app appends are part of the name and ignored).
        s.open("GET", "/static/{name}", r -> {
            String name = r.str("name");
            int bang = name.indexOf('!');
            return png(name.substring(0, bang < 0 ? name.length() : bang));
        });

        // The "SMS" a user reads: the code last sent to a phone.
        s.open("GET", "/stub/sms", r -> {
            String phone = r.str("phone", "");
            String code = s.store.smsCodeFor(phone);
            if (code == null) {
                return ApiServer.Json.fail(404, "no code sent to " + phone);
            }
            JSONObject sms = new JSONObject();
            sms.put("mobile", phone);
            sms.put("code", code);
            return ApiServer.Json.ok(sms);
        });
    }

    /** A 64×64 RGB PNG of one colour, derived from the name. */
    static byte[] png(String name) {
        int size = 64;
        int h = name.hashCode();
        // Mid-bright colours, so every placeholder stands out from white and black.
        byte r = (byte) (80 + (h & 0x7f)), g = (byte) (80 + ((h >> 8) & 0x7f)), b = (byte) (80 + ((h >> 16) & 0x7f));
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0); // filter: none
                    for (int x = 0; x < size; x++) {
                        z.write(r);
                        z.write(g);
                        z.write(b);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(size);
            hd.writeInt(size);
            hd.write(new byte[]{8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter set, no interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
