package com.valrabex.bt.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.http.task.HttpTask;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.lib.httptask.BanTangJsonListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The API server replacement as the app reaches it: requests go through the app's HttpTask and
 * answers through BanTangJsonListener into the app's beans.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServerTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** What the listener received: data on status 1, else the status and message. */
    static class Answer<T> {
        boolean done;
        T data;
        int code;
        String msg;
    }

    private <T> Answer<T> call(Class<?> bean, String path, String... kv) throws InterruptedException {
        HttpRequest request = HttpRequest.create(server.getBaseUrl(), path);
        for (int i = 0; i < kv.length; i += 2) {
            request.addParam(kv[i], kv[i + 1]);
        }
        final Answer<T> answer = new Answer<T>();
        HttpTask task = new HttpTask(request);
        task.setListener(new BanTangJsonListener<T>(bean) {
            @Override
            public void onTaskResult(T response) {
                answer.data = response;
                answer.done = true;
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                answer.code = code;
                answer.msg = msg;
                answer.done = true;
            }
        });
        task.execute();
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer for " + path, answer.done);
        return answer;
    }

    private String loginBySms(String phone) throws InterruptedException {
        Answer<String> sent = call(String.class, "base/sms/send", "username", phone, "type_id", "1",
                "account_auth", "x", "oauth_token", "");
        assertEquals(0, sent.code);
        String code = server.getSmsCode(phone, "1");
        assertNotNull(code);
        Answer<User> reg = call(User.class, "account/account/register", "username", phone,
                "rand_code", code, "account_auth", "x", "oauth_token", "");
        assertEquals(0, reg.code);
        assertFalse(reg.data.getAccess_token().isEmpty());
        return reg.data.getAccess_token();
    }

    @Test
    public void smsLoginThenLikeIsReadBack() throws Exception {
        String token = loginBySms("13911112222");

        Answer<Result> like = call(Result.class, "topics/collect/add", "id", "2", "trace_id", "2",
                "oauth_token", token);
        assertTrue(like.data.isResult());

        Answer<List<Topic>> liked = call(Topic.class, "users/center/collectTopic", "visit_user_id", "",
                "oauth_token", token, "page", "0", "pagesize", "20");
        assertEquals(1, liked.data.size());
        assertEquals("2", liked.data.get(0).getId());
        assertTrue(liked.data.get(0).islike());
        assertEquals("1", liked.data.get(0).getLikes());
    }

    @Test
    public void wrongSmsCodeDoesNotRegister() throws Exception {
        call(String.class, "base/sms/send", "username", "13911113333", "type_id", "1");
        String code = server.getSmsCode("13911113333", "1");
        String wrong = code.equals("000000") ? "000001" : "000000";
        Answer<User> reg = call(User.class, "account/account/register", "username", "13911113333",
                "rand_code", wrong);
        assertTrue(reg.code != 0 && reg.code != 1);
        assertFalse(reg.msg.isEmpty());
    }

    @Test
    public void unknownTokenOnUserCallAnswersMinus11() throws Exception {
        Answer<Result> like = call(Result.class, "topics/collect/add", "id", "1", "oauth_token", "not-a-session");
        assertEquals(-11, like.code);
        assertEquals(null, like.data);
    }

    @Test
    public void registeredPhoneAnswers80001() throws Exception {
        loginBySms("13911114444");
        call(String.class, "base/sms/send", "username", "13911114444", "type_id", "1");
        Answer<User> again = call(User.class, "account/account/register", "username", "13911114444",
                "rand_code", server.getSmsCode("13911114444", "1"));
        assertEquals(80001, again.code);
    }

    @Test
    public void pagesSliceByZeroBasedPageAndPagesize() throws Exception {
        Set<String> seen = new HashSet<String>();
        int total = 0;
        for (int page = 0; page < 3; page++) {
            Answer<List<Topic>> a = call(Topic.class, "search/topic/listByKeyword", "keyword", "",
                    "page", String.valueOf(page), "pagesize", "2");
            assertTrue(a.data.size() <= 2);
            for (Topic t : a.data) {
                assertTrue("repeated " + t.getId(), seen.add(t.getId()));
            }
            total += a.data.size();
        }
        assertEquals(5, total);
        Answer<List<Topic>> beyond = call(Topic.class, "search/topic/listByKeyword", "keyword", "",
                "page", "3", "pagesize", "2");
        assertTrue(beyond.data.isEmpty());
    }
}
