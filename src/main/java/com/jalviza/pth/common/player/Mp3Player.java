/*
 * Plays MP3 audio through one reused MediaPlayer, fetching files that are not yet on disk first.
 * playPractice and playMyVoice look for the local copy under AppConfig, download it if missing,
 * then call playFile. playFile and playNativeFile replace any current player and start a shared
 * once-a-second timer that posts to progressChangeHandler, which reports percent and time text to
 * the current PlayMp3Listener. While isDownloading is true, a play request returns without
 * playing, and stop() tears down the player, the timer and any pending segment pause.
 */
package com.jalviza.pth.common.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import com.jalviza.pth.common.constant.AppConfig;
import com.jalviza.pth.common.network.DownWorkManager;
import com.jalviza.pth.common.network.DownWorkManager2;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

public class Mp3Player implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener {

    /**
     * Set while a download started by a play method is in flight; those play methods return early
     * while it is true.
     */
    private boolean isDownloading;
    public MediaPlayer mediaPlayer;
    private Context context;
    /**
     * Starts true so the timer posts no ticks before the first playback; playFile, playNativeFile
     * and play clear it.
     */
    private boolean isStopped = true;
    private boolean isPause = false;
    private PlayMp3Listener playMp3Listener;
    private PlaySingleWordListener playSingleWordListener;

    /**
     * Handler(), used here and by the field initialiser of progressChangeHandler, binds to this
     * thread's Looper, so the object must be built on a Looper thread, and progress ticks and
     * segment pauses run there.
     */
    public Mp3Player(Context context) {
        this.context = context;

        handler = new Handler();
    }

