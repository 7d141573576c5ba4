// Stands in for the app's API server (which cannot be had): the in-memory state of the local
// server, and the Java methods that test code calls (never reachable over HTTP).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ServerState {

    static final long CODE_LIFE = 10 * 60 * 1000L;
    static final int CODES_PER_HOUR = 10;
    static final int GROUP_SIZE = 3;

    public static class User {
        public String uuid, phone, pwdMd5, nickName, avatar = "", area, lastDeviceId;
        public int memberType;
        public long expireDate;
        public int testCount;
        boolean commentAwarded, joinAwarded;
        String joinedGroupOwner;

        User copy() {
            User u = new User();
            u.uuid = uuid; u.phone = phone; u.pwdMd5 = pwdMd5; u.nickName = nickName; u.avatar = avatar;
            u.area = area; u.lastDeviceId = lastDeviceId; u.memberType = memberType;
            u.expireDate = expireDate; u.testCount = testCount;
            return u;
        }
    }

    public static class Order {
        public String orderNo, productId, phone, payChannel, appChannel, appVersion;
        public float price;
        public int orderType;
        public boolean paid;
        public long created;
    }

    static class Code {
        String code;
        long expiresAt;
    }

    static class Group {
        int groupId;
        String owner;
        final List<String> members = new ArrayList<>();
        int restAwardCount;
    }

    public static class Special {
        public String uuid;
        public int type, no;
        public float score;
        public long time;
    }

    private final SecureRandom random = new SecureRandom();
    final Map<String, User> users = new LinkedHashMap<>();          // by uuid
    final Map<String, Code> codes = new ConcurrentHashMap<>();       // by phone#type
    final Map<String, String> lastCodes = new ConcurrentHashMap<>(); // by phone
    final Map<String, List<Long>> codeSends = new ConcurrentHashMap<>();
    final List<JsonObject> records = new ArrayList<>();              // uploaded test records, oldest first
    final List<Special> specials = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Group> groups = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, String> warrants = new ConcurrentHashMap<>();  // warrantId -> uuid
    final Map<String, byte[]> files = new ConcurrentHashMap<>();     // objectKey -> bytes
    private final Map<String, String> params = new ConcurrentHashMap<>();

    ServerState() {
        params.put("test_times", "1");
    }

    // ---------------- Java API for tests ----------------

    /** The online parameters served by onlineConfigs/query; test code may change them. */
    public Map<String, String> params() {
        return params;
    }

    /** The last code issued to this phone (any type), or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    public String lastCode(String phone, int type) {
        Code c = codes.get(phone + "#" + type);
        return c == null ? null : c.code;
    }

    public synchronized User user(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.copy();
    }

    public synchronized List<User> users() {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            list.add(u.copy());
        }
        return list;
    }

    /** Makes a user VIP (661 or 771; 0 ends it). expireDate in ms, 0 = no end. */
    public synchronized boolean setVip(String phone, int memberType, long expireDate) {
        User u = byPhone(phone);
        if (u == null) {
            return false;
        }
        u.memberType = memberType;
        u.expireDate = expireDate;
        return true;
    }

    public synchronized boolean setTestCount(String phone, int testCount) {
        User u = byPhone(phone);
        if (u == null) {
            return false;
        }
        u.testCount = testCount;
        return true;
    }

    /** Marks an order paid and extends its buyer's membership by the plan's days (memberType 771). */
    public synchronized boolean setOrderPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.paid) {
            return false;
        }
        o.paid = true;
        User u = byPhone(o.phone);
        if (u != null) {
            long now = System.currentTimeMillis();
            long from = effectiveMemberType(u) != 0 && u.expireDate > now ? u.expireDate : now;
            u.memberType = 771;
            u.expireDate = from + planDays(o.productId) * 24L * 3600 * 1000;
        }
        return true;
    }

    public synchronized Order order(String orderNo) {
        return orders.get(orderNo);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** Uploaded test records of a user, newest first. */
    public synchronized List<JsonObject> records(String uuid) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (uuid != null && uuid.equals(str(records.get(i), "uuid"))) {
                list.add(records.get(i).deepCopy());
            }
        }
        return list;
    }

    /** Single-item scores a user uploaded (Special/record), oldest first. */
    public synchronized List<Special> specials(String uuid) {
        List<Special> list = new ArrayList<>();
        for (Special x : specials) {
            if (x.uuid.equals(uuid)) {
                list.add(x);
            }
        }
        return list;
    }

    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** A file uploaded through PUT /oss/<objectKey>, or null. */
    public byte[] file(String objectKey) {
        return files.get(objectKey);
    }

    /** The uuid a speech-engine warrant was issued to, or null. */
    /** A friend joins the group opened under ownerKey (nothing in the app sends this). */
    public synchronized boolean joinGroup(String ownerKey, String memberPhone) {
        User m = byPhone(memberPhone);
        Group g = latestGroup(ownerKey);
        if (m == null || g == null || m.joinedGroupOwner != null || g.members.size() >= GROUP_SIZE
                || ownerKey.equals(m.phone) || ownerKey.equals(m.uuid)) {
            return false;
        }
        g.members.add(m.uuid);
        g.restAwardCount++;
        m.joinedGroupOwner = ownerKey;
        return true;
    }

    // ---------------- shared logic ----------------

    User byPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    User createUser(String phone, String deviceId) {
        User u = new User();
        u.uuid = UUID.randomUUID().toString().replace("-", "");
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.lastDeviceId = deviceId;
        u.testCount = intParam("test_times", 0);
        users.put(u.uuid, u);
        return u;
    }

    int intParam(String key, int def) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    static int effectiveMemberType(User u) {
        return u.expireDate > 0 && u.expireDate < System.currentTimeMillis() ? 0 : u.memberType;
    }

    static int planDays(String productId) {
        try {
            return Integer.parseInt(productId.substring(productId.lastIndexOf('.') + 1));
        } catch (Exception e) {
            return 30;
        }
    }

    /** Issues a new 6-digit code; null when this phone asked too often. */
    String issueCode(String phone, int type) {
        long now = System.currentTimeMillis();
        List<Long> sends = codeSends.computeIfAbsent(phone, k -> new ArrayList<>());
        sends.removeIf(t -> t < now - 3600 * 1000L);
        if (sends.size() >= CODES_PER_HOUR) {
            return null;
        }
        sends.add(now);
        Code c = new Code();
        c.code = String.format("%06d", random.nextInt(1000000));
        c.expiresAt = now + CODE_LIFE;
        codes.put(phone + "#" + type, c);
        lastCodes.put(phone, c.code);
        System.out.println("[sms] " + phone + " code " + c.code);
        return c.code;
    }

    /** 0 = matches, 40003 = none or expired, 80002 = wrong. */
    int checkCode(String phone, int type, String code, boolean consume) {
        String key = phone + "#" + type;
        Code c = codes.get(key);
        if (c == null || c.expiresAt < System.currentTimeMillis()) {
            return 40003;
        }
        if (!c.code.equals(code)) {
            return 80002;
        }
        if (consume) {
            codes.remove(key);
        }
        return 0;
    }

    /** The user as UserEntity: totals and the forecast score come from the uploaded records. */
    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uuid", u.uuid);
        o.addProperty("phoneNumber", u.phone);
        o.addProperty("nickName", u.nickName);
        o.addProperty("avatar", u.avatar);
        o.addProperty("memberType", effectiveMemberType(u));
        o.addProperty("expireDate", u.expireDate);
        o.addProperty("testCount", u.testCount);
        List<JsonObject> mine = records(u.uuid);
        o.addProperty("totalTestCount", mine.size());
        o.addProperty("forecastScore", forecast(mine));
        return o;
    }

    /** Mean of the newest (at most 10) total scores that reach 45, as the report screen does. */
    static float forecast(List<JsonObject> newestFirst) {
        float sum = 0;
        int n = 0;
        for (int i = 0; i < newestFirst.size() && i < 10; i++) {
            float s = num(newestFirst.get(i), "totalScore");
            if (s >= 45) {
                sum += s;
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(sum / n * 10) / 10f;
    }

    Group latestGroup(String owner) {
        for (int i = groups.size() - 1; i >= 0; i--) {
            if (groups.get(i).owner.equals(owner)) {
                return groups.get(i);
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static float num(JsonObject o, String key) {
        try {
            return o.get(key).getAsFloat();
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }
}
