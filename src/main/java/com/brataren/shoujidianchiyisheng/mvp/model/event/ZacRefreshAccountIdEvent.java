/*
 * Has no fields or methods, so an instance carries meaning only through its class.
 */
package com.brataren.shoujidianchiyisheng.mvp.model.event;

public class ZacRefreshAccountIdEvent {
}
