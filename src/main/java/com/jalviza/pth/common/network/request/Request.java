/*
 * Declares the Retrofit HTTP endpoints the app calls for accounts, verification codes, passwords,
 * orders, test and practice records, special practice scores, online configuration, card
 * activation, group rewards and raw file downloads. Each method returns an RxJava Observable, and
 * the HTTP call runs when a caller subscribes to it. Most calls send a timeStamp and token beside
 * their own fields, and many also send an organizationId. Results wrapped in Response<T> can be
 * passed through ResponseTransformer.handleResult to unwrap the data when errorCode is 0. Bare
 * types such as BaseResult, LoginResult or MandarinGroupTestCountEntity come back exactly as
 * parsed, so callers check their status themselves.
 */
package com.jalviza.pth.common.network.request;

import com.jalviza.pth.common.network.response.Response;
import com.jalviza.pth.model.practice.MandarinTestPractice;
import com.jalviza.pth.model.practice.SpecialData;
import com.jalviza.pth.model.practice.WarrantEntity;
import com.jalviza.pth.model.profile.BaseResult;
import com.jalviza.pth.model.profile.CheckRegResult;
import com.jalviza.pth.model.profile.LoginResult;
import com.jalviza.pth.model.profile.MaterialFeedback;
import com.jalviza.pth.model.profile.PFAppConfig;
import com.jalviza.pth.model.profile.RegisterResult;
import com.jalviza.pth.model.profile.UserEntity;
import com.jalviza.pth.model.test.MandarinGroupTestCountEntity;
import com.jalviza.pth.model.test.MandarinTestInviteGroup;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.MandarinTestReport;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface Request {

     /**
     * 获取用户信息
     *
     * @param uuid
     * @param token
     * @return
     */
    @GET("OrganizationTest/accounts/queryUser")
    Observable<Response<UserEntity>> getUser(@Query("uuid") String uuid,
                                             @Query("timeStamp") long timeStamp,
                                             @Query("token") String token,
                                             @Query("organizationId") String organizationId);

    /**
     * 检查用户名
     *
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/checkReg")
    Observable<CheckRegResult> checkReg(@Field("phoneNumber") String phoneNumber, @Field("timeStamp") long
            timeStamp, @Field("token") String token, @Field("organizationId") String organizationId);

    /**
     * 单点登录
     *
     * @param uuid
     * @param deviceId
     * @param timeStamp
     * @param token
     * @return
     */
    @GET("OrganizationTest/accounts/sso")
    Observable<BaseResult> SSO(@Query("uuid") String uuid, @Query("deviceId") String deviceId, @Query(
            "timeStamp") long timeStamp, @Query("token") String token);

    /**
     * 登录
     *
     * @param deviceId    设备id
     * @param phoneNumber 手机号
     * @param type        登录类型 1: 验证码登录 2: 密码登录
     * @param password
     * @param code        验证码
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/login")
    Observable<LoginResult> login(@Field("deviceId") String deviceId,
                                              @Field("phoneNumber") String phoneNumber,
                                              @Field("type") int type,
                                              @Field("password") String password,
                                              @Field("code") String code,
                                              @Field("timeStamp") long timeStamp,
                                              @Field("token") String token,
                                              @Field("organizationId") String organizationId);

    /**
     * 注册第一步
     *
     * @param deviceId    设备id
     * @param phoneNumber 手机号
     * @param appId       产品唯一性标识
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/register")
    Observable<RegisterResult> register(@Field("deviceId") String deviceId,
                                                    @Field("phoneNumber") String phoneNumber,
                                                    @Field("appId") String appId,
                                                    @Field("organizationId")  String organizationId,
                                                    @Field("timeStamp") long timeStamp,
                                                    @Field("token") String token);

    /**
     * 注册第二步
     *
     * @param phoneNumber
     * @param password
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/registerPassword")
    Observable<BaseResult> setPwd(@Field("phoneNumber") String phoneNumber,
                                  @Field("password") String password,
                                  @Field("timeStamp") long timeStamp,
                                  @Field("token") String token,
                                  @Field("organizationId") String organizationId);

    /**
     * 账号注销
     *
     * @param phoneNumber 手机号
     * @param password    密码
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/logOff")
    Observable<BaseResult> accountLogout(@Field("phoneNumber") String phoneNumber,
                                         @Field("password") String password,
                                         @Field("timeStamp") long timeStamp,
                                         @Field("token") String token,
                                         @Field("organizationId") String organizationId);

    /**
     * 更改用户名
     *
     * @param phoneNumber
     * @param newName
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/changeName")
    Observable<BaseResult> changeName(@Field("phoneNumber") String phoneNumber,
                                      @Field("newName") String newName,
                                      @Field("timeStamp") long timeStamp,
                                      @Field("token") String token,
                                      @Field("organizationId") String organizationId);

    /**
     * 更改手机号
     *
     * @param oldPhoneNumber
     * @param newPhoneNumber
     * @param code
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/changePhone")
    Observable<BaseResult> changePhone(@Field("oldPhoneNumber") String oldPhoneNumber,
                                      @Field("newPhoneNumber") String newPhoneNumber,
                                      @Field("code") String code,
                                      @Field("timeStamp") long timeStamp,
                                      @Field("token") String token,
                                      @Field("organizationId") String organizationId);

    /**
     * 获取验证码
     *
     * @param type        验证码类别 1: 登录验证码，2: 注册验证码，3: 修改密码, 4:数据修改
     * @param phoneNumber 手机号
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/verificationCode")
    Observable<BaseResult> getCode(@Field("type") int type,
                                    @Field("phoneNumber") String phoneNumber,
                                    @Field("timeStamp") long timeStamp,
                                    @Field("token") String token);

    /**
     * 校验验证码
     *
     * @param type        验证码类别 1: 登录验证码，2: 注册验证码，3: 修改密码, 4:数据修改
     * @param code        验证码
     * @param phoneNumber 手机号
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/verify")
    Observable<BaseResult> verieyCode(@Field("type") int type,
                                      @Field("code") String code,
                                      @Field("phoneNumber") String phoneNumber,
                                      @Field("timeStamp") long timeStamp,
                                      @Field("token") String token);

    /**
     * 修改密码
     *
     * @param phoneNumber 手机号
     * @param editType    修改类型 1: 重置密码 2: 修改密码
     * @param newPassword
     * @param code        验证码
     * @param oldPassword
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/modifyPassword")
    Observable<BaseResult> modifyPassword(@Field("phoneNumber") String phoneNumber,
                                          @Field("editType") int editType,
                                          @Field("newPassword") String newPassword,
                                          @Field("code") String code,
                                          @Field("oldPassword") String oldPassword,
                                          @Field("timeStamp") long timeStamp,
                                          @Field("token") String token,
                                          @Field("organizationId") String organizationId);

    /**
     * 更改地址
     *
     * @param uuid
     * @param area
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/changeArea")
    Observable<Response<String>> changeArea(@Field("uuid") String uuid,
                                            @Field("area") String area,
                                            @Field("timeStamp") long timeStamp,
                                            @Field("token") String token);

    /**
     * 校验订单
     *
     * @param productId 产品id
     * @param phoneNumber
     * @param orderNo
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("Payment/orderState")
    Observable<Response<String>> checkOrder(@Field("productId") String productId,
                                            @Field("phoneNumber") String phoneNumber,
                                            @Field("orderNo") String orderNo,
                                            @Field("timeStamp") long timeStamp,
                                            @Field("token") String token);

    /**
     * 测试历史记录
     *
     * @param uuid
     * @return
     */
    @GET("Organization/Records/history")
    Observable<Response<List<MandarinTestRecord>>> getHistory(@Query("uuid") String uuid,
                                                                  @Query("timeStamp") long timeStamp,
                                                                  @Query("token") String token
    );

    /**
     * 测试结果报告
     *
     * @param uuid
     * @return
     */
    @GET("Organization/Records/report")
    Observable<Response<MandarinTestReport>> getMandarinTestReport(@Query("uuid") String uuid,
                                                                       @Query("timeStamp") long timeStamp,
                                                                       @Query("token") String token
    );

    /**
     * 练习记录
     *
     * @param uuid
     * @return
     */
    @GET("Organization/Records/practice")
    Observable<Response<List<MandarinTestPractice>>> getPractice(@Query("uuid") String uuid,
                                                                     @Query("timeStamp") long timeStamp,
                                                                     @Query("token") String token
    );

    /**
     * 获取授权信息
     *
     * @param userId
     * @return
     */
    @GET("SSound/auth")
    Observable<WarrantEntity> auth(@Query("userId") String userId);


    /**
     * 下载音频
     *
     * @param versionNum
     * @return
     */
    @GET
    Observable<ResponseBody> downloadMp3Url(@Url String versionNum);

    /**
     * 下载视频
     *
     * @param versionNum
     * @return
     */
    @GET
    Observable<ResponseBody> downloadMp4Url(@Url String versionNum);

    @GET
    Observable<ResponseBody> downloadFileUrl(@Url String url);

    /**
     * 获取在线配置
     *
     * @param appId
     * @return
     */
    @GET("onlineConfigs/query")
    Observable<Response<List<PFAppConfig>>> getOnlineParameter(@Query("appId") String appId,
                                                               @Query("timeStamp") long timeStamp,
                                                               @Query("token") String token);

    /**
     * 激活
     *
     * @param cardNo
     * @param appId
     * @return
     */
    @FormUrlEncoded
    @POST("Members/activeTemp")
    Observable<BaseResult> activeNormal(@Field("cardNo") String cardNo,
                                        @Field("appId") String appId,
                                        @Field("phoneNumber") String phoneNumber,
                                        @Field("organizationId")  String organizationId,
                                        @Field("deviceId") String deviceId,
                                        @Field("timeStamp") long timeStamp,
                                        @Field("token") String token);

    /**
     * （普通话测试专用）申请扣费
     *
     * @param uuid
     * @param cost
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/consume")
    Observable<Response<String>> consume(@Field("uuid") String uuid,
                                         @Field("cost") int cost,
                                         @Field("timeStamp") long timeStamp,
                                         @Field("token") String token);

    /**
     * （普通话测试专用）
     *
     * @param materialFeedback
     * @return
     */
    @POST("Feedback/material")
    Observable<BaseResult> feedbackMaterial(@Body MaterialFeedback materialFeedback);

    /**
     * （普通话测试专用）
     *
     * @param phoneNumber
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/createGroup")
    Observable<Response<String>> createGroup(@Field("phoneNumber") String phoneNumber,
                                            @Field("timeStamp") long timeStamp,
                                            @Field("token") String token);

    /**
     * （普通话测试专用）
     *
     * @param groupId
     * @return
     */
    @GET("OrganizationTest/accounts/groupState")
    Observable<Response<MandarinTestInviteGroup>> groupState(@Query("phoneNumber") String phoneNumber,
                                                              @Query("groupId") int groupId,
                                                              @Query("timeStamp") long timeStamp,
                                                              @Query("token") String token);

    /**
     * 领取加入奖励（普通话测试专用）
     *
     * @param uuid
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/receiveJoinAward")
    Observable<MandarinGroupTestCountEntity> receiveJoinAward(@Field("uuid") String uuid,
                                                             @Field("timeStamp") long timeStamp,
                                                             @Field("token") String token);

    /**
     * Posts one special practice score to the same path as specialRecord2, but sends score as a
     * String. The form value is therefore exactly the text the caller passes, for example "85.5"
     * or "90". Because the result is a bare BaseResult, it does not go through
     * ResponseTransformer.
     */
    @FormUrlEncoded
    @POST("Organization/Records/Special/record")
    Observable<BaseResult> specialRecord(@Field("uuid") String uuid, @Field("specialType") int specialType,
                                             @Field("specialNo") int specialNo, @Field("score") String score,
                                             @Field("timeStamp") long timeStamp,
                                             @Field("token") String token);
    /**
     * Same endpoint and fields as specialRecord, but score is a float. Retrofit turns it into text
     * with its default toString conversion, so 85.5f is sent as "85.5" and 90f as "90.0". When the
     * server needs a particular format, use specialRecord with a preformatted string.
     */
    @FormUrlEncoded
    @POST("Organization/Records/Special/record")
    Observable<BaseResult> specialRecord2(@Field("uuid") String uuid, @Field("specialType") int
            specialType,
                                          @Field("specialNo") int specialNo, @Field("score") float score,
                                          @Field("timeStamp") long timeStamp,
                                          @Field("token") String token);

    /**
     * Fetches the saved special practice records of one user for one specialType as a Response
     * envelope. Passing the result through ResponseTransformer.handleResult yields the
     * List<SpecialData> when errorCode is 0, and an ApiException with the server's code and
     * message otherwise.
     */
    @GET("Organization/Records/Special/query")
    Observable<Response<List<SpecialData>>> querySpecial(@Query("uuid") String uuid,
                                                          @Query("specialType") int specialType,
                                                          @Query("timeStamp") long timeStamp,
                                                          @Query("token") String token);

    /**
     * 领取评论奖励 普通话测试专用
     *
     * @param phoneNumber
     * @param uuid
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/receiveCommentAward")
    Observable<Response<Integer>> receiveCommentAward(@Field("phoneNumber") String phoneNumber,
                                                  @Field("uuid") String uuid,
                                                  @Field("timeStamp") long timeStamp,
                                                  @Field("token") String token);


    /**
     * 领取群奖励 普通话测试专用
     *
     * @param uuid
     * @param groupId
     * @param timeStamp
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("OrganizationTest/accounts/receiveGroupAward")
    Observable<MandarinGroupTestCountEntity> receiveGroupAward(@Field("uuid") String uuid,
                                                                @Field("groupId") int groupId,
                                                                @Field("timeStamp") long timeStamp,
                                                                @Field("token") String token);

    /**
     * 普通话测试专用
     *
     * @param mandarinTestRecord
     * @return
     */
    @POST("Organization/Records/upload")
    Observable<Response<String>> uploadResult(@Body MandarinTestRecord mandarinTestRecord);
}
