package hg.lunasaga.gl;

import com.talsavan.onesdk.manager.sdk.HuntManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoleReportTest extends AppFixture {

    private static String role(String sendtype, int level, int vip) {
        return "UpdateRoleInfo {\"sendtype\":\"" + sendtype + "\",\"roleid\":\"r1\",\"rolename\":\"Hero\",\"rolelevel\":\""
                + level + "\",\"serverid\":\"s1\",\"servername\":\"S1\",\"viplevel\":\"" + vip + "\",\"coinnum\":\"0\",\"combpt\":\"900\"}";
    }

    @Before
    public void loginAsGuest() throws Exception {
        play("sdkQuickLogin");
    }

    @Test
    public void createRoleIsReportedWithItsEvents() throws Exception {
        play(role("1", 1, 0));
        JSONObject sent = server.received("/event_log/create_role").get(0);
        assertEquals("r1", sent.getString("role_id"));
        assertEquals("Hero", sent.getString("role_name"));
        assertEquals("s1", sent.getString("server_id"));
        assertEquals("900", sent.getString("power"));
        assertEquals(HuntManager.getInstance().getGlobalParams().getUuid(), sent.getString("uuid"));
        assertEquals(1, logs("submitGameInfoSuccess").size());
        String userId = HuntManager.getInstance().getGlobalParams().getUserID();
        assertEquals("event ev_create_role {user_id=" + userId + "}", lastOf(logs("Adjust")));
        assertTrue(lastOf(logs("Firebase")).startsWith("create_role"));
        assertTrue(lastOf(logs("AppEvents")).startsWith("create_role"));
    }

    /** MainActivity maps the game's sendtype onto the SDK's report types and levels. */
    @Test
    public void sendtypesMapOntoReports() throws Exception {
        play(role("0", 7, 0), role("2", 7, 0), role("4", 7, 0), role("5", 7, 0), role("6", 7, 0),
                "UpdateRoleInfo {\"sendtype\":\"3\",\"serverid\":\"s1\",\"servername\":\"S1\"}");
        assertEquals(1, server.received("/event_log/level_up").size());
        assertEquals(1, server.received("/event_log/role_login").size());
        assertEquals("0", server.received("/event_log/vip_level_up").get(0).getString("level"));
        List<JSONObject> unlocks = server.received("/event_log/level_unlock");
        assertEquals("1", unlocks.get(0).getString("level"));
        assertEquals("2", unlocks.get(1).getString("level"));
        assertEquals(5, logs("submitGameInfoSuccess").size());
        assertTrue(server.received("/event_log/create_role").isEmpty());
    }

    /** Only the configured milestones send attribution events. */
    @Test
    public void milestonesSendTheirEvents() throws Exception {
        play(role("0", 5, 0), role("0", 6, 0), role("0", 22, 0), role("0", 32, 0),
                role("4", 9, 1), role("4", 9, 2), role("4", 9, 3), role("4", 9, 4), role("5", 9, 0), role("6", 9, 0));
        List<String> events = logs("Adjust").stream().filter(l -> l.startsWith("event ")).map(l -> l.split(" ")[1]).toList();
        assertEquals(List.of("ev_role_level_5", "ev_role_level_22", "ev_role_level_32", "ev_vip_1", "ev_vip_2", "ev_vip_3",
                "ev_unlock_level_1", "ev_unlock_level_2"), events);
        assertEquals(4, server.received("/event_log/level_up").size());
        assertEquals(4, server.received("/event_log/vip_level_up").size());
        String userId = " user_id=" + HuntManager.getInstance().getGlobalParams().getUserID();
        assertTrue(logs("AppEvents").containsAll(List.of("fb_mobile_level_achieved 5.0 upgradeRole_l5=ev_role_level_5" + userId,
                "VIP2 2.0 VIP2=ev_vip_2" + userId, "unlockl1 1.0 unlockl1=ev_unlock_level_1" + userId)));
    }
}
