/*
 * Holds the server root and the full address of each endpoint as compile-time string constants.
 */
package com.melmevan.ipermove.http;

public interface IConstants {
    /**
     * Root address passed through ApiHost.url when ApiRetrofit builds its default Retrofit
     * instance; Retrofit requires a base URL to end with a slash.
     */
    String BASE_URL = "https://api.device-service.example/";
    /**
     * Each remaining constant repeats the root followed by a path under fascia, so changing the
     * root alone does not move these endpoints.
     */
    String GET_PRODUCTLIST = "https://api.device-service.example/fascia/selectProList";
    String SELECTALLGOODS = "https://api.device-service.example/fascia/selectallgoods";
    String REGISTANDLOGIN = "https://api.device-service.example/fascia/registAndLogin";
    String FASCIASERVICEBYTYPE = "https://api.device-service.example/fascia/fasciaserviceBytype";
    String FASCIASAVE = "https://api.device-service.example/fascia/fasciasave";
    String UPDATE = "https://api.device-service.example/fascia/update";
    String VERSIONUPDATE = "https://api.device-service.example/fascia/versionupdate";
    String GETVERIFICATIONCODE = "https://api.device-service.example/fascia/getVerificationCode";
    String PROBLEM_LIST = "https://api.device-service.example/fascia/getCommonProblem";
    String STRENGTH_SET = "https://api.device-service.example/fascia/strength_set";
    String DURATION_SET = "https://api.device-service.example/fascia/duration_set";
    String PAIN_SET = "https://api.device-service.example/fascia/pain_set";
}
