/*
 * Uploads a finished test. The per-item data list is written as JSON to a local file and sent
 * through OssTools, optionally together with the three section MP3s. Only after those uploads
 * succeed is the test record itself posted to the server. uploadMp3 and uploadNoMp3 both end in
 * uploadRecord, which is what finally calls the view's success callback, and any upload or post
 * error ends in uploadRecordFailure. Uploads are started on the io scheduler and their results are
 * handled on the main thread.
 */
package com.jalviza.pth.ui.test.presenter;

import com.alibaba.fastjson.JSON;
import com.aliyun.mbaas.oss.model.OSSException;
import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.network.NetWorkManager;
import com.jalviza.pth.common.network.OssListener;
import com.jalviza.pth.common.network.response.ResponseTransformer;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.common.tools.OssTools;
import com.jalviza.pth.model.test.MandarinTestRecord;
import com.jalviza.pth.model.test.UploadRecordEntity;
import com.jalviza.pth.ui.test.contract.TestResultContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TestResultPresenter extends BasePresenter<TestResultContract.View> implements TestResultContract.Presenter {

    @Override
    public void uploadRecord(MandarinTestRecord mandarinTestRecord) {
        // The post is judged only on success or failure; the emitted value is ignored.
        NetWorkManager.getRequest().uploadResult(mandarinTestRecord)
                .compose(ResponseTransformer.handleNoDataResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(s -> mView.uploadRecordSuccess(), e -> mView.uploadRecordFailure());
    }

    @Override
    public void uploadMp3(String rid, List<UploadRecordEntity> uploadRecordEntityList, MandarinTestRecord mandarinTestRecord) {

        // Serialises the list to JSON, overwrites base/test/rid_data.txt with it, and uploads that
        // file under rid. On success the emitter gets a single true, and on failure it gets the
        // exception carried by the OSS error. This is the same local path that TestReportPresenter
        // reads.
        Observable<Boolean> observableData = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String str = JSON.toJSONString(uploadRecordEntityList);
                FileTools.writeToFile(FileTools.getBasePath() + "/test/" + rid + "_data.txt", str, false);
                OssTools.getInstance(context).doUploadTestRecord(FileTools.getBasePath() + "/test/" + rid + "_data.txt", rid, new OssListener() {
                    @Override
                    public void onSuccess(String key, String url) {
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFailure(String key, OSSException e) {
                        emitter.onError(e.getException());
                    }

                    @Override
                    public void onProgress(String key, int currentSize, int totalSize) {

                    }
                });
            }
        });

        // Each section source uploads base/test/rid_<type>.mp3 through toUploadMp3, using the same
        // three suffixes TestPresenter uses for its section files.
        Observable<Boolean> observableCharacter = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                toUploadMp3("character", rid, emitter);
            }
        });

        Observable<Boolean> observableTerm = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                toUploadMp3("term", rid, emitter);
            }
        });

        Observable<Boolean> observableEssay = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                toUploadMp3("essay", rid, emitter);
            }
        });

        // combineLatest emits only after all four sources have emitted at least once, so the
        // record is posted only when the data file and every MP3 have been uploaded. Because each
        // source emits a single value, at most one combined value arrives. If any one source
        // fails, onError is sent and the other results are dropped.
        Observable.combineLatest(observableData, observableCharacter, observableTerm, observableEssay,
                new Function4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean dataSuccess, Boolean characterSuccess, Boolean termSuccess, Boolean essaySuccess) throws Exception {
                        // The combined value is true only when every one of the four uploads
                        // reported true.
                        if (dataSuccess && characterSuccess && termSuccess && essaySuccess) {
                            return true;
                        }
                        return false;
                    }
                })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<Boolean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(Boolean aBoolean) {
                          // A true result continues with the server post, so the view hears of
                          // success only from uploadRecord.
                          if(aBoolean) {
                              uploadRecord(mandarinTestRecord);
                          } else {
                              mView.uploadRecordFailure();
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          // A failure in any single upload lands here, because combineLatest stops
                          // at the first error.
                          mView.uploadRecordFailure();
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    @Override
    public void uploadNoMp3(String rid, List<UploadRecordEntity> uploadRecordEntityList, MandarinTestRecord mandarinTestRecord) {
        // Performs the same data-file upload as uploadMp3, but without the section recordings; its
        // single true triggers the record post.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String str = JSON.toJSONString(uploadRecordEntityList);
                FileTools.writeToFile(FileTools.getBasePath() + "/test/" + rid + "_data.txt", str, false);

                OssTools.getInstance(context).doUploadTestRecord(FileTools.getBasePath() + "/test/" + rid + "_data.txt", rid, new OssListener() {
                    @Override
                    public void onSuccess(String key, String url) {
                        emitter.onNext(true);
                    }

                    @Override
                    public void onFailure(String key, OSSException e) {
                        emitter.onError(e.getException());
                    }

                    @Override
                    public void onProgress(String key, int currentSize, int totalSize) {

                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<Boolean>() {
                      @Override
                      public void onSubscribe(Disposable d) {

                      }

                      @Override
                      public void onNext(Boolean aBoolean) {
                          if(aBoolean) {
                              uploadRecord(mandarinTestRecord);
                          } else {
                              mView.uploadRecordFailure();
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          mView.uploadRecordFailure();
                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

    /**
     * Uploads one section recording, of type character, term or essay, and forwards the OSS
     * outcome to the emitter: true on success, or the carried exception on failure. Progress
     * callbacks are ignored.
     */
    private void toUploadMp3(String type, String rid, ObservableEmitter<Boolean> emitter) {
        OssTools.getInstance(context).doUploadTestMp3(type, rid, FileTools.getBasePath() + "/test/" + rid + "_" + type + ".mp3", new OssListener() {
            @Override
            public void onSuccess(String key, String url) {
                // The null check lets this run without an emitter, in which case the upload result
                // is dropped.
                if (emitter != null) {
                    emitter.onNext(true);
                }
            }

            @Override
            public void onFailure(String key, OSSException e) {
                if (emitter != null) {
                    emitter.onError(e.getException());
                }
            }

            @Override
            public void onProgress(String key, int currentSize, int totalSize) {

            }
        });
    }
}
