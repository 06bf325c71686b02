package com.valrabex.bt.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

/** Shared steps of the tests that run screens against the API server replacement. */
public final class Calls {

    private Calls() {
    }

    /** Sends one request through the app's HTTP layer and returns the parsed answer (null on failure). */
    public static <T> T call(Class<?> bean, HttpRequest request) throws InterruptedException {
        final Object[] answer = new Object[1];
        final boolean[] done = new boolean[1];
        HttpTask task = new HttpTask(request);
        task.setListener(new BanTangJsonListener<T>(bean) {
            @Override
            public void onTaskResult(T response) {
                answer[0] = response;
                done[0] = true;
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                done[0] = true;
            }
        });
        task.execute();
        for (int i = 0; i < 500 && !done[0]; i++) {
            settle();
        }
        @SuppressWarnings("unchecked")
        T t = (T) answer[0];
        return t;
    }

    /** Lets the server answer and the main looper run what it posted. */
    public static void settle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /** Registers the phone with the code the server sent and saves the user as the app's account. */
    public static User login(ApiServer server, String phone) throws InterruptedException {
        call(String.class, UserApi.sendSmsCode(phone));
        User user = call(User.class, UserApi.registerAccountByPhone(phone, server.getSmsCode(phone, "1"), ""));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }
}
