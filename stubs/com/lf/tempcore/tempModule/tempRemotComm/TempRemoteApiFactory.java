// Replacement for the absent base library com.lf.tempcore: builds the Retrofit API and runs its calls off the main thread, delivering on the main looper.
package com.lf.tempcore.tempModule.tempRemotComm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.GsonConverterFactory;
import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class TempRemoteApiFactory {

    private static final String TAG = "TempRemoteApiFactory";
    // The API's annotations carry absolute URLs, which Retrofit resolves against this base.
    private static final String BASE_URL = "http://app-server.example/";
    private static final Scheduler MAIN_THREAD = new MainThreadScheduler();
    private static Retrofit retrofit;

    public interface OnCallBack<T> {
        void onSucceed(T data);

        void onCompleted();

        void onError(Throwable e);
    }

    public static synchronized <T> T createRemoteApi(Class<T> service) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(15, TimeUnit.SECONDS);
            client.setReadTimeout(30, TimeUnit.SECONDS);
            client.setWriteTimeout(30, TimeUnit.SECONDS);
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit.create(service);
    }

    public static <T> Subscription executeMethod(Observable<T> observable, final OnCallBack<T> callBack) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onNext(T data) {
                        callBack.onSucceed(data);
                    }

                    @Override
                    public void onCompleted() {
                        callBack.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "request failed", e);
                        callBack.onError(e);
                    }
                });
    }

    private static final class MainThreadScheduler extends Scheduler {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final CompositeSubscription tasks = new CompositeSubscription();

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(Action0 action, long delayTime, TimeUnit unit) {
            if (tasks.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            Task task = new Task(action, handler, tasks);
            tasks.add(task);
            handler.postDelayed(task, unit.toMillis(delayTime));
            return task;
        }

        @Override
        public void unsubscribe() {
            tasks.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return tasks.isUnsubscribed();
        }
    }

    private static final class Task implements Runnable, Subscription {
        private final Action0 action;
        private final Handler handler;
        private final CompositeSubscription parent;
        private volatile boolean unsubscribed;

        Task(Action0 action, Handler handler, CompositeSubscription parent) {
            this.action = action;
            this.handler = handler;
            this.parent = parent;
        }

        @Override
        public void run() {
            if (unsubscribed) {
                return;
            }
            try {
                action.call();
            } finally {
                parent.remove(this);
            }
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacks(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
