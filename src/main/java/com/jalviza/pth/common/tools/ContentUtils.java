/*
 * Static helpers for the test-result screens. They map a score to a rank position and, through
 * parallel arrays, to its text, icon and appraisal, and they give the time limit of each question.
 * They also turn per-question results from two scoring engines into weighted composite and display
 * scores, build advice strings and send the paid-test consumption request. Most of the score math
 * goes through the private weighted helper, which gives question i the weight i+1.
 */
package com.jalviza.pth.common.tools;

import android.content.Context;
import android.widget.ImageView;

import com.jalviza.pth.R;
import com.jalviza.pth.common.base.BaseSettingSp;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.model.pay.VipBean;
import com.jalviza.pth.model.test.XsResult;
import com.jalviza.pth.ui.profile.utils.ProfileUtils;
import com.jalviza.pth.ui.xunfei.Result;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 测试内容与评分相关的文案、等级、时长和分项分数计算。
 * 等级位置 0..6 = 无等级、三乙、三甲、二乙、二甲、一乙、一甲（同 RankHistogramView）。
 */
public class ContentUtils {

    // Salt mixed into the request signature (same as the other account requests)
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";

    /**
     * Lower bounds of the seven rank positions. RANK_TEXT, RANK_SIM_TEXT, RANK_IMG and APPRAISE
     * are indexed by the same position and must all stay seven long.
     */
    private static final float[] RANK_MIN = {0f, 60f, 70f, 80f, 87f, 92f, 97f};
    private static final String[] RANK_TEXT = {"无等级", "三级乙等", "三级甲等", "二级乙等", "二级甲等", "一级乙等", "一级甲等"};
    private static final String[] RANK_SIM_TEXT = {"无", "三乙", "三甲", "二乙", "二甲", "一乙", "一甲"};
    private static final int[] RANK_IMG = {R.mipmap.rank_level_0, R.mipmap.rank_level_1, R.mipmap.rank_level_2,
            R.mipmap.rank_level_3, R.mipmap.rank_level_4, R.mipmap.rank_level_5, R.mipmap.rank_level_6};

    /**
     * 等级评语，comments[pos - 2]，pos 2..5 各三条，pos 6 两条
     */
    public static String[][] comments = {
            {"声韵调发音失误较多", "难点音失误超出常见范围", "方音较明显，语调不够自然"},
            {"个别调值不够准确", "声韵母发音有不到位现象", "难点音失误较多，方音不明显"},
            {"声韵调发音基本标准", "语调自然，表达流畅", "少数难点音有时出现失误"},
            {"声韵调发音标准", "语调自然，表达流畅", "偶有字音、字调失误"},
            {"语音标准，语调自然", "表达流畅，几乎没有失误"}
    };

    private static final String[] APPRAISE = {
            "还需多加练习，先从声母、韵母和声调的基本发音练起吧！",
            "离三级甲等只差一步，坚持练习一定能提升！",
            "基础不错，重点攻克难点音，向二级迈进！",
            "已达二级乙等水平，继续纠正方音，冲击二级甲等！",
            "发音基本标准，继续加油，一级就在眼前！",
            "非常优秀，离一级甲等只差一点点！",
            "发音标准，表达流畅，太棒了！"
    };

    // 结果页小贴士：1 整套测试，2 单音节，3 多音节，4 短文，5 命题说话，6 重难点
    private static final String[] NOTICE_TITLE = {
            "测试小贴士", "整套测试小贴士", "单音节字词小贴士", "多音节词语小贴士",
            "朗读短文小贴士", "命题说话小贴士", "重难点练习小贴士"
    };
    /**
     * Parallel to NOTICE_TITLE; entry 0 is the general tip that out-of-range types fall back to.
     */
    private static final String[] NOTICE_CONTENT = {
            "测试时保持环境安静，嘴巴与话筒保持适当距离，吐字清晰，语速适中。",
            "本次分数为系统预估，仅供参考。正式考试中第一至第三题按字音、字调、语流评分，命题说话由测试员评定，平时多练习说满3分钟。",
            "单音节字词要读准声母、韵母和声调，每个字读完整，上声字要读全调，字与字之间稍作停顿，不要拖音。",
            "多音节词语注意轻声、儿化和上声变调，词语内部连读自然，词与词之间稍作停顿。",
            "朗读短文不要添字、漏字、改字，注意音变和停连，语速适中，读出语气和感情。",
            "命题说话要围绕话题说满3分钟，用词规范，语句连贯，避免背稿腔和长时间停顿。",
            "重难点练习要反复对比容易混淆的声母、韵母，先听准再读准，逐个攻克。"
    };

