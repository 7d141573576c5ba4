// Stands in for the app's API server (which cannot be had): test records and reports, special
// (single-item) scores, free-test use, the speech engine's warrant, groups, awards and feedback.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static localserver.LocalServer.ok;
import static localserver.LocalServer.res;

class Records {

    private final ServerState s;

    Records(ServerState s) {
        this.s = s;
    }

    JsonObject upload(byte[] body) {
        JsonObject r;
        try {
            r = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return res(40001, "记录格式错误");
        }
        if (s.users.get(ServerState.str(r, "uuid")) == null) {
            return res(40002, "用户不存在");
        }
        if (!r.has("totalScore") || r.get("totalScore").isJsonNull()) {
            return res(40001, "缺少总分");
        }
        if (ServerState.str(r, "rId") == null) {
            r.addProperty("rId", UUID.randomUUID().toString().replace("-", ""));
        }
        if (ServerState.num(r, "recordDate") <= 0) {
            r.addProperty("recordDate", System.currentTimeMillis());
        }
        s.records.add(r);
        return ok(ServerState.str(r, "rId"));
    }

    JsonObject history(Map<String, String> p) {
        String uuid = p.get("uuid");
        if (s.users.get(uuid) == null) {
            return res(40002, "用户不存在");
        }
        List<JsonObject> list = s.records(uuid);
        return list.isEmpty() ? res(1, "暂无数据") : ok(ServerState.array(list));
    }

    /** The best score and the count per day of the last 7 days that have tests, plus the newest records. */
    JsonObject report(Map<String, String> p) {
        String uuid = p.get("uuid");
        if (s.users.get(uuid) == null) {
            return res(40002, "用户不存在");
        }
        List<JsonObject> list = s.records(uuid);
        if (list.isEmpty()) {
            return res(1, "暂无数据");
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, -6);
        long from = c.getTimeInMillis();
        SimpleDateFormat key = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat show = new SimpleDateFormat("MM-dd");
        TreeMap<String, JsonObject> days = new TreeMap<>();
        for (JsonObject r : list) {
            long t = r.get("recordDate").getAsLong();
            if (t < from) {
                continue;
            }
            Date d = new Date(t);
            JsonObject day = days.get(key.format(d));
            if (day == null) {
                day = new JsonObject();
                day.addProperty("highestScore", 0f);
                day.addProperty("testCount", 0);
                day.addProperty("displayDate", show.format(d));
                days.put(key.format(d), day);
            }
            day.addProperty("highestScore", Math.max(day.get("highestScore").getAsFloat(), ServerState.num(r, "totalScore")));
            day.addProperty("testCount", day.get("testCount").getAsInt() + 1);
        }
        JsonObject data = new JsonObject();
        data.add("dailyRecords", ServerState.array(new ArrayList<>(days.values())));
        data.add("newestRecords", ServerState.array(list.subList(0, Math.min(10, list.size()))));
        return ok(data);
    }

    /** Per paper: mean total score and count of the user's full tests. */
    JsonObject practice(Map<String, String> p) {
        String uuid = p.get("uuid");
        if (s.users.get(uuid) == null) {
            return res(40002, "用户不存在");
        }
        TreeMap<Integer, float[]> papers = new TreeMap<>();
        for (JsonObject r : s.records(uuid)) {
            if (!r.has("paperNo") || r.get("paperNo").isJsonNull()) {
                continue;
            }
            float[] a = papers.computeIfAbsent(r.get("paperNo").getAsInt(), k -> new float[2]);
            a[0] += ServerState.num(r, "totalScore");
            a[1]++;
        }
        if (papers.isEmpty()) {
            return res(1, "暂无数据");
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, float[]> e : papers.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("paperNo", e.getKey());
            o.addProperty("averageScore", Math.round(e.getValue()[0] / e.getValue()[1] * 10) / 10f);
            o.addProperty("testCount", (int) e.getValue()[1]);
            data.add(o);
        }
        return ok(data);
    }

    JsonObject specialRecord(Map<String, String> p) {
        String uuid = p.get("uuid");
        if (s.users.get(uuid) == null) {
            return res(40002, "用户不存在");
        }
        ServerState.Special x = new ServerState.Special();
        try {
            x.score = Float.parseFloat(p.get("score").replace(',', '.'));
        } catch (Exception e) {
            return res(40001, "分数格式错误");
        }
        x.uuid = uuid;
        x.type = LocalServer.intOf(p.get("specialType"), -1);
        x.no = LocalServer.intOf(p.get("specialNo"), -1);
        if (x.type < 0 || x.no < 0) {
            return res(40001, "参数错误");
        }
        x.time = System.currentTimeMillis();
        s.specials.add(x);
        return res(0, "成功");
    }

    /** Mean score per specialNo of one special type. */
    JsonObject specialQuery(Map<String, String> p) {
        String uuid = p.get("uuid");
        if (s.users.get(uuid) == null) {
            return res(40002, "用户不存在");
        }
        int type = LocalServer.intOf(p.get("specialType"), -1);
        TreeMap<Integer, float[]> sums = new TreeMap<>();
        for (ServerState.Special x : s.specials) {
            if (x.uuid.equals(uuid) && x.type == type) {
                float[] a = sums.computeIfAbsent(x.no, k -> new float[2]);
                a[0] += x.score;
                a[1]++;
            }
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, float[]> e : sums.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("specialNo", e.getKey());
            o.addProperty("averageScore", Math.round(e.getValue()[0] / e.getValue()[1] * 10) / 10f);
            data.add(o);
        }
        return ok(data);
    }

