package com.teldatro.ecovacs.common.web;

import lombok.Data;

/**
 * The body of the Clean sync calls.
 */
@Data
public class UserUpdatePojo {

    private Integer groupId;

    private Integer oauthType;

    private String logId;
}
