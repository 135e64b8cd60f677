/*
 * Declares a Spring Cloud OpenFeign client that turns each method call into an HTTP request to the
 * service registered as "teldatro-ecovacs", under its /open/qywx paths. Most calls pass a groupId
 * as a query parameter, and many also take an optional oauthType. Calls that take a pojo send it
 * as the request body instead. Each reply is decoded into a BaseResult whose type argument varies
 * by call: String, Integer, Object or JSONObject. The methods share no state and need no
 * particular call order.
 */
package com.teldatro.ecovacs.common.sdk.api;

import com.alibaba.fastjson.JSONObject;
import com.teldatro.ecovacs.common.web.BaseResult;
import com.teldatro.ecovacs.common.web.MessageBo;
import com.teldatro.ecovacs.common.web.TagPojo;
import com.teldatro.ecovacs.common.web.UserListChangePojo;
import com.teldatro.ecovacs.common.web.UserUpdatePojo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name and the "/teldatro-ecovacs" path prefix below are set separately, so changing
 * one leaves the other as it is.
 */
@FeignClient(value = "teldatro-ecovacs")
public interface ThirdpartyMessageApi {

    /**
     * @Description 第三方模块微信账号推送文字消息
     */
    @RequestMapping("/teldatro-ecovacs/open/qywx/sendTextCardMessage")
    public BaseResult<String> sendTextCardMessage(@RequestParam("groupId")Integer groupId,
                                                            @RequestParam("toUser")String toUser,
                                                            @RequestParam("title")String title,
                                                            @RequestParam("description")String description,
                                                            @RequestParam("url")String url,
                                                            @RequestParam(value = "oauthType",required = false) Integer oauthType );

    /**
     * No HTTP method is named, so Spring Cloud OpenFeign sends this as a GET and the message text
     * travels in the query string. toUser, toParty and toTag are each optional, so the caller
     * chooses which kinds of recipient to fill in.
     */
    @RequestMapping("/teldatro-ecovacs/open/qywx/sendMessage")
    public BaseResult<String> sendMessage(@RequestParam("groupId")Integer groupId,
                                                    @RequestParam("message")String message,
                                                    @RequestParam(value="toUser",required = false) String toUser,
                                                    @RequestParam(value="toParty",required = false) String toParty,
                                                    @RequestParam(value="toTag",required = false) String toTag,
                                                    @RequestParam(value = "oauthType",required = false) Integer oauthType);

    /**
     * Works like sendMessage, but toUser is required here and there are no party or tag targets.
     */
    @RequestMapping("/teldatro-ecovacs/open/qywx/sendMessageToUser")
    public BaseResult<String> sendMessageToUser(@RequestParam("groupId")Integer groupId,
                                                @RequestParam("message")String message,
                                                @RequestParam("toUser")String toUser,
                                                @RequestParam(value = "oauthType",required = false) Integer oauthType);

    /**
     * Takes one msgId in the query, while batchRecall posts a MessageBo body instead.
     */
    @RequestMapping("/teldatro-ecovacs/open/qywx/recall")
    public BaseResult<String> recall(@RequestParam("groupId") Integer groupId,@RequestParam("msgId") String msgId);

    /**
     * Sends the whole MessageBo as the body of a POST. The single-message recall above is sent as
     * a GET, because its mapping names no method.
     */
    @PostMapping("/teldatro-ecovacs/open/qywx/batchRecall")
    public BaseResult<String> batchRecall(@RequestBody MessageBo messageBo);

    /**
     * The payload type is Object, so it arrives as whatever generic structure the configured
     * decoder builds, and callers must convert it to a concrete type themselves.
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getUserInfoByCode")
    public  BaseResult<Object> getUserInfoByCode(@RequestParam("groupId") Integer groupId,@RequestParam("code")String code,
                                                 @RequestParam(value = "oauthType",required = false)Integer oauthType);


    /**
     * Takes only groupId plus the optional oauthType and logId as query parameters of a GET, and
     * its reply payload is an Integer.
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getUpateWeiXinUser")
    public  BaseResult<Integer> getUpateWeiXinUser(@RequestParam("groupId") Integer groupId,
                                                   @RequestParam(value = "oauthType",required = false) Integer oauthType,
                                                   @RequestParam(value = "logId",required = false) String logId);

    /**
     * Posts a UserUpdatePojo body instead of the query parameters used by getUpateWeiXinUser, and
     * likewise returns an Integer.
     */
    @PostMapping("/teldatro-ecovacs/open/qywx/getUpateWeiXinUserAndClean")
    public BaseResult<Integer> getUpateWeiXinUserAndClean(@RequestBody UserUpdatePojo userUpdatePojo);


