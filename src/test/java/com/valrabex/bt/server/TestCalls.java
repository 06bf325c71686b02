package com.valrabex.bt.server;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.user.UserApi;

import java.util.function.BooleanSupplier;

/** Test support: runs the app's own requests against the server and waits on the main looper. */
public final class TestCalls {

    private TestCalls() {
    }

    /** Idles the main looper until the condition holds (at most about three seconds). */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    public static <T> T call(Class<?> bean, HttpRequest request) throws InterruptedException {
        return com.valrabex.bt.server.Calls.call(bean, request);
    }

    /** Registers the phone with the SMS code the server sent (and the password, if any) and logs in. */
    public static User register(ApiServer server, String phone, String password) throws InterruptedException {
        call(String.class, UserApi.sendSmsCode(phone));
        String code = server.getSmsCode(phone, "1");
        User user = call(User.class, password == null ? UserApi.registerAccountByPhone(phone, code, "")
                : UserApi.registerAccount(phone, password, "", code));
        BtApp.getAccountPrefs().saveUser(user);
        return user;
    }
}
