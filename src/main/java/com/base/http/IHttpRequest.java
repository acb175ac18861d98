package com.base.http;

/**
 * Receives a server answer on the main thread; type is the tag the request was sent with.
 */
public interface IHttpRequest {
    void responseSucceed(int type, String s, Object mClass);
}
