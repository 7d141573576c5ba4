// Stand-in for the AndroidMP3Recorder library (not served): records the microphone through
// AudioRecord while started and, on stop(), writes the recording to the file as MP3 (jump3r).
package com.czt.mp3recorder;

import android.util.Log;

import java.io.File;
import java.io.IOException;

import evalcommon.PcmRecorder;

public class MP3Recorder {
    private final File file;
    private PcmRecorder recorder;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() {
        if (recorder != null) {
            return;
        }
        PcmRecorder r = new PcmRecorder();
        if (r.start(null)) {
            recorder = r;
        } else {
            Log.w("MP3Recorder", "microphone unavailable");
        }
    }

    public void stop() {
        PcmRecorder r = recorder;
        if (r == null) {
            return;
        }
        recorder = null;
        try {
            PcmRecorder.writeMp3(file, PcmRecorder.toBytes(r.stop()), PcmRecorder.RATE, 1);
        } catch (IOException e) {
            Log.w("MP3Recorder", "mp3 not written", e);
        }
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Current input level in dB, 20*log10(rms) of the 16-bit samples: silence ~30, voice 55..75. */
    public int getVlumeDb() {
        PcmRecorder r = recorder;
        return r == null ? 0 : r.getLastDb();
    }
}
