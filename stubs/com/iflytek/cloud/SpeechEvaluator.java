// Stand-in for the iFlytek MSC speech-evaluation SDK (not served): startEvaluating records the
// microphone through AudioRecord; stopEvaluating writes the recording as a 16 kHz mono WAV to the
// "ise_audio_path" parameter (if set), scores it against the text (evalcommon.AudioScorer: one slice
// per character, scored from its loudness, pinyin from pinyin4j) and delivers the XML below through
// onResult(result, true) on the main thread. CAT is the "category" parameter (default read_chapter).
// Scores are integers 0..100; positions are in 10 ms frames; sentences end at ',' 。！？；!?; and
// their content holds only the Chinese characters; each character is one word with one syll.
// <?xml version="1.0" encoding="utf-8"?>
// <xml_result><CAT lan="cn" type="study" version="1.0"><rec_paper>
//  <CAT content="全文" beg_pos end_pos total_score phone_score tone_score fluency_score
//       integrity_score word_count except_info="0" is_rejected="false">
//   <sentence content="句子" beg_pos end_pos total_score phone_score tone_score fluency_score word_count>
//    <word content="字" symbol="zi4" beg_pos end_pos total_score dp_message="0|16">
//     <syll content="字" symbol="zi4" beg_pos end_pos syll_score dp_message="0|16" rec_node_type="paper">
//      <phone content="z" is_yun="0" perr_msg="0|1" beg_pos end_pos dp_message/>   (absent without initial)
//      <phone content="i" is_yun="1" perr_msg="0|1|2|3" mono_tone="TONE4" beg_pos end_pos dp_message/>
//     </syll></word>...</sentence>...</CAT></rec_paper></CAT></xml_result>
// dp_message 16 = not read (silent slice); perr_msg: initial 1 = wrong; final 1 = phone, 2 = tone,
// 3 = both (a part scoring below 60).
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import evalcommon.AudioScorer;
import evalcommon.PcmRecorder;

public class SpeechEvaluator {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private PcmRecorder recorder;
    private String text;
    private EvaluatorListener listener;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, Object initListener) {
        return new SpeechEvaluator();
    }

    public void setParameter(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public boolean isEvaluating() {
        return recorder != null;
    }

    public void startEvaluating(String text, String params, EvaluatorListener listener) {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        final EvaluatorListener l = listener;
        PcmRecorder r = new PcmRecorder();
        boolean ok = r.start((chunk, db) -> {
            // 0..30: 30 dB (silence) -> 0, 60 dB (normal voice) -> 15, 90 dB -> 30.
            final int volume = Math.max(0, Math.min(30, (db - 30) / 2));
            final byte[] data = PcmRecorder.toBytes(chunk);
            main.post(() -> l.onVolumeChanged(volume, data));
        });
        if (!ok) {
            main.post(() -> l.onError(new SpeechError(20006, "microphone unavailable")));
            return;
        }
        this.text = text;
        this.listener = l;
        recorder = r;
        main.post(l::onBeginOfSpeech);
    }

    public void stopEvaluating() {
        PcmRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        final EvaluatorListener l = listener;
        short[] pcm = r.stop();
        String path = params.get("ise_audio_path");
        if (path != null) {
            try {
                PcmRecorder.writeWav(new File(path), pcm);
            } catch (IOException e) {
                main.post(() -> l.onError(new SpeechError(10102, "audio not written: " + e.getMessage())));
                return;
            }
        }
        AudioScorer scorer = new AudioScorer(text);
        scorer.score(pcm);
        String category = params.containsKey("category") ? params.get("category") : "read_chapter";
        final EvaluatorResult result = new EvaluatorResult(toXml(scorer, category));
        main.post(() -> {
            l.onEndOfSpeech();
            l.onResult(result, true);
        });
    }

    public boolean destroy() {
        PcmRecorder r = recorder;
        recorder = null;
        listener = null;
        if (r != null) {
            r.stop();
        }
        return true;
    }

    private static String toXml(AudioScorer s, String cat) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<xml_result><")
                .append(cat).append(" lan=\"cn\" type=\"study\" version=\"1.0\"><rec_paper>");
        StringBuilder all = new StringBuilder();
        for (String g : s.groups) {
            all.append(g);
        }
        long end = s.units.isEmpty() ? 0 : s.units.get(s.units.size() - 1).end;
        x.append('<').append(cat).append(" content=\"").append(all).append("\" beg_pos=\"0\" end_pos=\"")
                .append(end / 10).append("\" total_score=\"").append(s.mean(-1, 's'))
                .append("\" phone_score=\"").append(s.mean(-1, 'p')).append("\" tone_score=\"").append(s.mean(-1, 't'))
                .append("\" fluency_score=\"").append(s.fluency(-1)).append("\" integrity_score=\"").append(s.mean(-1, 'i'))
                .append("\" word_count=\"").append(s.units.size()).append("\" except_info=\"0\" is_rejected=\"false\">");
        for (int g = 0; g < s.groups.size(); g++) {
            x.append("<sentence content=\"").append(s.groups.get(g)).append("\" beg_pos=\"").append(s.groupStart(g) / 10)
                    .append("\" end_pos=\"").append(s.groupEnd(g) / 10).append("\" total_score=\"").append(s.mean(g, 's'))
                    .append("\" phone_score=\"").append(s.mean(g, 'p')).append("\" tone_score=\"").append(s.mean(g, 't'))
                    .append("\" fluency_score=\"").append(s.fluency(g)).append("\" word_count=\"")
                    .append(s.groups.get(g).length()).append("\">");
            for (AudioScorer.Unit u : s.units) {
                if (u.group != g) {
                    continue;
                }
                String pos = "\" beg_pos=\"" + u.start / 10 + "\" end_pos=\"" + u.end / 10;
                String dp = "\" dp_message=\"" + (u.voiced ? 0 : 16);
                x.append("<word content=\"").append(u.text).append("\" symbol=\"").append(u.symbol).append(pos)
                        .append("\" total_score=\"").append(u.score).append(dp).append("\">");
                x.append("<syll content=\"").append(u.text).append("\" symbol=\"").append(u.symbol).append(pos)
                        .append("\" syll_score=\"").append(u.score).append(dp).append("\" rec_node_type=\"paper\">");
                if (!u.sheng.isEmpty()) {
                    x.append("<phone content=\"").append(u.sheng).append("\" is_yun=\"0\" perr_msg=\"")
                            .append(u.shengScore < 60 ? 1 : 0).append(pos).append(dp).append("\"/>");
                }
                int perr = (u.yunScore < 60 ? 1 : 0) + (u.toneScore < 60 ? 2 : 0);
                x.append("<phone content=\"").append(u.yun).append("\" is_yun=\"1\" perr_msg=\"").append(perr)
                        .append("\" mono_tone=\"TONE").append(u.refTone).append(pos).append(dp).append("\"/>");
                x.append("</syll></word>");
            }
            x.append("</sentence>");
        }
        x.append("</").append(cat).append("></rec_paper></").append(cat).append("></xml_result>");
        return x.toString();
    }
}
