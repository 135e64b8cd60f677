/*
 * Starts EcovacsStub on a random port before the client context is built and points discovery at
 * it. Each test then drives client calls and checks the reply code or data. The stub keeps sent
 * messages, tickets and synced copies in memory, so later calls see what earlier ones stored.
 */
package com.teldatro.ecovacs.common.sdk.api;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teldatro.ecovacs.common.sdk.example.SendMessageExample;
import com.teldatro.ecovacs.common.sdk.stub.EcovacsStub;
import com.teldatro.ecovacs.common.web.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.*;

/**
 * Each job through the client that the example enables, against the stand-in.
 */
@SpringBootTest(classes = SendMessageExample.class, webEnvironment = SpringBootTest.WebEnvironment.NONE)
class ThirdpartyMessageApiTest {

    @Autowired
    ThirdpartyMessageApi api;

    /**
     * Binding to port 0 lets the OS pick a free port. The real port is read back from
     * local.server.port, so the discovery URI is known before the client is wired.
     */
    @DynamicPropertySource
    static void service(DynamicPropertyRegistry registry) {
        String port = SpringApplication.run(EcovacsStub.class, "--server.port=0").getEnvironment()
                .getProperty("local.server.port");
        registry.add("spring.cloud.discovery.client.simple.instances.teldatro-ecovacs[0].uri",
                () -> "http://localhost:" + port);
    }

    @Test
    void sendsLeavingNullOptionalsOutOfTheQuery() {
        assertEquals(0, api.sendMessage(1, "hi", null, "2", null, null).getCode());
        assertEquals(0, api.sendMessageToUser(1, "hi", "zhangsan", null).getCode());
        assertEquals(0, api.sendTextCardMessage(1, "lisi", "title", "text", "url", 1).getCode());
        // The template reply's data is a map holding only the msgid entry, so its size is 1.
        assertEquals(1, api.sendTemplateMessageToUser(1, "lisi", "{}", null).getData().size());
    }

    @Test
    void recalls() {
        String msgId = api.sendMessageToUser(1, "hi", "zhangsan", null).getData();
        assertEquals(0, api.recall(1, msgId).getCode());
        MessageBo bo = new MessageBo();
        bo.setGroupId(1);
        bo.setMsgIds(List.of(api.sendMessage(1, "hi", null, null, "1", null).getData()));
        assertEquals(0, api.batchRecall(bo).getCode());
        // The first batchRecall already removed these ids, so the repeat fails with code 1 and the
        // stub's message.
        BaseResult<String> again = api.batchRecall(bo);
        assertEquals(List.of(1, "unknown msgId"), List.of(again.getCode(), again.getMsg()));
    }

    @Test
    void signsIn() {
        Map<?, ?> user = (Map<?, ?>) api.getUserInfoByCode(1, "code-zhangsan", null).getData();
        // The user_ticket returned by the code exchange is passed back to fetch the detail. For
        // code-zhangsan, the detail is zhangsan's record.
        Object detail = api.getuserdetail(1, (String) user.get("user_ticket"), null).getData();
        assertEquals(Map.of("userid", "zhangsan", "department", 1), detail);
    }

    @Test
    void syncsAndLooksUp() {
        UserUpdatePojo pojo = new UserUpdatePojo();
        pojo.setGroupId(1);
        // Group 1 holds two users and two departments, so each sync, plain or Clean, reports 2.
        assertEquals(2, api.updateDepartment(1, null, null).getData());
        assertEquals(2, api.updateDepartmentAndClean(pojo).getData());
        assertEquals(2, api.getUpateWeiXinUser(1, 1, "log").getData());
        assertEquals(2, api.getUpateWeiXinUserAndClean(pojo).getData());
        // The ById lookups read the synced copies, so they equal the direct lookups only because
        // the syncs above ran first.
        assertEquals(api.getDepartmentInfo(1, "2", null), api.getDepartmentDetailById(1, 2));
        assertEquals(api.getUserInfo(1, "lisi", null), api.getUserDetailById(1, "lisi"));
    }

    @Test
    void mapsOpenUserIds() {
        UserListChangePojo pojo = new UserListChangePojo();
        pojo.setGroupId(1);
        pojo.setUserList(List.of("wo-lisi"));
        assertEquals(List.of("lisi"), api.getOpenuseridToUserid(pojo).getData());
    }

    @Test
    void answersGroupCode() {
        assertEquals("ecovacs-hq", api.getCodeByGroupId(1).getData());
    }

    @Test
    void changesTag() {
        TagPojo tag = new TagPojo();
        tag.setGroupId(1);
        tag.setTagId(1);
        tag.setTagName("managers");
        // Tag 1 already exists, so the rename returns its id.
        assertEquals(1, api.updateTag(tag).getData());
    }
}
