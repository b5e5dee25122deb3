package com.obmerix.lftjzhwlkjyxgs.activity

internal object RegisterInfoActivityHandlerClosure1x2 : Function0<Unit> {
    override fun invoke() {
    }
}
