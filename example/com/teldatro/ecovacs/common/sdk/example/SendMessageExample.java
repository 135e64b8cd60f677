/*
 * Starts a Spring context with no web server only to obtain the Feign client bean, then prints
 * both replies through their toString. The client finds the teldatro-ecovacs service through the
 * simple discovery list.
 */
package com.teldatro.ecovacs.common.sdk.example;

import com.teldatro.ecovacs.common.sdk.api.ThirdpartyMessageApi;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.cloud.openfeign.EnableFeignClients;

/**
 * Example caller: sends the message args[1] to the user args[0] of group 1, then looks the user up.
 */
@SpringBootApplication
@EnableFeignClients(clients = ThirdpartyMessageApi.class)
public class SendMessageExample {

    public static void main(String[] args) {
        // The discovery property binds the service name to a single fixed instance. The test does
        // not run main and registers its own URI under the same key.
        ThirdpartyMessageApi api = new SpringApplicationBuilder(SendMessageExample.class)
                .properties("spring.main.web-application-type=none",
                        "spring.cloud.discovery.client.simple.instances.teldatro-ecovacs[0].uri=http://localhost:8080")
                .run(args).getBean(ThirdpartyMessageApi.class);
        // With fewer than two arguments, this line throws ArrayIndexOutOfBoundsException after the
        // context has already started.
        System.out.println(api.sendMessageToUser(1, args[1], args[0], null));
        System.out.println(api.getUserInfo(1, args[0], null));
    }
}