    /**
     * Has the same shape as getUpateWeiXinUser: a GET with groupId, an optional oauthType and an
     * optional logId, and an Integer result.
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/updateDepartment")
    public BaseResult<Integer> updateDepartment(@RequestParam("groupId") Integer groupId,
                                                @RequestParam(value = "oauthType",required = false) Integer oauthType,
                                                @RequestParam(value = "logId",required = false) String logId);
    /**
     * Relates to updateDepartment the same way getUpateWeiXinUserAndClean relates to
     * getUpateWeiXinUser: a POST of a UserUpdatePojo body, with an Integer result.
     */
    @PostMapping("/teldatro-ecovacs/open/qywx/updateDepartmentAndClean")
    public BaseResult<Integer> updateDepartmentAndClean(@RequestBody UserUpdatePojo userUpdatePojo);

    /**
     * This is the only call here whose payload is decoded as a fastjson JSONObject. The configured
     * decoder must therefore be able to build that type from the reply body. It is sent as a GET
     * because the mapping names no method.
     */
    @RequestMapping("/teldatro-ecovacs/open/qywx/sendTemplateMessageToUser")
    public BaseResult<JSONObject> sendTemplateMessageToUser(@RequestParam("groupId")Integer groupId,
                                                            @RequestParam("toUser")String toUser,
                                                            @RequestParam("message")String message,
                                                            @RequestParam(value = "oauthType",required = false) Integer oauthType
                                                            );


    /**
     * Looks a user up by a userTicket. By contrast, getUserInfoByCode takes a code and getUserInfo
     * takes a userId.
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getuserdetail")
    public BaseResult<Object> getuserdetail(@RequestParam("groupId")Integer groupId,
                                            @RequestParam("userTicket") String userTicket,
                                            @RequestParam(value = "oauthType",required = false) Integer oauthType);

    /**
     * Identifies the user by a string userId. getUserDetailById further below also takes a string
     * id but has no oauthType.
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getUserInfo")
    public BaseResult<Object> getUserInfo(@RequestParam("groupId") Integer groupId,@RequestParam("userId") String userId,
                                          @RequestParam(value = "oauthType",required = false) Integer oauthType);

    /**
     * 企微接口
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getDepartmentInfo")
    public BaseResult<Object> getDepartmentInfo(@RequestParam("groupId")Integer groupId,@RequestParam("departmentId") String departmentId,
                                                @RequestParam(value = "oauthType",required = false) Integer oauthType);

    /**
     * Posts a UserListChangePojo body and returns an untyped Object payload, so converting the
     * result is left to the caller.
     */
    @PostMapping("/teldatro-ecovacs/open/qywx/getOpenuseridToUserid")
    public BaseResult<Object> getOpenuseridToUserid(@RequestBody UserListChangePojo userListChangePojo);


    /**
     * 获取部门详情
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getDepartmentDetailById")
    public BaseResult<Object> getDepartmentDetailById(@RequestParam("groupId") Integer groupId,@RequestParam("id") Integer id);
    /**
     * 获取用户详情
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getUserDetailById")
    public BaseResult<Object> getUserDetailById(@RequestParam("groupId") Integer groupId,@RequestParam("id") String id);

    /**
     * 根据企业获取编码
     */
    @GetMapping("/teldatro-ecovacs/open/qywx/getCodeByGroupId")
    public BaseResult<String> getCodeByGroupId(@RequestParam("groupId") Integer groupId);


    /**
     * Has no separate groupId parameter, so everything the service needs has to travel inside the
     * posted TagPojo.
     */
    @PostMapping(value = "/teldatro-ecovacs/open/qywx/updateTag")
    public BaseResult<Integer> updateTag(@RequestBody TagPojo tagPojo);

}
