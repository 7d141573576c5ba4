/*
 * Supplies the per-item data of a test, identified by rid, from a local JSON file, downloading the
 * file first when it is missing. A file already on disk is parsed and returned synchronously.
 * Otherwise the file is fetched from the remote folder, streamed to disk by
 * writeResponseBodyToDisk, then read back and parsed. The view receives either the entity list or
 * a failure message.
 */
package com.jalviza.pth.ui.test.presenter;

import com.alibaba.fastjson.JSON;
import com.jalviza.pth.common.base.BasePresenter;
import com.jalviza.pth.common.network.DownWorkManager;
import com.jalviza.pth.common.network.schedulers.SchedulerProvider;
import com.jalviza.pth.common.tools.FileTools;
import com.jalviza.pth.model.test.UploadRecordEntity;
import com.jalviza.pth.ui.test.contract.TestReportContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public class TestReportPresenter extends BasePresenter<TestReportContract.View> implements TestReportContract.Presenter {

    @Override
    public void downTestReport(String rid) {
        String fileName = rid + "_data.txt";
        File file = new File(FileTools.getBasePath() + "/test/" + rid + "_data.txt");
        // Any existing file is used as it is and parsed without a network call; nothing here
        // refreshes a local copy.
        if (file.exists()) {
            List<UploadRecordEntity> entityList = JSON.parseArray(FileTools.readFile(FileTools.getBasePath() + "/test/" + rid + "_data.txt"),
                    UploadRecordEntity.class);
            mView.downTestReportComplete(entityList);
        } else {
            // The downloader is pointed at the report folder before each request. The file name
            // requested is the same rid + "_data.txt" name used locally.
            DownWorkManager.getInstance().init("http://files.example/sc/");
            DownWorkManager.getRequest().downloadFileUrl(fileName)
                    .compose(SchedulerProvider.getInstance().applySchedulers())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {

                            // A body of zero length, or of unknown length, which OkHttp reports as
                            // -1, is treated as a failed download.
                            if (responseBody != null && responseBody.contentLength() > 0) {
                                if (!writeResponseBodyToDisk(responseBody, fileName)) {
                                    // Deleting whatever was partly written stops the local-file
                                    // check above from later parsing a truncated file.
                                    file.delete();
                                    mView.downTestReportFailure("下载失败");
                                    return;
                                }
                                if (file.exists()) {
                                    List<UploadRecordEntity> entities = JSON.parseArray(FileTools.readFile(FileTools.getBasePath() + "/test/" + rid + "_data.txt"),
                                            UploadRecordEntity.class);
                                    mView.downTestReportComplete(entities);
                                }
                            } else {
                                mView.downTestReportFailure("下载失败");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and HTTP errors pass their own message to the view instead
                            // of the fixed one.
                            mView.downTestReportFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    // 将接口输出流直接输出到文件
    private boolean writeResponseBodyToDisk(ResponseBody body, String fileName) {

        // Returns true only when the whole stream has been copied and flushed. An IOException from
        // opening, reading or writing returns false. The inner finally closes both streams, and an
        // IOException thrown by close or by makeFilePath is caught by the outer block and also
        // yields false.
        try {
            File futureStudioIconFile = FileTools.makeFilePath(FileTools.getBasePath() + "/test/", fileName);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks until read returns -1, and each write uses only the
                // count actually read. A 10000-byte body takes at least three reads, for example
                // 4096, 4096 and 1808.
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
}
