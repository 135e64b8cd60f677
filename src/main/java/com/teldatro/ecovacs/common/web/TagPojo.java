package com.teldatro.ecovacs.common.web;

import lombok.Data;

/**
 * The body of updateTag.
 */
@Data
public class TagPojo {

    private Integer groupId;

    private Integer tagId;

    private String tagName;
}