    public static int getPosByScore(float score) {
        // Scans from the highest bound down and returns the first one reached. Bound 0 is never
        // tested, so anything under 60, negatives and NaN included, gives 0. Example: 87 → 4
        // (二级甲等), while 86.9 → 3.
        for (int i = RANK_MIN.length - 1; i > 0; i--) {
            if (score >= RANK_MIN[i]) {
                return i;
            }
        }
        return 0;
    }

    public static String getRankTextByScore(float score) {
        return RANK_TEXT[getPosByScore(score)];
    }

    public static String getSimRankTextByScore(float score) {
        return RANK_SIM_TEXT[getPosByScore(score)];
    }

    /**
     * 等级图片，每个等级一张
     */
    public static void setRankImg(float score, ImageView imageView) {
        imageView.setImageResource(RANK_IMG[getPosByScore(score)]);
    }

    public static String getAppraise(float score) {
        return APPRAISE[getPosByScore(score)];
    }

    /**
     * 各题限时（秒）：0 单音节 3.5 分钟，1 多音节 2.5 分钟，2 短文 4 分钟，3 命题说话 3 分钟
     */
    public static int getTestTime(int pos) {
        // Any pos other than 0..2, negatives included, gets the 180 seconds of topic speaking.
        switch (pos) {
            case 0:
                return 210;
            case 1:
                return 150;
            case 2:
                return 240;
            default:
                return 180;
        }
    }

    /**
     * 极速版限时（秒）：字词只测一半，时间减半；短文与命题说话不变
     */
    public static int getQuicklyTestTime(int pos) {
        // 105 and 75 are exactly half of 210 and 150.
        switch (pos) {
            case 0:
                return 105;
            case 1:
                return 75;
            default:
                return getTestTime(pos);
        }
    }

