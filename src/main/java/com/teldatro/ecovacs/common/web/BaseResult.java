package com.teldatro.ecovacs.common.web;

import lombok.Data;

/**
 * The reply of every call: code 0 is success, any other code comes with msg.
 */
@Data
public class BaseResult<T> {

    private Integer code;

    private String msg;

    private T data;
}
