// Stands in for the app's API server (which cannot be had): the account endpoints under
// OrganizationTest/accounts/ (codes, register, login, SSO, user data, password, phone, name).
package localserver;

import com.google.gson.JsonObject;

import java.util.Map;

import static localserver.LocalServer.ok;
import static localserver.LocalServer.res;

class Accounts {

    private final ServerState s;

    Accounts(ServerState s) {
        this.s = s;
    }

    JsonObject checkReg(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("phoneNumber"));
        JsonObject r = u == null ? res(40002, "用户不存在") : res(50001, "用户已存在");
        r.addProperty("pwd", u != null && u.pwdMd5 != null);
        return r;
    }

    JsonObject verificationCode(Map<String, String> p) {
        String phone = p.get("phoneNumber");
        int type = LocalServer.intOf(p.get("type"), -1);
        if (phone == null || !phone.matches("1[0-9]{10}") || type < 0) {
            return res(1, "获取验证码失败");
        }
        if (s.issueCode(phone, type) == null) {
            return res(50003, "验证码发送过于频繁，请稍后再试");
        }
        return res(0, "发送成功");
    }

    JsonObject verify(Map<String, String> p) {
        int r = s.checkCode(p.get("phoneNumber"), LocalServer.intOf(p.get("type"), -1), p.get("code"), false);
        return res(r, codeMsg(r));
    }

    JsonObject register(Map<String, String> p) {
        String phone = p.get("phoneNumber");
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            return res(40001, "手机号格式不正确");
        }
        if (s.byPhone(phone) != null) {
            return res(50001, "该手机号已注册，请直接登录");
        }
        ServerState.User u = s.createUser(phone, p.get("deviceId"));
        return res(0, "注册成功", s.userJson(u));
    }

    JsonObject registerPassword(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("phoneNumber"));
        String pwd = p.get("password");
        if (u == null) {
            return res(40002, "用户不存在");
        }
        if (pwd == null || pwd.isEmpty()) {
            return res(40001, "密码不能为空");
        }
        u.pwdMd5 = pwd;
        return res(0, "设置成功");
    }

    JsonObject login(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("phoneNumber"));
        if (u == null) {
            return res(40002, "该手机号未注册");
        }
        int type = LocalServer.intOf(p.get("type"), -1);
        if (type == 1) {
            if (u.pwdMd5 == null || !u.pwdMd5.equalsIgnoreCase(String.valueOf(p.get("password")))) {
                return res(80001, "密码错误");
            }
        } else if (type == 0) {
            int r = s.checkCode(u.phone, 0, p.get("code"), true);
            if (r != 0) {
                return res(r, codeMsg(r));
            }
        } else {
            return res(40001, "登录类型错误");
        }
        u.lastDeviceId = p.get("deviceId");
        return res(0, "登录成功", s.userJson(u));
    }

    JsonObject sso(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        if (u == null) {
            return res(40001, "请重新登录");
        }
        if (u.lastDeviceId != null && !u.lastDeviceId.equals(p.get("deviceId"))) {
            return res(50000, "账户在其他设备登录，请重新登录");
        }
        return res(0, "成功");
    }

    JsonObject queryUser(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        return u == null ? res(40002, "用户不存在") : ok(s.userJson(u));
    }

    JsonObject changeName(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("phoneNumber"));
        String name = p.get("newName");
        if (u == null) {
            return res(40002, "用户不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            return res(40001, "昵称不能为空");
        }
        for (ServerState.User o : s.users.values()) {
            if (o != u && name.equals(o.nickName)) {
                return res(50002, "昵称不能重复");
            }
        }
        u.nickName = name;
        return res(0, "修改成功");
    }

    JsonObject changePhone(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("oldPhoneNumber"));
        String phone = p.get("newPhoneNumber");
        if (u == null) {
            return res(40002, "原手机号不存在");
        }
        if (phone == null || !phone.matches("1[0-9]{10}")) {
            return res(40001, "手机号格式不正确");
        }
        if (s.byPhone(phone) != null) {
            return res(50001, "该手机号码已被注册");
        }
        int r = s.checkCode(phone, 4, p.get("code"), true);
        if (r != 0) {
            return res(r, codeMsg(r));
        }
        u.phone = phone;
        return res(0, "修改成功");
    }

    JsonObject modifyPassword(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("phoneNumber"));
        String pwd = p.get("newPassword");
        if (u == null) {
            return res(40002, "用户不存在");
        }
        int editType = LocalServer.intOf(p.get("editType"), -1);
        if (editType == 1) {
            if (u.pwdMd5 == null || !u.pwdMd5.equalsIgnoreCase(String.valueOf(p.get("oldPassword")))) {
                return res(80001, "密码错误");
            }
        } else if (editType == 0) {
            int r = s.checkCode(u.phone, 3, p.get("code"), true);
            if (r != 0) {
                return res(r, codeMsg(r));
            }
        } else {
            return res(40001, "修改类型错误");
        }
        if (pwd == null || pwd.isEmpty()) {
            return res(40001, "密码不能为空");
        }
        u.pwdMd5 = pwd;
        return res(0, "修改成功");
    }

    JsonObject logOff(Map<String, String> p) {
        ServerState.User u = s.byPhone(p.get("phoneNumber"));
        if (u == null) {
            return res(40002, "用户不存在");
        }
        if (u.pwdMd5 == null || !u.pwdMd5.equalsIgnoreCase(String.valueOf(p.get("password")))) {
            return res(80001, "密码错误");
        }
        s.users.remove(u.uuid);
        s.records.removeIf(r -> u.uuid.equals(ServerState.str(r, "uuid")));
        s.specials.removeIf(x -> u.uuid.equals(x.uuid));
        return res(0, "注销成功");
    }

    JsonObject changeArea(Map<String, String> p) {
        ServerState.User u = s.users.get(p.get("uuid"));
        if (u == null) {
            return res(40002, "用户不存在");
        }
        u.area = p.get("area");
        return ok(u.area == null ? "" : u.area);
    }

    private static String codeMsg(int r) {
        return r == 0 ? "验证成功" : r == 40003 ? "验证码已失效，请重新获取" : "验证码错误";
    }
}
