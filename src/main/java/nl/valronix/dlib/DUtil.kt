package nl.valronix.dlib

import java.util.Random

/**
 * Shared helpers that draw on the plugin's one Random.
 */
class DUtil(private val random: Random) {
    /**
     * Throws on an empty list, because nextInt needs a positive bound; callers must check for
     * emptiness first.
     */
    fun <T> getRandomElement(list: List<T>): T {
        return list[random.nextInt(list.size)]
    }
}
