/*
 * Callback interface with one no-argument method, zacOnDeBlockClick, for implementers to handle.
 */
package com.brataren.shoujidianchiyisheng.iinterface;

public interface ZacIDeBlockListener {

    void zacOnDeBlockClick();
}
