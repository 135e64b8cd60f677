package com.teldatro.ecovacs.common.web;

import java.util.List;

import lombok.Data;

/**
 * The body of batchRecall.
 */
@Data
public class MessageBo {

    private Integer groupId;

    private List<String> msgIds;
}
