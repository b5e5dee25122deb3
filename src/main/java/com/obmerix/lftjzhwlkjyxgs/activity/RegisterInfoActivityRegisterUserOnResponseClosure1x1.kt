package com.obmerix.lftjzhwlkjyxgs.activity

internal object RegisterInfoActivityRegisterUserOnResponseClosure1x1 : Function0<Unit> {
    override fun invoke() {
    }
}
