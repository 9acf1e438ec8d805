/*
 * A no-argument function object whose invoke returns Unit for every variant. The four shared
 * instances differ only in variant, and INSTANCE is the same object as FIRST.
 */
package app.ui.handlers

import kotlin.jvm.internal.Lambda

class UnitLambda(arity: Int, private val variant: Int) : Lambda<Any>(arity), Function0<Any> {
    companion object {
        val FIRST = UnitLambda(0, 0)
        val SECOND = UnitLambda(0, 1)
        val THIRD = UnitLambda(0, 2)
        val FOURTH = UnitLambda(0, 3)
        val INSTANCE = FIRST
    }

    override fun invoke(): Any = when (variant) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        else -> Unit
    }
}
