/*
 * Serves in-memory answers for the gateway's mappings: each handler builds its data in a lambda
 * and hands it to reply, which runs the lambda only for group 1 and turns a null result into code
 * 1 with a message. Sent message ids, login tickets and synced copies of the fixed user and
 * department maps live in concurrent maps shared by all requests. Recall therefore needs an
 * earlier send, getuserdetail needs a ticket from getUserInfoByCode, and the detail-by-id lookups
 * need an earlier sync.
 */
package com.teldatro.ecovacs.common.sdk.stub;

import com.teldatro.ecovacs.common.web.*;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.*;

/**
 * Stand-in of the teldatro-ecovacs service (an enterprise WeChat gateway) for tests and tries:
 * every mapping of ThirdpartyMessageApi, in memory, over group 1's small directory.
 */
@SpringBootApplication
@RestController
@RequestMapping("/teldatro-ecovacs/open/qywx")
public class EcovacsStub {

    private final Map<String, Object> users = Map.of("zhangsan", Map.of("userid", "zhangsan", "department", 1),
            "lisi", Map.of("userid", "lisi", "department", 2));
    private final Map<String, String> openIds = Map.of("wo-zhangsan", "zhangsan", "wo-lisi", "lisi");
    private final Map<String, String> codes = Map.of("code-zhangsan", "zhangsan");
    private final Map<String, Object> departments = Map.of("1", Map.of("id", 1, "name", "HQ"),
            "2", Map.of("id", 2, "name", "Sales"));
    private final Map<String, String> tags = new ConcurrentHashMap<>(Map.of("1", "staff"));
    private final Map<String, String> messages = new ConcurrentHashMap<>();
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    private final Map<String, Object> syncedUsers = new ConcurrentHashMap<>();
    private final Map<String, Object> syncedDepartments = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        SpringApplication.run(EcovacsStub.class, args);
    }

    /**
     * Code 0 with the data, or code 1 with a msg for an unknown group or no data.
     */
    private static <T> BaseResult<T> reply(Integer groupId, Supplier<T> data, String error) {
        BaseResult<T> result = new BaseResult<>();
        result.setData(Objects.equals(groupId, 1) ? data.get() : null);
        result.setCode(result.getData() == null ? 1 : 0);
        result.setMsg(result.getData() != null ? "ok" : Objects.equals(groupId, 1) ? error : "unknown group");
        return result;
    }

    private static boolean known(String ids, Map<String, ?> directory) {
        return ids == null || directory.keySet().containsAll(List.of(ids.split("\\|")));
    }

    @RequestMapping({"/sendMessage", "/sendMessageToUser"})
    public BaseResult<String> sendMessage(Integer groupId, String message, String toUser, String toParty, String toTag) {
        String msgId = UUID.randomUUID().toString();
        return reply(groupId, () -> (toUser != null || toParty != null || toTag != null) && known(toUser, users)
                && known(toParty, departments) && known(toTag, tags) && messages.put(msgId, message) == null
                ? msgId : null, "no or unknown recipient");
    }

    @RequestMapping("/sendTextCardMessage")
    public BaseResult<String> sendTextCardMessage(Integer groupId, String toUser, String title, String description) {
        return sendMessage(groupId, title + "\n" + description, toUser, null, null);
    }

    @RequestMapping("/sendTemplateMessageToUser")
    public BaseResult<Object> sendTemplateMessageToUser(Integer groupId, String toUser, String message) {
        String msgId = sendMessage(groupId, message, toUser, null, null).getData();
        return reply(groupId, () -> msgId == null ? null : Map.of("msgid", msgId), "unknown toUser");
    }

    @RequestMapping("/recall")
    public BaseResult<String> recall(Integer groupId, String msgId) {
        return reply(groupId, () -> messages.remove(msgId) == null ? null : msgId, "unknown msgId");
    }

    @PostMapping("/batchRecall")
    public BaseResult<String> batchRecall(@RequestBody MessageBo bo) {
        return reply(bo.getGroupId(), () -> messages.keySet().containsAll(bo.getMsgIds())
                && messages.keySet().removeAll(bo.getMsgIds()) ? String.join(",", bo.getMsgIds()) : null, "unknown msgId");
    }

    @GetMapping("/getUserInfoByCode")
    public BaseResult<Object> getUserInfoByCode(Integer groupId, String code) {
        String ticket = UUID.randomUUID().toString();
        return reply(groupId, () -> codes.containsKey(code) && tickets.put(ticket, codes.get(code)) == null
                ? Map.of("userid", codes.get(code), "user_ticket", ticket) : null, "unknown code");
    }

    @GetMapping("/getuserdetail")
    public BaseResult<Object> getuserdetail(Integer groupId, String userTicket) {
        return reply(groupId, () -> users.get(tickets.getOrDefault(userTicket, "")), "unknown userTicket");
    }

    @GetMapping("/getUserInfo")
    public BaseResult<Object> getUserInfo(Integer groupId, String userId) {
        return reply(groupId, () -> users.get(userId), "unknown userId");
    }

    @GetMapping("/getDepartmentInfo")
    public BaseResult<Object> getDepartmentInfo(Integer groupId, String departmentId) {
        return reply(groupId, () -> departments.get(departmentId), "unknown departmentId");
    }

    /**
     * Copies users or departments into the synced store; the Clean calls post a body and empty it first.
     */
    private BaseResult<Integer> sync(Integer groupId, UserUpdatePojo clean, Map<String, Object> from,
            Map<String, Object> to) {
        return reply(clean == null ? groupId : clean.getGroupId(), () -> {
            if (clean != null) {
                to.clear();
            }
            to.putAll(from);
            return from.size();
        }, null);
    }

    @RequestMapping({"/getUpateWeiXinUser", "/getUpateWeiXinUserAndClean"})
    public BaseResult<Integer> syncUsers(Integer groupId, @RequestBody(required = false) UserUpdatePojo clean) {
        return sync(groupId, clean, users, syncedUsers);
    }

    @RequestMapping({"/updateDepartment", "/updateDepartmentAndClean"})
    public BaseResult<Integer> syncDepartments(Integer groupId, @RequestBody(required = false) UserUpdatePojo clean) {
        return sync(groupId, clean, departments, syncedDepartments);
    }

    @GetMapping("/getUserDetailById")
    public BaseResult<Object> getUserDetailById(Integer groupId, String id) {
        return reply(groupId, () -> syncedUsers.get(id), "no synced user");
    }

    @GetMapping("/getDepartmentDetailById")
    public BaseResult<Object> getDepartmentDetailById(Integer groupId, String id) {
        return reply(groupId, () -> syncedDepartments.get(id), "no synced department");
    }

    @PostMapping("/getOpenuseridToUserid")
    public BaseResult<Object> getOpenuseridToUserid(@RequestBody UserListChangePojo pojo) {
        return reply(pojo.getGroupId(), () -> openIds.keySet().containsAll(pojo.getUserList())
                ? pojo.getUserList().stream().map(openIds::get).toList() : null, "unknown open user id");
    }

    @GetMapping("/getCodeByGroupId")
    public BaseResult<String> getCodeByGroupId(Integer groupId) {
        return reply(groupId, () -> "ecovacs-hq", null);
    }

    @PostMapping("/updateTag")
    public BaseResult<Integer> updateTag(@RequestBody TagPojo tag) {
        return reply(tag.getGroupId(), () -> tags.replace(String.valueOf(tag.getTagId()), tag.getTagName()) == null
                ? null : tag.getTagId(), "unknown tagId");
    }
}
