/*
 * Wraps a result observable as a task: subscribe stores each emitted value and its error, then
 * notifies the listener, and compute hands back the stored value.
 */
package com.sybenor.sybenor.course.list;

import android.annotation.SuppressLint;

import com.sybenor.sybenor.base.fragment.ListResponse;
import com.sybenor.sybenor.util.TaskExecutor;
import com.sybenor.sybenor.request.XueError;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class CourseListLiveData<T> extends TaskExecutor.Task<T> {
    public Observable<T> source;
    public T data;

    public CourseListLiveData(Observable<T> ob) {
        this.source = ob;
    }

    /**
     * With a null source or listener nothing is subscribed and the listener is never called; only
     * a printed stack trace records it.
     */
    @SuppressLint("CheckResult")
    public void subscribe(final ResultListener listener) {
        if (source == null || listener == null) {
            try {
                throw new Exception("observable or ObservableListener must be not null");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            source.subscribe(new Consumer<T>() {
                @Override
                public void accept(T t) throws Exception {
                    // Both fields are set before onDataReady so the listener can read them. error
                    // is null when the response's mExtra is null.
                    data = t;
                    if (t instanceof ListResponse) {
                        error = (XueError) ((ListResponse) t).mExtra;
                    }
                    listener.onDataReady();
                }
            });
        }
    }

    @Override
    public T compute() throws Exception {
        return data;
    }

    public interface ResultListener {
        void onDataReady();
    }
}
