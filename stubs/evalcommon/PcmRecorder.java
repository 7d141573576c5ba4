// Shared helper of the stand-ins for the speech-evaluation SDKs (SingSound, iFlytek) and the MP3
// recorder library (none of them served): records 16 kHz mono 16-bit PCM through
// android.media.AudioRecord on its own thread, and writes it as WAV or, via jump3r, as MP3.
package evalcommon;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import de.sciss.jump3r.lowlevel.LameEncoder;

public class PcmRecorder {
    public static final int RATE = 16000;

    /** Called on the recording thread for every block read (about 100 ms). */
    public interface Listener {
        void onChunk(short[] chunk, int db);
    }

    private AudioRecord record;
    private Thread thread;
    private volatile boolean running;
    private volatile int lastDb;
    private short[] data = new short[RATE * 10];
    private int size;

    /** Starts recording; false when the microphone can't be opened. */
    public boolean start(final Listener listener) {
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, RATE / 5 * 2));
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("AudioRecord not initialized");
            }
            record.startRecording();
        } catch (RuntimeException e) {
            if (record != null) {
                record.release();
                record = null;
            }
            return false;
        }
        running = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop(listener);
            }
        }, "PcmRecorder");
        thread.start();
        return true;
    }

    private void loop(Listener listener) {
        short[] buf = new short[RATE / 10];
        long t0 = System.nanoTime();
        while (running) {
            int n = record.read(buf, 0, buf.length);
            if (n > 0) {
                if (size + n > data.length) {
                    data = Arrays.copyOf(data, data.length * 2);
                }
                System.arraycopy(buf, 0, data, size, n);
                size += n;
                lastDb = levelDb(buf, 0, n);
                if (listener != null) {
                    listener.onChunk(Arrays.copyOf(buf, n), lastDb);
                }
            }
            // A source that does not block (as under a test host) is paced to real time.
            long ahead = size * 1000L / RATE - (System.nanoTime() - t0) / 1000000L;
            sleep(n > 0 ? ahead : 10);
        }
    }

    /** Stops recording and returns everything recorded. */
    public short[] stop() {
        running = false;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
            record = null;
        }
        return Arrays.copyOf(data, size);
    }

    /** Level of the last block read, 20*log10(rms) of 16-bit samples (silence 0, full scale ~90). */
    public int getLastDb() {
        return lastDb;
    }

    public static int levelDb(short[] pcm, int from, int to) {
        if (to <= from) {
            return 0;
        }
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += (double) pcm[i] * pcm[i];
        }
        return (int) Math.round(20 * Math.log10(Math.max(1, Math.sqrt(sum / (to - from)))));
    }

    public static byte[] toBytes(short[] pcm) {
        byte[] out = new byte[pcm.length * 2];
        for (int i = 0; i < pcm.length; i++) {
            out[2 * i] = (byte) pcm[i];
            out[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        return out;
    }

    /** Writes 16-bit mono PCM as a RIFF/WAVE file. */
    public static void writeWav(File file, short[] pcm) throws IOException {
        mkParent(file);
        byte[] body = toBytes(pcm);
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        int32(h, 4, 36 + body.length);
        put(h, 8, "WAVEfmt ");
        int32(h, 16, 16);
        h[20] = 1;                    // PCM
        h[22] = 1;                    // mono
        int32(h, 24, RATE);
        int32(h, 28, RATE * 2);
        h[32] = 2;                    // block align
        h[34] = 16;                   // bits per sample
        put(h, 36, "data");
        int32(h, 40, body.length);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(h);
            out.write(body);
        }
    }

    /** Encodes little-endian 16-bit PCM to an MP3 file with jump3r (LAME). */
    public static void writeMp3(File file, byte[] pcm, int rate, int channels) throws IOException {
        mkParent(file);
        javax.sound.sampled.AudioFormat format = new javax.sound.sampled.AudioFormat(rate, 16, channels, true, false);
        LameEncoder encoder = new LameEncoder(format, 64, channels == 1 ? LameEncoder.CHANNEL_MODE_MONO
                : LameEncoder.CHANNEL_MODE_JOINT_STEREO, LameEncoder.QUALITY_MIDDLE, false);
        try (OutputStream out = new FileOutputStream(file)) {
            int block = encoder.getPCMBufferSize();
            byte[] mp3 = new byte[encoder.getMP3BufferSize()];
            for (int pos = 0; pos < pcm.length; pos += block) {
                int n = encoder.encodeBuffer(pcm, pos, Math.min(block, pcm.length - pos), mp3);
                out.write(mp3, 0, n);
            }
            out.write(mp3, 0, encoder.encodeFinish(mp3));
        } finally {
            encoder.close();
        }
    }

    private static void mkParent(File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    private static void put(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void int32(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static void sleep(long ms) {
        if (ms <= 0) {
            return;
        }
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
