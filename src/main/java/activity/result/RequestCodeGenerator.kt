/*
 * Returns random request codes from 0x00010000 up to Int.MAX_VALUE.
 */
package activity.result

import kotlin.random.Random

object RequestCodeGenerator : () -> Int 
{
    override fun invoke(): Int {
        return Random.nextInt(Integer.MAX_VALUE - 0x0000FFFF) + 0x00010000
    }
}
