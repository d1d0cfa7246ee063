// Stand-in for RxErrorHandler: holds the factory that errors are handed to.
package me.jessyan.rxerrorhandler.core;

import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

public class RxErrorHandler {
    private final ErrorHandlerFactory mHandlerFactory;

    public RxErrorHandler(ErrorHandlerFactory handlerFactory) {
        mHandlerFactory = handlerFactory;
    }

    public ErrorHandlerFactory getHandlerFactory() {
        return mHandlerFactory;
    }
}
