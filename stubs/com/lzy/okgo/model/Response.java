// Stand-in for OkGo 3: the outcome of a request handed to the callbacks (the app reads nothing from it).
package com.lzy.okgo.model;

public class Response<T> {
}
