/*
 * Base callback for reactive results: subclasses supply zacOnSuccess, the start and complete hooks
 * do nothing by default, and zacOnError prints the stack trace before passing the error on to the
 * handler factory.
 */
package com.brataren.shoujidianchiyisheng.app.rx;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

import org.reactivestreams.Subscription;

public abstract class ZacRxSubscriber<T> {
    private ErrorHandlerFactory mHandlerFactory;

    public ZacRxSubscriber(RxErrorHandler handler) {
        this.mHandlerFactory =
                handler != null ? handler.getHandlerFactory() : null;
    }

    public ZacRxSubscriber() {
    }

    public void zacOnStart(Subscription subscription) {
    }

    public void zacOnError(Throwable e) {
        e.printStackTrace();
        // The factory is null when the object is built with the no-argument constructor or a null
        // handler, and then errors are only printed.
        if(mHandlerFactory != null){
            mHandlerFactory.handleError(e);
        }
    }

    public void zacOnComplete() {
    }

    public abstract void zacOnSuccess(T t);
}
