// Stand-in for RxErrorHandler: receives each error of a stream.
package me.jessyan.rxerrorhandler.handler;

public interface ErrorHandlerFactory {
    void handleError(Throwable throwable);
}
