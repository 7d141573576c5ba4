/*
 * A singleton over the private "base_setting" SharedPreferences that holds app-wide flags,
 * counters, per-day markers and the logged-in user. Setters write through one shared Editor and
 * commit synchronously. Many once-a-day features key their values by DateUtils.getToday(), so a
 * new day reads as unset. Login state is the login_status flag plus the user serialized to JSON
 * with fastjson, and changes to it post EventBus messages. Static helpers at the end count whole
 * days between yyyy-MM-dd strings for the weekly recommendation.
 */
package com.jalviza.pth.common.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalviza.pth.PthApplication;
import com.jalviza.pth.common.tools.DaoManager;
import com.jalviza.pth.common.tools.DateUtils;
import com.jalviza.pth.common.tools.MaterialUtils;
import com.jalviza.pth.common.tools.StringUtils;
import com.jalviza.pth.common.tools.Utils;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.MandarinInformation;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.profile.message.AccountLoginMessage;
import com.jalviza.pth.ui.profile.message.LoginEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：全局设置的Sp
 */

public class BaseSettingSp {

    private Context context;
    /**
     * One Editor is reused for every write; each setter calls commit, so the value is on disk
     * before the call returns.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;
    private static BaseSettingSp instance;

    /**
     * 获取实例
     */
    public static BaseSettingSp getInstance() {
        if (instance == null) {
            synchronized (BaseSettingSp.class) {
                if (instance == null) {
                    instance = new BaseSettingSp();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    private BaseSettingSp() {
        // The first getInstance call must come after PthApplication.instance is set, because this
        // constructor reads its context.
        context = PthApplication.instance.getContext();
        sharedPreferences = context.getSharedPreferences("base_setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    //判断是否需要升级弹窗
    public boolean isShowUpdateDialog() {
        String today = DateUtils.getToday();
        // Returns true only on the first call of a day, and that call records today itself, so
        // checking also uses up the day's slot.
        if (getShowUpdateDialog().equals(today)) {
            return false;
        }else {
            setShowUpdateDialog();
            return true;
        }
    }
    //设置升级弹窗每天一次
    public void setShowUpdateDialog() {
        String today = DateUtils.getToday();
        editor.putString("updateDialog", today).commit();
    }
    /**
     * Holds the date of the last day the update dialog was allowed.
     */
    public String getShowUpdateDialog() {return sharedPreferences.getString("updateDialog", "");}



    //考前叮嘱
    public void setExamTips() {
        editor.putBoolean("examTips", true).commit();
    }
    public boolean getExamTips() {return sharedPreferences.getBoolean("examTips", false);}

    //考试须知
    public void setTestTips() {
        editor.putBoolean("testTips", true).commit();
    }
    public boolean getTestTips() {return sharedPreferences.getBoolean("testTips", false);}

    //退出提示
    public void setExitNotice() {
        editor.putBoolean("exitNotice", true).commit();
    }
    public boolean getExitNotice() {return sharedPreferences.getBoolean("exitNotice", false);}

    public void setRecorded() {
        editor.putBoolean("setRecord", true).commit();
    }
    public boolean getRecorded() {return sharedPreferences.getBoolean("setRecord", false);}
    public void setTested() {
        editor.putBoolean("setTest", true).commit();
    }
    public boolean getTested() {return sharedPreferences.getBoolean("setTest", false);}

    //首页奖励弹窗是否弹过
    public void setMainRewardDialog() {
        editor.putBoolean("mainRewardDialog", true).commit();
    }
    public boolean getMainRewardDialog() {return sharedPreferences.getBoolean("mainRewardDialog", false);}

    //是否同意协议
    public void setAgreeRules() {
        editor.putBoolean("agreeRules", true).commit();
    }
    public boolean getAgreeRules() {return sharedPreferences.getBoolean("agreeRules", false);}


    //快速测试次数
    public int getQuicklyTestTimes() {return sharedPreferences.getInt("quicklyTestTimes", 0);}
    public void setQuicklyTestTimes(int times) {
        editor.putInt("quicklyTestTimes", times).commit();
    }

    //分城市
    public void setCurrentChoseCity (String currentChoseCity) {
        editor.putString("currentChoseCity", currentChoseCity).commit();
    }
    public String getCurrentChoseCity () {return sharedPreferences.getString("currentChoseCity", "");}


    //本地测试次数
    public int getNativeTestTimes() {return sharedPreferences.getInt("nativeTestTimes", 0);}
    public void setNativeTestTimes(int times) {
        editor.putInt("nativeTestTimes", times).commit();
    }

    public int getCurrentChoseCityIndex() {
        return sharedPreferences.getInt("currentChoseCityIndex", 0);
    }
    public void setCurrentChoseCityIndex(int index) {
        editor.putInt("currentChoseCityIndex", index).commit();
    }

    /**
     * 选择第几卷
     */
    public int getCurrentChosePaper() {return sharedPreferences.getInt("currentChosePaper", 0); }
    public void setCurrentChosePaper(int index) {
        editor.putInt("currentChosePaper", index).commit();
    }

    /**
     * 按用户记录最近学习
     */
    public void setRecentPractice(int pathIndex, int recentIndex) {
        String currentUserId;
        // The key is the phone number when logged in, else "default", followed by "practice" and
        // pathIndex; logged out with pathIndex 2 gives "defaultpractice2". getRecentPractice
        // builds the same key.
        if (getInstance().isLogin()) {
            currentUserId = getInstance().getPhone();
        } else {
            currentUserId = "default";
        }
        editor.putInt(currentUserId + "practice" + pathIndex, recentIndex).commit();
    }

    /**
     * 是否为特殊用户
     */
    public boolean isSpecialVip() {return sharedPreferences.getBoolean("isSpecialVip", false);}
    public void setSpecialVip(boolean isSpecialVip) { editor.putBoolean("isSpecialVip", isSpecialVip).commit();}

    /**
     * 最近学习
     */
    public int getRecentPractice(int pathIndex) {
        String currentUserId;
        if (getInstance().isLogin()) {
            currentUserId = getInstance().getPhone();
        } else {
            currentUserId = "default";
        }
        // -1 means nothing is recorded for this user and path.
        return sharedPreferences.getInt(currentUserId + "practice" + pathIndex, -1);
    }

    /**
     * 上次的分数，默认为0
     */
    public void setLastScore(float backTestScore) {
        // Stored under the key "test"; getLastScore reads it back with default 0.
        editor.putFloat("test", backTestScore).commit();
    }

    public float getLastScore() {
        return sharedPreferences.getFloat("test", 0);
    }

    /**
     * 进入次数
     * @param times
     */
    public void setEnterTimes(int times) {
        editor.putInt("enterTimes", times).commit();
    }

    public int getEnterTimes() {
        return sharedPreferences.getInt("enterTimes", 0);
    }

    /**
     * 设置用户登录状态
     * save user entity
     */
    public void setUserStatus(UserEntity user) {
        // Both entries go into a single commit; updateUser then derives vip_status and posts
        // AccountLoginMessage.
        editor.putBoolean("login_status", true);
        editor.putString("user_entity", JSONObject.toJSONString(user));
        editor.commit();
        updateUser(user);
    }

    public void logout(Context context) {
        editor.remove("login_status");
        editor.remove("user_entity");
        editor.remove("vip_status");
        editor.commit();

        // Besides clearing the login keys, this deletes every local coupon row and posts
        // LoginEvent(false) and then AccountLoginMessage so that listeners refresh.
        DaoManager.getInstance(context).getDaoSession().getNativeCouponDao().deleteAll();
        EventBus.getDefault().post(new LoginEvent(false));
        EventBus.getDefault().post(new AccountLoginMessage());
    }

    /**
     * user info관련
     */
    public UserEntity getUserEntity() {
        // Rebuilt from the stored JSON on every call; getPhone, getUserId and the other getters
        // below each parse it again and rely on a saved user.
        return JSONObject.toJavaObject(JSON.parseObject(sharedPreferences.getString("user_entity", null)), UserEntity.class);
    }

    public boolean isLogin() {
        // setUserStatus writes this flag true and logout removes it, so it reads false once
        // removed.
        return sharedPreferences.getBoolean("login_status", false);
    }

    public boolean isVip() {
        // Reflects only what updateUser last wrote; after logout it reads false.
        return sharedPreferences.getBoolean("vip_status", false);
    }

    public String getPhone() {
        return getUserEntity().getPhoneNumber();
    }
    public String getUserId() {
        return getUserEntity().getUuid();
    }

    public Integer getTestCount() {
        return getUserEntity().getTestCount();
    }

    public String getNickName() {
        return getUserEntity().getNickName();
    }

    public String getAvatar() {
        return getUserEntity().getAvatar();
    }

    public void updateUser(UserEntity userEntity) {
        // Member types 661 and 771 set vip_status true and 0 sets it false; any other value leaves
        // the previous flag unchanged. AccountLoginMessage is posted in every case.
        if (userEntity.getMemberType().intValue() == 661) {
            editor.putBoolean("vip_status", true).commit();
        } else if (userEntity.getMemberType().intValue() == 771) {
            editor.putBoolean("vip_status", true).commit();
        } else if (userEntity.getMemberType().intValue() == 0) {
            editor.putBoolean("vip_status", false).commit();
        }

        EventBus.getDefault().post(new AccountLoginMessage());
    }

    /**
     * 设备ID
     */
    public void setDeviceId(String deviceId) {
        editor.putString("device_id", deviceId).commit();
    }

    public String getDeviceId() {
        return sharedPreferences.getString("device_id", "");
    }

    /**
     * 用户是否设置过密码
     */
    public void setUserPwdStatus(boolean status) {
        // Keyed by phone number, so each account keeps its own flag; this needs a stored user.
        editor.putBoolean(getPhone() + "_pwd_status", status).commit();
    }

    public boolean getUserPwdStatus() {
        return sharedPreferences.getBoolean(getPhone() + "_pwd_status", false);
    }



    //播放类型
    public int getPlayType() {
        return sharedPreferences.getInt("playType", 0);
    }
    public void setPlayType(int playType) {
        editor.putInt("playType", playType).commit();
    }

    //大小类型
    public int getSizeType() {
        return sharedPreferences.getInt("sizeType", 0);
    }
    public void setSizeType(int sizeType) {
        editor.putInt("sizeType", sizeType).commit();
    }

    //今日折扣，没有时随机生成
    public void setDiscount(int discount) {
        String today = DateUtils.getToday();
        // The key is today's date string itself, so each day holds its own discount.
        editor.putInt(today, discount).commit();
    }
    public int getDiscount() {
        String today = DateUtils.getToday();
        int discount = sharedPreferences.getInt(today, 0);
        // 0 means no discount is saved yet today: a value from StringUtils.getRandom(90, 99) is
        // drawn and saved, so later calls that day return the same number.
        if (discount == 0) {
            discount = StringUtils.getRandom(90, 99);
            setDiscount(discount);
        }
        return discount;
    }

    //是否不同意
    public boolean getIsDisagree(){
        return sharedPreferences.getBoolean("isDisagree", false);
    }
    public void setIsDisagree(boolean isDisagree) {
        editor.putBoolean("isDisagree", isDisagree).commit();
    }

    /**
     * 已登录且未设置密码的情况，一天提示一次
     */
    public void setTodaySetPwd(){
        String today = DateUtils.getToday();
        editor.putBoolean(today + "_pwd_toast", true).commit();
    }

    public boolean getTodaySetPwd(){
        // Returns true when no prompt is due, that is when logged out or when the password is
        // already set. Otherwise it returns whether setTodaySetPwd marked today; that marker is
        // per day, not per account.
        if (isLogin()) {
            boolean userPwdStatus = getUserPwdStatus();
            if (!userPwdStatus) {
                String today = DateUtils.getToday();
                return sharedPreferences.getBoolean(today + "_pwd_toast", false);
            } else {
                return true;
            }
        }

        return true;
    }


    /**
     * Banner
     */
    public boolean isShowOneBanner(String big, int max) {
        // The counter under key big grows by one for each true result until it reaches max; with
        // max 3 the first three calls return true and the fourth returns false.
        int oldShow = sharedPreferences.getInt(big, 0);
        if (oldShow < max) {
            editor.putInt(big, oldShow + 1).commit();
            return true;
        } else {
            return false;
        }
    }

    public void clearAllBanner(String big, int max) {
        for (int i = 0; i < max; i++) {
            // Resets the keys made by appending 1 through max to big; big "b" with max 2 zeroes
            // "b1" and "b2".
            editor.putInt(big + (i + 1), 0).commit();
        }
    }

    /**
     * 判断是否显示弹窗
     */

    //是否已显示过紧急信息
    public boolean isShowUrgentInfo(String showTime) {
        // One flag per showTime value, set by setShowUrgentInfo.
        return sharedPreferences.getBoolean("isShowUrgentInfo" + showTime, false);
    }

    //练习答疑框的显示次数
    public void addShowPracticeTimes() {
        int showPracticeTimes = getShowPracticeTimes();
        editor.putInt("showPracticeTimes", showPracticeTimes + 1).commit();
    }

    public int getShowPracticeTimes() {
        return sharedPreferences.getInt("showPracticeTimes", 0);
    }

    public void setShowUrgentInfo(String time) {
        editor.putBoolean("isShowUrgentInfo" + time, true).commit();
    }

    //邀请好友弹窗按天记录
    public void setInviteFriendDialogTimes() {
        String today = DateUtils.getToday();
        // The date suffix makes the flag lapse when the day changes; the quit-VIP dialog flag
        // below works the same way.
        editor.putBoolean("inviteFriendDialogTimes" + today, true).commit();
    }

    public boolean getInviteFriendDialogTimes()  {
        String today = DateUtils.getToday();
        return sharedPreferences.getBoolean("inviteFriendDialogTimes" + today, false);
    }

    /**
     * 参数
     */
    public void setParams(String params) {
        editor.putString("params", params).commit();
    }

    public String getParams() {
        return sharedPreferences.getString("params", "");
    }

    /**
     * 退出vip弹窗每天一次
     */
    public boolean getShowQuitVipDialog() {
        String today = DateUtils.getToday();
        return sharedPreferences.getBoolean("quitVipDialog" + today, false);
    }
    public void setShowQuitVipDialog() {
        String today = DateUtils.getToday();
        editor.putBoolean("quitVipDialog" + today, true).commit();
    }


    public void setShowRewardDialog() {
        editor.putBoolean("showFirstRewardDialog", true).commit();
    }



    public boolean getShowRewardDialog() {
        return sharedPreferences.getBoolean("showFirstRewardDialog", false);
    }



    public String getTodayPeopleNumberDate() {
        // Date of the last day getTodayPeopleTest advanced the score.
        return sharedPreferences.getString("todayPeopleNumber", "");
    }
    public void setTodayPeopleNumberDate() {
        String today = DateUtils.getToday();
        editor.putString("todayPeopleNumber", today).commit();
    }


    public float getTodayPeopleTest() {
        String today = DateUtils.getToday();
        Random random = new Random();
        float todayPeopleTest;
        // Three cases. With no stored date, the value is seeded at 12.3 plus 0.1 to 0.3, giving
        // 12.4 to 12.6. With today's date stored, the saved value is returned unchanged. With an
        // older date, 0.1 to 0.3 is added once however many days passed, so a saved 12.5 becomes
        // 12.6 to 12.8, and today is stored.
        if (getTodayPeopleNumberDate().equals("")) {
            todayPeopleTest = 12.3f + (random.nextInt(3) + 1) * 0.1f;
            getInstance().setTodayPeopleNumberDate();
            getInstance().setTodayPeopleTestScore(todayPeopleTest);
            return todayPeopleTest;
        } else if (getTodayPeopleNumberDate().equals(today)) {
            return getTodayPeopleTestScore();
        } else {
            todayPeopleTest = getTodayPeopleTestScore() + (random.nextInt(3) + 1) * 0.1f;
            getInstance().setTodayPeopleNumberDate();
            getInstance().setTodayPeopleTestScore(todayPeopleTest);
            return todayPeopleTest;
        }
    }

    public int getEvaType() {
        return sharedPreferences.getInt("evaType", 0);
    }
    public void setEvaType(int evaType) {
        editor.putInt("evaType", evaType).commit();
    }

    public String getTestString() {
        return sharedPreferences.getString("testString", "");
    }
    public void setTestString(String testString) {
        editor.putString("testString", testString).commit();
    }

    public void setTodayPeopleTestScore(float score) {
        editor.putFloat("todayPeopleTestScore", score).commit();
    }
    public float getTodayPeopleTestScore() {
        // The 12.3 default matches the seed base used in getTodayPeopleTest.
        return sharedPreferences.getFloat("todayPeopleTestScore", 12.3f);
    }

    /**
     * 是否显示引导
     */
    public boolean isShowGuide(){
        return sharedPreferences.getBoolean("isShowGuide", false);
    }
    public void setShowGuide(boolean isShowGuide) {
        editor.putBoolean("isShowGuide", isShowGuide).commit();
    }

    /**
     * 推荐日期，满七天随机换一条推荐
     */
    public String getRecommendDate() {
        return sharedPreferences.getString("recommendDate", "");
    }
    public void setRecommendDate() {
        String today = DateUtils.getToday();
        editor.putString("recommendDate", today).commit();
    }

    public int getRecommendInfo() {
        // A new random index into the material list is chosen when no date is stored or when at
        // least seven whole days have passed; both the index and today are then saved. Otherwise
        // the saved index is returned. An empty list makes Random.nextInt throw
        // IllegalArgumentException.
        List<MandarinInformation> mandarinInformationList = MaterialUtils.getMandarinInformationList(context);
        DateUtils.getToday();
        if (getRecommendDate().equals("")) {
            Random random = new Random();
            int pos = random.nextInt(mandarinInformationList.size());
            setRecommendPos(pos);
            setRecommendDate();
            return pos;
        } else if (getTodayIntervalTime(getRecommendDate()) >= 7) {
            Random random = new Random();
            int pos = random.nextInt(mandarinInformationList.size());
            setRecommendPos(pos);
            setRecommendDate();
            return pos;
        } else {
            return getRecommendPos();
        }
    }
    public int getRecommendPos() {
        return sharedPreferences.getInt("recommendPos", 0);
    }

    public static int getTodayIntervalTime(String compareDate) {
        // A blank date counts as a gap of 0 days.
        if (Utils.isBlank(compareDate)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Today is formatted to yyyy-MM-dd and parsed back, so both dates come from the same
        // pattern.
        String format = dateFormat.format(new Date());
        return getIntervalTime(getDateFromString(format), getDateFromString(compareDate));
    }
    public void setRecommendPos(int pos) {
        editor.putInt("recommendPos", pos).commit();
    }

    public static Date getDateFromString(String dateStr){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            // Returns null when parsing fails; getIntervalTime turns a null into 0.
            date = formatter.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public static int getIntervalTime(Date endTime, Date startTime){
        if (endTime == null || startTime == null) {
            return 0;
        }
        Calendar startDate = Calendar.getInstance();
        startDate.setTime(startTime);
        startDate.set(Calendar.HOUR_OF_DAY, 0);
        startDate.set(Calendar.MINUTE, 0);
        startDate.set(Calendar.SECOND, 0);
        startDate.set(Calendar.MILLISECOND, 0);

        Calendar endDate = Calendar.getInstance();
        endDate.setTime(endTime);
        endDate.set(Calendar.HOUR_OF_DAY, 0);
        endDate.set(Calendar.MINUTE, 0);
        endDate.set(Calendar.SECOND, 0);
        endDate.set(Calendar.MILLISECOND, 0);

        // Both times are moved to local midnight, then the millisecond gap is divided by
        // 86,400,000 and truncated. A compareDate seven days before today gives 7, and a future
        // date gives a negative count.
        return (int) ((endDate.getTime().getTime() - startDate.getTime().getTime()) / (1000*3600*24));
    }

    //按手机号记录的评测次数
    public int getPhoneTestTimes(String phone) {
        // The key joins "nativeTimes" with the phone number, so each number has its own count.
        return sharedPreferences.getInt("nativeTimes" + phone, 0);
    }

    public void setPhoneTestTimes(String phone, int times) {
        editor.putInt("nativeTimes" + phone, times).commit();
    }

    /**
     * 临时记录
     */
    public void setTempString(List<XsResult.ResultBean> resultBean) {
        // Serialized to a JSON array string with fastjson; getTempString returns it as stored, ""
        // when unset.
        String s = JSON.toJSONString(resultBean);
        editor.putString("tempString", s).commit();
    }
    public String getTempString() {
        return sharedPreferences.getString("tempString", "");
    }

    /**
     * 是否邀请过好友
     */
    public void setInviteFriend(boolean isInvite) {
        editor.putBoolean("inviteFriend", isInvite).commit();
    }
    public boolean getInviteFriend() {
        return sharedPreferences.getBoolean("inviteFriend", false);
    }
}
