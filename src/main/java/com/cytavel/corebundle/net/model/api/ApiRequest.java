package com.cytavel.corebundle.net.model.api;

import android.content.Context;

import com.cytavel.corebundle.net.command.base.ApiCallback;
import com.cytavel.corebundle.net.command.base.ApiCommand;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * A request to the API server: its action and its own fields are sent as JSON to the base URL, and
 * the reply's data is read as getDataClazz().
 */
public abstract class ApiRequest<Data> {
    private final String action;
    private final String baseUrl;
    private String token;
    private boolean hasForce;

    public ApiRequest(String action) {
        this(action, null);
    }

    public ApiRequest(String action, String baseUrl) {
        this.action = action;
        this.baseUrl = baseUrl;
    }

    @JsonIgnore
    public abstract Class<Data> getDataClazz();

    @JsonIgnore
    public String getAction() {
        return action;
    }

    @JsonIgnore
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getToken() {
        return token;
    }

    public ApiRequest<Data> setToken(String token) {
        this.token = token;
        return this;
    }

    @JsonIgnore
    public boolean isHasForce() {
        return hasForce;
    }

    public void setHasForce(boolean hasForce) {
        this.hasForce = hasForce;
    }

    public ApiCommand buildCmd(Context context, ApiCallback<Data> callback) {
        return new ApiCommand<>(this, callback);
    }
}
