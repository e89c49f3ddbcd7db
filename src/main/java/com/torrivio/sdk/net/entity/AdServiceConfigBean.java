package com.torrivio.sdk.net.entity;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The placement config. Each placement is kept as the server sent it: the answer is stored again
 * as JSON and ConfigOperation reads every field from there.
 */
public class AdServiceConfigBean {
    private List<JsonObject> placementList;
}
