package hg.lunasaga.gl;

import com.talsavan.onesdk.manager.sdk.HuntManager;
import com.talsavan.onesdk.model.params.GlobalParams;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppFixture {

    @Test
    public void startInitialisesTheSdkWithItsServer() throws Exception {
        assertEquals(1, logs("initSuccess").size());
        JSONObject init = server.received("/init").get(0);
        assertEquals("1001", init.getString("channel_id"));
        assertEquals("2001", init.getString("game_id"));
        assertEquals("game01", init.getString("game_code"));
        assertEquals(activity.getSharedPreferences("huntSdkMod", 0).getString("uuid", null), init.getString("uuid"));
        assertTrue(HuntManager.getInstance().getGlobalParams().getKefuUrl().startsWith(server.address()));
    }

    @Test
    public void missingSettingsAreReported() {
        GlobalParams params = HuntManager.getInstance().getGlobalParams();
        params.setChannel_id("0");
        params.setGame_id("0");
        params.setGame_code("0");
        host.launch();
        assertEquals(java.util.List.of("错误: No ChannelID", "错误: No GameID", "错误: No GameCode"), logs("onErrorCallback"));
    }
}