    /** Uses free tests: VIPs are not charged; others need enough left. */
    JsonObject consume(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        int cost = LocalServer.intOf(p.get("cost"), -1);
        if (u == null) {
            return res(40002, "用户不存在");
        }
        if (cost < 0) {
            return res(40001, "参数错误");
        }
        if (ServerState.effectiveMemberType(u) == 0) {
            if (u.testCount < cost) {
                return res(50004, "免费测试次数已用完");
            }
            u.testCount -= cost;
        }
        return ok(String.valueOf(u.testCount));
    }

    /** The speech engine's session for a logged-in user (raw shape, not wrapped). */
    JsonObject auth(Map<String, String> p) {
        JsonObject r = new JsonObject();
        String uuid = p.get("userId");
        if (uuid == null || s.users.get(uuid) == null) {
            r.addProperty("code", 40001);
            r.addProperty("message", "用户不存在");
            return r;
        }
        String id = UUID.randomUUID().toString().replace("-", "");
        s.warrants.put(id, uuid);
        JsonObject d = new JsonObject();
        d.addProperty("warrantId", id);
        d.addProperty("expireAt", System.currentTimeMillis() + 2 * 3600 * 1000L);
        r.addProperty("code", 0);
        r.addProperty("message", "success");
        r.add("data", d);
        return r;
    }

    JsonObject feedback(byte[] body) {
        JsonElement e;
        try {
            e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (Exception ex) {
            e = null;
        }
        if (e == null || !e.isJsonObject()) {
            return res(40001, "反馈格式错误");
        }
        JsonObject f = e.getAsJsonObject();
        f.addProperty("time", System.currentTimeMillis());
        s.feedback.add(f);
        return res(0, "提交成功");
    }

    /** Opens a group under the given key (an owner's phone); an open one that is not full is reused. */
    JsonObject createGroup(Map<String, String> p) {
        String owner = p.get("phoneNumber");
        if (owner == null || owner.isEmpty()) {
            return res(40001, "参数错误");
        }
        ServerState.Group g = s.latestGroup(owner);
        if (g == null || g.members.size() >= ServerState.GROUP_SIZE) {
            g = new ServerState.Group();
            g.groupId = s.groups.size() + 1;
            g.owner = owner;
            s.groups.add(g);
        }
        return ok(String.valueOf(g.groupId));
    }

    JsonObject groupState(Map<String, String> p) {
        String owner = p.get("phoneNumber");
        int id = LocalServer.intOf(p.get("groupId"), -1);
        ServerState.Group g = null;
        for (ServerState.Group x : s.groups) {
            if (x.owner.equals(owner) && x.groupId == id) {
                g = x;
            }
        }
        if (g == null) {
            g = owner == null ? null : s.latestGroup(owner);
        }
        if (g == null) {
            return res(1, "还没有开团");
        }
        JsonObject o = new JsonObject();
        o.addProperty("groupId", g.groupId);
        o.addProperty("phoneNumber", g.owner);
        o.addProperty("currentCount", g.members.size());
        o.addProperty("lastCount", ServerState.GROUP_SIZE - g.members.size());
        o.addProperty("restAwardCount", g.restAwardCount);
        o.addProperty("state", g.members.size() >= ServerState.GROUP_SIZE ? 1 : 0);
        return ok(o);
    }

    /** A friend who joined a group gets one free test, once. */
    JsonObject receiveJoinAward(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        if (u == null) {
            return count(40002, "用户不存在", 0);
        }
        if (u.joinedGroupOwner == null || u.joinAwarded) {
            return count(1, "没有可领取的奖励", u.testCount);
        }
        u.joinAwarded = true;
        u.testCount++;
        return count(0, "领取成功", u.testCount);
    }

    /** The owner collects one free test per friend who joined, not yet collected. */
    JsonObject receiveGroupAward(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        if (u == null) {
            return count(40002, "用户不存在", 0);
        }
        int id = LocalServer.intOf(p.get("groupId"), -1);
        for (ServerState.Group g : s.groups) {
            if (g.groupId == id && (g.owner.equals(u.phone) || g.owner.equals(u.uuid)) && g.restAwardCount > 0) {
                u.testCount += g.restAwardCount;
                g.restAwardCount = 0;
                return count(0, "领取成功", u.testCount);
            }
        }
        return count(1, "没有可领取的奖励", u.testCount);
    }

    /** One free test for rating the app, once per user. */
    JsonObject receiveCommentAward(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        if (u == null) {
            u = s.byPhone(p.get("phoneNumber"));
        }
        if (u == null) {
            return res(40002, "用户不存在");
        }
        if (u.commentAwarded) {
            return res(50005, "已经领取过好评奖励");
        }
        u.commentAwarded = true;
        u.testCount++;
        return ok(u.testCount);
    }

    private static JsonObject count(int code, String msg, int testCount) {
        JsonObject r = res(code, msg);
        r.addProperty("testCount", testCount);
        return r;
    }

    /** The online parameters as a list of {title, value}. */
    JsonObject onlineConfigs() {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, String> e : new TreeMap<>(s.params()).entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("title", e.getKey());
            o.addProperty("value", e.getValue());
            a.add(o);
        }
        return ok(a);
    }
}
