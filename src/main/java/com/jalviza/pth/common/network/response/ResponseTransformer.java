/*
 * Builds RxJava transformers that turn a stream of server Response envelopes into either the
 * payload or an ApiException. Transport and parsing failures are first mapped through
 * CustomException. Each envelope that is then emitted is checked: errorCode 0 passes on, and any
 * other code becomes an error carrying the server's message. handleNoDataResult works the same way
 * but emits a fixed success string instead of the data.
 */
package com.jalviza.pth.common.network.response;

import com.jalviza.pth.common.network.Exception.ApiException;
import com.jalviza.pth.common.network.Exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    public static<T>ObservableTransformer<Response<T>, T> handleResult() {
        return new ObservableTransformer<Response<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<Response<T>> upstream) {
                // Error mapping comes before flatMap, so it converts only upstream failures. An
                // ApiException raised later by ResponseFunction is not passed through
                // CustomException again.
                return upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                        .flatMap(new ResponseFunction<T>());
            }
        };
    }

    public static ObservableTransformer<Response,String> handleNoDataResult() {
        return new ObservableTransformer<Response, String>() {
            @Override
            public ObservableSource<String> apply(Observable<Response> upstream) {
                return upstream.onErrorResumeNext(new ErrorResumeFunction())
                        .flatMap(new NoDataResponseFunction());
            }
        };
    }

    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends Response<T>>> {

        @Override
        public ObservableSource<? extends Response<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    private static class ResponseFunction<T> implements Function<Response<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Response<T> response) throws Exception {
            int errorCode = response.getErrorCode();
            String errorMsg = response.getErrorMsg();
            if (errorCode == 0) {
                // Observable.just rejects null, so an envelope with errorCode 0 but null data ends
                // in an error instead of an emission.
                return Observable.just(response.getData());
            } else {
                return Observable.error(new ApiException(errorCode, errorMsg));
            }
        }
    }

    private static class NoDataResponseFunction implements Function<Response,ObservableSource<String>>{

        @Override
        public ObservableSource<String> apply(Response response) throws Exception {
            int errorCode = response.getErrorCode();
            String errorMsg = response.getErrorMsg();
            if (errorCode == 0) {
                return Observable.just("成功");
            } else {
                return Observable.error(new ApiException(errorCode, errorMsg));
            }
        }
    }


}
