package com.obmerix.lftjzhwlkjyxgs.activity

internal object RegisterInfoActivityRegisterUserOnResponseClosure1x2 : Function0<Unit> {
    override fun invoke() {
    }
}
