/*
 * Converts a recorded WAV to MP3 off the main thread and reports the outcome to the view by
 * position. convert builds the recording's path from the base path, the test folder, the file name
 * and a suffix chosen by pos. It runs the converter on an io thread and delivers convertComplete
 * or convertFailure on the main thread, passing pos back so the view knows which item finished.
 */
package com.jalviza.pth.ui.practice.presenter;

import android.util.Log;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.ui.practice.contract.SingleTestContract;
import com.xixi.mp3_library.mp3.Main;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SingleTestPresenter extends BasePresenter<SingleTestContract.View> implements SingleTestContract.Presenter {
    @Override
    public void convert(final int pos, String fileName) {
        String path;
        // pos picks the suffix: 1 gives _character, 2 gives _term, 5 gives _termSc, and any other
        // value, such as 0 or 3, gives _essay; for example, pos 2 with the name abc yields the
        // base path plus /test/abc_term.
        if (pos == 1) {
            path = FileTools.getBasePath() + "/test/" + fileName + "_character";
        } else if (pos == 2) {
            path = FileTools.getBasePath() + "/test/" + fileName + "_term";
        } else if (pos == 5) {
            path = FileTools.getBasePath() + "/test/" + fileName + "_termSc";
        } else {
            path = FileTools.getBasePath() + "/test/" + fileName + "_essay";
        }
        String finalPath = path;
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                try {
                    Main main = new Main();
                    // The conversion runs synchronously on the io thread, and the path is emitted
                    // and the stream completed only if it returns without throwing.
                    main.convertWAVToMP3(finalPath);
                    emitter.onNext(finalPath);
                    emitter.onComplete();
                } catch (Exception e) {
                    // A thrown exception is routed to onError, so the view sees convertFailure
                    // instead of the stream ending the app.
                    emitter.onError(e.getCause());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // onNext fires at most once, because subscribe emits a single path before
                        // completing.
                        mView.convertComplete(pos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.convertFailure(pos);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("1111", "onComplete: ");
                    }
                });

    }
}