    public static String getTv(int time) {
        // Pads to two digits for mm:ss display: 5 → "05", 12 → "12".
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    public static String getNumberByPos(int pos) {
        // Turns a 0-based index into a 1-based two-digit label: 0 → "01".
        return getTv(pos + 1);
    }

    public static int getRandomTeacherIcon() {
        // A fresh Random on each call; either picture comes with even odds.
        return new Random().nextBoolean() ? R.mipmap.report_case_teacher_f : R.mipmap.report_case_teacher_m2;
    }

    public static String getTestNoticeTitle(int type) {
        return NOTICE_TITLE[type >= 0 && type < NOTICE_TITLE.length ? type : 0];
    }

    public static String getTestNoticeContent(int type) {
        return NOTICE_CONTENT[type >= 0 && type < NOTICE_CONTENT.length ? type : 0];
    }

    /**
     * 讯飞总分的校准加分：分数越低加得越多，加分后不超过 100，未作答（0 分）不加
     */
    public static float getTotalScoreAdd(float score) {
        // Zero or negative means nothing was scored, and 100 or above leaves no room, so neither
        // gets a bonus.
        if (score <= 0 || score >= 100) {
            return 0;
        }
        // Adds a tenth of the gap to 100: 80 → +2 (82), 40 → +6 (46). Since score is below 100,
        // the sum stays below 100.
        return (100 - score) * 0.1f;
    }

    /**
     * 命题说话预估分（0..100，讯飞）：由三题朗读的总分（按 10/20/30 加权）与流畅度推算
     */
    public static float getTopicScore(List<Result> list) {
        // Only the first three results count; with fewer, weighted uses only the weights present.
        int n = Math.min(3, list.size());
        float[] read = new float[n];
        float[] fluency = new float[n];
        for (int i = 0; i < n; i++) {
            read[i] = list.get(i).getTotal_score();
            fluency[i] = list.get(i).getFluency_score();
        }
        // Reading scores keep zeros, so an unread question pulls the mean down, while fluency
        // ignores them. Example: totals 80, 70, 90 and fluency 60, 0, 90 give read (80+140+270)/6
        // ≈ 81.67 and fluency (60+270)/4 = 82.5. The result is ≈ 81.67×0.7 + 82.5×0.3 ≈ 81.92.
        return topic(weighted(read, true), weighted(fluency, false));
    }

    /**
     * 命题说话预估分（0..100，先声）：各题 accuracy 乘以对应系数后按 10/20/30 加权，结合流畅度，
     * 再乘以命题说话系数 ratios[3]
     */
    public static float getHaiNanXsTopicScore(List<XsResult.ResultBean> list, List<Float> ratios) {
        int n = Math.min(3, list.size());
        float[] read = new float[n];
        float[] fluency = new float[n];
        for (int i = 0; i < n; i++) {
            // Each accuracy is scaled by its question's ratio (1 when absent) and capped at 100
            // before weighting.
            read[i] = Math.min(100f, list.get(i).getAccuracy() * ratio(ratios, i));
            fluency[i] = list.get(i).getFluency();
        }
        // Entry 3 of ratios scales the combined score last, and the result is again capped at 100.
        return Math.min(100f, topic(weighted(read, true), weighted(fluency, false)) * ratio(ratios, 3));
    }

    /**
     * 讯飞分项：1 流畅度，2 完整度，3 声韵，4 声调（取自各题结果），5 声母，6 韵母（取自 scoreList）
     */
    public static float getOtherScore(List<Result> list, int type, List<Float> scoreList) {
        // Types 5, 6 and any value outside 1..4 average scoreList instead of the per-question
        // results; a null scoreList yields 0.
        if (type < 1 || type > 4) {
            return Math.min(100f, weighted(toArray(scoreList), false));
        }
        int n = Math.min(3, list.size());
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            Result result = list.get(i);
            switch (type) {
                case 1:
                    values[i] = result.getFluency_score();
                    break;
                case 2:
                    values[i] = result.getIntegrity_score();
                    break;
                case 3:
                    values[i] = result.getPhone_score();
                    break;
                default:
                    values[i] = result.getTone_score();
                    break;
            }
        }
        return weighted(values, false);
    }

