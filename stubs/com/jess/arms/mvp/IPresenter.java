// Stand-in for MVPArms: the presenter contract (released when its screen is destroyed).
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
