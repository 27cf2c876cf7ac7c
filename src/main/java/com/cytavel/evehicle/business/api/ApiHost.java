/*
 * Resolves the API host for a named environment through one lazily created shared instance.
 * getApiUrl puts the host from getHost between an HTTPS scheme and an /api path.
 */
package com.cytavel.evehicle.business.api;

public class ApiHost {
    private static volatile ApiHost instance;
    private String environment;

    private ApiHost(String environment) {
        this.environment = environment;
    }

    /**
     * The first caller's environment fixes the instance. Later calls return that instance and
     * ignore their argument, so the environment cannot be switched afterwards.
     */
    public static synchronized ApiHost getInstance(String environment) {
        if (null == instance) {
            synchronized (ApiHost.class) {
                if (null == instance) {
                    instance = new ApiHost(environment);
                }
            }
        }

        return instance;
    }

    public String getApiUrl() {
        return "https://" + getHost() + "/api";
    }

    /**
     * "dev" and "devTest" share one host, and any unlisted name gets the same host as "pro". A
     * null environment makes the string switch throw NullPointerException.
     */
    public String getHost() {
        switch (environment) {
            case "dev":
                return "test.rapi.service.example";
            case "fat":
                return "fat.api.service.example";
            case "uat":
                return "uat.rapi.service.example";
            case "pro":
                return "rapi.service.example";
            case "devTest":
                return "test.rapi.service.example";
            default:
                return "rapi.service.example";
        }
    }
}
