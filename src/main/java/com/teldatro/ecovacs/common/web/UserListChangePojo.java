/*
 * Pairs a group id with the open user ids to be translated.
 */
package com.teldatro.ecovacs.common.web;

import java.util.List;

import lombok.Data;

/**
 * The body of getOpenuseridToUserid.
 */
@Data
public class UserListChangePojo {

    private Integer groupId;

    private List<String> userList;
}
