package com.brilavik.android.app.covert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.bratatro.sdk.conn.HttpClient;
import cn.bratatro.sdk.conn.HttpRequest;
import cn.bratatro.sdk.conn.OkHttpRequestOptions;
import cn.bratatro.sdk.conn.callback.HttpCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brilavik.android.app.LBDApplication;
import com.brilavik.android.app.TestServer;
import com.brilavik.android.app.api.config.ConfigDetailApiImpl;
import com.brilavik.android.app.bean.userinfo.ConfigDetail;
import com.brilavik.android.app.constant.ServiceAPIConstant;
import com.brilavik.android.app.util.net.OkHttpDispatch;
import com.brilavik.android.app.util.net.OkHttpRequestManager;

import backend.BackendServer;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Requests through HttpClient to the backend server, read by the app's converters in both envelope families. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LBDApplication.class)
public class NetworkLayerTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.fresh("/t/echo", req -> new JSONArray().fluentAdd(req.method).fluentAdd(req.param("a"))
                .fluentAdd(req.files.containsKey("f") ? req.files.get("f").length : -1));
        server.legacy("/t/me", req -> new JSONObject().fluentPut("mobile", req.user().mobile));
        server.fresh("/t/me/new", req -> new JSONObject().fluentPut("mobile", req.user().mobile));
        server.page("/t/page", req -> "<html>not json</html>");
    }

    /** Sends the request as the app does and gives the body, or "failure: msg". */
    private static String send(HttpRequest req, OkHttpRequestOptions options) {
        String[] out = new String[1];
        req.setBaseUrl(ServiceAPIConstant.API_BASE_URL);
        req.prepare();
        HttpClient.getInstance().commitRequestTask(req, options, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                out[0] = response;
            }

            @Override
            public void onFailure(String errorMsg) {
                out[0] = "failure: " + errorMsg;
            }
        });
        assertTrue(TestServer.await(() -> out[0] != null));
        return out[0];
    }

    private static HttpRequest request(String path, String... params) {
        HttpRequest req = new HttpRequest();
        req.setApiPath(path);
        for (int i = 0; i < params.length; i += 2) {
            req.addParam(params[i], params[i + 1]);
        }
        return req;
    }

    @Test
    public void legacyConfigListIsReadIntoTheAppsBean() {
        String body = send(new ConfigDetailApiImpl().fetchConfigDetail("MAJOR_TYPE"), null);
        List<String> names = new ArrayList<>();
        new ObjectConvert(body) {
            @Override
            public void result(JSONObject result) {
                // read into the bean as the presenters do
                for (ConfigDetail.ConfigDetailInfo info : JSONObject.parseObject(result.toJSONString(), ConfigDetail.class).configDetailList) {
                    names.add(info.configCategoryCode + ":" + info.name);
                }
            }
        }.convert();
        assertTrue(names.toString(), names.contains("MAJOR_TYPE:理工类"));
    }

    @Test
    public void newFamilyPostGetAndMultipartReachTheServer() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        HttpRequest multipart = request("/t/echo", "a", "3");
        multipart.addFile("f", file);
        List<Object> seen = new ArrayList<>();
        for (String body : new String[]{send(request("/t/echo", "a", "1"), null),
                send(request("/t/echo", "a", "2"), new OkHttpRequestOptions.Builder().method("GET").build()),
                send(multipart, null)}) {
            new TypedArrayConvert<Object>(body, Object.class) {
                @Override
                public void handleList(List<Object> list) {
                    seen.add(list);
                }
            }.convert();
        }
        assertEquals("[[POST, 1, -1], [GET, 2, -1], [POST, 3, 3]]", seen.toString());
    }

    @Test
    public void legacyErrorsShowTheMessageAndSkipTheResult() {
        List<Object> results = new ArrayList<>();
        new ObjectConvert(send(request("/copy/getCopyByCode.json", "copyCode", "no.such.code"), null)) {
            @Override
            public void result(JSONObject jsonObject) {
                results.add(jsonObject);
            }
        }.convert();
        assertEquals("文案不存在", ShadowToast.getTextOfLatestToast());

        String token = TestServer.login("13800000001");
        String stale = send(request("/t/me", "token", "expired" + token), null);
        assertEquals(2, (int) JSONObject.parseObject(stale).getInteger("status"));
        new ObjectConvert(stale) {
            @Override
            public void result(JSONObject jsonObject) {
                results.add(jsonObject);
            }
        }.convert();
        assertTrue(results.isEmpty());

        new ObjectConvert(send(request("/t/me", "token", token), null)) {
            @Override
            public void result(JSONObject jsonObject) {
                results.add(jsonObject.getString("mobile"));
            }
        }.convert();
        assertEquals("[13800000001]", results.toString());
    }

    @Test
    public void newFamilyTokenExpiredReachesOnFailureWith1100() {
        String old = TestServer.login("13800000002");
        TestServer.login("13800000002");
        List<String> failures = new ArrayList<>();
        new StatusConvert(send(request("/t/me/new", "userId", old), null)) {
            @Override
            public void result(JSONObject jsonObject) {
                failures.add("result");
            }

            @Override
            protected void onFailure(String code, String msg) {
                failures.add(code);
            }
        }.convert();
        assertEquals("[1100]", failures.toString());
        assertEquals("token expired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyThatIsNotJsonCallsNothing() {
        String body = send(request("/t/page"), null);
        List<String> calls = new ArrayList<>();
        new StatusConvert(body) {
            @Override
            public void result(JSONObject jsonObject) {
                calls.add("result");
            }

            @Override
            protected void onFailure(String code, String msg) {
                calls.add("failure");
            }
        }.convert();
        assertTrue(calls.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(send(request("/no/such/path"), null).startsWith("failure: "));
    }

    @Test
    public void connectionDroppedWhileReadingTheBodyReachesOnFailure() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            new Thread(() -> {
                try (Socket s = socket.accept()) {
                    s.getInputStream().read(new byte[8192]);
                    OutputStream out = s.getOutputStream();
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"status\":".getBytes("UTF-8"));
                    out.flush();
                } catch (Exception ignored) {
                }
            }).start();
            ServiceAPIConstant.API_BASE_URL = "http://127.0.0.1:" + socket.getLocalPort();
            assertTrue(send(request("/t/echo"), null).startsWith("failure: "));
        }
    }

    @Test
    public void requestManagerHandsABodyThatIsNotJsonToOnFailure() {
        String[] out = new String[1];
        OkHttpRequestManager.getInstance().post().setUrl("/t/page").setCallback(new OkHttpDispatch.Callback2() {
            @Override
            public void onSuccess(String result) {
                out[0] = "success";
            }

            @Override
            public void onFailure(String msg) {
                out[0] = "failure";
            }
        }).send();
        assertTrue(TestServer.await(() -> out[0] != null));
        assertEquals("failure", out[0]);
    }
}
