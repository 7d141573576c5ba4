/*
 * Helpers that build random letter and digit strings and split an 11-character phone string into
 * groups.
 */
package com.jalviza.pth.common.tools;

import java.util.Random;

public class StringUtils {

    /**
     * 将输入的字符串拆分为3 4 4 的形式
     */
    public static String setPhone(String str) {
        // Needs at least 11 characters or substring throws; anything after the 11th is dropped,
        // e.g. "12345678901" gives "123 4567 8901".
        String phone = str.substring(0, 3) + " "
                + str.substring(3, 7) + " " + str.substring(7, 11);
        return phone;
    }

    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {    // 字符串
                // 65 and 97 are the code points of 'A' and 'a', so adding 0-25 yields an upper- or
                // lower-case letter.
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97;    //取得大写字母还是小写字母
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    /**
     * 返回 filter 到 8 之间的一位随机数字符串
     */
    public static String getNumberBiggerThan(int filter) {

        Random random = new Random();
        // nextInt(9 - filter) yields 0 to 8 - filter, so the result spans filter to 8; filter 5
        // gives 5-8, and filter 9 or more makes nextInt throw.
        int s = random.nextInt(9 - filter) + filter;
        String val = String.valueOf(s);

        return val;
    }

    /**
     * 获取由0~9组成的指定长度随机数字字符串
     */
    public static String getRandom(int length) {
        String result = "";

        for (int i = 0; i < length; i++) {
            double dbl = Math.random();
            int intger = (int) (dbl * 10);
            result += intger + "";
        }
        return result;
    }

    /**
     * 获取由1~8组成的指定长度随机数字字符串(非0)
     */
    public static String getNumberRandom(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            val += String.valueOf(random.nextInt(8) + 1);
        }
        return val;
    }

    /**
     * 获取两个数字之间的随机数
     *
     * @return int
     */
    public static int getRandom(int min, int max) {
        if (min < 0 || max < 0) {
            return -1;
        }
        int max1 = Math.max(min, max);
        int min1 = Math.min(min, max);
        // The range is inclusive regardless of argument order: (7, 3) gives (int)(r*5)+3, i.e. 3
        // to 7.
        return (int) (Math.random() * (max1 - min1 + 1)) + min1;
    }

}
