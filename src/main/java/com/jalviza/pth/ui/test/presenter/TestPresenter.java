/*
 * Converts one recorded WAV section of a test to MP3 off the main thread and tells the view which
 * section finished or failed. The section is chosen by position, and the file by the test number
 * no, under the app's test folder.
 */
package com.jalviza.pth.ui.test.presenter;

import android.util.Log;

import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.ui.test.contract.TestContract;
import com.xixi.mp3_library.mp3.Main;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TestPresenter extends BasePresenter<TestContract.View> implements TestContract.Presenter {

    @Override
    public void convert(int position, String no) {
        String pathCharacter = FileTools.getBasePath() + "/test/" + no + "_character";
        String pathTerm = FileTools.getBasePath() + "/test/" + no + "_term";
        String pathEssay = FileTools.getBasePath() + "/test/" + no + "_essay";
        String path = "";
        // Position 0 selects the character file, 1 the term file, and any other value, such as 2
        // or -1, the essay file. For example, no "7" with position 1 gives base/test/7_term.
        if (position == 0) {
            path = pathCharacter;
        } else if (position == 1) {
            path = pathTerm;
        } else {
            path = pathEssay;
        }
        // The value is copied into an effectively final local so the lambda below can capture it.
        String finalPath = path;
        // The converter runs on the io scheduler and its result is delivered on the main thread,
        // so the view callbacks can update the UI.
        Observable.<String>create(emitter -> {
            try {
                new Main().convertWAVToMP3(finalPath);
                emitter.onNext(finalPath);
                emitter.onComplete();
            } catch (Exception e) {
                // Any exception from the converter becomes the failure path, and the view is told
                // which position failed.
                emitter.onError(e.getCause());
            }
        }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<String>() {

                      @Override
                      public void onSubscribe(Disposable d) {
                      }

                      @Override
                      public void onNext(String s) {
                          mView.convertComplete(position);
                      }

                      @Override
                      public void onError(Throwable e) {
                          mView.convertFailure(position);
                      }

                      @Override
                      public void onComplete() {
                          Log.d("1111", "onComplete: ");
                      }
                  });
    }
}
