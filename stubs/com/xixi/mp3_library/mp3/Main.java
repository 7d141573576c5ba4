// Stand-in for the WAV-to-MP3 converter library (not served): converts path + ".wav" (16-bit PCM)
// to path + ".mp3" in the same folder by handing on to jump3r (LAME).
package com.xixi.mp3_library.mp3;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import evalcommon.PcmRecorder;

/**
 * Checks the file header, reads the fmt fields, then takes the data chunk cut to whole frames and
 * writes it as MP3; any failure is rethrown as one IOException naming the path.
 */
public class Main {
    public void convertWAVToMP3(String path) throws IOException {
        File wav = new File(path + ".wav");
        try {
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
            if (b.remaining() < 12 || b.getInt(0) != 0x46464952 || b.getInt(8) != 0x45564157) {
                throw new IOException("not a WAV file: " + wav);
            }
            int channels = 0, rate = 0, bits = 0;
            int pos = 12;
            while (pos + 8 <= b.limit()) {
                int id = b.getInt(pos);
                int len = b.getInt(pos + 4);
                if (id == 0x20746d66) {            // "fmt "
                    channels = b.getShort(pos + 10);
                    rate = b.getInt(pos + 12);
                    bits = b.getShort(pos + 22);
                } else if (id == 0x61746164) {     // "data"
                    if (bits != 16 || channels < 1 || channels > 2) {
                        throw new IOException("unsupported WAV format: " + wav);
                    }
                    int end = Math.min(b.limit(), pos + 8 + len);
                    byte[] pcm = Arrays.copyOfRange(b.array(), pos + 8, end - (end - pos - 8) % (2 * channels));
                    PcmRecorder.writeMp3(new File(path + ".mp3"), pcm, rate, channels);
                    return;
                }
                pos += 8 + len + (len & 1);
            }
            throw new IOException("no audio data in " + wav);
        } catch (IOException | RuntimeException e) {
            throw new IOException("WAV to MP3 failed for " + path, e);
        }
    }
}
