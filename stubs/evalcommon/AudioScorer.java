// Shared helper of the stand-ins for the SingSound and iFlytek speech-evaluation SDKs (not served):
// parses the reference text into syllables (pinyin from the text's own "(pin1yin1)" notes, else from
// pinyin4j), splits the voiced stretch of the recording into one slice per syllable and scores each
// slice from its loudness relative to the level of the voiced part (silence scores 0). Scores 0..100.
package evalcommon;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AudioScorer {
    /** Slices quieter than this (20*log10(rms) of 16-bit samples) count as silence. */
    private static final int SILENCE_DB = 45;
    /** Shortest plausible time per read syllable. */
    private static final int MIN_SYLLABLE_MS = 180;
    /** Groups (items/sentences) end at these marks; "，" inside a sentence does not split it. */
    private static final String GROUP_MARKS = ",。！？；!?;\n";
    private static final String[] INITIALS = {"zh", "ch", "sh", "b", "p", "m", "f", "d", "t", "n", "l",
            "g", "k", "h", "j", "q", "x", "r", "z", "c", "s", "y", "w"};
    private static final Pattern SYLLABLE = Pattern.compile("[a-zv:ü]+[0-5]?");

    /** One reference syllable (one Chinese character) and, once scored, its result. */
    public static class Unit {
        public String text;
        public String symbol = "";   // toneless pinyin + tone digit, e.g. "zhong1"
        public String sheng = "";    // initial, "" when none
        public String yun = "";      // final, ü written as v
        public int refTone;          // 1..4, 0 = neutral/unknown
        public int group;
        public long start, end;      // ms into the recording
        public boolean voiced;
        public int score, shengScore = -1, yunScore, toneScore;
    }

    public final List<Unit> units = new ArrayList<>();
    public final List<String> groups = new ArrayList<>();
    private float sylPerSecond;

    public AudioScorer(String refText) {
        String ref = refText == null ? "" : refText;
        StringBuilder group = new StringBuilder();
        List<Unit> pending = new ArrayList<>();
        for (int i = 0; i < ref.length(); i++) {
            char c = ref.charAt(i);
            if (c == '(' || c == '（') {
                int j = i + 1;
                while (j < ref.length() && ref.charAt(j) != ')' && ref.charAt(j) != '）') {
                    j++;
                }
                annotate(pending, ref.substring(i + 1, j));
                pending.clear();
                i = j;
            } else if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                Unit u = new Unit();
                u.text = String.valueOf(c);
                u.group = groups.size();
                units.add(u);
                pending.add(u);
                group.append(c);
            } else if (GROUP_MARKS.indexOf(c) >= 0 && group.length() > 0) {
                groups.add(group.toString());
                group.setLength(0);
                pending.clear();
            }
        }
        if (group.length() > 0) {
            groups.add(group.toString());
        }
        for (Unit u : units) {
            if (u.symbol.isEmpty()) {
                String[] p = PinyinHelper.toHanyuPinyinStringArray(u.text.charAt(0));
                if (p != null && p.length > 0) {
                    setPinyin(u, p[0]);
                }
            }
        }
    }

    /** Gives the syllables of a note such as "ci2yu3" to the characters it follows. */
    private static void annotate(List<Unit> pending, String note) {
        List<String> syl = new ArrayList<>();
        Matcher m = SYLLABLE.matcher(note.toLowerCase());
        while (m.find()) {
            syl.add(m.group());
        }
        if (syl.size() == pending.size()) {
            for (int i = 0; i < syl.size(); i++) {
                setPinyin(pending.get(i), syl.get(i));
            }
        }
    }

    private static void setPinyin(Unit u, String pinyin) {
        String p = pinyin.toLowerCase().replace("u:", "v").replace("ü", "v");
        int tone = 0;
        if (!p.isEmpty() && Character.isDigit(p.charAt(p.length() - 1))) {
            tone = p.charAt(p.length() - 1) - '0';
            p = p.substring(0, p.length() - 1);
        }
        u.refTone = tone >= 1 && tone <= 4 ? tone : 0;
        u.symbol = p + u.refTone;
        u.sheng = "";
        u.yun = p;
        for (String ini : INITIALS) {
            if (p.startsWith(ini) && p.length() > ini.length()) {
                u.sheng = ini;
                u.yun = p.substring(ini.length());
                break;
            }
        }
        if ("jqxy".contains(u.sheng) && !u.sheng.isEmpty() && u.yun.startsWith("u")) {
            u.yun = "v" + u.yun.substring(1);
        }
    }

    /** Scores every unit against the recording (16 kHz mono). */
    public void score(short[] pcm) {
        int n = units.size();
        // The reading is taken from the first to the last voiced 20 ms window (the pauses before
        // starting and before stopping are not sliced), but never shorter than MIN_SYLLABLE_MS per
        // syllable, so that a text read only in part leaves its unread syllables silent.
        int win = PcmRecorder.RATE / 50;
        int from = -1, to = 0;
        double sum = 0;
        long count = 0;
        for (int w = 0; w + win <= pcm.length; w += win) {
            if (PcmRecorder.levelDb(pcm, w, w + win) >= SILENCE_DB) {
                if (from < 0) {
                    from = w;
                }
                to = w + win;
                for (int i = w; i < w + win; i++) {
                    sum += (double) pcm[i] * pcm[i];
                }
                count += win;
            }
        }
        if (from < 0) {
            from = 0;
            to = pcm.length;
        }
        to = Math.max(to, Math.min(pcm.length, from + n * PcmRecorder.RATE / 1000 * MIN_SYLLABLE_MS));
        // Reference level: the rms of the voiced windows.
        double refDb = count == 0 ? SILENCE_DB : 20 * Math.log10(Math.max(1, Math.sqrt(sum / count)));
        sylPerSecond = to > from ? n * (float) PcmRecorder.RATE / (to - from) : 0;
        for (int i = 0; i < n; i++) {
            Unit u = units.get(i);
            int a = from + (int) ((long) (to - from) * i / n);
            int b = from + (int) ((long) (to - from) * (i + 1) / n);
            u.start = a * 1000L / PcmRecorder.RATE;
            u.end = b * 1000L / PcmRecorder.RATE;
            u.voiced = PcmRecorder.levelDb(pcm, a, b) >= SILENCE_DB;
            // The initial takes the first 30 % of the slice, the final the rest; the tone is
            // judged on the second half, where the final carries it.
            int split = u.sheng.isEmpty() ? a : a + (b - a) * 3 / 10;
            u.yunScore = level(pcm, split, b, refDb);
            u.toneScore = level(pcm, (a + b) / 2, b, refDb);
            if (u.sheng.isEmpty()) {
                u.shengScore = -1;
                u.score = Math.round(0.8f * u.yunScore + 0.2f * u.toneScore);
            } else {
                u.shengScore = level(pcm, a, split, refDb);
                u.score = Math.round(0.3f * u.shengScore + 0.5f * u.yunScore + 0.2f * u.toneScore);
            }
        }
    }

    /** 100 at the reference level, 4 points off per dB below it, fading out near silence. */
    private static int level(short[] pcm, int from, int to, double refDb) {
        int db = PcmRecorder.levelDb(pcm, from, to);
        if (db < SILENCE_DB) {
            return 0;
        }
        double rel = 100 + 4 * (db - refDb);
        double fade = Math.min(1, (db - SILENCE_DB) / 10.0 + 0.1);
        return (int) Math.max(0, Math.min(100, Math.round(rel * fade)));
    }

    /** Mean score of the units of a group, or of all units when group is -1. */
    public int mean(int group, char kind) {
        int sum = 0, n = 0;
        for (Unit u : units) {
            if (group >= 0 && u.group != group) {
                continue;
            }
            switch (kind) {
                case 't':
                    sum += u.toneScore;
                    n++;
                    break;
                case 'p':   // every initial and final
                    if (u.shengScore >= 0) {
                        sum += u.shengScore;
                        n++;
                    }
                    sum += u.yunScore;
                    n++;
                    break;
                case 'i':   // integrity: share of syllables that were voiced
                    sum += u.voiced ? 100 : 0;
                    n++;
                    break;
                default:
                    sum += u.score;
                    n++;
            }
        }
        return n == 0 ? 0 : Math.round((float) sum / n);
    }

    /** Fluency: share of voiced syllables between the first and the last voiced one. */
    public int fluency(int group) {
        int first = -1, last = -1, voiced = 0;
        for (int i = 0; i < units.size(); i++) {
            Unit u = units.get(i);
            if ((group < 0 || u.group == group) && u.voiced) {
                if (first < 0) {
                    first = i;
                }
                last = i;
                voiced++;
            }
        }
        if (first < 0) {
            return 0;
        }
        int span = 0;
        for (int i = first; i <= last; i++) {
            if (group < 0 || units.get(i).group == group) {
                span++;
            }
        }
        return Math.round(100f * voiced / span);
    }

    /** Reading speed class: 0 slow (< 3 syllables/s), 1 normal, 2 fast (> 5 syllables/s). */
    public int speed() {
        return sylPerSecond < 3 ? 0 : sylPerSecond > 5 ? 2 : 1;
    }

    public long groupStart(int group) {
        for (Unit u : units) {
            if (u.group == group) {
                return u.start;
            }
        }
        return 0;
    }

    public long groupEnd(int group) {
        long end = 0;
        for (Unit u : units) {
            if (u.group == group) {
                end = u.end;
            }
        }
        return end;
    }
}
