package com.jalviza.pth.common.constant;

import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.WordUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide constants: cache directories, the paper titles and the names of the initials, finals
 * and tones (keys of MaterialUtils.getVowelListMap).
 */
public class AppConfig {

    //参考音频(练习材料 mp3)缓存目录
    public static String practiceFile = FileTools.getBasePath() + "/practice/";
    //测评录音目录，与 TestPresenter/SingleTestPresenter 转换出的 mp3 同目录
    public static String uploadTestFile = FileTools.getBasePath() + "/test/";

    //真题测试卷标题，下标即 paperNo (0..29)
    public static List<String> paperList = new ArrayList<>();

    static {
        for (int i = 0; i < 30; i++) {
            paperList.add("真题测试卷" + WordUtils.getNumber(i + 1));
        }
    }

    //声母
    public static String[] shengVowels = {"b", "p", "m", "f", "d", "t", "n", "l", "g", "k", "h",
            "j", "q", "x", "zh", "ch", "sh", "r", "z", "c", "s"};

    //韵母
    public static String[] yunVowels = {"a", "o", "e", "ê", "i", "u", "ü", "-i(前)", "-i(后)", "er",
            "ai", "ei", "ao", "ou", "ia", "ie", "ua", "uo", "üe", "iao", "iou", "uai", "uei",
            "an", "ian", "uan", "üan", "en", "in", "uen", "ün",
            "ang", "iang", "uang", "eng", "ing", "ueng", "ong", "iong"};

    //声调
    public static String[] toneVowels = {"第一声", "第二声", "第三声", "第四声"};
}
