package nl.valronix.dtweaks.managers

import java.io.File
import java.util.UUID

/**
 * Players who turned crop trampling back on for themselves; all others are kept from trampling.
 */
class TrampleManager {
    private val trampleEnabled = mutableSetOf<UUID>()

    fun isTrampleEnabled(player: UUID): Boolean {
        return player in trampleEnabled
    }

    /**
     * Flips the player's choice and returns whether trampling is now on for them.
     */
    fun toggleTrample(player: UUID): Boolean {
        // remove returns false when the player was not in the set, and in that case the player is
        // added instead.
        if (!trampleEnabled.remove(player)) {
            trampleEnabled.add(player)
        }
        return isTrampleEnabled(player)
    }

    fun loadFromFile(file: File) {
        // A string that is not a valid UUID makes UUID.fromString throw.
        loadYaml<List<String>>(file)?.forEach { trampleEnabled.add(UUID.fromString(it)) }
    }

    fun saveToFile(file: File) {
        saveYaml(file, trampleEnabled.map { it.toString() })
    }
}
