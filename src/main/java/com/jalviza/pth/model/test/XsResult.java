/*
 * Gson target for a speech-evaluation reply. The top-level result carries overall accuracy,
 * fluency, integrity and tone, then a details list; each detail has its own score, speed and
 * per-syllable entries with timing and phone scores. Every nested class implements Serializable as
 * well, since serializing the tree would otherwise fail on the first class that does not. No
 * getter guards against null: Gson leaves a field null when its key is absent, so check details,
 * snt_details, fluency and phone before iterating.
 */
package com.jalviza.pth.model.test;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 先声评测结果（引擎 onResult 的 JSON，由 Gson 解析）：
 * {"result":{"accuracy","fluency","integrity","tone","details":[{"score","fluency":{"speed"},
 * "snt_details":[{"char","score","tonescore","tone","start","end","phone":[{"char","score"}]}]}]}}
 */
public class XsResult implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private float accuracy;
        private float fluency;
        private float integrity;
        private float tone;
        // 按参考文本顺序：单字每字一项，词语每词一项，短文每句一项
        private List<DetailsBean> details;

        public float getAccuracy() {
            return accuracy;
        }

        public float getFluency() {
            return fluency;
        }

        public float getIntegrity() {
            return integrity;
        }

        public float getTone() {
            return tone;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * One element of details. Its score and speed describe that whole element, while
         * snt_details splits it further into syllables.
         */
        public static class DetailsBean implements Serializable {
            private float score;
            private FluencyBean fluency;
            // 每个音节一项
            private List<SntDetailsBean> snt_details;

            public float getScore() {
                return score;
            }

            public FluencyBean getFluency() {
                return fluency;
            }

            public List<SntDetailsBean> getSnt_details() {
                return snt_details;
            }

            public static class FluencyBean implements Serializable {
                // 语速 0 慢，1 适中，2 快
                private int speed;

                public int getSpeed() {
                    return speed;
                }
            }

            public static class SntDetailsBean implements Serializable {
                /**
                 * Maps the JSON key char onto charX, because char is a Java keyword and cannot be
                 * used as a field name.
                 */
                @SerializedName("char")
                private String charX;
                private float score;
                /**
                 * Read as an int, so the JSON must supply a whole number here; Gson rejects a
                 * fraction such as 85.5 for an int field. The phone score below is an int in the
                 * same way.
                 */
                private int tonescore;
                private int tone;
                // 该音节在录音中的起止时间（毫秒）
                private long start;
                private long end;
                // 声母 + 韵母，或只有韵母
                private List<PhoneBean> phone;

                public String getCharX() {
                    return charX;
                }

                public float getScore() {
                    return score;
                }

                public int getTonescore() {
                    return tonescore;
                }

                public int getTone() {
                    return tone;
                }

                public long getStart() {
                    return start;
                }

                public long getEnd() {
                    return end;
                }

                public List<PhoneBean> getPhone() {
                    return phone;
                }

                public static class PhoneBean implements Serializable {
                    @SerializedName("char")
                    private String charX;
                    private int score;

                    public String getCharX() {
                        return charX;
                    }

                    public int getScore() {
                        return score;
                    }
                }
            }
        }
    }
}
