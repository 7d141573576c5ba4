/*
 * Loads practice and test material from JSON assets with Gson and caches each result in a static
 * field. After one successful read, a file is not parsed again in the process, except the
 * difficult-point list. The caching getters are synchronized on the class, so two threads cannot
 * parse the same file at once. A failed read leaves its field null, so the next call tries the
 * file again.
 */
package com.jalviza.pth.common.tools;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalviza.pth.model.practice.BaseDataEntity;
import com.jalviza.pth.model.practice.BaseSingleDataEntity;
import com.jalviza.pth.model.practice.SpecialDataEntity;
import com.jalviza.pth.model.practice.VowelClassify;
import com.jalviza.pth.model.practice.VowelEntity;
import com.jalviza.pth.model.test.DifficultPoint;
import com.jalviza.pth.model.test.MandarinInformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * 练习/测试材料：reads the JSON files under assets/material/ once and keeps them in memory.
 * The lists are shared: callers that trim entries in place change the cached copy.
 * A file that cannot be read gives null.
 */
public class MaterialUtils {

    private static final String DIR = "material/";

    private static BaseDataEntity baseDataEntity;
    private static BaseSingleDataEntity baseSingleDataEntity;
    private static SpecialDataEntity specialDataEntity;
    private static Map<String, List<VowelClassify>> vowelClassListMap;
    private static Map<String, VowelEntity> vowelListMap;
    private static List<MandarinInformation> mandarinInformationList;

    /**
     * 30 套真题，每个列表按试卷下标 0..29
     */
    public static synchronized BaseDataEntity getBaseData(Context context) {
        if (baseDataEntity == null) {
            baseDataEntity = read(context, "base_data.json", BaseDataEntity.class);
        }
        return baseDataEntity;
    }

    /**
     * 单项练习：单音节、多音节、短文、命题说话
     */
    public static synchronized BaseSingleDataEntity getSingleBaseData(Context context) {
        if (baseSingleDataEntity == null) {
            baseSingleDataEntity = read(context, "single_data.json", BaseSingleDataEntity.class);
        }
        return baseSingleDataEntity;
    }

    /**
     * 难点词语，顺序与 getDifficultPointList 一致
     */
    public static synchronized SpecialDataEntity getSpecialDataEntity(Context context) {
        if (specialDataEntity == null) {
            specialDataEntity = read(context, "special_data.json", SpecialDataEntity.class);
        }
        return specialDataEntity;
    }

    /**
     * 声母/韵母分类，键为 "声母" 和 "韵母"
     */
    public static synchronized Map<String, List<VowelClassify>> getVowelClassListMap(Context context) {
        if (vowelClassListMap == null) {
            // The anonymous TypeToken subclass keeps the full generic type, so Gson builds
            // VowelClassify lists here instead of plain maps.
            vowelClassListMap = read(context, "vowel_class.json",
                    new TypeToken<Map<String, List<VowelClassify>>>() {
                    }.getType());
        }
        return vowelClassListMap;
    }

    /**
     * 每个声母、韵母、声调的说明和编号，键为 AppConfig.shengVowels/yunVowels/toneVowels 中的名字
     */
    public static synchronized Map<String, VowelEntity> getVowelListMap(Context context) {
        if (vowelListMap == null) {
            vowelListMap = read(context, "vowel_list.json",
                    new TypeToken<Map<String, VowelEntity>>() {
                    }.getType());
        }
        return vowelListMap;
    }

    /**
     * 重难点。Read afresh on each call: the screen writes each user's average scores into the items.
     */
    public static List<DifficultPoint> getDifficultPointList(Context context) {
        // Neither cached nor synchronized. Each call parses the file into a new list, so scores
        // written in by one screen never show up in another.
        return read(context, "difficult_point.json", new TypeToken<List<DifficultPoint>>() {
        }.getType());
    }

    public static synchronized List<MandarinInformation> getMandarinInformationList(Context context) {
        if (mandarinInformationList == null) {
            mandarinInformationList = read(context, "mandarin_information.json",
                    new TypeToken<List<MandarinInformation>>() {
                    }.getType());
        }
        return mandarinInformationList;
    }

    /**
     * Opens assets/material/<name>, decodes it as UTF-8 and lets Gson build the requested type. A
     * missing file, an I/O error or malformed JSON (Gson throws runtime exceptions) is printed and
     * turned into null instead of an exception.
     */
    private static <T> T read(Context context, String name, Type type) {
        Reader reader = null;
        try {
            InputStream in = context.getAssets().open(DIR + name);
            reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            // For an empty file Gson returns null, which the getters treat the same as a failed
            // read.
            return new Gson().fromJson(reader, type);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the reader also closes the asset stream it wraps.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