    public void setSeek(int seek) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seek);
        }
    }

    /**
     * Plays one slice of audio: it seeks to seek, starts, and after stop - seek milliseconds the
     * runnable pauses the player and reports complete. For seek 1500 and stop 2700 the pause comes
     * 1200 ms later. With no player nothing happens and no completion fires.
     */
    public void setSeekAndStop(int seek, int stop, PlaySingleWordListener playSingleWordListener) {
        this.playSingleWordListener = playSingleWordListener;
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(seek);
            mediaPlayer.start();
            if (handler != null && runnable != null) {
                handler.postDelayed(runnable, stop - seek);
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback begins only once the player is prepared, and the listener's start callback
        // fires at that point.
        if (mp != null) {
            mp.start();
            if (playMp3Listener != null) {
                playMp3Listener.start();
            }
        }
    }

    /**
     * Practice files live at AppConfig.practiceFile plus the name plus .mp3, the same path
     * playPractice plays.
     */
    public boolean isDownedMp3(String name) {
        String fileName = AppConfig.practiceFile + name + ".mp3";
        File file = new File(fileName);
        return file.exists();
    }

    /**
     * Downloads a recording by its full name into AppConfig.uploadTestFile. The listener gets
     * start at once, then error from the stream or complete when it ends; complete fires even when
     * the write failed and the file was removed.
     */
    public void downloadUploadMp3File(final String name, final DownLoadListener listener) {
        listener.start();
        DownWorkManager.getInstance().init("http://record.edu-service.example/sc/");
        DownWorkManager.getRequest().downloadMp3Url(name)
                .compose(SchedulerProvider.getInstance().<ResponseBody>applySchedulers())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            File file = new File(AppConfig.uploadTestFile + name);
                            // A failed write or an empty file is deleted, so isDownFile will not
                            // report a partial or empty file as present.
                            if (!writeResponseBodyToDisk2(responseBody, name) || file.length() == 0) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listener.complete();
                    }
                });
    }

    /**
     * Same flow as downloadUploadMp3File but for practice audio: .mp3 is appended both to the
     * request and to the path under AppConfig.practiceFile, and the base URL is set on each call.
     */
    public void downloadMp3File(final String name, final DownLoadListener listener, String baseUrl) {
        listener.start();
        DownWorkManager2.getInstance().init(baseUrl);
        DownWorkManager2.getRequest().downloadMp3Url(name + ".mp3")
                .compose(SchedulerProvider.getInstance().<ResponseBody>applySchedulers())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        if (responseBody != null) {
                            File file = new File(AppConfig.practiceFile + name + ".mp3");
                            if (!writeResponseBodyToDisk(responseBody, name) || file.length() == 0) {
                                file.delete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        listener.complete();
                    }
                });
    }

    /**
     * Copies the body to disk in 4096-byte chunks and returns true on success. A read or write
     * IOException returns false; if closing a stream throws, that exception replaces even a true
     * result and the outer catch returns false.
     */
    private boolean writeResponseBodyToDisk2(ResponseBody body, String fileName) {
        try {
            File futureStudioIconFile = FileTools.makeFilePath(AppConfig.uploadTestFile, fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same copy as writeResponseBodyToDisk2, but the target is the name plus .mp3 under
     * AppConfig.practiceFile, matching isDownedMp3.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {
        try {
            File futureStudioIconFile = FileTools.makeFilePath(AppConfig.practiceFile, fileName + ".mp3");

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    //判断本地文件是否存在
    public boolean isDownFile(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * Plays a recording from AppConfig.uploadTestFile, downloading it first when absent. The
     * listener is stored before the isDownloading check, so even a rejected call redirects
     * progress ticks to it.
     */
    public void playMyVoice(final String fileName, final PlayMp3Listener listener) {
        this.playMp3Listener = listener;
        if (isDownloading) {
            return;
        }
        if (isDownFile(AppConfig.uploadTestFile + fileName)) {
            playFile(AppConfig.uploadTestFile + fileName, listener);
        } else {
            downloadUploadMp3File(fileName, new DownLoadListener() {
                @Override
                public void start() {
                    isDownloading = true;
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(String msge) {
                    isDownloading = false;
                }

                @Override
                public void complete() {
                    isDownloading = false;
                    playFile(AppConfig.uploadTestFile + fileName, listener);
                }
            });
        }
    }

    public void playPractice(final String fileName, final PlayMp3Listener listener, String baseUrl) {
        this.playMp3Listener = listener;
        if (isDownloading) {
            return;
        }
        // Set before the disk check and cleared at once if the file exists; during a download it
        // stays true until error or complete.
        isDownloading = true;
        if (isDownedMp3(fileName)) {
            isDownloading = false;
            playFile(AppConfig.practiceFile + fileName + ".mp3", listener);
        } else {
            downloadMp3File(fileName, new DownLoadListener() {
                @Override
                public void start() {
                    isDownloading = true;
                    if (listener != null) {
                        listener.startDown();
                    }
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onError(String msge) {
                    isDownloading = false;
                    if (listener != null) {
                        listener.error(msge);
                    }
                }

                @Override
                public void complete() {
                    // The listener hears downComplete before playFile, which may then report error
                    // through the same listener.
                    if (listener != null) {
                        listener.downComplete();
                    }
                    isDownloading = false;
                    playFile(AppConfig.practiceFile + fileName + ".mp3", listener);
                }
            }, baseUrl);
        }
    }

    /**
     * Releases any previous player, then builds a new one for the path and prepares it
     * synchronously; playback itself starts in onPrepared. A blank path leaves no player at all,
     * and any exception goes to the listener's error.
     */
    public void playFile(String uri, PlayMp3Listener playMp3Listener) {
        this.playMp3Listener = playMp3Listener;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (Utils.isBlank(uri)) {
                return;
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            // The PlayMp3Listener doubles as the completion listener, so it must implement
            // MediaPlayer.OnCompletionListener.
            mediaPlayer.setOnCompletionListener(playMp3Listener);
            mediaPlayer.reset();
            mediaPlayer.setDataSource(uri);
            if (mediaPlayer != null) {
                mediaPlayer.prepare();
            }
            isStopped = false;
            isPause = false;
            // Only the first call creates the timer; later plays reuse it until stop cancels it.
            startTimer();
        } catch (Exception e) {
            this.playMp3Listener.error(e.getMessage());
        }
    }

    /**
     * Plays a raw resource by id. MediaPlayer.create returns a player that is already prepared, so
     * it is started directly; if create returns null, the listener setup throws and the error goes
     * to the listener.
     */
    public void playNativeFile(int id, PlayMp3Listener playMp3Listener) {
        this.playMp3Listener = playMp3Listener;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = MediaPlayer.create(context, id);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(playMp3Listener);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
            isStopped = false;
            isPause = false;
            startTimer();
        } catch (Exception e) {
            this.playMp3Listener.error(e.getMessage());
        }
    }

    /**
     * Pauses without cancelling the timer; the isPause flag alone stops ticks being sent, and play
     * resumes from the same position.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        isPause = true;
    }

    /**
     * Cancels a pending segment pause, tears down the player and ends the timer. With the handler
     * and runnable set, complete goes to the last single-word listener even if no segment was
     * pending.
     */
    public void stop() {
        isStopped = true;
        isPause = false;
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            if (playSingleWordListener != null) {
                playSingleWordListener.complete();
            }
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Resumes the current player; after stop there is none, so play does nothing until a new file
     * is played.
     */
    public void play() {
        isStopped = false;
        isPause = false;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public boolean isStopped() {
        return isStopped;
    }

    public void setStopped(boolean stopped) {
        isStopped = stopped;
    }

    public boolean isPause() {
        return isPause;
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    private Timer mTimer;

    /** Ticks the progress once a second from the first clip on; stop() ends the timer's thread. */
    private void startTimer() {
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread, so once the player has been released the tick
                // sends no message.
                if (mediaPlayer == null) return;
                if (isPause == false && !isStopped && progressChangeHandler != null) {
                    progressChangeHandler.sendEmptyMessage(0);
                }
            }
        }, 0, 1000);
    }

    /**
     * Pauses a slice started by setSeekAndStop when its delay runs out and tells the single-word
     * listener it is done.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
            if (playSingleWordListener != null) {
                playSingleWordListener.complete();
            }
        }
    };

    private Handler handler;

    /**
     * Runs each tick on the handler's thread. Percent is position * 100 / duration, so 30000 ms
     * into a 120000 ms clip gives 25; times go to getTimeByMinutes as whole seconds. The catch
     * absorbs IllegalStateException from a player not in a playable state.
     */
    private Handler progressChangeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    int position = mediaPlayer.getCurrentPosition();
                    int duration = mediaPlayer.getDuration();

                    if (playMp3Listener != null) {
                        playMp3Listener.progress(position * 100 / duration);
                        playMp3Listener.showTime(getTimeByMinutes(position / 1000), getTimeByMinutes(duration / 1000));
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Formats seconds as minutes:seconds, padding seconds to two digits and minutes only below 10,
     * with no hour field. 125 gives 02:05, 754 gives 12:34 and 3600 gives 60:00.
     */
    public static String getTimeByMinutes(int position) {
        int m = position / 60;
        String time = "";
        if (m >= 0 && m < 10) {
            time = "0" + m;

        }
        if (m >= 10 && m < 24) {
            time = m + "";
        }
        if (m >= 24) {
            time = m + "";
        }
        int s = position % 60;
        if (s >= 0 && s < 10) {
            time += ":0" + s;
        } else {
            time += ":" + s;
        }
        return time;
    }
}
