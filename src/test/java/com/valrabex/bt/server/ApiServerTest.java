/*
 * Exercises the API server replacement through the app's own request path, with no screen
 * involved. Each test starts a server and points ApiUrls.baseUrl at it before sending any request.
 * Requests go through the private call helper, which waits for the listener's callback by sleeping
 * and idling the main looper. The tests cover an SMS login with a like read back, the failure
 * codes for a wrong SMS code, an unknown token and an already registered phone, and the paging of
 * a keyword search.
 */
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
import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.user.UserApi;
import com.valrabex.lib.httptask.BanTangJsonListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The API server replacement as the app reaches it: the app's builders make the requests (with
 * the common params of the logged-in user), its HttpTask sends them, and BanTangJsonListener
 * parses the answers into the app's beans.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BtApp.class)
public class ApiServerTest {

    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // baseUrl is a static field, so it must be set before the builders make any request;
        // otherwise requests would go to whatever base was set earlier.
        ApiUrls.baseUrl = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        // Runs after every test so that no test's server outlives it; the static baseUrl keeps
        // pointing at the stopped server until the next @Before runs.
        server.stop();
    }

    /** What the listener received: data on status 1, else the status and message. */
    static class Answer<T> {
        /**
         * Either callback sets done, so it marks an answer of any kind; on success code stays 0
         * and msg stays null.
         */
        boolean done;
        T data;
        int code;
        String msg;
    }

    /**
     * T is not checked against bean: for a list answer the caller passes the element class, such
     * as Topic, and declares Answer<List<Topic>>.
     */
    private <T> Answer<T> call(Class<?> bean, HttpRequest request) throws InterruptedException {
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
        // Waits up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds; the
        // idle lets whatever the task posted to the main looper run.
        for (int i = 0; i < 500 && !answer.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails and names the URL when neither callback ran within the rounds.
        assertTrue("no answer for " + request.getUrl(), answer.done);
        return answer;
    }

    /** Logs in as LoginAct does by SMS: code type 1, then register with it; the user is saved. */
    private User loginBySms(String phone) throws InterruptedException {
        Answer<String> sent = call(String.class, UserApi.sendSmsCode(phone));
        assertEquals(0, sent.code);
        // Reads the code the server recorded for this phone under type "1", since the test has no
        // other way to receive the SMS.
        String code = server.getSmsCode(phone, "1");
        assertNotNull(code);
        Answer<User> reg = call(User.class, UserApi.registerAccountByPhone(phone, code, ""));
        assertEquals(0, reg.code);
        assertFalse(reg.data.getAccess_token().isEmpty());
        // Saving the user is what makes later builders send its session in the common params.
        BtApp.getAccountPrefs().saveUser(reg.data);
        return reg.data;
    }

    @Test
    public void smsLoginThenLikeIsReadBack() throws Exception {
        User user = loginBySms("13911112222");

        Answer<Result> like = call(Result.class, TopicApi.collectTopic("2", "2"));
        assertTrue(like.data.isResult());

        Answer<List<Topic>> liked = call(Topic.class, TopicApi.userCollectedTopics(user.getUser_id(), 0, 20));
        assertEquals(1, liked.data.size());
        assertEquals("2", liked.data.get(0).getId());
        assertTrue(liked.data.get(0).islike());
        assertEquals("1", liked.data.get(0).getLikes());
    }

    @Test
    public void wrongSmsCodeDoesNotRegister() throws Exception {
        call(String.class, UserApi.sendSmsCode("13911113333"));
        String code = server.getSmsCode("13911113333", "1");
        // Picks a six-digit code that is sure to differ from the real one: "000000", or "000001"
        // if the server happened to send "000000".
        String wrong = code.equals("000000") ? "000001" : "000000";
        Answer<User> reg = call(User.class, UserApi.registerAccountByPhone("13911113333", wrong, ""));
        // Answer.code stays 0 on success, so requiring a code that is neither 0 nor 1 proves
        // onTaskFailed ran with a real error status.
        assertTrue(reg.code != 0 && reg.code != 1);
        assertFalse(reg.msg.isEmpty());
    }

    @Test
    public void unknownTokenOnUserCallAnswersMinus11() throws Exception {
        User stale = new User();
        stale.setUser_id("2");
        stale.setAccess_token("not-a-session");
        // Saves a user whose token the server never issued, so the like call below carries that
        // token.
        BtApp.getAccountPrefs().saveUser(stale);
        Answer<Result> like = call(Result.class, TopicApi.collectTopic("1", "1"));
        // The listener must report failure with this status and deliver no data.
        assertEquals(-11, like.code);
        assertEquals(null, like.data);
    }

    @Test
    public void registeredPhoneAnswers80001() throws Exception {
        // No registration happens before this, so the test relies on the phone already being
        // registered in the server's starting data.
        call(String.class, UserApi.sendSmsCode("13800000002"));
        Answer<User> again = call(User.class,
                UserApi.registerAccountByPhone("13800000002", server.getSmsCode("13800000002", "1"), ""));
        assertEquals(80001, again.code);
    }

    @Test
    public void pagesSliceByZeroBasedPageAndPagesize() throws Exception {
        Set<String> seen = new HashSet<String>();
        int total = 0;
        // Pages are zero-based: with five matches and a page size of 2, pages 0, 1 and 2 hold 2, 2
        // and 1 topics. The set catches any topic that is served twice.
        for (int page = 0; page < 3; page++) {
            Answer<List<Topic>> a = call(Topic.class, TopicApi.searchTopicsByKeyword("", page, 2));
            assertTrue(a.data.size() <= 2);
            for (Topic t : a.data) {
                assertTrue("repeated " + t.getId(), seen.add(t.getId()));
            }
            total += a.data.size();
        }
        assertEquals(5, total);
        // Page 3 starts at index 6, past all five topics, so it must come back empty rather than
        // fail or repeat topics.
        Answer<List<Topic>> beyond = call(Topic.class, TopicApi.searchTopicsByKeyword("", 3, 2));
        assertTrue(beyond.data.isEmpty());
    }
}
