// Stand-in for the SingSound speech-evaluation SDK (not served): records the microphone through
// AudioRecord while started, writes the recording as a 16 kHz mono WAV to the wav path, and on stop()
// scores it against the refText of the start config (evalcommon.AudioScorer: one slice per syllable,
// scored from its loudness). Callbacks run on the main thread. Result passed to onResult:
// {"result":{"accuracy":int,"fluency":int,"integrity":int,"tone":int,
//   "details":[{"char":"<group text>","score":int,"start":ms,"end":ms,"fluency":{"speed":0|1|2},
//     "snt_details":[{"char":"字","score":int,"tonescore":int,"tone":0..4,"start":ms,"end":ms,
//       "phone":[{"char":"<initial>","score":int},{"char":"<final, ü as v>","score":int}]}]}]}}
// A syllable without initial has one phone. details: one per comma-separated refText item, or one per
// sentence when refText has no ',' (essay); snt_details: one per Chinese character, in refText order.
package com.xs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.ResultBody;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;
import com.xs.impl.WarrantIdNeedUpdateCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import evalcommon.AudioScorer;
import evalcommon.PcmRecorder;

public class SingEngine {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ResultListener listener;
    private AudioErrorCallback audioErrorCallback;
    private WarrantIdNeedUpdateCallback warrantCallback;
    private String wavPath;
    private JSONObject newCfg;
    private JSONObject startCfg;
    private boolean created;
    private String warrantId;
    private long warrantExpire;
    private PcmRecorder recorder;
    private String sessionRefText;
    private String sessionWavPath;

    private SingEngine() {
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine();
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public void setAudioErrorCallback(AudioErrorCallback callback) {
        this.audioErrorCallback = callback;
    }

    public void setWarrantIdNeedUpdateCallback(WarrantIdNeedUpdateCallback callback) {
        this.warrantCallback = callback;
    }

    /** Only WAV is produced. */
    public void setAudioType(AudioTypeEnum type) {
    }

    /** Scoring always runs here, on the device. */
    public void setServerType(CoreProvideTypeEnum type) {
    }

    /** No log is written. */
    public void setLogLevel(int level) {
    }

    /** Silence detection is not applied: the callers stop the engine themselves. */
    public void setFrontVadTime(long ms) {
    }

    public void setBackVadTime(long ms) {
    }

    public void setOpenVad(boolean open, String model) {
    }

    public void setWavPath(String path) {
        this.wavPath = path;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) {
        JSONObject cfg = new JSONObject();
        try {
            cfg.put("appKey", appKey);
            cfg.put("secretKey", secretKey);
        } catch (JSONException ignored) {
        }
        return cfg;
    }

    public void setNewCfg(JSONObject cfg) {
        this.newCfg = cfg;
    }

    public void createEngine() {
        created = newCfg != null;
    }

    /** The warrant the app got from its server; expire in seconds or milliseconds since the epoch. */
    public void setAuthInfo(String warrantId, long expire) {
        this.warrantId = warrantId;
        this.warrantExpire = expire;
    }

    public JSONObject buildStartJson(String userId, JSONObject request) {
        JSONObject cfg = new JSONObject();
        try {
            cfg.put("app", new JSONObject().put("userId", userId));
            cfg.put("request", request);
        } catch (JSONException ignored) {
        }
        return cfg;
    }

    public void setStartCfg(JSONObject cfg) {
        this.startCfg = cfg;
    }

    public void start() {
        if (recorder != null) {
            return;
        }
        final ResultListener l = listener;
        if (!created) {
            end(l, 1, "engine not created");
            return;
        }
        long expireMs = warrantExpire < 100000000000L ? warrantExpire * 1000 : warrantExpire;
        if (warrantId == null || warrantId.isEmpty() || (warrantExpire > 0 && expireMs < System.currentTimeMillis())) {
            if (warrantCallback != null) {
                final WarrantIdNeedUpdateCallback c = warrantCallback;
                main.post(c::onWarrantIdNeedUpdate);
            }
            end(l, 2, "no valid warrant");
            return;
        }
        JSONObject request = startCfg == null ? null : startCfg.optJSONObject("request");
        sessionRefText = request == null ? "" : request.optString("refText");
        sessionWavPath = wavPath;
        PcmRecorder r = new PcmRecorder();
        boolean ok = r.start((chunk, db) -> {
            // 0..100: 30 dB (silence) -> 0, 60 dB (normal voice) -> 50, 90 dB -> 100.
            final int volume = Math.max(0, Math.min(100, (db - 30) * 100 / 60));
            final byte[] bytes = PcmRecorder.toBytes(chunk);
            main.post(() -> {
                if (l != null) {
                    l.onRecordingBuffer(bytes, bytes.length);
                    l.onUpdateVolume(volume);
                }
            });
        });
        if (!ok) {
            final AudioErrorCallback c = audioErrorCallback;
            main.post(() -> {
                if (c != null) {
                    c.onAudioError(3);
                }
            });
            end(l, 3, "microphone unavailable");
            return;
        }
        recorder = r;
        main.post(() -> {
            if (l != null) {
                l.onBegin();
            }
        });
    }

    public void stop() {
        PcmRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        final ResultListener l = listener;
        short[] pcm = r.stop();
        if (sessionWavPath != null) {
            try {
                PcmRecorder.writeWav(new File(sessionWavPath), pcm);
            } catch (IOException e) {
                end(l, 4, "wav not written: " + e.getMessage());
                return;
            }
        }
        AudioScorer scorer = new AudioScorer(sessionRefText);
        scorer.score(pcm);
        final JSONObject result = toJson(scorer);
        main.post(() -> {
            if (l != null) {
                l.onRecordStop();
                l.onResult(result);
                l.onEnd(new ResultBody(0, "success"));
            }
        });
    }

    public void delete() {
        PcmRecorder r = recorder;
        recorder = null;
        listener = null;
        if (r != null) {
            r.stop();
        }
    }

    private void end(final ResultListener l, final int code, final String message) {
        main.post(() -> {
            if (l != null) {
                l.onEnd(new ResultBody(code, message));
            }
        });
    }

    private static JSONObject toJson(AudioScorer s) {
        try {
            JSONArray details = new JSONArray();
            for (int g = 0; g < s.groups.size(); g++) {
                JSONArray snt = new JSONArray();
                for (AudioScorer.Unit u : s.units) {
                    if (u.group != g) {
                        continue;
                    }
                    JSONArray phone = new JSONArray();
                    if (!u.sheng.isEmpty()) {
                        phone.put(new JSONObject().put("char", u.sheng).put("score", u.shengScore));
                    }
                    phone.put(new JSONObject().put("char", u.yun).put("score", u.yunScore));
                    snt.put(new JSONObject().put("char", u.text).put("score", u.score)
                            .put("tonescore", u.toneScore).put("tone", u.toneScore >= 60 ? u.refTone : 0)
                            .put("start", u.start).put("end", u.end).put("phone", phone));
                }
                details.put(new JSONObject().put("char", s.groups.get(g)).put("score", s.mean(g, 's'))
                        .put("start", s.groupStart(g)).put("end", s.groupEnd(g))
                        .put("fluency", new JSONObject().put("speed", s.speed()))
                        .put("snt_details", snt));
            }
            JSONObject result = new JSONObject().put("accuracy", s.mean(-1, 's')).put("fluency", s.fluency(-1))
                    .put("integrity", s.mean(-1, 'i')).put("tone", s.mean(-1, 't')).put("details", details);
            return new JSONObject().put("result", result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
