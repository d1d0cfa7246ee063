/*
 * Service built on the framework's BaseService whose init hook does nothing.
 */
package com.brataren.shoujidianchiyisheng.app.service;

import com.jess.arms.base.BaseService;

public class ZacDemoService extends BaseService {
    @Override
    public void init() {

    }
}
