package backend;

import static org.junit.Assert.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** POSTs a call and gives "HTTP status/code/msg" and the answer's data. */
    private static JSONObject call(String name, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.host() + "app/resources/" + name + "?" + query).openConnection();
        c.setRequestMethod("POST");
        InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : c.getErrorStream();
        JSONObject answer = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        return answer.fluentPut("status", c.getResponseCode() + "/" + answer.getString("code") + "/" + answer.getString("msg"));
    }

    private static String status(String name, String query) throws Exception {
        return call(name, query).getString("status");
    }

    @Test
    public void refusesBadInputAndUnknownCalls() throws Exception {
        assertEquals("200/400/请输入反馈内容", status("getQuestionInfo", "appCode=qr_code&problemDescription=%20&contactEmail=a@b.c"));
        assertTrue(server.feedback().isEmpty());
        assertEquals("200/400/手机号格式不正确", status("sendSMS", "phonenumber=1380000"));
        call("sendSMS", "phonenumber=13800000001");
        String wrong = server.smsCode("13800000001").equals("000000") ? "000001" : "000000";
        assertEquals("200/400/验证码错误", status("userLogin", "phonenumber=13800000001&code=" + wrong));
        assertEquals("404/404/接口不存在", status("noSuchCall", ""));
    }

    @Test
    public void refusesTokenCallsWithoutValidTokenAndNeverBills() throws Exception {
        assertEquals("200/401/登录已失效，请重新登录", status("getMemberInfo", "app_sso_token=nope"));
        call("sendSMS", "phonenumber=13800000002");
        String token = call("userLogin", "phonenumber=13800000002&code=" + server.smsCode("13800000002"))
                .getJSONObject("data").getString("token");
        assertEquals("200/400/会员套餐不存在", status("aliPay", "app_sso_token=" + token + "&planId=9"));
        assertEquals("200/402/支付服务暂不可用，未完成付款", status("wxPay", "app_sso_token=" + token + "&planId=1"));
        assertEquals(0, call("getMemberInfo", "app_sso_token=" + token).getJSONObject("data").getIntValue("memberFlag"));
        call("userLogout", "app_sso_token=" + token);
        assertEquals("200/401/登录已失效，请重新登录", status("userLoginCheck", "app_sso_token=" + token));
    }
}