    /**
     * 先声分项：1 流畅度，2 完整度，4 声调（取自各题结果），3 声韵，5 声母，6 韵母（取自 scoreList）
     */
    public static float getXsOtherScore(List<XsResult.ResultBean> list, int type, List<Float> scoreList) {
        // Unlike getOtherScore, type 3 also comes from scoreList here, as do 5, 6 and any other
        // value.
        if (type != 1 && type != 2 && type != 4) {
            return Math.min(100f, weighted(toArray(scoreList), false));
        }
        int n = Math.min(3, list.size());
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            XsResult.ResultBean result = list.get(i);
            switch (type) {
                case 1:
                    values[i] = result.getFluency();
                    break;
                case 2:
                    values[i] = result.getIntegrity();
                    break;
                default:
                    values[i] = result.getTone();
                    break;
            }
        }
        return weighted(values, false);
    }

    /**
     * 流畅度、完整度的展示分：把与满分的差距缩小三成（0 分仍为 0）
     */
    public static float getFluencyScoreOptimize(Float score) {
        return optimize(score, 0.7f);
    }

    /**
     * 声母、韵母、声调的展示分：把与满分的差距缩小两成（0 分仍为 0）
     */
    public static float getPhoneScoreOptimize(Float score) {
        return optimize(score, 0.8f);
    }

    public static String getShengAdvice(Float score) {
        // Each advice method returns "" for null or for 85 and above. Otherwise it returns items
        // of the form "title@content" joined by "#", and scores below 70 get the stronger wording.
        if (score == null || score >= 85) {
            return "";
        }
        if (score < 70) {
            return "声母发音@声母失误较多，重点分清平翘舌音 z c s 与 zh ch sh，以及鼻音 n 与边音 l，先听示范再对着镜子练习舌位。"
                    + "#声母发音@不少声母发音部位不准，建议从声母表逐个练起，注意 f 与 h、r 与 l 的区别，读准后再练词语。";
        }
        return "声母发音@声母基本正确，个别字仍有平翘舌或鼻边音混读，可针对推荐的声母反复练习。"
                + "#声母发音@声母整体不错，注意送气音 p t k q ch c 要送足气，与不送气音区分开。";
    }

    public static String getYunAdvice(Float score) {
        if (score == null || score >= 85) {
            return "";
        }
        if (score < 70) {
            return "韵母发音@韵母失误较多，重点分清前鼻音 an en in 与后鼻音 ang eng ing，归音要到位。"
                    + "#韵母发音@复韵母动程不够，ai ei ao ou 等要读出由一个元音滑向另一个元音的过程，不要读成单元音。";
        }
        return "韵母发音@韵母基本正确，个别前后鼻音和圆唇音仍需注意，可针对推荐的韵母反复练习。"
                + "#韵母发音@韵母整体不错，注意 ü 的圆唇和 e 的舌位，口形要到位。";
    }

    public static String getToneAdvice(Float score) {
        if (score == null || score >= 85) {
            return "";
        }
        if (score < 70) {
            return "声调@声调失误较多，建议按“阴阳上去”四声反复练习调值 55、35、214、51，上声要读完整。"
                    + "#声调@调值不够准确，阳平要扬上去，去声要降到底，可先练单字再练词语中的变调。";
        }
        return "声调@声调基本正确，注意上声的变调和轻声的读法，调值再饱满一些会更好。";
    }

    public static String getFluencyAdvice(Float score) {
        if (score == null || score >= 85) {
            return "";
        }
        // Fluency and integrity have a single band: any score under 85 gets the same text.
        return "流畅度@朗读时有停顿或回读，建议先熟悉文本，按意群停连，保持均匀的语速。"
                + "#流畅度@语流不够连贯，多练习整句朗读，注意句中不要随意断开，读错了也不要回读。";
    }

    public static String getIntegrity(Float score) {
        if (score == null || score >= 85) {
            return "";
        }
        return "完整度@有漏读或添读的情况，朗读时要逐字看清，不要跳字、加字，读完整篇再提交。";
    }

    /**
     * 整体建议，格式 "标题@内容"
     */
    public static String getWholeAdvice(float score) {
        // The bands 92, 70 and 50 differ from the rank bounds in RANK_MIN; scores under 50 get the
        // low-score text.
        if (score >= 92) {
            return "整体评价@你的普通话已经非常标准，语音准确，表达流畅。保持练习节奏，多练命题说话，争取一级甲等！";
        } else if (score >= 70) {
            return "整体评价@你的普通话基础良好，针对下方的声韵调建议逐项练习，成绩还能再上一个台阶。";
        } else if (score >= 50) {
            return "整体评价@你的普通话还有较大提升空间，建议从声母、韵母和声调的基础发音开始系统练习，再进行整套测试。";
        }
        return "整体评价@本次得分较低，可能是没有读完或环境太吵。请在安静的环境中认真读完每一题，再参考建议进行练习。";
    }

    public static List<VipBean> getVipBean() {
        String[][] data = {
                {"无限次模拟测试", "开通会员后整套模拟测试不限次数，随时检验学习效果。"},
                {"完整测试报告", "查看声母、韵母、声调、流畅度等分项分析与改进建议。"},
                {"考场模式", "还原真实考场流程，提前熟悉考试节奏。"},
                {"发音纠错推荐", "根据测试结果推荐薄弱的声母韵母，配合示范音视频练习。"}
        };
        // Icons parallel to data; both arrays must keep the same length, four here.
        int[] res = {R.mipmap.paper_ic_unlock, R.mipmap.report_img_rate, R.mipmap.paper_erom, R.mipmap.report_img_good};
        List<VipBean> list = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            VipBean bean = new VipBean();
            bean.setTitle(data[i][0]);
            bean.setDes(data[i][1]);
            bean.setVipRes(res[i]);
            list.add(bean);
        }
        return list;
    }

    /**
     * （普通话测试专用）申请扣费：扣除 cost 次免费测试，成功后刷新用户信息
     */
    public static void consumeTimes(Context context, int cost) {
        // One timestamp value is used both in the signature and as a request parameter.
        final long timeStamp = System.currentTimeMillis();
        String userId = BaseSettingSp.getInstance().getUserId();
        String wholeMd5 = "";
        try {
            // The signature is the MD5 of userId, the salt and the timestamp, concatenated in that
            // order.
            wholeMd5 = MD5Utils.md5Encode(userId + SIGN_SALT + timeStamp);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // handleNoDataResult is used because the call carries no payload; on success
        // ProfileUtils.getUser is called to refresh the user info.
        NetWorkManager.getRequest().consume(userId, cost, timeStamp, wholeMd5)
                .compose(ResponseTransformer.handleNoDataResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> ProfileUtils.getUser(), throwable -> {

                });
    }

    private static float topic(float read, float fluency) {
        // When fluency is 0 (no usable fluency score), the reading score stands alone; otherwise
        // the mix is 70/30. The result is clamped to 0..100.
        float base = fluency > 0 ? read * 0.7f + fluency * 0.3f : read;
        return Math.max(0f, Math.min(100f, base));
    }

    private static float ratio(List<Float> ratios, int i) {
        // Falls back to 1, meaning no scaling, when ratios is null, too short or holds null at i.
        return ratios != null && i < ratios.size() && ratios.get(i) != null ? ratios.get(i) : 1f;
    }

    private static float optimize(Float score, float keep) {
        // Null, NaN and non-positive scores give 0, so an unscored item does not get a raised
        // display value.
        if (score == null || Float.isNaN(score) || score <= 0) {
            return 0;
        }
        // Shrinks the gap to 100 by the keep factor: 60 with 0.7 → 100 − 40×0.7 = 72, and with 0.8
        // → 68. Scores over 100 are capped.
        return Math.min(100f, 100 - (100 - score) * keep);
    }

    private static float[] toArray(List<Float> list) {
        float[] values = new float[list == null ? 0 : list.size()];
        for (int i = 0; i < values.length; i++) {
            Float v = list.get(i);
            // Null entries become NaN, so weighted skips them while the remaining entries keep
            // their positions and weights.
            values[i] = v == null ? Float.NaN : v;
        }
        return values;
    }

    /**
     * 按题目分值 10/20/30 加权平均（第 i 题权重 i+1）；跳过 NaN，keepZero 为 false 时也跳过 0 和负数
     */
    private static float weighted(float[] values, boolean keepZero) {
        float sum = 0;
        float weight = 0;
        for (int i = 0; i < values.length; i++) {
            float v = values[i];
            // Infinite values are skipped like NaN; with keepZero false, 0 and negatives are
            // skipped too.
            if (Float.isNaN(v) || Float.isInfinite(v) || (!keepZero && v <= 0)) {
                continue;
            }
            // The weight is position + 1, so a longer scoreList goes on with weights 4, 5 and so
            // on. Example: [NaN, 80, 90] → (160 + 270) / 5 = 86.
            sum += v * (i + 1);
            weight += i + 1;
        }
        // If nothing was counted, because the input was empty or everything was skipped, this
        // gives 0 rather than dividing by zero.
        return weight == 0 ? 0 : sum / weight;
    }
}
